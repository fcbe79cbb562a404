/*
 * Connects a TongueTwisterFragment to its layout. The constructor looks up each of the six views
 * by id in the given root view and stores it in the matching fragment field, and unbind sets those
 * fields back to null. findRequiredViewAsType fails with an exception naming the field when a view
 * is missing or of another type.
 */
package com.soldalix.xzdn.view.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldalix.xzdn.R;

public class TongueTwisterFragment_ViewBinding implements Unbinder {
  private TongueTwisterFragment target;

  @UiThread
  public TongueTwisterFragment_ViewBinding(TongueTwisterFragment target, View source) {
    this.target = target;

    target.backBtnIV = Utils.findRequiredViewAsType(source, R.id.aciv_back_btn, "field 'backBtnIV'", AppCompatImageView.class);
    target.titleACTV = Utils.findRequiredViewAsType(source, R.id.actv_title_content, "field 'titleACTV'", AppCompatTextView.class);
    target.shortJokeTitleACTV = Utils.findRequiredViewAsType(source, R.id.actv_tongue_twister_curTitle, "field 'shortJokeTitleACTV'", AppCompatTextView.class);
    target.shortJokeContentACTV = Utils.findRequiredViewAsType(source, R.id.actv_tongue_twister_content, "field 'shortJokeContentACTV'", AppCompatTextView.class);
    target.shortJokePreBtnACTV = Utils.findRequiredViewAsType(source, R.id.actv_tongue_twister_preBtn, "field 'shortJokePreBtnACTV'", AppCompatTextView.class);
    target.shortJokeNextBtnACTV = Utils.findRequiredViewAsType(source, R.id.actv_tongue_twister_nextBtn, "field 'shortJokeNextBtnACTV'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TongueTwisterFragment target = this.target;
    // A binding can be cleared only once; a second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are nulled, so this binding no longer holds the
    // fragment.
    this.target = null;

    target.backBtnIV = null;
    target.titleACTV = null;
    target.shortJokeTitleACTV = null;
    target.shortJokeContentACTV = null;
    target.shortJokePreBtnACTV = null;
    target.shortJokeNextBtnACTV = null;
  }
}
