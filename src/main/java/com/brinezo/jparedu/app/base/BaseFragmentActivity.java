/*
 * Base for screens that host fragments. Like BaseActivity, it injects the presenter before
 * super.onCreate and finishes if there is none. It runs the subclass hooks and registers with
 * ApplicationMine. It also acts as HasAndroidInjector for its fragments: BaseFragment.onAttach
 * finds it and uses fragmentInjector. onDestroy unregisters, detaches and unbinds, with null
 * checks for the early-finish path.
 */
package com.brinezo.jparedu.app.base;

import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.Fragment;

import com.brinezo.jparedu.app.ApplicationMine;

import javax.inject.Inject;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import dagger.android.AndroidInjection;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasAndroidInjector;
import me.yokeyword.fragmentation.SupportActivity;

/**
 * 带 Fragment 的 Activity 基类：注入 presenter → 设置布局 → 绑定控件 → 标题栏 → initFragments → attachView → 事件 → start。
 * 它的 Fragment 经 fragmentInjector 注入。
 */
public abstract class BaseFragmentActivity<T extends BaseContract.BasePresenter> extends SupportActivity
        implements HasAndroidInjector {

    @Inject
    protected T presenter;

    /**
     * Set by the same injection as presenter; in AppComponent it is another dispatcher over the
     * shared bindings map.
     */
    @Inject
    DispatchingAndroidInjector<Fragment> fragmentInjector;

    protected Unbinder unBinder;

    public abstract int getLayout();

    protected abstract void initToolbar();

    protected abstract void initFragments(Bundle savedInstanceState);

    public abstract void initEvent();

    public abstract void start();

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        // Must run before super.onCreate, which can restore fragments; those fragments then inject
        // through fragmentInjector.
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
        // Returning early leaves unBinder null, which onDestroy allows for.
        if (presenter == null) {
            Log.e("BaseFragmentActivity", "这个Activity的presenter没有被注入，已退出。");
            finish();
            return;
        }
        setContentView(getLayout());
        unBinder = ButterKnife.bind(this);
        initToolbar();
        // Receives savedInstanceState so subclasses can tell a fresh start from a restore; it runs
        // before attachView.
        initFragments(savedInstanceState);
        presenter.attachView((BaseContract.BaseView) this);
        initEvent();
        ApplicationMine.getInstance().addActivity(this);
        start();
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public AndroidInjector<Object> androidInjector() {
        // The raw cast widens the Fragment dispatcher to the Object type HasAndroidInjector
        // requires; BaseFragment passes itself, a Fragment.
        return (AndroidInjector) fragmentInjector;
    }

    @Override
    protected void onDestroy() {
        // Unregisters first; the null checks matter when onCreate finished early.
        ApplicationMine.getInstance().removeActivity(this);
        if (presenter != null) {
            presenter.detachView();
        }
        if (unBinder != null) {
            unBinder.unbind();
        }
        super.onDestroy();
    }
}
