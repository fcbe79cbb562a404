/*
 * Lists riddles from the shared CommonUtils.sXHYLocalDataBean in pages of twenty, with a search
 * box that filters them by riddle or answer text. Browsing appends pages to mRiddleBeans. A
 * non-empty search filters the whole set off the main thread into mSearchAllResult and pages it
 * into mSearchRiddleBeans, and the adapter is pointed at whichever list matches isSearchModel.
 * Scrolling to the last item loads the next page in the current mode. If the data is not ready on
 * resume, a non-cancelable progress dialog stays up until an event of type 102 arrives and the
 * first page is shown.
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
import com.soldalix.xzdn.databean.XHYLocalDataBean;
import com.soldalix.xzdn.mvp.BasePresenter;
import com.soldalix.xzdn.utils.CommonUtils;
import com.soldalix.xzdn.utils.UiUtils;
import com.soldalix.xzdn.utils.eventbus.EventMessage;
import com.soldalix.xzdn.view.activity.MainActivity;
import com.soldalix.xzdn.view.adapter.XHYRVAdapter;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class XHYFragment extends BaseFragment {
    @BindView(R.id.aciv_back_btn)
    AppCompatImageView backBtnACIV;
    @BindView(R.id.actv_title_content)
    AppCompatTextView titleACTV;
    @BindView(R.id.acet_top_searchBar_searchContent)
    AppCompatEditText searchACET;
    @BindView(R.id.rv_main_xhy_cmy_content)
    RecyclerView xhyContentRV;

    /**
     * Built over mRiddleBeans; setNewData later switches it between the browsing list and the
     * shown search pages.
     */
    private XHYRVAdapter mXHYRVAdapter;

    /**
     * Rows per page, for both browsing and search.
     */
    private int pageSize = 20;
    /**
     * Next browsing page to append, counted from 1; it advances only after a non-empty page.
     */
    private int curPage = 1;
    /**
     * Next search page, counted from 1; each new search result resets it to 1.
     */
    private int curSearchPage = 1;

    /**
     * True while the search box holds non-empty text; it decides which list a scroll to the bottom
     * pages into.
     */
    private boolean isSearchModel;
    /**
     * Browsing rows shown so far; they are kept during a search, so clearing the search shows them
     * again without reloading.
     */
    private List<XHYLocalDataBean.RiddleBean> mRiddleBeans = new ArrayList<>();
    /**
     * Every match of the latest search; mSearchRiddleBeans holds the pages of it shown so far.
     */
    private List<XHYLocalDataBean.RiddleBean> mSearchAllResult = new ArrayList<>();
    private List<XHYLocalDataBean.RiddleBean> mSearchRiddleBeans = new ArrayList<>();

    /**
     * The running search, kept so the next keystroke or onDestroy can cancel it.
     */
    private Disposable disposable;

    public XHYFragment() {
    }

    @Override
    public int setLayoutId() {
        return R.layout.fragment_xhy_cmy;
    }

    public static XHYFragment newInstance() {
        XHYFragment fragment = new XHYFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public BasePresenter setPresenter() {
        return null;
    }

    @Override
    public void initView(View rootView) {
        backBtnACIV.setVisibility(View.INVISIBLE);
        titleACTV.setText(UiUtils.getString(R.string.MainView_Label_XHY));
        searchACET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every text change, including one that empties the box, starts a new search and
                // shows the dialog; the search result hides it.
                showCenterProgressDialog(true);
                searchDataHandler(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // The list is set up only when a Context is available, because the layout manager and the
        // divider need one.
        if (getContext() != null) {
            mXHYRVAdapter = new XHYRVAdapter(mRiddleBeans);
            xhyContentRV.setLayoutManager(new LinearLayoutManager(getContext()));
            DividerItemDecoration divider = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
            divider.setDrawable(UiUtils.getDrawable(R.drawable.bg_transparent_rv_divider_10dp));
            xhyContentRV.addItemDecoration(divider);
            xhyContentRV.setAdapter(mXHYRVAdapter);
            xhyContentRV.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    switch (newState) {
                        case RecyclerView.SCROLL_STATE_IDLE:
                            int lastVisibleItemPosition = -1;
                            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                            if (layoutManager instanceof LinearLayoutManager) {
                                lastVisibleItemPosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
                            }

                            // The next page loads only when the last adapter item is visible once
                            // scrolling stops; -1 means no position was found, such as with an
                            // empty list or a layout manager that is not linear.
                            if (lastVisibleItemPosition != -1 && lastVisibleItemPosition == recyclerView.getLayoutManager().getItemCount() - 1) {
                                if (isSearchModel) {
                                    updateViewBySearchData();
                                } else {
                                    updateView();
                                }
                            }

                            break;
                    }
                }
            });
        }
    }

    private void searchDataHandler(final String keywords) {
        // The earlier search is cancelled, so only the newest one, which matches isSearchModel,
        // reaches the adapter.
        if (disposable != null) disposable.dispose();
        // The mode is set before the work starts, so both the filtering step and the subscriber
        // branch on it.
        isSearchModel = !CommonUtils.isEmptyString(keywords);

        disposable = Flowable.just(keywords).map(new Function<String, List<XHYLocalDataBean.RiddleBean>>() {
            @Override
            public List<XHYLocalDataBean.RiddleBean> apply(String str) throws Exception {
                List<XHYLocalDataBean.RiddleBean> beanList = new ArrayList<>();
                if (isSearchModel) {
                    for (int i = 0; i < CommonUtils.sXHYLocalDataBean.getRiddle().size(); i++) {
                        XHYLocalDataBean.RiddleBean riddleBean = CommonUtils.sXHYLocalDataBean.getRiddle().get(i);
                        String riddle = riddleBean.getRiddle();
                        String answer = riddleBean.getAnswer();
                        // A riddle matches when its riddle or answer text contains the keywords as
                        // a plain, case-sensitive substring.
                        if (riddle.contains(keywords) || answer.contains(keywords)) {
                            beanList.add(riddleBean);
                        }
                    }
                    return beanList;
                } else {
                    // Leaving search mode hands back the browsing list itself, so no page is
                    // reloaded.
                    return mRiddleBeans;
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<List<XHYLocalDataBean.RiddleBean>>() {
            @Override
            public void accept(List<XHYLocalDataBean.RiddleBean> resultList) throws Exception {
                showCenterProgressDialog(false);

                // A new search restarts paging: earlier matches and shown pages are dropped, the
                // adapter is pointed at the emptied page list, and the first page of the new
                // matches is appended to it.
                if (isSearchModel) {
                    mSearchAllResult.clear();
                    mSearchRiddleBeans.clear();
                    curSearchPage = 1;
                    mSearchAllResult.addAll(resultList);
                    mXHYRVAdapter.setNewData(mSearchRiddleBeans);
                    updateViewBySearchData();
                } else {
                    mXHYRVAdapter.setNewData(resultList);
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        initData();
    }

    private void initData() {
        // When the base class's isReading() is false, resuming loads nothing.
        if (!super.isReading()) return;
        // Until the shared data is loaded, the dialog cannot be cancelled and stays up until
        // xhyDataLoadSucHandler receives the load event.
        if (CommonUtils.sXHYLocalDataBean == null || CommonUtils.sXHYLocalDataBean.getRiddle() == null) {
            if (getActivity() != null) {
                ((MainActivity) getActivity()).getCenterProgressWin().setCancelable(false);
                showCenterProgressDialog(true);
            }
        } else {
            // With data present, each resume appends the page at curPage.
            updateView();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels a search still running, so its result is not delivered after the fragment is
        // destroyed.
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void xhyDataLoadSucHandler(EventMessage eventMessage) {
        // Only messages of type 102 are acted on: they close the loading dialog and append the
        // first browsing page.
        if (eventMessage.getMsgType() == 102) {
            showCenterProgressDialog(false);
            updateView();
        }
    }

    private void updateView() {
        // When the page comes back empty, curPage stays where it is, so every later scroll to the
        // bottom shows the toast again.
        List<XHYLocalDataBean.RiddleBean> newPageData = getNewPageData(CommonUtils.sXHYLocalDataBean.getRiddle(), curPage, pageSize);
        if (newPageData != null && newPageData.size() > 0) {
            mHasLoadedOnce = true;
            mRiddleBeans.addAll(newPageData);
            mXHYRVAdapter.notifyDataSetChanged();
            curPage++;
        } else {
            showToast("数据已经全部加载完毕");
        }
    }

    private void updateViewBySearchData() {
        // Search paging follows the same rule over the stored matches, using curSearchPage.
        List<XHYLocalDataBean.RiddleBean> newPageData = getNewPageData(mSearchAllResult, curSearchPage, pageSize);
        if (newPageData != null && newPageData.size() > 0) {
            mSearchRiddleBeans.addAll(newPageData);
            mXHYRVAdapter.notifyDataSetChanged();
            curSearchPage++;
        } else {
            showToast("数据已经全部加载完毕");
        }
    }

    /**
     * Returns a new list holding page currentPage, counted from 1, of all. It is empty when all is
     * null or empty or the page is past the end. Example with 45 rows and pageSize 20: 45 % 20 =
     * 5, so pageSum = 3; page 1 gives rows 0-19, page 2 rows 20-39, page 3 rows 40-44, and page 4
     * nothing.
     */
    private List<XHYLocalDataBean.RiddleBean> getNewPageData(List<XHYLocalDataBean.RiddleBean> all, int currentPage, int pageSize) {
        List<XHYLocalDataBean.RiddleBean> resultList = new ArrayList<>();
        if (all == null || all.size() == 0) return resultList;
        // A remainder adds one short last page; with 40 rows, 40 % 20 = 0 and pageSum is exactly
        // 2.
        boolean hasMore = all.size() % pageSize != 0;
        int pageSum = hasMore ? (all.size() / pageSize + 1) : all.size() / pageSize;
        if (currentPage < pageSum && currentPage == 1) {
            // For page 1 the range is 0 to pageSize.
            List<XHYLocalDataBean.RiddleBean> beans = all.subList(0, pageSize * currentPage);
            resultList.addAll(beans);
        } else if (currentPage < pageSum && currentPage > 1) {
            List<XHYLocalDataBean.RiddleBean> beans = all.subList(pageSize * (currentPage - 1), pageSize + pageSize * (currentPage - 1));
            resultList.addAll(beans);
        } else if (currentPage == pageSum) {
            // The last page always runs to all.size(), which covers both a short last page and a
            // single-page list (pageSum 1, page 1).
            List<XHYLocalDataBean.RiddleBean> beans = all.subList(pageSize * (currentPage - 1), all.size());
            resultList.addAll(beans);
        }
        return resultList;
    }
}
