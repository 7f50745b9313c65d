/*
 * Connects ArCamActivity's annotated fields and its click handler to the views under a given root.
 * The constructor finds each view by id, casts it to the field's type and stores it in target. For
 * the eight clickable ids it installs a debouncing listener that calls target.click. It keeps
 * those clickable views in its own fields so that unbind can detach their listeners later. unbind
 * clears every field and listener and may run once; a second call throws IllegalStateException.
 */
package com.Priverel.PartyHistoryMuseum.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.Priverel.PartyHistoryMuseum.R;
import com.Priverel.PartyHistoryMuseum.view.RBeatLoadView;

public class ArCamActivity_ViewBinding<T extends ArCamActivity> implements Unbinder {
  /**
   * The activity being bound; it becomes null after unbind, which is how a second unbind is
   * detected.
   */
  protected T target;

  /**
   * Clickable views are held so that unbind can remove their listeners; back, rescan, help and the
   * volume views have no matching field in the activity.
   */
  private View viewBtnStop;

  private View viewLoadView;

  private View viewIvBack;

  private View viewIvResao;

  private View viewIvHelp;

  private View viewIvVoiceInc;

  private View viewIvVoiceDis;

  private View viewIvVoiceClose;

  @UiThread
  public ArCamActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException when the id is missing from the layout
    // or the view has another type; the quoted text is used only in that message.
    target.ivSaoBg = Utils.findRequiredViewAsType(source, R.id.iv_sao_bg, "field 'ivSaoBg'", ImageView.class);
    target.ivSwitch = Utils.findRequiredViewAsType(source, R.id.iv_switch, "field 'ivSwitch'", Switch.class);
    target.tvTishi = Utils.findRequiredViewAsType(source, R.id.tv_tishi, "field 'tvTishi'", TextView.class);
    target.llTishi = Utils.findRequiredViewAsType(source, R.id.ll_tishi, "field 'llTishi'", LinearLayout.class);
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.seekBar, "field 'seekBar'", SeekBar.class);
    target.llPlayMusic = Utils.findRequiredViewAsType(source, R.id.ll_playMusic_bar, "field 'llPlayMusic'", LinearLayout.class);
    // btn_stop is both a field and a click target, so it is found once, cast for the field, and
    // reused for the listener.
    view = Utils.findRequiredView(source, R.id.btn_stop, "field 'btnStop' and method 'click'");
    target.btnStop = Utils.castView(view, R.id.btn_stop, "field 'btnStop'", ImageView.class);
    viewBtnStop = view;
    // DebouncingOnClickListener drops further clicks until the previous one has been handled, so a
    // quick double tap reaches click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // loadView follows the same pattern as btn_stop: one lookup serves both the field and the
    // listener.
    view = Utils.findRequiredView(source, R.id.loadView, "field 'loadView' and method 'click'");
    target.loadView = Utils.castView(view, R.id.loadView, "field 'loadView'", RBeatLoadView.class);
    viewLoadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.rlTopBar = Utils.findRequiredViewAsType(source, R.id.rl_top_bar, "field 'rlTopBar'", RelativeLayout.class);
    target.musicTitle = Utils.findRequiredViewAsType(source, R.id.music_title, "field 'musicTitle'", TextView.class);
    target.rlButtomBar = Utils.findRequiredViewAsType(source, R.id.rl_buttom_bar, "field 'rlButtomBar'", RelativeLayout.class);
    // These views carry only the click method, so the lookup still fails if they are missing, but
    // nothing is stored in target.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'click'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_resao, "method 'click'");
    viewIvResao = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_help, "method 'click'");
    viewIvHelp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_voice_inc, "method 'click'");
    viewIvVoiceInc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_voice_dis, "method 'click'");
    viewIvVoiceDis = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_voice_close, "method 'click'");
    viewIvVoiceClose = view;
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
    // A null target means the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fields drops the view references held by the activity.
    target.ivSaoBg = null;
    target.ivSwitch = null;
    target.tvTishi = null;
    target.llTishi = null;
    target.seekBar = null;
    target.llPlayMusic = null;
    target.btnStop = null;
    target.loadView = null;
    target.rlTopBar = null;
    target.musicTitle = null;
    target.rlButtomBar = null;

    // Each listener is removed before its reference is dropped, so the view stops calling into the
    // activity.
    viewBtnStop.setOnClickListener(null);
    viewBtnStop = null;
    viewLoadView.setOnClickListener(null);
    viewLoadView = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewIvResao.setOnClickListener(null);
    viewIvResao = null;
    viewIvHelp.setOnClickListener(null);
    viewIvHelp = null;
    viewIvVoiceInc.setOnClickListener(null);
    viewIvVoiceInc = null;
    viewIvVoiceDis.setOnClickListener(null);
    viewIvVoiceDis = null;
    viewIvVoiceClose.setOnClickListener(null);
    viewIvVoiceClose = null;

    this.target = null;
  }
}
