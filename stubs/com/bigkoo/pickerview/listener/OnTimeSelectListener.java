// Stand-in for Android-PickerView's OnTimeSelectListener: receives the confirmed date.
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {
    /**
     * v is the view that was given to show(View), or null.
     */
    void onTimeSelect(Date date, View v);
}
