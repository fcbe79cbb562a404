/*
 * Checks MainActivity's bottom tab bar, its page pager and its progress dialog. The first test
 * walks the four tabs and, for each one, checks its label and icon, the pager position, the
 * fragment on show and the tab's selected state. It also checks two status bar flags. The second
 * test recreates the activity on every tab and expects the same page to come back resumed. The
 * third test checks when the dialog shows its text line.
 */
package com.soldalix.xzdn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.soldalix.xzdn.view.activity.MainActivity;
import com.soldalix.xzdn.view.custom.CenterProgressDialog;
import com.soldalix.xzdn.view.fragment.AboutFragment;
import com.soldalix.xzdn.view.fragment.GuessRiddleFragment;
import com.soldalix.xzdn.view.fragment.TongueTwisterFragment;
import com.soldalix.xzdn.view.fragment.XHYFragment;

import org.junit.Test;

public class MainActivityTest extends AppTestBase {

    @Test
    public void startsWithFourTabsAndEachTabShowsItsPage() throws Exception {
        launch();
        TabLayout tabs = activity.findViewById(R.id.tl_main_bottom_bar);
        ViewPager2 pager = activity.findViewById(R.id.vp2_main_content);
        // The labels and page classes are parallel arrays, indexed by tab position.
        String[] labels = {"绕口令", "歇后语", "猜谜语", "关于"};
        Class<?>[] pages = {TongueTwisterFragment.class, XHYFragment.class, GuessRiddleFragment.class, AboutFragment.class};
        assertEquals(4, tabs.getTabCount());
        // Each check masks a single bit, so any other system UI flags that are set don't affect
        // the result.
        int decor = activity.getWindow().getDecorView().getSystemUiVisibility();
        assertTrue((decor & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) != 0);
        assertTrue((decor & View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN) != 0);

        // Counting down means each pass selects a different tab from the pass before, and the last
        // pass comes back to tab 0.
        for (int i = 3; i >= 0; i--) {
            View tab = tabs.getTabAt(i).getCustomView();
            assertEquals(labels[i], ((TextView) tab.findViewById(R.id.actv_main_bottomBar_item_content)).getText().toString());
            assertNotEquals(null, ((android.widget.ImageView) tab.findViewById(R.id.aciv_main_bottomBar_item_icon)).getDrawable());
            selectTab(i);
            assertEquals(i, pager.getCurrentItem());
            // ViewPager2's FragmentStateAdapter tags each fragment it adds as "f" plus its item
            // id, which by default is the position, so this finds the page for tab i.
            Fragment shown = activity.getSupportFragmentManager().findFragmentByTag("f" + i);
            assertTrue(pages[i].isInstance(shown));
            assertTrue(shown.isResumed());
            assertTrue(tab.isSelected());
        }
    }

    @Test
    public void recreatingTheActivityRestoresTheShownPage() throws Exception {
        launch();
        Class<?>[] pages = {TongueTwisterFragment.class, XHYFragment.class, GuessRiddleFragment.class, AboutFragment.class};
        for (int i = 0; i < 4; i++) {
            selectTab(i);
            // Recreating replaces the activity instance, so the field must be read again from the
            // controller, or the lookups would go to the old one.
            controller.recreate();
            activity = (MainActivity) controller.get();
            idle();
            Fragment shown = activity.getSupportFragmentManager().findFragmentByTag("f" + i);
            assertTrue(pages[i].isInstance(shown));
            assertTrue(shown.isResumed());
        }
    }

    @Test
    public void progressDialogShowsItsTextLineOnlyWhenGiven() throws Exception {
        launch();
        CenterProgressDialog withText = new CenterProgressDialog(activity, "加载中");
        TextView line = withText.findViewById(R.id.progress_txt);
        assertEquals(View.VISIBLE, line.getVisibility());
        assertEquals("加载中", line.getText().toString());
        // Without text, the line is GONE rather than INVISIBLE, so it takes no space in the
        // dialog.
        assertEquals(View.GONE, new CenterProgressDialog(activity).findViewById(R.id.progress_txt).getVisibility());
    }
}
