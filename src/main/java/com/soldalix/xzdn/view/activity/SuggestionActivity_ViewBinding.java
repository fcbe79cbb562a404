/*
 * ButterKnife.bind in BaseActivity.onCreate builds this class for SuggestionActivity. It fills the
 * four @BindView fields and keeps itself as the Unbinder that onDestroy calls.
 */
package com.soldalix.xzdn.view.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldalix.xzdn.R;

public class SuggestionActivity_ViewBinding implements Unbinder {
  private SuggestionActivity target;

  @UiThread
  public SuggestionActivity_ViewBinding(SuggestionActivity target) {
    // The decor view is the root of the whole window. Views from setContentView are only found if
    // bind runs after it, as BaseActivity does.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SuggestionActivity_ViewBinding(SuggestionActivity target, View source) {
    this.target = target;

    // A view that is missing or of another type makes this throw, naming the field in the message.
    // Each field's id must exist in the activity's layout.
    target.backBtnACIV = Utils.findRequiredViewAsType(source, R.id.aciv_back_btn, "field 'backBtnACIV'", AppCompatImageView.class);
    target.titleACTV = Utils.findRequiredViewAsType(source, R.id.actv_title_content, "field 'titleACTV'", AppCompatTextView.class);
    target.contentACET = Utils.findRequiredViewAsType(source, R.id.acet_suggestion_content, "field 'contentACET'", AppCompatEditText.class);
    target.sendBtnACTV = Utils.findRequiredViewAsType(source, R.id.actv_suggestion_sendBtn, "field 'sendBtnACTV'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SuggestionActivity target = this.target;
    // A second unbind throws, because target is already null. BaseActivity calls it once, in
    // onDestroy.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the views be released with the destroyed activity.
    target.backBtnACIV = null;
    target.titleACTV = null;
    target.contentACET = null;
    target.sendBtnACTV = null;
  }
}
