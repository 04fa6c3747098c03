/*
 * Binds the map screen's views and resources onto a MapActivity and releases them again. The
 * constructor runs on the UI thread after the base binding. It looks up each required view by id,
 * stores it in the activity, and sends clicks from seven of those views to the activity's single
 * Click method, keeping its own reference to each clicked view. It then reads two colours and a
 * pixel width from resources into the activity. unbind may follow once: it clears the activity
 * fields, detaches the seven listeners and then releases the base bindings.
 */
package com.bj.winstar.forest.ui.map;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bj.winstar.forest.R;
import com.bj.winstar.forest.base.BaseActivity_ViewBinding;

public class MapActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set until unbind, where null marks the bindings as already cleared.
   */
  private MapActivity target;

  /**
   * Kept apart from the activity's fields so unbind can still detach this view's listener after
   * those fields are nulled; the six fields below do the same for their views.
   */
  private View taskView;

  private View sosView;

  private View mineView;

  private View moreView;

  private View taskStopView;

  private View taskStartView;

  private View recordView;

  @UiThread
  public MapActivity_ViewBinding(final MapActivity target, View source) {
    super(target, source);

    this.target = target;

    // Reused for each clickable view, so one lookup serves both the cast into the activity field
    // and the listener.
    View view;
    // Each required lookup throws if the layout lacks the id or the view has another type; the
    // quoted text names the field in that error.
    target.ivSignal = Utils.findRequiredViewAsType(source, R.id.iv_signal, "field 'ivSignal'", ImageView.class);
    target.tvLatLon = Utils.findRequiredViewAsType(source, R.id.tv_lon_lat, "field 'tvLatLon'", TextView.class);
    target.tvAlt = Utils.findRequiredViewAsType(source, R.id.tv_alt, "field 'tvAlt'", TextView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.fl_title_bar, "field 'titleBar'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_task, "field 'tvTask' and method 'Click'");
    target.tvTask = Utils.castView(view, R.id.tv_task, "field 'tvTask'", TextView.class);
    taskView = view;
    // Butter Knife's debouncing listener ignores clicks after one is delivered until the main
    // thread re-enables it, so a rapid double tap reaches Click once; Click tells the seven views
    // apart by the passed view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sos, "field 'tvSos' and method 'Click'");
    target.tvSos = Utils.castView(view, R.id.tv_sos, "field 'tvSos'", TextView.class);
    sosView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mine, "field 'tvMine' and method 'Click'");
    target.tvMine = Utils.castView(view, R.id.tv_mine, "field 'tvMine'", TextView.class);
    mineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_more, "field 'tvMore' and method 'Click'");
    target.tvMore = Utils.castView(view, R.id.tv_more, "field 'tvMore'", TextView.class);
    moreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.task_stop, "field 'mTaskStop' and method 'Click'");
    target.mTaskStop = Utils.castView(view, R.id.task_stop, "field 'mTaskStop'", Button.class);
    taskStopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.task_start, "field 'mTaskStart' and method 'Click'");
    target.mTaskStart = Utils.castView(view, R.id.task_start, "field 'mTaskStart'", Button.class);
    taskStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.xh_record, "field 'mBtnRecord' and method 'Click'");
    target.mBtnRecord = Utils.castView(view, R.id.xh_record, "field 'mBtnRecord'", Button.class);
    recordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });

    // getDimensionPixelSize converts the dimension to whole pixels for the track line width.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.crCurTrackLine = ContextCompat.getColor(context, R.color.primary);
    target.crFinishedTrackLine = ContextCompat.getColor(context, R.color.accent);
    target.path_width = res.getDimensionPixelSize(R.dimen.path_width);
  }

  @Override
  public void unbind() {
    MapActivity target = this.target;
    // A second call fails here; the target is cleared first so any later call sees the bindings as
    // gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSignal = null;
    target.tvLatLon = null;
    target.tvAlt = null;
    target.titleBar = null;
    target.tvTask = null;
    target.tvSos = null;
    target.tvMine = null;
    target.tvMore = null;
    target.mTaskStop = null;
    target.mTaskStart = null;
    target.mBtnRecord = null;

    // Listeners are removed through the stored views, since the activity fields nulled above no
    // longer reach them.
    taskView.setOnClickListener(null);
    taskView = null;
    sosView.setOnClickListener(null);
    sosView = null;
    mineView.setOnClickListener(null);
    mineView = null;
    moreView.setOnClickListener(null);
    moreView = null;
    taskStopView.setOnClickListener(null);
    taskStopView = null;
    taskStartView.setOnClickListener(null);
    taskStartView = null;
    recordView.setOnClickListener(null);
    recordView = null;

    super.unbind();
  }
}
