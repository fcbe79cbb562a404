/*
 * Runs the riddle tab against the stub server. It checks a first page of 20 rows, revealing one
 * row's answer, and paging to 25 rows with the final end-of-data toast. It also checks search
 * results, discarding of an outdated search and restoring of the full list. Replies arrive on io
 * threads, so the test waits with waitUntil before each check.
 */
package com.soldalix.xzdn;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import org.junit.Test;

public class GuessRiddleFragmentTest extends AppTestBase {

    @Test
    public void listsRiddlesPageByPageShowsAnswersOnTapAndSearches() throws Exception {
        startServer();
        launch();
        selectTab(2);
        RecyclerView list = page(2).findViewById(R.id.rv_main_xhy_cmy_content);
        waitUntil(() -> list.getAdapter().getItemCount() == 20);
        assertEquals("一口咬掉牛尾巴（打一字）", rowTexts(list, R.id.actv_item_guess_riddle_rv_content).get(0));
        assertEquals("字谜", rowTexts(list, R.id.actv_item_guess_riddle_rv_tip).get(0));
        assertEquals("查看答案", rowTexts(list, R.id.actv_item_guess_riddle_rv_answerLock).get(0));
        // Answers start hidden, with only the 查看答案 lock shown.
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.actv_item_guess_riddle_rv_answer).getVisibility());

        row(list, 1).findViewById(R.id.actv_item_guess_riddle_rv_answerLock).performClick();
        idle();
        assertEquals(View.VISIBLE, row(list, 1).findViewById(R.id.actv_item_guess_riddle_rv_answer).getVisibility());
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.actv_item_guess_riddle_rv_answerLock).getVisibility());
        assertEquals("拿", rowTexts(list, R.id.actv_item_guess_riddle_rv_answer).get(1));
        // Row 0 stays hidden, so the tap changes only the row it was made on.
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.actv_item_guess_riddle_rv_answer).getVisibility());

        scrollToBottom(list);
        waitUntil(() -> list.getAdapter().getItemCount() == 25);
        // With all 25 rows loaded, a further scroll to the end gives the toast instead of a
        // request.
        scrollToBottom(list);
        assertEquals("数据已经全部加载完毕", latestToast());

        EditText search = page(2).findViewById(R.id.acet_top_searchBar_searchContent);
        search.setText("花");
        waitUntil(() -> list.getAdapter().getItemCount() == 2);
        assertEquals(asList("麻屋子，红帐子，里面住着白胖子（打一植物）", "头上两根须，身穿花衣裳，飞到花丛中，忙着把粉采（打一昆虫）"),
                rowTexts(list, R.id.actv_item_guess_riddle_rv_content));

        // A second query typed before the first one's reply: only the second one's matches show.
        TestScheduler io = new TestScheduler();
        // Schedulers.io() now returns the TestScheduler, so both searches below queue there and
        // none runs until triggerActions. riddlesearch has already disposed the 花 request when 花衣
        // is sent, so only the 花衣 reply reaches the list.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> io);
        try {
            search.setText("花");
            search.setText("花衣");
            io.triggerActions();
        } finally {
            // The reset runs in finally so that the default io scheduler is restored even when the
            // block fails.
            RxJavaPlugins.reset();
        }
        // Runs the main-thread delivery that observeOn scheduled for the reply.
        idle();
        assertEquals(asList("头上两根须，身穿花衣裳，飞到花丛中，忙着把粉采（打一昆虫）"),
                rowTexts(list, R.id.actv_item_guess_riddle_rv_content));

        search.setText("");
        idle();
        // An empty query is expected to bring back all 25 paged rows.
        assertEquals(25, list.getAdapter().getItemCount());
    }

    private static View row(RecyclerView list, int position) {
        // The holder is null for a row that is not laid out. Rows 0 and 1 are on screen when this
        // is used.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
