/*
 * Drives the tongue twister page on tab 0 against a server that records the Cookie header of each
 * request. The test fetches two entries, then steps back and forth through the entries the page
 * keeps; it expects no request for these steps and a toast at the start. After a trip through the
 * other tabs, the rebuilt page shows the kept entry. Once the server is stopped, a failed fetch
 * shows a toast, hides the progress dialog and leaves the title as it was.
 */
package com.soldalix.xzdn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class TongueTwisterFragmentTest extends AppTestBase {

    @Test
    public void fetchesTongueTwistersAndGoesBackAndForth() throws Exception {
        startServer();
        launch();
        View page = page(0);
        TextView title = page.findViewById(R.id.actv_tongue_twister_curTitle);
        TextView content = page.findViewById(R.id.actv_tongue_twister_content);
        // The first fetch ends asynchronously after launch, so the test waits for a title to
        // appear.
        waitUntil(() -> title.length() > 0);
        String first = title.getText().toString();
        String firstContent = content.getText().toString();
        // The text must keep its punctuation but contain no "<", so any markup in the reply must
        // be stripped.
        assertTrue(firstContent.contains("，"));
        assertFalse(firstContent.contains("<"));

        page.findViewById(R.id.actv_tongue_twister_nextBtn).performClick();
        waitUntil(() -> !title.getText().toString().equals(first));
        String second = title.getText().toString();
        assertNotEquals(firstContent, content.getText().toString());
        // The second request carries the cookie that the first reply set.
        assertTrue(server.requestCookies().get(1).contains(server.sessionCookie()));

        // There is no wait here: going back is shown at once from kept entries.
        page.findViewById(R.id.actv_tongue_twister_preBtn).performClick();
        assertEquals(first, title.getText().toString());
        assertEquals(firstContent, content.getText().toString());
        page.findViewById(R.id.actv_tongue_twister_preBtn).performClick();
        assertEquals("这已经是最前面啦！", latestToast());
        assertEquals(first, title.getText().toString());

        // Going forward to an entry that is already kept sends no request, so the count stays at
        // the two fetches.
        page.findViewById(R.id.actv_tongue_twister_nextBtn).performClick();
        assertEquals(second, title.getText().toString());
        assertEquals(2, server.requestCookies().size());

        // Visiting the other tabs lets the pager drop this page's view; the new one shows the kept entry.
        for (int i : new int[] {1, 2, 3, 0}) selectTab(i);
        // A different view object proves the pager rebuilt the page.
        assertNotSame(page, page(0));
        page = page(0);
        TextView shownTitle = page.findViewById(R.id.actv_tongue_twister_curTitle);
        assertEquals(second, shownTitle.getText().toString());

        server.stop();
        // Clearing the toasts first means the wait below ends only on the toast from this failed
        // fetch.
        ShadowToast.reset();
        page.findViewById(R.id.actv_tongue_twister_nextBtn).performClick();
        waitUntil(() -> latestToast() != null);
        assertFalse(activity.getCenterProgressWin().isShowing());
        assertEquals(second, shownTitle.getText().toString());
    }
}
