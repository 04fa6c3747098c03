/*
 * Wires a PictureFragment to its inflated view. The constructor finds the signal icon, coordinate
 * text and altitude text by id and stores them in the fragment. It also sets a debounced click
 * handler on the picture button that calls onClickListener. A missing or wrongly typed view makes
 * the lookup throw. unbind clears all of these and can run only once.
 */
package com.bj.winstar.forest.ui.picture;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bj.winstar.forest.R;
import com.bj.winstar.forest.base.BaseFragment_ViewBinding;

public class PictureFragment_ViewBinding extends BaseFragment_ViewBinding {
  private PictureFragment fragment;

  private View pictureButton;

  @UiThread
  public PictureFragment_ViewBinding(final PictureFragment fragment, View source) {
    super(fragment, source);

    this.fragment = fragment;

    fragment.ivSignal = Utils.findRequiredViewAsType(source, R.id.iv_signal, "field 'ivSignal'", ImageView.class);
    fragment.tvLatLon = Utils.findRequiredViewAsType(source, R.id.tv_lon_lat, "field 'tvLatLon'", TextView.class);
    fragment.tvAlt = Utils.findRequiredViewAsType(source, R.id.tv_alt, "field 'tvAlt'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.btn_picture, "method 'onClickListener'");
    pictureButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onClickListener();
      }
    });
  }

  @Override
  public void unbind() {
    PictureFragment fragment = this.fragment;
    // A second unbind finds the fragment already cleared and throws.
    if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
    this.fragment = null;

    fragment.ivSignal = null;
    fragment.tvLatLon = null;
    fragment.tvAlt = null;

    // Removing the listener stops a late click from reaching a fragment whose views were cleared.
    pictureButton.setOnClickListener(null);
    pictureButton = null;

    super.unbind();
  }
}
