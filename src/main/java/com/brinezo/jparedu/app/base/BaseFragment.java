/*
 * Base for fragments driven by one presenter. The fragment is injected when it attaches to an
 * activity. onCreateView inflates and binds the layout, then attaches the presenter. onDestroyView
 * detaches the presenter, so the presenter is tied to the view's lifetime, not the fragment's.
 */
package com.brinezo.jparedu.app.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import javax.inject.Inject;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import dagger.android.HasAndroidInjector;
import me.yokeyword.fragmentation.SupportFragment;

/**
 * Fragment 基类：注入 presenter（由宿主 Activity 的 fragmentInjector，否则由 Application）→ 加载布局 → 绑定控件
 * → attachView → 事件 → start
 */
public abstract class BaseFragment<T extends BaseContract.BasePresenter> extends SupportFragment {

    @Inject
    protected T presenter;

    protected Activity activity;

    private Unbinder unBinder;

    public abstract int getLayout();

    public abstract void initEvent();

    public abstract void start();

    @Override
    public void onAttach(@NonNull Context context) {
        // A host implementing HasAndroidInjector, such as BaseFragmentActivity with its
        // fragmentInjector, injects the fragment; otherwise the Application's injector does.
        // getActivity must be non-null here.
        HasAndroidInjector injector = getActivity() instanceof HasAndroidInjector
                ? (HasAndroidInjector) getActivity() : (HasAndroidInjector) getActivity().getApplication();
        // Injects before super.onAttach so presenter is set before any superclass work.
        injector.androidInjector().inject(this);
        super.onAttach(context);
        activity = getActivity();
    }

    @Override
    @SuppressWarnings("unchecked")
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        View view = inflater.inflate(getLayout(), container, false);
        unBinder = ButterKnife.bind(this, view);
        // The cast requires each subclass to implement BaseContract.BaseView.
        presenter.attachView((BaseContract.BaseView) this);
        initEvent();
        start();
        return view;
    }

    @Override
    public void onDestroyView() {
        // Detaching here stops callbacks and clears subscriptions while the fragment may outlive
        // its view; the next onCreateView attaches again.
        presenter.detachView();
        if (unBinder != null) {
            unBinder.unbind();
        }
        super.onDestroyView();
    }
}
