package com.soldalix.xzdn;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.soldalix.xzdn.view.activity.MainActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import xzdnserver.StubServer;

/**
 * Starts the app as its launcher does, and drives its screens as a user would.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected ActivityController<? extends Activity> controller;
    protected MainActivity activity;
    protected StubServer server;

    @SuppressWarnings("unchecked")
    protected void launch() throws Exception {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Class<? extends Activity> launcherClass = (Class<? extends Activity>) Class.forName(launcher.getComponent().getClassName());
        controller = Robolectric.buildActivity(launcherClass, launcher).setup();
        activity = (MainActivity) controller.get();
        idle();
    }

    protected void startServer() throws Exception {
        server = StubServer.start(StubServer.DEFAULT_PORT);
    }

    @After
    public void tearDown() {
        if (controller != null) controller.pause().stop().destroy();
        if (server != null) server.stop();
    }

    /** Runs what is due on the main thread, frames included. */
    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** Idles the main thread until condition holds, while io threads work. */
    protected static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
            idle();
        }
    }

    protected void selectTab(int position) {
        TabLayout tabs = activity.findViewById(R.id.tl_main_bottom_bar);
        tabs.getTabAt(position).select();
        idle();
    }

    /** The view of the page at position, once the pager has shown it. */
    protected View page(int position) {
        return activity.getSupportFragmentManager().findFragmentByTag("f" + position).requireView();
    }

    /** Scrolls the list to its last row as a fling would, and lets the scroll come to rest. */
    protected static void scrollToBottom(RecyclerView list) {
        list.smoothScrollToPosition(list.getAdapter().getItemCount() - 1);
        for (int i = 0; i < 100 && (i == 0 || list.getScrollState() != RecyclerView.SCROLL_STATE_IDLE); i++) {
            idle();
        }
        idle();
    }

    /** The text of view id in each row of the list, in order. */
    protected static List<String> rowTexts(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            if (holder != null) texts.add(String.valueOf(((TextView) holder.itemView.findViewById(id)).getText()));
        }
        return texts;
    }

    protected static String latestToast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
