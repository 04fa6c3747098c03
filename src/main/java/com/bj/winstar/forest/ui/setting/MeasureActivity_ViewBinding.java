/*
 * Connects MeasureActivity's annotated fields to views and resources from the inflated layout and
 * wires its two click targets. The constructor looks up each required view by id and casts it. For
 * tv_right and btn_measure it also installs a debounced listener that forwards to buttonOnClick.
 * It then resolves the two line colours and the path width. unbind reverses the view work by
 * nulling the view fields and detaching both listeners, and it may run only once.
 */
package com.bj.winstar.forest.ui.setting;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bj.winstar.forest.R;
import com.bj.winstar.forest.base.BaseActivity_ViewBinding;

public class MeasureActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MeasureActivity target;

  private View tvRightView;

  private View btnMeasureView;

  @UiThread
  public MeasureActivity_ViewBinding(MeasureActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'buttonOnClick'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    // Kept so unbind can remove the listener after the target's field has been cleared.
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.buttonOnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_measure, "field 'btnMeasure' and method 'buttonOnClick'");
    target.btnMeasure = Utils.castView(view, R.id.btn_measure, "field 'btnMeasure'", Button.class);
    btnMeasureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.buttonOnClick(v);
      }
    });
    target.tvArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tvArea'", TextView.class);
    target.tvOdo = Utils.findRequiredViewAsType(source, R.id.tv_odo, "field 'tvOdo'", TextView.class);
    target.tvOdoUnit = Utils.findRequiredViewAsType(source, R.id.tv_odo_unit, "field 'tvOdoUnit'", TextView.class);
    target.tvAreaUnit = Utils.findRequiredViewAsType(source, R.id.tv_area_unit, "field 'tvAreaUnit'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    target.crCurMeasureLine = ContextCompat.getColor(context, R.color.forestgreen);
    target.crFinishedMeasureLine = ContextCompat.getColor(context, R.color.chocolate);
    // getDimensionPixelSize converts the dimension to a whole pixel size.
    target.path_width = res.getDimensionPixelSize(R.dimen.path_width);
  }

  @Override
  public void unbind() {
    MeasureActivity target = this.target;
    // A second call throws, since target is already null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRight = null;
    target.btnMeasure = null;
    target.tvArea = null;
    target.tvOdo = null;
    target.tvOdoUnit = null;
    target.tvAreaUnit = null;
    target.tvTime = null;

    tvRightView.setOnClickListener(null);
    tvRightView = null;
    btnMeasureView.setOnClickListener(null);
    btnMeasureView = null;

    super.unbind();
  }
}
