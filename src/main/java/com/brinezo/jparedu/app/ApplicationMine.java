/*
 * Holds process-wide state for the app. A static instance is set in onCreate, and a Dagger-Android
 * injector comes from AppComponent. The logged-in user is restored from SPUtils. BaseActivity and
 * BaseFragmentActivity add themselves to a list of open activities in onCreate and remove
 * themselves in onDestroy. The user is persisted as two entries, "user_token" and the Gson JSON of
 * UserInfo under "user_info": setCurrentUser writes both, and loginOut blanks both.
 */
package com.brinezo.jparedu.app;

import android.app.Activity;
import android.app.Application;

import com.brinezo.jparedu.app.di.AppComponent;
import com.brinezo.jparedu.app.repository.bean.UserInfo;
import com.brinezo.jparedu.utils.CheckEmptyUtil;
import com.brinezo.jparedu.utils.SPUtils;
import com.brinezo.jparedu.utils.UmengPushHelper;
import com.google.gson.Gson;

import java.util.LinkedList;
import java.util.List;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasAndroidInjector;

/**
 * 应用入口：保存全局实例、打开的界面，并创建依赖注入组件
 */
public class ApplicationMine extends Application implements HasAndroidInjector {

    /**
     * Set in onCreate; getInstance returns null before that.
     */
    private static ApplicationMine instance;

    private final List<Activity> activityList = new LinkedList<>();

    private DispatchingAndroidInjector<Object> androidInjector;

    private UserInfo currentUser;

    public static ApplicationMine getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first, so code reached from the later steps can already call getInstance.
        instance = this;
        androidInjector = new AppComponent().androidInjector();
        String userJson = SPUtils.getInstance().getString("user_info", "");
        // A user is restored only when both the token and the JSON are non-empty; after loginOut
        // both are empty strings, so currentUser stays null.
        if (!CheckEmptyUtil.isEmpty(SPUtils.getInstance().getString("user_token", "")) && !CheckEmptyUtil.isEmpty(userJson)) {
            currentUser = new Gson().fromJson(userJson, UserInfo.class);
        }
        // 友盟预初始化；已同意隐私政策时（启动页的“同意”存下）直接初始化各 SDK
        UmengPushHelper.preInit(this);
        // The SDKs start here only if consent was already stored and this is the main process;
        // otherwise only preInit runs.
        if (SPUtils.getInstance().getBoolean("Privacy_Policy_Splash", false) && UmengPushHelper.isMainProcess(this)) {
            UmengPushHelper.initSDK(this);
            initGalleryFinal();
        }
    }

    /**
     * 图片选择库（RxGalleryFinal）的初始化。该库不在这里，无需设置
     */
    public void initGalleryFinal() {
    }

    /**
     * 当前登录用户，未登录时为 null
     */
    public UserInfo getCurrentUser() {
        return currentUser;
    }

    /**
     * 登录成功：保存用户与 token
     */
    public void setCurrentUser(UserInfo user) {
        currentUser = user;
        // user must be non-null, since getToken is called on it before anything is saved.
        SPUtils.getInstance().put("user_token", user.getToken());
        SPUtils.getInstance().put("user_info", new Gson().toJson(user));
    }

    public void loginOut() {
        currentUser = null;
        SPUtils.getInstance().put("user_token", "");
        SPUtils.getInstance().put("user_info", "");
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

    /**
     * 退出应用：关闭所有打开的界面
     */
    public void exitApp() {
        // Loops over a copy so the iteration is unaffected if removeActivity changes activityList
        // meanwhile.
        for (Activity activity : new LinkedList<>(activityList)) {
            activity.finish();
        }
        // Empties the list at once, even if some activities have not reached onDestroy yet.
        activityList.clear();
    }
}
