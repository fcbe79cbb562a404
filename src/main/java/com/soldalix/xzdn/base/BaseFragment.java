package com.soldalix.xzdn.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.soldalix.xzdn.mvp.BasePresenter;
import com.soldalix.xzdn.utils.eventbus.GlobalEventBus;
import com.soldalix.xzdn.view.custom.CenterProgressDialog;

import java.lang.reflect.Method;

import org.greenrobot.eventbus.Subscribe;

/**
 * Inflates setLayoutId(), binds the views with ButterKnife, keeps the presenter from
 * setPresenter() and calls initView(view). A fragment with @Subscribe handlers is registered on
 * GlobalEventBus while its view exists.
 */
public abstract class BaseFragment<P extends BasePresenter> extends Fragment {
    protected P mPresenter;
    /**
     * Set by the subclass once its first data has arrived.
     */
    protected boolean mHasLoadedOnce;
    private boolean mIsPrepared;
    private Unbinder mUnbinder;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(setLayoutId(), container, false);
        mUnbinder = ButterKnife.bind(this, view);
        mPresenter = setPresenter();
        initView(view);
        mIsPrepared = true;
        if (hasSubscribers()) GlobalEventBus.getBus().register(this);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mIsPrepared = false;
        if (GlobalEventBus.getBus().isRegistered(this)) GlobalEventBus.getBus().unregister(this);
        if (mPresenter != null) mPresenter.onDestroy();
        mUnbinder.unbind();
    }

    private boolean hasSubscribers() {
        for (Method method : getClass().getMethods()) {
            if (method.isAnnotationPresent(Subscribe.class)) return true;
        }
        return false;
    }

    /**
     * True when the view is ready, the fragment is visible to the user and it has not loaded yet.
     */
    protected boolean isReading() {
        return mIsPrepared && getUserVisibleHint() && !mHasLoadedOnce;
    }

    protected void showCenterProgressDialog(boolean show) {
        if (!(getActivity() instanceof BaseActivity)) return;
        CenterProgressDialog dialog = ((BaseActivity) getActivity()).getCenterProgressWin();
        if (show) {
            dialog.show();
        } else {
            dialog.dismiss();
        }
    }

    protected void showToast(String message) {
        if (getContext() != null) Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
    }

    protected void openActivity(Class<?> activityClass) {
        startActivity(new Intent(getContext(), activityClass));
    }

    protected abstract int setLayoutId();

    protected abstract P setPresenter();

    protected abstract void initView(View view);
}
