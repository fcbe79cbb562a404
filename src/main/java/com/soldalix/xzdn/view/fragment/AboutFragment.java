/*
 * About screen on BaseFragment: it names its layout, returns no presenter, and in initView fills
 * the shared title bar, opens SuggestionActivity from the suggestion button and shows the app
 * version.
 */
package com.soldalix.xzdn.view.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;

import com.soldalix.xzdn.R;
import com.soldalix.xzdn.base.BaseFragment;
import com.soldalix.xzdn.mvp.BasePresenter;
import com.soldalix.xzdn.utils.CommonUtils;
import com.soldalix.xzdn.utils.UiUtils;
import com.soldalix.xzdn.view.activity.SuggestionActivity;

public class AboutFragment extends BaseFragment {

    @BindView(R.id.aciv_back_btn)
    ImageView backBtnIV;
    @BindView(R.id.actv_title_content)
    AppCompatTextView titleACTV;

    @BindView(R.id.actv_about_suggestionBtn)
    AppCompatTextView suggestionBtnACTV;
    @BindView(R.id.actv_about_version)
    AppCompatTextView versionContentACTV;


    public AboutFragment() {
    }

    public static AboutFragment newInstance() {
        AboutFragment fragment = new AboutFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int setLayoutId() {
        return R.layout.fragment_about;
    }

    @Override
    public BasePresenter setPresenter() {
        // Returns no presenter; this screen makes no presenter calls of its own.
        return null;
    }

    @Override
    public void initView(View view) {
        // INVISIBLE hides the back button but keeps its space in the title bar layout.
        backBtnIV.setVisibility(View.INVISIBLE);
        titleACTV.setText(UiUtils.getString(R.string.Self_Label_About));

        suggestionBtnACTV.setOnClickListener(v -> openActivity(SuggestionActivity.class));
        // Version text is "版本" followed by the version code; it is skipped when the fragment has
        // no context.
        if (getContext() != null)
            versionContentACTV.setText("版本" + CommonUtils.getVersionCode(getContext()));
    }

}
