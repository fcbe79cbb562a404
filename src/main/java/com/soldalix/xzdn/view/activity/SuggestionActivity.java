/*
 * The screen has a back button, a title, a text box and a send button. BaseActivity binds the four
 * fields before initView runs, so initView can use them directly.
 */
package com.soldalix.xzdn.view.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;

import com.soldalix.xzdn.R;
import com.soldalix.xzdn.base.BaseActivity;
import com.soldalix.xzdn.mvp.BasePresenter;
import com.soldalix.xzdn.utils.CommonUtils;
import com.soldalix.xzdn.utils.UiUtils;

/**
 * 意见反馈: the written suggestion is handed to another app, chosen by the user, to be sent.
 */
public class SuggestionActivity extends BaseActivity {

    @BindView(R.id.aciv_back_btn)
    AppCompatImageView backBtnACIV;
    @BindView(R.id.actv_title_content)
    AppCompatTextView titleACTV;
    @BindView(R.id.acet_suggestion_content)
    AppCompatEditText contentACET;
    @BindView(R.id.actv_suggestion_sendBtn)
    AppCompatTextView sendBtnACTV;

    @Override
    protected void initView() {
        // The same string is used as the chooser title in sendSuggestion.
        titleACTV.setText(UiUtils.getString(R.string.About_Label_Suggestion));
        backBtnACIV.setOnClickListener(v -> finish());
        // Each tap reads the box afresh, so edits made after an earlier send are picked up.
        sendBtnACTV.setOnClickListener(this::sendSuggestion);
    }

    private void sendSuggestion(View v) {
        String suggestion = String.valueOf(contentACET.getText());
        // Only null or zero-length text counts as empty, so text of spaces alone is still sent. An
        // empty box only shows the toast and starts nothing.
        if (CommonUtils.isEmptyString(suggestion)) {
            Toast.makeText(this, UiUtils.getString(R.string.Suggestion_Toast_Empty), Toast.LENGTH_SHORT).show();
            return;
        }
        Intent sendIntent = new Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, suggestion);
        // Wrapping the intent in a chooser makes the system list every app that accepts plain
        // text. Robolectric records it as ACTION_CHOOSER, with the send intent in EXTRA_INTENT.
        startActivity(Intent.createChooser(sendIntent, UiUtils.getString(R.string.About_Label_Suggestion)));
    }

    /**
     * Returning null is allowed, because BaseActivity.onDestroy skips a null presenter.
     */
    @Override
    protected BasePresenter setPresenter() {
        // This screen has no presenter.
        return null;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_suggestion;
    }
}
