/*
 * Binds a form of Yun_T_Item fields to rows, storing each answer in a PictureItem at the same
 * index as its field. Text-entry types 1, 2, 3 and 9 push every edit into that PictureItem through
 * a per-view TextWatcher, and option types 4 to 8 show the stored value and forward card taps. The
 * items list must match the data in length and order, and the editable flag decides whether rows
 * take input.
 */
package com.bj.winstar.forest.ui.adapter;

import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.widget.EditText;

import com.bj.winstar.forest.R;
import com.bj.winstar.forest.db.bean.PictureItem;
import com.bj.winstar.forest.db.bean.Yun_T_Item;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class PictureFormWriteAdapter extends BaseMultiItemQuickAdapter<Yun_T_Item, BaseViewHolder> {

    /**
     * Index-aligned with the adapter data; bindItem reads it, and the watchers and updateValue
     * change it.
     */
    private List<PictureItem> items;
    private boolean editable = true;


    @Override
    protected void convert(BaseViewHolder helper, Yun_T_Item item) {
        bindItem(helper, item);
    }

    /**
     * Existing answers are used as given, otherwise one blank answer is made per field, which
     * requires non-null data.
     */
    public PictureFormWriteAdapter(List<Yun_T_Item> data, @Nullable List<PictureItem> items) {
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
            this.items = items;
        } else {
            this.items = createItems(data);
        }
    }

    protected void bindItem(BaseViewHolder helper, Yun_T_Item item) {

        int pos = helper.getLayoutPosition();
        final BaseViewHolder holder = helper;
        helper.setText(R.id.tv_input_title, item.getV_name());
        helper.setVisible(R.id.iv_required, item.getB_required());
        if (helper.getItemViewType() == 1 || helper.getItemViewType() == 9 || helper.getItemViewType() == 2 || helper.getItemViewType() == 3) {
            EditText text = helper.getView(R.id.et_input_text_line);
            // A recycled view still carries the watcher of its previous row in this tag; it is
            // detached before setText so the new text does not overwrite that other row's answer.
            Object oldWatcher = text.getTag(R.id.et_input_text_line);
            if (oldWatcher instanceof TextWatcher) {
                text.removeTextChangedListener((TextWatcher) oldWatcher);
            }
            text.setText(items.get(pos).getValue());
            text.setHint("请输入" + item.getV_name());
            text.setFocusable(editable);
            text.setFocusableInTouchMode(editable);
            // Type 9 is absent, so its layout's own input type stays in effect.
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
                    // The adapter position is looked up at edit time, so the answer lands on the
                    // row's current index.
                    items.get(holder.getAdapterPosition()).setValue(s.toString());
                }
            };
            text.addTextChangedListener(watcher);
            text.setTag(R.id.et_input_text_line, watcher);
        } else if (helper.getItemViewType() == 4 || helper.getItemViewType() == 6 || helper.getItemViewType() == 7 || helper.getItemViewType() == 8) {
            // Display only; the chosen option arrives later through the card_view child click and
            // updateValue.
            helper.setText(R.id.tv_option_result, items.get(pos).getValue());
            helper.addOnClickListener(R.id.card_view);
            helper.getView(R.id.card_view).setClickable(editable);
        } else if (helper.getItemViewType() == 5) {
            helper.setText(R.id.tv_option_result, items.get(pos).getValue());
            helper.addOnClickListener(R.id.card_view);
            helper.getView(R.id.card_view).setClickable(editable);
        }
    }

    public void resetData(@Nullable List<Yun_T_Item> data, List<PictureItem> items) {
        // Answers are swapped before setNewData so the rebind it causes sees them; null data
        // produces an empty answer list.
        this.items = items == null ? createItems(data == null ? new ArrayList<Yun_T_Item>() : data) : items;
        this.setNewData(data);
    }

    /**
     * Updates the stored answer without touching the view; the row shows it after a rebind.
     */
    public void updateValue(int pos, String value) {
        items.get(pos).setValue(value);
    }

    /**
     * The live list is returned, so later typing is reflected in it.
     */
    public List<PictureItem> getItems() {
        return items;
    }

    /**
     * Each blank answer holds the field's id and name with an empty string value.
     */
    private List<PictureItem> createItems(List<Yun_T_Item> data) {
        List<PictureItem> result = new ArrayList<>();
        if (data.size() > 0) {
            for (Yun_T_Item item : data) {
                result.add(new PictureItem(null, 0L, item.getT_item_id(), item.getV_name(), ""));
            }
        }
        return result;
    }

    /**
     * Rebinding all rows applies the new flag to focusability and card clickability.
     */
    public void setEditable(boolean editable) {
        this.editable = editable;
        this.notifyDataSetChanged();
    }
}
