/*
 * Looks up the fragment's back button, title, search box and list by their layout ids and assigns
 * them to its fields when created. unbind clears those fields again. The lookup helper fails when
 * a view is missing or has a different type.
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

public class GuessRiddleFragment_ViewBinding implements Unbinder {
    /**
     * This field is null once unbind has run. That null is how a second unbind is detected.
     */
    private GuessRiddleFragment target;

    @UiThread
    public GuessRiddleFragment_ViewBinding(GuessRiddleFragment target, View source) {
        this.target = target;

        target.backBtnACIV = Utils.findRequiredViewAsType(source, R.id.aciv_back_btn, "field 'backBtnACIV'", AppCompatImageView.class);
        target.titleACTV = Utils.findRequiredViewAsType(source, R.id.actv_title_content, "field 'titleACTV'", AppCompatTextView.class);
        target.searchACET = Utils.findRequiredViewAsType(source, R.id.acet_top_searchBar_searchContent, "field 'searchACET'", AppCompatEditText.class);
        target.riddleContentRV = Utils.findRequiredViewAsType(source, R.id.rv_main_xhy_cmy_content, "field 'riddleContentRV'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GuessRiddleFragment target = this.target;
        // A second call to unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The field is cleared before the views are nulled, so the binding no longer holds the
        // fragment.
        this.target = null;

        target.backBtnACIV = null;
        target.titleACTV = null;
        target.searchACET = null;
        target.riddleContentRV = null;
    }
}
