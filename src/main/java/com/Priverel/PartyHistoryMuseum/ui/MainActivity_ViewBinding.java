/*
 * Binds MainActivity's annotated view fields and routes taps on centerImage to its click method.
 * The constructor fills each field from the source view. unbind clears them, detaches the listener
 * and drops the target, so a second unbind throws.
 */
package com.Priverel.PartyHistoryMuseum.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.Priverel.PartyHistoryMuseum.R;
import com.Priverel.PartyHistoryMuseum.view.WaveView;
import com.Priverel.PartyHistoryMuseum.view.Xcircleindicator;
import com.lsjwzh.widget.recyclerviewpager.RecyclerViewPager;

public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  protected T target;

  private View viewCenterImage;

  /**
   * findRequiredViewAsType throws if a view is missing or has the wrong type, so a layout without
   * these ids fails here at bind time.
   */
  @UiThread
  public MainActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recycleView'", RecyclerViewPager.class);
    target.ivLine = Utils.findRequiredViewAsType(source, R.id.iv_line, "field 'ivLine'", ImageView.class);
    target.waveView = Utils.findRequiredViewAsType(source, R.id.waveView, "field 'waveView'", WaveView.class);
    target.circleIndicator = Utils.findRequiredViewAsType(source, R.id.Xcircleindicator, "field 'circleIndicator'", Xcircleindicator.class);
    view = Utils.findRequiredView(source, R.id.centerImage, "method 'click'");
    viewCenterImage = view;
    // The debouncing listener ignores taps that come in while an earlier tap is still being
    // handled, so openArScene is not started twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A cleared target marks bindings already released, so the state is reported instead of
    // failing on null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recycleView = null;
    target.ivLine = null;
    target.waveView = null;
    target.circleIndicator = null;

    viewCenterImage.setOnClickListener(null);
    viewCenterImage = null;

    this.target = null;
  }
}
