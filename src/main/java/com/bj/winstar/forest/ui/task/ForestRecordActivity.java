/*
 * A screen with a toolbar whose title comes from a string resource and a tab strip bound to a view
 * pager filled by ChannelPagerAdapter. Back navigation finishes the activity. It has no presenter
 * and loads no data of its own.
 */
package com.bj.winstar.forest.ui.task;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;

import com.bj.winstar.forest.R;
import com.bj.winstar.forest.base.BaseActivity;
import com.bj.winstar.forest.component.AppComponent;
import com.bj.winstar.forest.ui.adapter.ChannelPagerAdapter;

public class ForestRecordActivity extends BaseActivity {

	@BindView(R.id.tool_bar)
	Toolbar mToolbar;
	@BindView(R.id.tv_title)
	TextView tvTitle;
	@BindView(R.id.vp)
	ViewPager vp;
	@BindView(R.id.tab_layout)
	TabLayout tabLayout;
	@BindString(R.string.xh_record)
	String title;

	@Override
	public int getLayoutId() {
		return R.layout.activity_record_forest;
	}

	/**
	 * Empty because this screen needs no injected presenter.
	 */
	@Override
	public void setPresenter(AppComponent appComponent) {

	}

	@Override
	public void initView(View view, Bundle savedInstanceState) {
		tvTitle.setText(title);
		mToolbar.setNavigationIcon(R.drawable.left_back_arrow);
		mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// setupWithViewPager runs before setAdapter, and the tabs still fill because TabLayout
		// follows the pager's adapter changes.
		ChannelPagerAdapter adapter=new ChannelPagerAdapter(getSupportFragmentManager(),37);
		tabLayout.setupWithViewPager(vp);
		vp.setAdapter(adapter);
	}

	@Override
	public void initData() {
	}
}
