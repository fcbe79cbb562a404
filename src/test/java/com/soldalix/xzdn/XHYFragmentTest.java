/*
 * Checks the sayings page on tab 1. The first load is held on a TestScheduler, which shows that
 * the progress dialog stays up and can't be cancelled until the load is done. The list then grows
 * by scrolling, from 20 rows to 30, and stops with an "all loaded" toast. Typing in the search box
 * filters the rows. A search whose work ends only after the box is cleared must not replace the
 * full list. A search with no match empties the list, and clearing the box brings back all 30
 * rows.
 */
package com.soldalix.xzdn;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class XHYFragmentTest extends AppTestBase {

    @Test
    public void showsSayingsPageByPageAndSearchesThem() throws Exception {
        // The io scheduler holds the parsing back until the tab is shown, which then waits for it.
        TestScheduler io = new TestScheduler();
        // RxJavaPlugins swaps Schedulers.io() for the TestScheduler, so the queued work runs only
        // when triggerActions is called.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> io);
        try {
            launch();
            selectTab(1);
            assertTrue(activity.getCenterProgressWin().isShowing());
            assertFalse(shadowOf(activity.getCenterProgressWin()).isCancelable());
            io.triggerActions();
        } finally {
            // The reset sits in finally so that later code gets the real io scheduler again, even
            // when an assertion fails.
            RxJavaPlugins.reset();
        }
        RecyclerView list = page(1).findViewById(R.id.rv_main_xhy_cmy_content);
        waitUntil(() -> list.getAdapter().getItemCount() == 20);
        assertFalse(activity.getCenterProgressWin().isShowing());
        assertEquals(asList("哑巴吃黄连", "竹篮打水"), rowTexts(list, R.id.actv_item_xhy_rv_content).subList(0, 2));
        assertEquals("— 有苦说不出", rowTexts(list, R.id.actv_item_xhy_rv_answer).get(0));

        // One scroll to the bottom adds the remaining 10 rows, making 30; a second scroll adds
        // none, because the data ends there.
        scrollToBottom(list);
        assertEquals(30, list.getAdapter().getItemCount());
        scrollToBottom(list);
        assertEquals(30, list.getAdapter().getItemCount());
        assertTrue(rowTexts(list, R.id.actv_item_xhy_rv_content).contains("徐庶进曹营"));
        assertEquals("数据已经全部加载完毕", latestToast());

        EditText search = page(1).findViewById(R.id.acet_top_searchBar_searchContent);
        // A search that ends after the box is cleared leaves the whole list in place.
        TestScheduler searchIo = new TestScheduler();
        // The search's io work is held again, so that it ends only after the box has been emptied.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> searchIo);
        try {
            search.setText("耗子");
            searchIo.triggerActions();
            search.setText("");
            idle();
            // While the search is still pending, the empty box must leave all 30 rows in place.
            assertEquals(30, list.getAdapter().getItemCount());
            searchIo.triggerActions();
        } finally {
            RxJavaPlugins.reset();
        }
        idle();
        // After the late search ends, the count must still be 30, so its result is dropped rather
        // than shown.
        assertEquals(30, list.getAdapter().getItemCount());

        search.setText("耗子");
        // A search shows the progress dialog at once; the dialog is hidden again when the two
        // matching rows arrive.
        assertTrue(activity.getCenterProgressWin().isShowing());
        waitUntil(() -> list.getAdapter().getItemCount() == 2);
        assertEquals(asList("狗拿耗子", "猫哭耗子"), rowTexts(list, R.id.actv_item_xhy_rv_content));
        assertFalse(activity.getCenterProgressWin().isShowing());

        // The toasts are cleared so that the check below sees the toast from the no-match search,
        // not the one from scrolling.
        ShadowToast.reset();
        search.setText("火箭");
        waitUntil(() -> list.getAdapter().getItemCount() == 0);
        assertEquals("数据已经全部加载完毕", latestToast());

        search.setText("");
        // Clearing the box restores the full list, with its first row in the original order.
        waitUntil(() -> list.getAdapter().getItemCount() == 30);
        assertEquals("哑巴吃黄连", rowTexts(list, R.id.actv_item_xhy_rv_content).get(0));
    }
}
