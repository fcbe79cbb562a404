package com.soldalix.xzdn.mvp;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Keeps the presenter's requests, so that they are cancelled when its screen goes.
 */
public abstract class BasePresenter {
    protected final CompositeDisposable mDisposables = new CompositeDisposable();

    public void onDestroy() {
        mDisposables.clear();
    }
}
