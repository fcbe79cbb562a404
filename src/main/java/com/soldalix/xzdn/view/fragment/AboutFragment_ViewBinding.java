/*
 * Fills AboutFragment's four @BindView fields from the inflated view and clears them again. The
 * constructor looks each view up by id through Utils.findRequiredViewAsType, which fails when a
 * view is missing or of the wrong type; unbind nulls the fields and the stored target.
 */
package com.soldalix.xzdn.view.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldalix.xzdn.R;

public class AboutFragment_ViewBinding implements Unbinder {
    private AboutFragment target;

    @UiThread
    public AboutFragment_ViewBinding(AboutFragment target, View source) {
        this.target = target;

        target.backBtnIV = Utils.findRequiredViewAsType(source, R.id.aciv_back_btn, "field 'backBtnIV'", ImageView.class);
        target.titleACTV = Utils.findRequiredViewAsType(source, R.id.actv_title_content, "field 'titleACTV'", AppCompatTextView.class);
        target.suggestionBtnACTV = Utils.findRequiredViewAsType(source, R.id.actv_about_suggestionBtn, "field 'suggestionBtnACTV'", AppCompatTextView.class);
        target.versionContentACTV = Utils.findRequiredViewAsType(source, R.id.actv_about_version, "field 'versionContentACTV'", AppCompatTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AboutFragment target = this.target;
        // A second unbind finds the target already cleared and throws instead of silently doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.backBtnIV = null;
        target.titleACTV = null;
        target.suggestionBtnACTV = null;
        target.versionContentACTV = null;
    }
}
