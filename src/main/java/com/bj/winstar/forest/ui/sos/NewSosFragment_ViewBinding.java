/*
 * Connects NewSosFragment to its layout: fills the view fields and sends clicks on the SOS button,
 * the time row and the site row to its click method. The findRequired calls throw when an id is
 * missing from the layout, and the quoted text names the field or method affected. The click
 * listeners are debouncing, so a burst of taps on the same button results in a single click call.
 * unbind clears the fields and listeners, and calling it a second time throws.
 */
package com.bj.winstar.forest.ui.sos;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bj.winstar.forest.R;
import com.bj.winstar.forest.base.BaseFragment_ViewBinding;

public class NewSosFragment_ViewBinding extends BaseFragment_ViewBinding {
    private NewSosFragment target;
    /**
     * Kept so unbind can detach the click listeners from these views.
     */
    private View viewBtnSos;
    private View viewSosTime;
    private View viewSosSite;

    @UiThread
    public NewSosFragment_ViewBinding(final NewSosFragment target, View source) {
        super(target, source);
        this.target = target;

        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_sos_time, "field 'tvTime'", TextView.class);
        target.tvSite = Utils.findRequiredViewAsType(source, R.id.tv_sos_site, "field 'tvSite'", TextView.class);
        target.etDetails = Utils.findRequiredViewAsType(source, R.id.et_sos_details, "field 'etDetails'", EditText.class);
        View view;
        // One lookup serves both the btnHelp field and the click binding for the SOS button.
        view = Utils.findRequiredView(source, R.id.btn_sos, "field 'btnHelp' and method 'click'");
        target.btnHelp = Utils.castView(view, R.id.btn_sos, "field 'btnHelp'", Button.class);
        viewBtnSos = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        target.mSosMedias = Utils.findRequiredViewAsType(source, R.id.sos_media, "field 'mSosMedias'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.ll_sos_time, "method 'click'");
        viewSosTime = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_sos_site, "method 'click'");
        viewSosSite = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
    }

    @Override
    public void unbind() {
        NewSosFragment target = this.target;
        // A null target means unbind has already run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTime = null;
        target.tvSite = null;
        target.etDetails = null;
        target.btnHelp = null;
        target.mSosMedias = null;

        viewBtnSos.setOnClickListener(null);
        viewBtnSos = null;
        viewSosTime.setOnClickListener(null);
        viewSosTime = null;
        viewSosSite.setOnClickListener(null);
        viewSosSite = null;

        super.unbind();
    }
}
