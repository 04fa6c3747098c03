/*
 * Binds a form of Yun_T_Item fields to rows and keeps the entered answers in a Record_Item list
 * that matches the data index for index. Types 1, 2, 3 and 9 get an EditText whose TextWatcher
 * writes each edit back to the record at the row's position. Types 4 to 8 show the stored value
 * and report taps on the card. The records list must keep the same length and order as the data,
 * and setEditable switches all rows between accepting and refusing input.
 */
package com.bj.winstar.forest.ui.adapter;

import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.widget.EditText;

import com.bj.winstar.forest.R;
import com.bj.winstar.forest.db.bean.Record_Item;
import com.bj.winstar.forest.db.bean.Yun_T_Item;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class FormWriteAdapter extends BaseMultiItemQuickAdapter<Yun_T_Item, BaseViewHolder> {

    /**
     * Answers kept at the same index as their form item; bindItem reads them, and the watchers and
     * updateValue write them.
     */
    private List<Record_Item> records;
    private boolean editable = true;


    @Override
    protected void convert(BaseViewHolder helper, Yun_T_Item item) {
        bindItem(helper, item);
    }

    /**
     * Uses the given answers when an existing record is edited, otherwise builds one empty answer
     * per item; data must then be non-null.
     */
    public FormWriteAdapter(List<Yun_T_Item> data, @Nullable List<Record_Item> items) {
        super(data);
        addItemType(1, R.layout.item_table_input);
        addItemType(2, R.layout.item_table_input);
        addItemType(3, R.layout.item_table_input);
        addItemType(4, R.layout.item_table_option);
        addItemType(6, R.layout.item_table_option);
        addItemType(7, R.layout.item_table_option);
        addItemType(5, R.layout.item_table_option);
        addItemType(8, R.layout.item_table_option);
        addItemType(9, R.layout.item_table_multi_input);
        if (items != null) {
            this.records = items;
        } else {
            this.records = createRecords(data);
        }
    }

    protected void bindItem(BaseViewHolder helper, Yun_T_Item item) {

        int pos = helper.getLayoutPosition();
        final BaseViewHolder holder = helper;
        helper.setText(R.id.tv_input_title, item.getV_name());
        helper.setVisible(R.id.iv_required, item.getB_required());
        if (helper.getItemViewType() == 1 || helper.getItemViewType() == 9 || helper.getItemViewType() == 2 || helper.getItemViewType() == 3) {
            EditText text = helper.getView(R.id.et_input_text_line);
            // The watcher from this recycled view's last bind is kept in its tag; removing it
            // first stops the setText below from writing this row's value into the record of the
            // row the view showed before.
            Object oldWatcher = text.getTag(R.id.et_input_text_line);
            if (oldWatcher instanceof TextWatcher) {
                text.removeTextChangedListener((TextWatcher) oldWatcher);
            }
            text.setText(records.get(pos).getValue());
            text.setHint("请输入" + item.getV_name());
            text.setFocusable(editable);
            text.setFocusableInTouchMode(editable);
            // Type 9 has no case here, so it keeps whatever input type its own layout sets.
            switch (helper.getItemViewType()) {
                case 1:
                    text.setInputType(InputType.TYPE_CLASS_TEXT);
                    break;
                case 2:
                    text.setInputType(InputType.TYPE_CLASS_NUMBER);
                    break;
                case 3:
                    text.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                    break;
            }
            TextWatcher watcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // The position is read when the edit happens, not when the row was bound, so
                    // the write follows the row if it has moved since.
                    records.get(holder.getAdapterPosition()).setValue(s.toString());
                }
            };
            text.addTextChangedListener(watcher);
            text.setTag(R.id.et_input_text_line, watcher);
        } else if (helper.getItemViewType() == 4 || helper.getItemViewType() == 6 || helper.getItemViewType() == 7 || helper.getItemViewType() == 8) {
            // Option rows only display the value; a new one is chosen outside through the
            // card_view child click and stored with updateValue.
            helper.setText(R.id.tv_option_result, records.get(pos).getValue());
            helper.addOnClickListener(R.id.card_view);
            helper.getView(R.id.card_view).setClickable(editable);
        } else if (helper.getItemViewType() == 5) {
            helper.setText(R.id.tv_option_result, records.get(pos).getValue());
            helper.addOnClickListener(R.id.card_view);
            helper.getView(R.id.card_view).setClickable(editable);
        }
    }

    public void resetData(@Nullable List<Yun_T_Item> data, List<Record_Item> records) {
        // Records are replaced before setNewData so the rebind it triggers reads the new answers;
        // a null data list yields an empty record list.
        this.records = records == null ? createRecords(data == null ? new ArrayList<Yun_T_Item>() : data) : records;
        this.setNewData(data);
    }

    /**
     * Changes only the stored answer, not the view; the row shows it once it is rebound.
     */
    public void updateValue(int pos, String value) {
        records.get(pos).setValue(value);
    }

    /**
     * Returns the live list, so later edits also appear in it.
     */
    public List<Record_Item> getRecords() {
        return records;
    }

    /**
     * Each answer starts with an empty string value and carries its item's id and name.
     */
    private List<Record_Item> createRecords(List<Yun_T_Item> data) {
        List<Record_Item> result = new ArrayList<>();
        if (data.size() > 0) {
            for (Yun_T_Item item : data) {
                result.add(new Record_Item(null, 0L, item.getT_item_id(), item.getV_name(), ""));
            }
        }
        return result;
    }

    /**
     * Rebinds every row so focusability and card clickability take the new flag.
     */
    public void setEditable(boolean editable) {
        this.editable = editable;
        this.notifyDataSetChanged();
    }
}
