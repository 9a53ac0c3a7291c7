/*
 * Base for screens driven by one presenter. The presenter comes from the injector that
 * ApplicationMine returns, backed by the AppComponent map. onCreate runs the subclass hooks and
 * registers the screen with ApplicationMine. onDestroy unregisters it, detaches the presenter and
 * unbinds the views.
 */
package com.brinezo.jparedu.app.base;

import android.os.Bundle;
import android.util.Log;

import androidx.annotation.IdRes;
import androidx.appcompat.app.AppCompatActivity;

import com.brinezo.jparedu.app.ApplicationMine;
import com.brinezo.jparedu.app.widget.MDToolbar;

import javax.inject.Inject;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import dagger.android.AndroidInjection;

/**
 * Activity 基类：注入 presenter → 设置布局 → 绑定控件 → 标题栏 → attachView → 事件 → start
 */
public abstract class BaseActivity<T extends BaseContract.BasePresenter> extends AppCompatActivity {

    /**
     * Set during AndroidInjection.inject; onCreate checks it for null.
     */
    @Inject
    protected T presenter;

    protected MDToolbar toolbar;

    private Unbinder unBinder;

    public abstract int getLayout();

    protected abstract void initToolbar();

    public abstract void initEvent();

    public abstract void start();

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        // Injects before super.onCreate so the presenter exists before the superclass restores any
        // state.
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
        // Without a presenter the screen finishes at once, skipping layout, binding and
        // registration; the null checks in onDestroy cover this path.
        if (presenter == null) {
            Log.e("BaseActivity", "这个Activity的presenter没有被注入，已退出。");
            finish();
            return;
        }
        setContentView(getLayout());
        unBinder = ButterKnife.bind(this);
        initToolbar();
        // The cast requires each subclass to implement BaseContract.BaseView, or this throws
        // ClassCastException.
        presenter.attachView((BaseContract.BaseView) this);
        initEvent();
        ApplicationMine.getInstance().addActivity(this);
        // Runs last, after attachView, so the requests that start makes can call back into the
        // view.
        start();
    }

    /**
     * Call from initToolbar; the id must name an MDToolbar in the layout given by getLayout.
     */
    protected void setupToolbar(@IdRes int toolbarId) {
        toolbar = findViewById(toolbarId);
    }

    @Override
    protected void onDestroy() {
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
