package com.soldalix.xzdn.base;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.soldalix.xzdn.mvp.BasePresenter;
import com.soldalix.xzdn.view.custom.CenterProgressDialog;

/**
 * Sets the layout from setLayoutId(), binds the views with ButterKnife, keeps the presenter from
 * setPresenter() and then calls initView().
 */
public abstract class BaseActivity extends AppCompatActivity {
    protected BasePresenter mPresenter;
    private Unbinder mUnbinder;
    private CenterProgressDialog mCenterProgressWin;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(setLayoutId());
        mUnbinder = ButterKnife.bind(this);
        mPresenter = setPresenter();
        initView();
    }

    /**
     * The activity's one progress dialog, which its fragments show and dismiss too.
     */
    public CenterProgressDialog getCenterProgressWin() {
        if (mCenterProgressWin == null) {
            mCenterProgressWin = new CenterProgressDialog(this);
        }
        return mCenterProgressWin;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mCenterProgressWin != null) mCenterProgressWin.dismiss();
        if (mPresenter != null) mPresenter.onDestroy();
        mUnbinder.unbind();
    }

    protected abstract int setLayoutId();

    protected abstract BasePresenter setPresenter();

    protected abstract void initView();
}
