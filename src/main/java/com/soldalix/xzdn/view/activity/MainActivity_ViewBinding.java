/*
 * Binds MainActivity's two views for Butter Knife: the constructor looks them up by id in the
 * given root, by default the window's decor view, and writes them into the activity's fields;
 * unbind clears those fields again.
 */
package com.soldalix.xzdn.view.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldalix.xzdn.R;
import com.google.android.material.tabs.TabLayout;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, naming the
    // field from the description string.
    target.containerVP2 = Utils.findRequiredViewAsType(source, R.id.vp2_main_content, "field 'containerVP2'", ViewPager2.class);
    target.indicatorTabLayout = Utils.findRequiredViewAsType(source, R.id.tl_main_bottom_bar, "field 'indicatorTabLayout'", TabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind call throw instead of clearing again.
    this.target = null;

    target.containerVP2 = null;
    target.indicatorTabLayout = null;
  }
}
