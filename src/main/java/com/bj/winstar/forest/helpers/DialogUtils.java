/*
 * Builds and returns dialogs and pickers without showing them. The confirm dialogs are
 * AlertDialogs that hand each button's View to a View.OnClickListener. The date and option pickers
 * come from the pickerview builders. The multi-choice dialog is filled from a JSON string list and
 * reports its result through ResultCallback.
 */
package com.bj.winstar.forest.helpers;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.winstar.plugin.ActionSheetDialog;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.bj.winstar.forest.R;
import com.bj.winstar.forest.manager.JsonUtils;
import com.bj.winstar.forest.util.DateUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the app's dialogs and pickers. Callers show them.
 */
public class DialogUtils {

    /**
     * Receives the checked options as one comma-joined string, which is empty when nothing is
     * checked.
     */
    public interface ResultCallback {
        void onResult(String checked);
    }

    /**
     * Both buttons close the dialog before their listener runs. With a null cancel listener the
     * dialog has the confirm button only.
     */
    public static Dialog showConfirmDialog(Context context, String title, String msg,
                                           final View.OnClickListener ok, final View.OnClickListener cancel) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(msg)
                .setPositiveButton(R.string.btn_confirm_str, (dialog, which) -> {
                    // getButton(which) turns the dialog's button constant into its Button, so the
                    // listener gets a View. A null ok still shows the button, which then only
                    // closes the dialog.
                    if (ok != null) ok.onClick(((AlertDialog) dialog).getButton(which));
                });
        if (cancel != null) {
            builder.setNegativeButton(R.string.cancel, (dialog, which) ->
                    cancel.onClick(((AlertDialog) dialog).getButton(which)));
        }
        return builder.create();
    }

    /**
     * Returns exactly what showConfirmDialog builds.
     */
    public static Dialog createDialog(Context context, String title, String msg,
                                      View.OnClickListener ok, View.OnClickListener cancel) {
        return showConfirmDialog(context, title, msg, ok, cancel);
    }

    public static ActionSheetDialog createActionSheet(Context context) {
        return new ActionSheetDialog(context).builder();
    }

    /**
     * Year, month and day.
     */
    public static TimePickerView showSimplePicker(Context context, OnTimeSelectListener listener) {
        // The flags are, in order, year, month, day, hour, minute and second; here only the date
        // fields are shown.
        return new TimePickerBuilder(context, listener)
                .setType(new boolean[]{true, true, true, false, false, false})
                .build();
    }

    /**
     * Date and time to the second.
     */
    public static TimePickerView showCustomDatePicker(Context context, OnTimeSelectListener listener) {
        // All six fields are on, from year down to second.
        return new TimePickerBuilder(context, listener)
                .setType(new boolean[]{true, true, true, true, true, true})
                .build();
    }

    /**
     * Date and time, written as "yyyy-MM-dd HH:mm:ss" into the TextView passed to show(View).
     */
    public static TimePickerView showDefaultDatePicker(Context context) {
        // v is the view given to show(View) and is cast to TextView, so showing this picker from
        // any other kind of view throws ClassCastException on select.
        return showCustomDatePicker(context, (date, v) ->
                ((TextView) v).setText(DateUtil.formatDate(date, "yyyy-MM-dd HH:mm:ss")));
    }

    public static OptionsPickerView<String> showOptionsPicker(Context context, List<String> options,
                                                              OnOptionsSelectListener listener) {
        // The options form a single column; the listener gets the index of the chosen one as its
        // first option.
        OptionsPickerView<String> picker = new OptionsPickerBuilder(context, listener).build();
        picker.setPicker(options);
        return picker;
    }

    /**
     * The options are a JSON list of strings. Confirming passes the checked ones joined by ",",
     * in list order.
     */
    public static Dialog showMultiChoiceDialog(Context context, String jsonOptions, final ResultCallback callback) {
        // When parsing yields null, items is empty, so the dialog has no rows and confirming
        // passes "".
        final List<String> options = JsonUtils.parseList(jsonOptions, String.class);
        final String[] items = options == null ? new String[0] : options.toArray(new String[0]);
        // All options start unchecked, and the listener keeps this array in step as the user
        // toggles rows.
        final boolean[] checked = new boolean[items.length];
        return new AlertDialog.Builder(context)
                .setMultiChoiceItems(items, checked, (dialog, which, isChecked) -> checked[which] = isChecked)
                .setPositiveButton(R.string.btn_confirm_str, (dialog, which) -> {
                    List<String> result = new ArrayList<>();
                    // Walks the items in list order, so with options [A, B, C] and C then A
                    // checked, the result is "A,C".
                    for (int i = 0; i < items.length; i++) {
                        if (checked[i]) result.add(items[i]);
                    }
                    callback.onResult(TextUtils.join(",", result));
                })
                .setNegativeButton(R.string.cancel, null)
                .create();
    }
}
