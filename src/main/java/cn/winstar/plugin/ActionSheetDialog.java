/*
 * Builds a bottom action sheet step by step. builder inflates the layout, keeps the title view and
 * the item container, and creates the dialog pinned to the bottom of the window at full width. The
 * setters then change that dialog, addSheetItem appends rows, and show displays it. Each row's
 * index is fixed when the row is added, and tapping a row closes the dialog before its listener
 * runs.
 */
package cn.winstar.plugin;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bj.winstar.forest.R;

/**
 * Sheet at the bottom of the screen: an optional title, the items in the order added and a cancel
 * row. Tapping an item dismisses the sheet and calls its listener.
 */
public class ActionSheetDialog {

    public enum SheetItemColor {
        /**
         * Hex strings that addSheetItem hands to Color.parseColor when it colours a row's text.
         */
        Blue("#037BFF"), Red("#FD4A2E");

        /**
         * Private, but addSheetItem in the enclosing class reads it directly.
         */
        private final String color;

        SheetItemColor(String color) {
            this.color = color;
        }
    }

    public interface OnSheetItemClickListener {
        /**
         * @param which index of the item, in the order added
         */
        void onClick(int which);
    }

    private final Context context;
    /**
     * Set only in builder, so setCancelable, setCanceledOnTouchOutside, show and the tap handlers
     * throw NullPointerException if builder has not run.
     */
    private Dialog dialog;
    private TextView titleView;
    private LinearLayout itemsLayout;

    public ActionSheetDialog(Context context) {
        this.context = context;
    }

    /**
     * Creates the dialog; call it before the other methods.
     */
    public ActionSheetDialog builder() {
        View view = LayoutInflater.from(context).inflate(R.layout.view_action_sheet, null);
        titleView = view.findViewById(R.id.action_sheet_title);
        itemsLayout = view.findViewById(R.id.action_sheet_items);
        // The cancel row only dismisses the dialog; no item listener is called.
        view.findViewById(R.id.action_sheet_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        // Applied after setContentView: the window fills the screen width and is only as tall as
        // its content.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return this;
    }

    public ActionSheetDialog setTitle(String title) {
        titleView.setText(title);
        // Without this call, the title keeps whatever visibility the layout gives it.
        titleView.setVisibility(View.VISIBLE);
        return this;
    }

    public ActionSheetDialog setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return this;
    }

    public ActionSheetDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public ActionSheetDialog addSheetItem(String text, SheetItemColor color, final OnSheetItemClickListener listener) {
        // The child count before this row is added becomes its index, so the first row gets 0 and
        // the third gets 2. This holds only while rows are added through this method alone.
        final int which = itemsLayout.getChildCount();
        TextView item = (TextView) LayoutInflater.from(context)
                .inflate(R.layout.view_action_sheet_item, itemsLayout, false);
        item.setText(text);
        item.setTextColor(Color.parseColor(color.color));
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is closed before the listener runs, so the listener finds the sheet
                // already dismissed.
                dialog.dismiss();
                // A null listener is not caught when the row is added; it throws only when the row
                // is tapped.
                listener.onClick(which);
            }
        });
        itemsLayout.addView(item);
        return this;
    }

    public void show() {
        dialog.show();
    }
}
