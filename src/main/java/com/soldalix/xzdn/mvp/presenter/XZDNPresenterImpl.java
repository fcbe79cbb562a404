package com.soldalix.xzdn.mvp.presenter;

import com.soldalix.xzdn.mvp.BasePresenter;
import com.soldalix.xzdn.mvp.IViewCallback;
import com.soldalix.xzdn.utils.retrofit.RetrofitManager;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Asks the server for tongue twisters and riddles and hands each reply to the view on the main
 * thread.
 */
public class XZDNPresenterImpl extends BasePresenter {
    private final IViewCallback mView;
    private Disposable mSearch;

    public XZDNPresenterImpl(IViewCallback view) {
        mView = view;
    }

    public void getData(String interfaceName) {
        request(interfaceName, RetrofitManager.getApi().getData(interfaceName));
    }

    public void riddleList(int page, int pageSize) {
        request("riddleList", RetrofitManager.getApi().riddleList(page, pageSize));
    }

    /**
     * Cancels a search still on its way, so a late reply to an earlier query or page is not
     * appended after the newer one.
     */
    public void riddlesearch(String keyword, int page, int pageSize) {
        if (mSearch != null) mDisposables.remove(mSearch);
        mSearch = request("riddleSearch", RetrofitManager.getApi().riddleSearch(keyword, page, pageSize));
    }

    private Disposable request(String interfaceName, Observable<?> observable) {
        Disposable disposable = observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    if (mView.isActive()) mView.statusChange(2000, interfaceName, data);
                }, throwable -> {
                    if (mView.isActive()) mView.showNetworkError(throwable.getMessage());
                });
        mDisposables.add(disposable);
        return disposable;
    }
}
