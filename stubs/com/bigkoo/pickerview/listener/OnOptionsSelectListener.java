// Stand-in for Android-PickerView's OnOptionsSelectListener: receives the confirmed option indices.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {
    /**
     * options1 is the index in the picker's list; a single-list picker passes 0 for the others.
     * v is the view that was given to show(View), or null.
     */
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
