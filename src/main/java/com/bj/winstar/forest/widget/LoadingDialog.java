package com.bj.winstar.forest.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

import com.bj.winstar.forest.R;

/**
 * The local map layer picker: a list (dialog_select_rv), a refresh button (iv_refresh) and a
 * cancel row (tv_cancel). The caller fills and wires them.
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_local_map);
    }
}
