/*
 * Binds the riddle fragment's four view fields by id from the inflated layout and sets them back
 * to null on unbind.
 */
package com.soldalix.xzdn.view.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldalix.xzdn.R;

public class XHYFragment_ViewBinding implements Unbinder {
  private XHYFragment target;

  /**
   * Each lookup throws, naming the field, when its view is missing or has another type, so the
   * layout must contain all four ids.
   */
  @UiThread
  public XHYFragment_ViewBinding(XHYFragment target, View source) {
    this.target = target;

    target.backBtnACIV = Utils.findRequiredViewAsType(source, R.id.aciv_back_btn, "field 'backBtnACIV'", AppCompatImageView.class);
    target.titleACTV = Utils.findRequiredViewAsType(source, R.id.actv_title_content, "field 'titleACTV'", AppCompatTextView.class);
    target.searchACET = Utils.findRequiredViewAsType(source, R.id.acet_top_searchBar_searchContent, "field 'searchACET'", AppCompatEditText.class);
    target.xhyContentRV = Utils.findRequiredViewAsType(source, R.id.rv_main_xhy_cmy_content, "field 'xhyContentRV'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    XHYFragment target = this.target;
    // Clearing target first makes a repeated unbind throw rather than clear the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBtnACIV = null;
    target.titleACTV = null;
    target.searchACET = null;
    target.xhyContentRV = null;
  }
}
