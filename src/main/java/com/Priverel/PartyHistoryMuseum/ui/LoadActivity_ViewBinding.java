/*
 * Binds LoadActivity's four view fields from a root view by id, and throws IllegalStateException
 * if any view is missing or has the wrong type. No click listeners are set here; the activity
 * attaches its own to the cancel text. unbind clears the fields once, and a second call throws.
 */
package com.Priverel.PartyHistoryMuseum.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.Priverel.PartyHistoryMuseum.R;

public class LoadActivity_ViewBinding<T extends LoadActivity> implements Unbinder {
  protected T target;

  @UiThread
  public LoadActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.tvLoadingInfo = Utils.findRequiredViewAsType(source, R.id.tv_loading_info, "field 'tvLoadingInfo'", TextView.class);
    target.tvLoadingNum = Utils.findRequiredViewAsType(source, R.id.tv_loading_num, "field 'tvLoadingNum'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.imLoadingCancle = Utils.findRequiredViewAsType(source, R.id.im_loading_cancle, "field 'imLoadingCancle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvLoadingInfo = null;
    target.tvLoadingNum = null;
    target.progressBar = null;
    target.imLoadingCancle = null;

    this.target = null;
  }
}
