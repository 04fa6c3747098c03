/*
 * Wires the settings screen's views into a SettingActivity and routes their clicks. The
 * constructor looks up each required view in source and assigns the toolbar, title, version text
 * and permission row to the activity's fields. It also attaches debouncing click listeners that
 * call btnOnClick, or exitLogin for the exit button. Each clickable view is kept in a private
 * field so unbind can detach its listener. unbind may run only once; it clears the activity's
 * fields and listeners, then lets the base binding clear its own.
 */
package com.bj.winstar.forest.ui.setting;

import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bj.winstar.forest.R;
import com.bj.winstar.forest.base.BaseActivity_ViewBinding;

public class SettingActivity_ViewBinding extends BaseActivity_ViewBinding {
	/**
	 * Activity being bound; unbind sets it to null, which is how a second unbind call is detected.
	 */
	private SettingActivity target;
	
	/**
	 * These views are held only so unbind can remove the listeners the constructor attached.
	 */
	private View versionUpdateView;
	
	private View permissionView;
	
	private View locationView;
	
	private View coordinateView;
	
	private View netView;
	
	private View clearCacheView;
	
	private View exitView;
	
	/**
	 * The listeners capture this final parameter rather than the field, so nulling the field in
	 * unbind does not affect them; detaching the listeners does.
	 */
	@UiThread
	public SettingActivity_ViewBinding(final SettingActivity target, View source) {
		// The base binding runs first, so its fields are set before the ones below.
		super(target, source);
		
		this.target = target;
		
		View view;
		target.mToolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolBar'", Toolbar.class);
		target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TextView.class);
		// This view is both a field and a click source, so it is found once and then cast; the
		// description string names both in the error ButterKnife raises if the id is missing or
		// has the wrong type.
		view = Utils.findRequiredView(source, R.id.tv_version_update, "field 'tvVersion' and method 'btnOnClick'");
		target.tvVersion = Utils.castView(view, R.id.tv_version_update, "field 'tvVersion'", TextView.class);
		versionUpdateView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.btnOnClick(v);
			}
		});
		target.llPermission = Utils.findRequiredViewAsType(source, R.id.ll_permission, "field 'llPermission'", LinearLayout.class);
		// tv_permission gets only a listener; no activity field refers to it, unlike the
		// ll_permission row bound just above.
		view = Utils.findRequiredView(source, R.id.tv_permission, "method 'btnOnClick'");
		permissionView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.btnOnClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_location, "method 'btnOnClick'");
		locationView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.btnOnClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_coordinate, "method 'btnOnClick'");
		coordinateView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.btnOnClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_net, "method 'btnOnClick'");
		netView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.btnOnClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_clear_cache, "method 'btnOnClick'");
		clearCacheView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.btnOnClick(v);
			}
		});
		// The exit button calls exitLogin without the clicked view, while the other rows share
		// btnOnClick and must branch on v.getId().
		view = Utils.findRequiredView(source, R.id.btn_exit, "method 'exitLogin'");
		exitView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.exitLogin();
			}
		});
	}
	
	@Override
	public void unbind() {
		SettingActivity target = this.target;
		// A second call fails here, before any field is touched.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;
		
		target.mToolBar = null;
		target.mTitle = null;
		target.tvVersion = null;
		target.llPermission = null;
		
		versionUpdateView.setOnClickListener(null);
		versionUpdateView = null;
		permissionView.setOnClickListener(null);
		permissionView = null;
		locationView.setOnClickListener(null);
		locationView = null;
		coordinateView.setOnClickListener(null);
		coordinateView = null;
		netView.setOnClickListener(null);
		netView = null;
		clearCacheView.setOnClickListener(null);
		clearCacheView = null;
		exitView.setOnClickListener(null);
		exitView = null;
		
		// Base fields are cleared last, reversing the constructor's order.
		super.unbind();
	}
}
