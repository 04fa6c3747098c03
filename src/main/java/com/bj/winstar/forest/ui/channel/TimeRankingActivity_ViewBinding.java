/*
 * ButterKnife binding that fills the activity's view fields from the layout and clears them again.
 * The constructor runs the base binding first and then looks up each view by id. unbind nulls the
 * same fields and finishes with the base unbind. It may be called only once.
 */
package com.bj.winstar.forest.ui.channel;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.bj.winstar.forest.R;
import com.bj.winstar.forest.base.BaseActivity_ViewBinding;

public class TimeRankingActivity_ViewBinding extends BaseActivity_ViewBinding {
  private TimeRankingActivity target;

  @UiThread
  public TimeRankingActivity_ViewBinding(TimeRankingActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup fails when the id is missing or its view has another type; the quoted field name
    // goes into that error message.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolbar'", Toolbar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
    target.tvRanking = Utils.findRequiredViewAsType(source, R.id.tv_ranking, "field 'tvRanking'", TextView.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.task_list, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    TimeRankingActivity target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.tvTitle = null;
    target.tvName = null;
    target.tvScore = null;
    target.tvRanking = null;
    target.ivIcon = null;
    target.refreshLayout = null;
    target.mRecyclerView = null;

    // The base class is unbound after this class's own fields are cleared, which is the reverse of
    // the constructor's order.
    super.unbind();
  }
}
