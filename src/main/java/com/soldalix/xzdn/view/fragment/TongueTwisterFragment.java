/*
 * Shows tongue twisters one at a time, each fetched by its own presenter request,
 * getData("getRkl"), with Prev and Next buttons to move through the entries already fetched. Each
 * reply arrives in statusChange, is appended to rklData, and updateView renders the entry at
 * curIndex. All handlers share curIndex and rklData. At the last entry, Next moves curIndex one
 * past the end and requests a new entry, and showNetworkError undoes that step when the request
 * fails.
 */
package com.soldalix.xzdn.view.fragment;

import android.os.Bundle;
import android.text.Html;
import android.text.method.ScrollingMovementMethod;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;

import com.soldalix.xzdn.R;
import com.soldalix.xzdn.base.BaseFragment;
import com.soldalix.xzdn.databean.XhyAndRklCallbackData;
import com.soldalix.xzdn.mvp.IViewCallback;
import com.soldalix.xzdn.mvp.presenter.XZDNPresenterImpl;
import com.soldalix.xzdn.utils.CommonUtils;
import com.soldalix.xzdn.utils.UiUtils;

import java.util.ArrayList;
import java.util.List;

public class TongueTwisterFragment extends BaseFragment<XZDNPresenterImpl> implements IViewCallback, View.OnClickListener {
    @BindView(R.id.aciv_back_btn)
    AppCompatImageView backBtnIV;
    @BindView(R.id.actv_title_content)
    AppCompatTextView titleACTV;
    @BindView(R.id.actv_tongue_twister_curTitle)
    AppCompatTextView shortJokeTitleACTV;
    @BindView(R.id.actv_tongue_twister_content)
    AppCompatTextView shortJokeContentACTV;
    @BindView(R.id.actv_tongue_twister_preBtn)
    AppCompatTextView shortJokePreBtnACTV;
    @BindView(R.id.actv_tongue_twister_nextBtn)
    AppCompatTextView shortJokeNextBtnACTV;

    /**
     * Every entry fetched so far, in arrival order; entries are only ever appended, so Prev can go
     * back to any of them without a new request.
     */
    private List<XhyAndRklCallbackData> rklData = new ArrayList<>();
    /**
     * Index of the entry on screen; it equals rklData.size() only while a request for the next
     * entry is pending, and it starts at 0 with an empty list, so the first initView fetches.
     */
    private int curIndex;

    public TongueTwisterFragment() {
    }

    @Override
    public int setLayoutId() {
        return R.layout.fragment_main_tongue_twister;
    }

    public static TongueTwisterFragment newInstance() {
        TongueTwisterFragment fragment = new TongueTwisterFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public XZDNPresenterImpl setPresenter() {
        return new XZDNPresenterImpl(this);
    }

    @Override
    public void initView(View view) {
        backBtnIV.setVisibility(View.INVISIBLE);
        titleACTV.setText(UiUtils.getString(R.string.MainView_Label_TongueTwister));
        shortJokePreBtnACTV.setOnClickListener(this);
        shortJokeNextBtnACTV.setOnClickListener(this);
        // Requests only the entry that curIndex still waits for. A recreated view shows the kept
        // entry instead of fetching again.
        if (curIndex == rklData.size()) sendGetJokeCmd();
        else updateView();
    }

    /**
     * Shows the blocking progress dialog before the request; statusChange on success or
     * showNetworkError on failure hides it again.
     */
    private void sendGetJokeCmd() {
        showCenterProgressDialog(true);
        mPresenter.getData("getRkl");
    }

    @Override
    public void statusChange(int result, String interfaceName, Object data) {
        // Any other interface name or result code is ignored here and leaves the dialog as it is.
        if (CommonUtils.interfaceNameIsSame("getRkl", interfaceName) && result == 2000) {
            showCenterProgressDialog(false);
            // The reply is appended at the end. That is where curIndex points after Next moved it
            // past the last entry, so updateView shows this new item.
            rklData.add((XhyAndRklCallbackData) data);
            mHasLoadedOnce = true;
            updateView();
        }
    }

    private void updateView() {
        // Each reply carries its title and content in the first element of its result list, so
        // that element is the one rendered.
        XhyAndRklCallbackData xhyAndRklCallbackData = rklData.get(curIndex);
        String title = xhyAndRklCallbackData.getResult().getList().get(0).getTitle();
        shortJokeTitleACTV.setText(title);
        String content = xhyAndRklCallbackData.getResult().getList().get(0).getContent();
        // Content is parsed as HTML, and the scrolling movement method lets text beyond the view's
        // height be scrolled inside the view.
        shortJokeContentACTV.setText(Html.fromHtml(content));
        shortJokeContentACTV.setMovementMethod(ScrollingMovementMethod.getInstance());
    }

    @Override
    public void showNetworkError(String error) {
        showCenterProgressDialog(false);
        // A failed Next moves curIndex back to the last entry, so Next can request again.
        if (curIndex > 0 && curIndex == rklData.size()) curIndex--;
        showToast(error);
    }

    @Override
    public boolean isActive() {
        // Reports the view as usable only while the fragment is attached and resumed.
        return isAdded() && isResumed();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.actv_tongue_twister_preBtn:
                showPreJokeData();
                break;
            case R.id.actv_tongue_twister_nextBtn:
                showNextJokeData();
                break;
        }
    }

    //上一个的逻辑：1.判断是否有数据，2.判断是不是第一条
    private void showPreJokeData() {
        // Example: with three entries and curIndex 2, Prev shows entry 1; pressed while a request
        // is pending (curIndex 3, size 3), it shows entry 2, and the later reply is appended but
        // not shown.
        if (rklData.size() > 0 && curIndex > 0) {
            curIndex--;
            updateView();
        } else if (curIndex == 0) {
            showToast("这已经是最前面啦！");
        }
    }

    //下一个的逻辑：1.判断有没有数据，2.判断是不是最后一条数据，是的话，发出一个网络请求并且把curIndex置为即将加载的下一个，3.否则就一个一个的取数据做显示
    private void showNextJokeData() {
        // Example: with three entries, curIndex 0 or 1 just steps forward and shows a kept entry,
        // and nothing is requested.
        if (rklData.size() > 0 && curIndex >= 0 && curIndex < rklData.size() - 1) {
            curIndex++;
            updateView();
        } else if (curIndex == rklData.size() - 1) {
            ++curIndex;
            sendGetJokeCmd();
        }
    }
}
