/*
 * Binds the settings fragment's views and title string. The constructor finds each required view
 * in source and stores the title, badge, avatar, name, sync and right-icon views in the fragment.
 * It attaches debouncing listeners to nine views, all calling btnOnClick, and reads the title from
 * the source view's context. Listener-bearing views are kept in private fields so unbind can
 * detach them. unbind may run once; it clears the fragment's view fields but not the title, then
 * calls the base unbind.
 */
package com.bj.winstar.forest.ui.setting;

import android.content.Context;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bj.winstar.forest.R;
import com.bj.winstar.forest.base.BaseFragment_ViewBinding;

public class SettingFragment_ViewBinding extends BaseFragment_ViewBinding {
	private SettingFragment target;
	
	private View rightView;
	
	private View syncView;
	
	private View statisticsView;
	
	private View measureView;
	
	private View userView;
	
	private View passwordChangeView;
	
	private View settingView;
	
	private View mapDownloadView;
	
	private View aboutView;
	
	@UiThread
	public SettingFragment_ViewBinding(SettingFragment target, View source) {
		super(target, source);
		
		this.target = target;
		
		View view;
		target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
		target.rlRed = Utils.findRequiredViewAsType(source, R.id.rl_red, "field 'rlRed'", RelativeLayout.class);
		// iv_right is both a field and a click source, so it is found once and cast; a missing id
		// or wrong type fails with this description.
		view = Utils.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'btnOnClick'");
		target.ivRight = Utils.castView(view, R.id.iv_right, "field 'ivRight'", ImageView.class);
		rightView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.btnOnClick(v);
			}
		});
		target.tvRedDot = Utils.findRequiredViewAsType(source, R.id.tv_red_dot, "field 'tvRedDot'", TextView.class);
		target.userImg = Utils.findRequiredViewAsType(source, R.id.user_img, "field 'userImg'", ImageView.class);
		target.tvUserName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'tvUserName'", TextView.class);
		// tvSync is kept as a field because btnOnClick and showLoginResult toggle whether it is
		// clickable.
		view = Utils.findRequiredView(source, R.id.data_sync, "field 'tvSync' and method 'btnOnClick'");
		target.tvSync = Utils.castView(view, R.id.data_sync, "field 'tvSync'", TextView.class);
		syncView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.btnOnClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.user_statistics, "method 'btnOnClick'");
		statisticsView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.btnOnClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_measure, "method 'btnOnClick'");
		measureView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.btnOnClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.ll_user, "method 'btnOnClick'");
		userView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.btnOnClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.password_change, "method 'btnOnClick'");
		passwordChangeView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.btnOnClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.setting, "method 'btnOnClick'");
		settingView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.btnOnClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.map_download, "method 'btnOnClick'");
		mapDownloadView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.btnOnClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.about, "method 'btnOnClick'");
		aboutView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.btnOnClick(v);
			}
		});
		
		// The bound title string is resolved last, from the resources of the source view's
		// context.
		Context context = source.getContext();
		target.title = context.getResources().getString(R.string.title_setting_fragment);
	}
	
	@Override
	public void unbind() {
		SettingFragment target = this.target;
		// A second unbind fails here, before any field is changed.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;
		
		// Only view fields are cleared; title keeps its string.
		target.tvTitle = null;
		target.rlRed = null;
		target.ivRight = null;
		target.tvRedDot = null;
		target.userImg = null;
		target.tvUserName = null;
		target.tvSync = null;
		
		rightView.setOnClickListener(null);
		rightView = null;
		syncView.setOnClickListener(null);
		syncView = null;
		statisticsView.setOnClickListener(null);
		statisticsView = null;
		measureView.setOnClickListener(null);
		measureView = null;
		userView.setOnClickListener(null);
		userView = null;
		passwordChangeView.setOnClickListener(null);
		passwordChangeView = null;
		settingView.setOnClickListener(null);
		settingView = null;
		mapDownloadView.setOnClickListener(null);
		mapDownloadView = null;
		aboutView.setOnClickListener(null);
		aboutView = null;
		
		// Base fields are cleared after this class's own, reversing the constructor's order.
		super.unbind();
	}
}
