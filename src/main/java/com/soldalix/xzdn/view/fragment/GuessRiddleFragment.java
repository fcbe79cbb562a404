/*
 * Shows a paged list of riddles with a search box that switches between browsing and searching.
 * initView wires the views. Each resume clears the browse list and requests a page of riddles.
 * Scrolling to the bottom asks the presenter for the next browse or search page. Results come back
 * through statusChange, which appends them to one of two lists and advances that list's page
 * counter. The adapter is pointed at whichever list matches the current mode, so clicks and
 * updates index the same list the user sees.
 */
package com.soldalix.xzdn.view.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.soldalix.xzdn.R;
import com.soldalix.xzdn.base.BaseFragment;
import com.soldalix.xzdn.databean.GuessRiddleCallbackBean;
import com.soldalix.xzdn.mvp.IViewCallback;
import com.soldalix.xzdn.mvp.presenter.XZDNPresenterImpl;
import com.soldalix.xzdn.utils.CommonUtils;
import com.soldalix.xzdn.utils.UiUtils;
import com.soldalix.xzdn.view.adapter.GuessRiddleRVAdapter;

import java.util.ArrayList;
import java.util.List;

public class GuessRiddleFragment extends BaseFragment<XZDNPresenterImpl> implements IViewCallback {

    @BindView(R.id.aciv_back_btn)
    AppCompatImageView backBtnACIV;
    @BindView(R.id.actv_title_content)
    AppCompatTextView titleACTV;
    @BindView(R.id.acet_top_searchBar_searchContent)
    AppCompatEditText searchACET;
    @BindView(R.id.rv_main_xhy_cmy_content)
    RecyclerView riddleContentRV;

    private GuessRiddleRVAdapter mGuessRiddleRVAdapter;

    /**
     * curPage and curSearchPage are the next page to request, starting at 1. The totals start at
     * -1, so a scroll to the bottom before the first response shows the "all loaded" toast instead
     * of requesting again, because 1 <= -1 is false.
     */
    private int pageSize = 20, curPage = 1, pageTotal = -1;
    private int curSearchPage = 1, searchPageTotal = -1;

    private String searchContent = "";

    /**
     * True while the search box holds text. It picks which list, page counter and request the
     * scroll and click handlers use.
     */
    private boolean isSearchModel;

    private List<GuessRiddleCallbackBean.DataBean.ListBean> mGuessRiddleBeans = new ArrayList<>();
    private List<GuessRiddleCallbackBean.DataBean.ListBean> mGuessRiddleSearchBeans = new ArrayList<>();


    public GuessRiddleFragment() {
    }

    /**
     * The arguments Bundle is left empty; the fragment reads no arguments.
     */
    public static GuessRiddleFragment newInstance() {
        GuessRiddleFragment fragment = new GuessRiddleFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int setLayoutId() {
        return R.layout.fragment_xhy_cmy;
    }

    @Override
    public XZDNPresenterImpl setPresenter() {
        return new XZDNPresenterImpl(this);
    }

    @Override
    public void initView(View view) {
        backBtnACIV.setVisibility(View.INVISIBLE);
        titleACTV.setText(UiUtils.getString(R.string.MainView_Label_GuessRiddle));

        // This listener is added before the adapter is created below, so the handler depends on
        // initView having finished before any text change reaches it.
        searchACET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each keystroke starts a fresh search. The old results are dropped and paging
                // restarts at page 1, so pages from an earlier query are not mixed in.
                mGuessRiddleSearchBeans.clear();
                if (CommonUtils.isEmptyString(s.toString())) {
                    isSearchModel = false;
                    searchContent = "";
                    // With empty text, the adapter goes back to the browse list, which kept its
                    // loaded pages while the search ran.
                    mGuessRiddleRVAdapter.setNewData(mGuessRiddleBeans);
                } else {
                    isSearchModel = true;
                    searchContent = s.toString();
                    curSearchPage = 1;
                    mGuessRiddleRVAdapter.setNewData(mGuessRiddleSearchBeans);
                    sendSearchListCmd();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Without a context, no adapter, layout, scroll listener or click listener is set up.
        if (getContext() != null) {
            mGuessRiddleRVAdapter = new GuessRiddleRVAdapter(getContext(), mGuessRiddleBeans);
            riddleContentRV.setLayoutManager(new LinearLayoutManager(getContext()));

            DividerItemDecoration riddleRecyclerViewDivider = new DividerItemDecoration(getContext(), RecyclerView.VERTICAL);
            riddleRecyclerViewDivider.setDrawable(UiUtils.getDrawable(R.drawable.bg_transparent_rv_divider_10dp));
            riddleContentRV.addItemDecoration(riddleRecyclerViewDivider);

            riddleContentRV.setAdapter(mGuessRiddleRVAdapter);

            riddleContentRV.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    switch (newState) {
                        case RecyclerView.SCROLL_STATE_IDLE:
                            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();

                            int lastVisibleItem = -1;

                            if (layoutManager instanceof LinearLayoutManager) {
                                lastVisibleItem = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
                            }

                            // More data is requested only when the list comes to rest with its
                            // last item visible.
                            if (lastVisibleItem != -1 && lastVisibleItem == recyclerView.getLayoutManager().getItemCount() - 1) {
                                //下滑到底部
                                if (isSearchModel) {
                                    // For example, with searchPageTotal 3, pages 1 to 3 are
                                    // requested in turn. After page 3 loads, curSearchPage becomes
                                    // 4 and only the toast is shown.
                                    if (curSearchPage <= searchPageTotal) {
                                        sendSearchListCmd();
                                    } else {
                                        showToast("数据已经全部加载完毕");
                                    }
                                } else {
                                    if (curPage <= pageTotal) {
                                        sendGetRiddleListCmd();
                                    } else {
                                        showToast("数据已经全部加载完毕");
                                    }
                                }
                            }
                            break;
                    }
                }
            });

            // The position is read from the list the adapter currently shows. The "answer" payload
            // lets the adapter update just that row instead of rebinding it fully.
            mGuessRiddleRVAdapter.setItemClickListener((v, position) -> {
                if (isSearchModel) {
                    mGuessRiddleSearchBeans.get(position).setShowAnswer(true);
                } else {
                    mGuessRiddleBeans.get(position).setShowAnswer(true);
                }

                mGuessRiddleRVAdapter.notifyItemChanged(position, "answer");
            });
        }
    }

    private void sendSearchListCmd() {
        showCenterProgressDialog(true);
        mPresenter.riddlesearch(searchContent, curSearchPage, pageSize);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the browse list is reloaded each time the fragment returns to
        // the foreground.
        initData();
    }

    private void initData() {
        // When isReading() is false, nothing is cleared or requested.
        if (!isReading()) {
            return;
        }

        // The list is cleared before the request so the response's addAll does not append to stale
        // rows.
        mGuessRiddleBeans.clear();

        sendGetRiddleListCmd();
    }

    private void sendGetRiddleListCmd() {
        showCenterProgressDialog(true);
        mPresenter.riddleList(curPage, pageSize);
    }

    @Override
    public void statusChange(int result, String interfaceName, Object data) {
        // A result code of 2000 is the only handled case. Any other code just hides the progress
        // dialog and leaves the list and page counter unchanged.
        if (CommonUtils.interfaceNameIsSame("riddleList", interfaceName)) {
            mHasLoadedOnce = true;

            showCenterProgressDialog(false);
            switch (result) {
                case 2000:
                    GuessRiddleCallbackBean callbackBean = (GuessRiddleCallbackBean) data;
                    pageTotal = getPageTotal(callbackBean);

                    mGuessRiddleBeans.addAll(callbackBean.getData().getList());
                    mGuessRiddleRVAdapter.notifyDataSetChanged();

                    // The page advances only after a successful response, so a failed request is
                    // retried with the same page on the next scroll.
                    curPage++;

                    break;
            }
        } else if (CommonUtils.interfaceNameIsSame("riddleSearch", interfaceName)) {
            showCenterProgressDialog(false);
            switch (result) {
                case 2000:
                    GuessRiddleCallbackBean searchCallbackBean = (GuessRiddleCallbackBean) data;
                    searchPageTotal = getPageTotal(searchCallbackBean);

                    mGuessRiddleSearchBeans.addAll(searchCallbackBean.getData().getList());
                    // On the first page of a new query, the list scrolls back to the top so the
                    // fresh results are shown from their start.
                    if (curSearchPage == 1) {
                        riddleContentRV.smoothScrollToPosition(0);
                    }

                    mGuessRiddleRVAdapter.notifyDataSetChanged();

                    curSearchPage++;
                    break;
            }
        }
    }

    /**
     * This is the ceiling of count / pageSize. For example, a count of 45 with pageSize 20 gives
     * 45 % 20 = 5, so 2 + 1 = 3 pages. A count of 40 gives exactly 2, and a count of 0 gives 0.
     */
    private int getPageTotal(GuessRiddleCallbackBean bean) {
        return (bean.getData().getCount() % pageSize != 0) ?
                bean.getData().getCount() / pageSize + 1 : bean.getData().getCount() / pageSize;
    }

    @Override
    public void showNetworkError(String error) {
        showToast(error);
    }

    @Override
    public boolean isActive() {
        // Reports the fragment as active only while it is attached and in the resumed state.
        return isAdded() && isResumed();
    }
}
