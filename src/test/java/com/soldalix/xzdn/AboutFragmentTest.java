/*
 * Launches the app, opens the fourth tab and checks the version label. It then follows the
 * suggestion button to SuggestionActivity. Robolectric only records started activities, so the
 * test builds SuggestionActivity itself from the captured intent. It checks the empty-text toast,
 * the chooser with the typed text and the back button.
 */
package com.soldalix.xzdn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.soldalix.xzdn.view.activity.SuggestionActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class AboutFragmentTest extends AppTestBase {

    @Test
    public void showsVersionAndSendsASuggestion() throws Exception {
        launch();
        selectTab(3);
        assertEquals("版本1", ((TextView) page(3).findViewById(R.id.actv_about_version)).getText().toString());

        page(3).findViewById(R.id.actv_about_suggestionBtn).performClick();
        // getNextStartedActivity returns the intent that the button passed to startActivity,
        // without starting it.
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(SuggestionActivity.class.getName(), opened.getComponent().getClassName());

        // setup() runs create, start and resume, so initView has already set the title and
        // listeners.
        ActivityController<SuggestionActivity> suggestion = Robolectric.buildActivity(SuggestionActivity.class, opened).setup();
        SuggestionActivity screen = suggestion.get();
        assertEquals("意见反馈", ((TextView) screen.findViewById(R.id.actv_title_content)).getText().toString());
        screen.findViewById(R.id.actv_suggestion_sendBtn).performClick();
        assertEquals("请先写下您的建议", latestToast());
        // A null next intent shows the empty-text case returned before startActivity.
        assertEquals(null, shadowOf(screen).getNextStartedActivity());

        ((EditText) screen.findViewById(R.id.acet_suggestion_content)).setText("希望多些谜语");
        screen.findViewById(R.id.actv_suggestion_sendBtn).performClick();
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the real send intent as a Parcelable extra. Type and text are
        // checked on that inner intent.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("希望多些谜语", send.getStringExtra(Intent.EXTRA_TEXT));

        screen.findViewById(R.id.aciv_back_btn).performClick();
        assertTrue(screen.isFinishing());
        // tearDown only destroys the main controller, so this second activity is closed here.
        suggestion.pause().stop().destroy();
    }
}
