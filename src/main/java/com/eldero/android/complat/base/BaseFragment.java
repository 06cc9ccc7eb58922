/*
 * Base fragment that builds its view once, caches it, and loads data lazily the first time the
 * fragment is both created and visible. The first onCreateView inflates, binds, attaches the
 * presenter and runs initViews and initData, while later calls return the cached view. lazyLoad
 * runs once, fired by whichever of setUserVisibleHint and onActivityCreated first finds the view
 * ready and the fragment visible. After that, visibility changes and resume or pause call
 * onFragmentResume and onFragmentPause.
 */
package com.eldero.android.complat.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public abstract class BaseFragment<P extends BasePresenter> extends com.trello.rxlifecycle2.components.support.RxFragment implements BaseView {

    protected P presenter;

    protected Unbinder unbinder;

    /**
     * Set to true just before the single lazyLoad call. It also stops onFragmentResume from firing
     * before data has loaded.
     */
    private boolean dataLoaded = false;

    private View rootView;

    protected abstract void lazyLoad();

    protected abstract int getLayoutId();

    protected abstract void initViews();

    protected abstract void initData();

    protected abstract void onFragmentResume();
    public abstract void onFragmentPause();

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Handles the case where the visible hint arrived before the view existed, so
        // setUserVisibleHint skipped lazyLoad.
        if (getUserVisibleHint() && rootView != null && !dataLoaded) {
            dataLoaded = true;
            lazyLoad();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Because the view survives across onCreateView calls, initViews and initData run once per
        // fragment instance, not once per view creation.
        if (rootView == null) {
            rootView = inflater.inflate(getLayoutId(), container, false);
            unbinder = ButterKnife.bind(this, rootView);
            setPresenter();
            if (presenter != null) {
                presenter.attachView(this);
                presenter.attachLifecycle(this);
            }
            initViews();
            initData();
        }
        /*缓存的rootView需要判断是否已经被加过parent， 如果有parent需要从parent删除，要不然会发生这个rootview已经有parent的错误。*/
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // onFragmentPause fires here even if lazyLoad never ran, whereas onResume also checks
        // dataLoaded.
        if (getUserVisibleHint()){
            onFragmentPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getUserVisibleHint()&&dataLoaded){
            onFragmentResume();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        /*isVisibleToUser这个boolean值表示:该Fragment的UI 用户是否可见*/
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser&&rootView != null && !dataLoaded) {
            dataLoaded = true;
            lazyLoad();
        }else if (isVisibleToUser&&rootView != null&&dataLoaded) {
            onFragmentResume();
        } else if (!isVisibleToUser&&rootView != null&&dataLoaded) {
            onFragmentPause();
        }
    }
}
