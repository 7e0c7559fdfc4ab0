/*
 * Base fragment that creates and attaches an optional presenter in onAttach. It inflates its
 * layout once and keeps it in mContentView, and it runs initAction once per instance in
 * onActivityCreated. The cached view and the isInit flag stop a recreated view hierarchy from
 * being inflated or initialised again.
 */
package com.vellalor.lib_common.base.mvp;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

public abstract class BaseMvpFragment<T extends BaseMvpPresenter, V extends IBaseMvpView> extends Fragment {

    protected View mContentView;
    protected boolean isInit;
    protected T mPresenter;

    /**
     * 返回布局
     *
     * @return int layout
     */
    protected abstract int getLayoutId();

    /**
     * 页面初始化操作，只执行一次
     */
    protected abstract void initAction();

    /**
     * 初始化 Presenter，若不需要，则返回 null
     *
     * @return presenter
     */
    protected abstract T initPresenter();

    @SuppressWarnings("unchecked")
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mPresenter = initPresenter();
        if (mPresenter != null) {
            mPresenter.attach((V) this);
            getLifecycle().addObserver(mPresenter);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reuses the first inflated view whenever the view is requested again.
        if (mContentView == null) {
            mContentView = inflater.inflate(getLayoutId(), container, false);
        }
        return mContentView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (!isInit) {
            initAction();
            isInit = true;
        }
    }

    /**
     * Searches only mContentView, so it must be called after onCreateView has inflated it.
     */
    @SuppressWarnings("unchecked")
    public final <T extends View> T findViewById(int resId) {
        return (T) mContentView.findViewById(resId);
    }
}
