/*
 * Wires a PictureActivity to its layout. The constructor looks up the signal icon, coordinate text
 * and altitude text by id, stores them in the activity's fields, and attaches a picture-button
 * handler that calls onClickListener. Each lookup throws if the id is missing or the view has
 * another type. unbind reverses all of this and may run only once.
 */
package com.bj.winstar.forest.ui.picture;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bj.winstar.forest.R;
import com.bj.winstar.forest.base.BaseActivity_ViewBinding;

public class PictureActivity_ViewBinding extends BaseActivity_ViewBinding {
  private PictureActivity target;

  private View pictureButton;

  @UiThread
  public PictureActivity_ViewBinding(final PictureActivity target, View source) {
    super(target, source);

    this.target = target;

    target.ivSignal = Utils.findRequiredViewAsType(source, R.id.iv_signal, "field 'ivSignal'", ImageView.class);
    target.tvLatLon = Utils.findRequiredViewAsType(source, R.id.tv_lon_lat, "field 'tvLatLon'", TextView.class);
    target.tvAlt = Utils.findRequiredViewAsType(source, R.id.tv_alt, "field 'tvAlt'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.btn_picture, "method 'onClickListener'");
    pictureButton = view;
    // The debouncing listener ignores clicks that arrive right after one it has just handled, so a
    // quick double tap opens the table once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener();
      }
    });
  }

  @Override
  public void unbind() {
    PictureActivity target = this.target;
    // A second unbind finds the target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSignal = null;
    target.tvLatLon = null;
    target.tvAlt = null;

    // Removing the listener stops a late click from reaching the activity after its fields are
    // cleared.
    pictureButton.setOnClickListener(null);
    pictureButton = null;

    super.unbind();
  }
}
