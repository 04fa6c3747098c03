// Stand-in for Android-PickerView's OptionsPickerView: a dialog with one wheel over a list of options.
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.ArrayList;
import java.util.List;

public class OptionsPickerView<T> {
    private final Context context;
    private final OnOptionsSelectListener listener;
    private List<T> items = new ArrayList<>();

    public OptionsPickerView(Context context, OnOptionsSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Each option shows as its toString().
     */
    public void setPicker(List<T> items) {
        this.items = items;
    }

    public void show() {
        show(null);
    }

    /**
     * Opens the dialog; confirming hands the chosen index and v to the listener.
     */
    public void show(final View v) {
        String[] labels = new String[items.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = String.valueOf(items.get(i));
        }
        final NumberPicker wheel = new NumberPicker(context);
        wheel.setMinValue(0);
        wheel.setMaxValue(labels.length - 1);
        wheel.setDisplayedValues(labels);
        wheel.setWrapSelectorWheel(false);
        // A plain AlertDialog with OK and Cancel replaces the library's own picker layout; Cancel
        // closes it without calling the listener.
        new AlertDialog.Builder(context)
                .setView(wheel)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onOptionsSelect(wheel.getValue(), 0, 0, v);
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
