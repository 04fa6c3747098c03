/*
 * Binds PersonActivity's views to its fields, sends clicks from nine views to btnOnClick, and
 * loads a title string from resources. ivRight and tvSync are both fields and click sources, so
 * each is found once and then cast into its field. The other clickable views are held only so
 * their listeners can be removed later. unbind nulls the view fields, removes all nine listeners,
 * then defers to the superclass.
 */
package com.bj.winstar.forest.ui.setting;

import android.content.res.Resources;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bj.winstar.forest.R;
import com.bj.winstar.forest.base.BaseActivity_ViewBinding;

public class PersonActivity_ViewBinding extends BaseActivity_ViewBinding {

    /**
     * Cleared by unbind, and checked there to catch a second call.
     */
    private PersonActivity target;
    /**
     * Each of the nine view fields exists only so unbind can detach that view's listener.
     */
    private View rightIconView;
    private View dataSyncView;
    private View userStatisticsView;
    private View measureView;
    private View userInfoView;
    private View passwordChangeView;
    private View settingView;
    private View mapDownloadView;
    private View aboutView;

    @UiThread
    public PersonActivity_ViewBinding(final PersonActivity target, View source) {
        super(target, source);
        this.target = target;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.rlRed = Utils.findRequiredViewAsType(source, R.id.rl_red, "field 'rlRed'", RelativeLayout.class);
        // The description names both the field and the method, so a missing iv_right is reported
        // for both uses.
        View view = Utils.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'btnOnClick'");
        // castView checks the already-found view against ImageView instead of looking it up a
        // second time.
        target.ivRight = Utils.castView(view, R.id.iv_right, "field 'ivRight'", ImageView.class);
        rightIconView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btnOnClick(p0);
            }
        });
        // These views are fields only and get no listener.
        target.tvRedDot = Utils.findRequiredViewAsType(source, R.id.tv_red_dot, "field 'tvRedDot'", TextView.class);
        target.userImg = Utils.findRequiredViewAsType(source, R.id.user_img, "field 'userImg'", ImageView.class);
        target.tvUserName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'tvUserName'", TextView.class);
        // data_sync follows the same find, cast and listen steps as iv_right, so tvSync holds the
        // same object that receives clicks.
        view = Utils.findRequiredView(source, R.id.data_sync, "field 'tvSync' and method 'btnOnClick'");
        target.tvSync = Utils.castView(view, R.id.data_sync, "field 'tvSync'", TextView.class);
        dataSyncView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btnOnClick(p0);
            }
        });
        // From here on, the views are click targets only and do not fill any field on the
        // activity.
        view = Utils.findRequiredView(source, R.id.user_statistics, "method 'btnOnClick'");
        userStatisticsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btnOnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_measure, "method 'btnOnClick'");
        measureView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btnOnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_user, "method 'btnOnClick'");
        userInfoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btnOnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.password_change, "method 'btnOnClick'");
        passwordChangeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btnOnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.setting, "method 'btnOnClick'");
        settingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btnOnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.map_download, "method 'btnOnClick'");
        mapDownloadView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btnOnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.about, "method 'btnOnClick'");
        aboutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btnOnClick(p0);
            }
        });

        // The string comes from the context of source, so it resolves against that context's
        // current configuration.
        Resources res = source.getContext().getResources();
        // title is a String, not a view, so unbind leaves it in place.
        target.title = res.getString(R.string.title_setting_fragment);
    }

    @Override
    public void unbind() {
        PersonActivity target = this.target;
        // Catches a second unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        // Only the view fields are nulled; title stays set.
        target.tvTitle = null;
        target.rlRed = null;
        target.ivRight = null;
        target.tvRedDot = null;
        target.userImg = null;
        target.tvUserName = null;
        target.tvSync = null;

        // Detaches each listener before its field is dropped, so none keep calling the cleared
        // target.
        rightIconView.setOnClickListener(null);
        rightIconView = null;
        dataSyncView.setOnClickListener(null);
        dataSyncView = null;
        userStatisticsView.setOnClickListener(null);
        userStatisticsView = null;
        measureView.setOnClickListener(null);
        measureView = null;
        userInfoView.setOnClickListener(null);
        userInfoView = null;
        passwordChangeView.setOnClickListener(null);
        passwordChangeView = null;
        settingView.setOnClickListener(null);
        settingView = null;
        mapDownloadView.setOnClickListener(null);
        mapDownloadView = null;
        aboutView.setOnClickListener(null);
        aboutView = null;

        // The base binding clears its own views last, after this class has released all of its
        // bindings.
        super.unbind();
    }
}
