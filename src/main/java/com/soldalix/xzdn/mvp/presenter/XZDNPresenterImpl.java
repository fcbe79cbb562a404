package com.soldalix.xzdn.mvp.presenter;

import com.soldalix.xzdn.mvp.BasePresenter;
import com.soldalix.xzdn.mvp.IViewCallback;
import com.soldalix.xzdn.utils.retrofit.RetrofitManager;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Asks the server for tongue twisters and riddles and hands each reply to the view on the main
 * thread.
 */
public class XZDNPresenterImpl extends BasePresenter {
    private final IViewCallback mView;

    public XZDNPresenterImpl(IViewCallback view) {
        mView = view;
    }

    public void getData(String interfaceName) {
        request(interfaceName, RetrofitManager.getApi().getData(interfaceName));
    }

    public void riddleList(int page, int pageSize) {
        request("riddleList", RetrofitManager.getApi().riddleList(page, pageSize));
    }

    public void riddlesearch(String keyword, int page, int pageSize) {
        request("riddleSearch", RetrofitManager.getApi().riddleSearch(keyword, page, pageSize));
    }

    private void request(String interfaceName, Observable<?> observable) {
        mDisposables.add(observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    if (mView.isActive()) mView.statusChange(2000, interfaceName, data);
                }, throwable -> {
                    if (mView.isActive()) mView.showNetworkError(throwable.getMessage());
                }));
    }
}
