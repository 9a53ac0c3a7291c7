package com.brinezo.jparedu.app;

import android.app.Activity;
import android.app.Application;

import com.brinezo.jparedu.app.di.AppComponent;

import java.util.LinkedList;
import java.util.List;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasAndroidInjector;

/**
 * 应用入口：保存全局实例、打开的界面，并创建依赖注入组件
 */
public class ApplicationMine extends Application implements HasAndroidInjector {

    private static ApplicationMine instance;

    private final List<Activity> activityList = new LinkedList<>();

    private DispatchingAndroidInjector<Object> androidInjector;

    public static ApplicationMine getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        androidInjector = new AppComponent().androidInjector();
    }

    @Override
    public AndroidInjector<Object> androidInjector() {
        return androidInjector;
    }

    public void addActivity(Activity activity) {
        activityList.add(activity);
    }

    public void removeActivity(Activity activity) {
        activityList.remove(activity);
    }
}
