/*
 * Builds the app's Dagger-Android injector by hand. The constructor fills a map from each screen
 * class to an injector factory. Most entries call the screen's own *_MembersInjector.create with
 * providers. Screens without one call the BaseActivity or BaseFragmentActivity helpers directly.
 * One ApiService and one TaskScoreManager are made per AppComponent and shared, while each
 * presenter lambda builds a new presenter on every injection. androidInjector wraps the map;
 * ApplicationMine serves activities with it and fragment hosts serve fragments with it.
 */
package com.brinezo.jparedu.app.di;

import com.brinezo.jparedu.app.base.BaseActivity_MembersInjector;
import com.brinezo.jparedu.app.base.BaseFragmentActivity_MembersInjector;
import com.brinezo.jparedu.app.page.activity.Activity_MainPage;
import com.brinezo.jparedu.app.page.activity.Activity_MainPage_MembersInjector;
import com.brinezo.jparedu.app.page.activity.Activity_Privacy_Policy;
import com.brinezo.jparedu.app.page.activity.Activity_Privacy_Policy_MembersInjector;
import com.brinezo.jparedu.app.page.activity.course.Activity_TBCourse;
import com.brinezo.jparedu.app.page.activity.important.course.Activity_ImportantCourse;
import com.brinezo.jparedu.app.page.activity.Activity_Splash;
import com.brinezo.jparedu.app.page.activity.Activity_Splash_MembersInjector;
import com.brinezo.jparedu.app.page.activity.Activity_UserTagSelect;
import com.brinezo.jparedu.app.page.activity.local.activity.Activity_Local_Ac_Details;
import com.brinezo.jparedu.app.page.activity.local.activity.Activity_Local_Ac_Details_MembersInjector;
import com.brinezo.jparedu.app.page.activity.local.presenter.Presenter_Local_Ac_Details;
import com.brinezo.jparedu.app.page.activity.course.Activity_CourseDetail;
import com.brinezo.jparedu.app.page.activity.course.Activity_CourseDetail_MembersInjector;
import com.brinezo.jparedu.app.page.activity.mine.Activity_RetrievePassword;
import com.brinezo.jparedu.app.page.activity.mine.Activity_SafeAndAccount;
import com.brinezo.jparedu.app.page.activity.mine.Activity_SafeAndAccount_MembersInjector;
import com.brinezo.jparedu.app.page.activity.mine.Activity_Setting;
import com.brinezo.jparedu.app.page.activity.mine.Activity_Setting_MembersInjector;
import com.brinezo.jparedu.app.page.fragment.course.Fragment_Course_Main;
import com.brinezo.jparedu.app.page.fragment.course.Fragment_Course_Main_MembersInjector;
import com.brinezo.jparedu.app.page.fragment.course.Fragment_TbCourse_Bottom;
import com.brinezo.jparedu.app.page.fragment.course.Fragment_TbCourse_Bottom_MembersInjector;
import com.brinezo.jparedu.app.page.fragment.Fragment_Main;
import com.brinezo.jparedu.app.page.fragment.Fragment_Main_MembersInjector;
import com.brinezo.jparedu.app.page.fragment.important.Fragment_ImportantCourse;
import com.brinezo.jparedu.app.page.fragment.important.Fragment_ImportantCourse_MembersInjector;
import com.brinezo.jparedu.app.page.fragment.news.Fragment_News_Content;
import com.brinezo.jparedu.app.page.fragment.news.Fragment_News_Content_MembersInjector;
import com.brinezo.jparedu.app.page.fragment.HomeMineFragment;
import com.brinezo.jparedu.app.page.fragment.HomeMineFragment_MembersInjector;
import com.brinezo.jparedu.app.player.music.page.Activity_MusicPlayer;
import com.brinezo.jparedu.app.player.music.page.Activity_MusicPlayer_MembersInjector;
import com.brinezo.jparedu.app.presenter.Presenter_AccountAndSafe;
import com.brinezo.jparedu.app.presenter.Presenter_Home_Mine;
import com.brinezo.jparedu.app.presenter.Presenter_CourseDetail;
import com.brinezo.jparedu.app.presenter.Presenter_CourseMain;
import com.brinezo.jparedu.app.presenter.Presenter_ImportantCourse;
import com.brinezo.jparedu.app.presenter.Presenter_MainPage_Main;
import com.brinezo.jparedu.app.presenter.Presenter_MainPage;
import com.brinezo.jparedu.app.presenter.Presenter_MusicPlayer;
import com.brinezo.jparedu.app.presenter.Presenter_News_Content;
import com.brinezo.jparedu.app.presenter.Presenter_RetrievePassword;
import com.brinezo.jparedu.app.presenter.Presenter_Setting;
import com.brinezo.jparedu.app.presenter.Presenter_TBCourse;
import com.brinezo.jparedu.app.presenter.Presenter_Tb_Bottom;
import com.brinezo.jparedu.app.presenter.Presenter_Type_Important_Course;
import com.brinezo.jparedu.app.presenter.Presenter_Splash;
import com.brinezo.jparedu.app.presenter.Presenter_UserTagSelect;
import com.brinezo.jparedu.app.presenter.Presenter_WebView_PrivacyPolicy;
import com.brinezo.jparedu.app.repository.http.ApiService;
import com.brinezo.jparedu.app.repository.http.HttpModule;
import com.brinezo.jparedu.utils.TaskScoreManager;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;

/**
 * 手写的依赖注入组件（不使用 dagger-compiler）：每个界面经它自己的 *_MembersInjector 得到 presenter
 */
public final class AppComponent {

    /**
     * Keyed by exact class: the dispatcher looks up an instance's runtime class, so a subclass of
     * a bound screen needs its own entry.
     */
    private final Map<Class<?>, Provider<AndroidInjector.Factory<?>>> injectorFactories = new HashMap<>();

    /**
     * Field initializers run before the constructor body, so every lambda below captures this one
     * instance.
     */
    private final ApiService api = HttpModule.createApi();

    /**
     * Shares the same api; screens get it as () -> taskScoreManager, and Presenter_CourseDetail
     * gets it through its constructor.
     */
    private final TaskScoreManager taskScoreManager = new TaskScoreManager(api);

    public AppComponent() {
        // Presenter_WebView_PrivacyPolicy::new takes no api argument, unlike most presenters here.
        bind(Activity_Privacy_Policy.class,
                Activity_Privacy_Policy_MembersInjector.create(Presenter_WebView_PrivacyPolicy::new));
        // A screen with no *_MembersInjector of its own gets a lambda MembersInjector. The
        // provider is called once per injection, so each new activity gets a fresh presenter.
        bind(Activity_RetrievePassword.class, instance ->
                BaseActivity_MembersInjector.injectPresenter(instance, () -> new Presenter_RetrievePassword(api)));
        bind(Activity_Setting.class, Activity_Setting_MembersInjector.create(() -> new Presenter_Setting(api)));
        bind(Activity_SafeAndAccount.class, Activity_SafeAndAccount_MembersInjector.create(Presenter_AccountAndSafe::new));
        // this::androidInjector acts as a Provider: each get builds a new dispatcher over the same
        // map. The music player also receives the shared TaskScoreManager.
        bind(Activity_MusicPlayer.class, Activity_MusicPlayer_MembersInjector.create(
                () -> new Presenter_MusicPlayer(api), this::androidInjector, () -> taskScoreManager));
        bind(Fragment_News_Content.class, Fragment_News_Content_MembersInjector.create(() -> new Presenter_News_Content(api)));
        bind(Activity_Local_Ac_Details.class, Activity_Local_Ac_Details_MembersInjector.create(
                () -> new Presenter_Local_Ac_Details(api), () -> taskScoreManager));
        bind(HomeMineFragment.class, HomeMineFragment_MembersInjector.create(() -> new Presenter_Home_Mine(api), () -> taskScoreManager));
        bind(Activity_CourseDetail.class, Activity_CourseDetail_MembersInjector.create(
                () -> new Presenter_CourseDetail(api, taskScoreManager), this::androidInjector));
        bind(Fragment_Course_Main.class, Fragment_Course_Main_MembersInjector.create(() -> new Presenter_CourseMain(api)));
        bind(Fragment_TbCourse_Bottom.class, Fragment_TbCourse_Bottom_MembersInjector.create(() -> new Presenter_Tb_Bottom(api)));
        // The helpers' parameter types require Activity_TBCourse to be a BaseFragmentActivity. Its
        // fragment injector reads this same map, which is why the fragment bindings sit beside the
        // activity ones.
        bind(Activity_TBCourse.class, instance -> {
            BaseFragmentActivity_MembersInjector.injectPresenter(instance, () -> new Presenter_TBCourse(api));
            BaseFragmentActivity_MembersInjector.injectFragmentInjector(instance, this::androidInjector);
        });
        bind(Fragment_Main.class, Fragment_Main_MembersInjector.create(() -> new Presenter_MainPage_Main(api)));
        bind(Activity_ImportantCourse.class, instance ->
                BaseActivity_MembersInjector.injectPresenter(instance, () -> new Presenter_ImportantCourse(api)));
        bind(Fragment_ImportantCourse.class,
                Fragment_ImportantCourse_MembersInjector.create(() -> new Presenter_Type_Important_Course(api)));
        bind(Activity_MainPage.class, Activity_MainPage_MembersInjector.create(
                () -> new Presenter_MainPage(api), this::androidInjector, () -> taskScoreManager));
        bind(Activity_Splash.class, Activity_Splash_MembersInjector.create(() -> new Presenter_Splash(api)));
        bind(Activity_UserTagSelect.class, instance ->
                BaseActivity_MembersInjector.injectPresenter(instance, () -> new Presenter_UserTagSelect(api)));
    }

    /**
     * Adapts a MembersInjector to AndroidInjector.Factory. The factory ignores its argument and
     * returns membersInjector::injectMembers as the AndroidInjector, so inject(x) just runs
     * injectMembers(x).
     */
    private <T> void bind(Class<T> type, MembersInjector<T> membersInjector) {
        AndroidInjector.Factory<T> factory = instance -> membersInjector::injectMembers;
        // The provider hands back the same factory each time; put replaces any earlier binding for
        // the class.
        injectorFactories.put(type, () -> factory);
    }

    /** Injects every bound screen: activities (through the Application) and fragments (through their activity). */
    public <T> DispatchingAndroidInjector<T> androidInjector() {
        // Each call builds a new dispatcher over injectorFactories. Bindings are added only in the
        // constructor, so every dispatcher sees all of them. The empty second map adds no bindings
        // keyed by class name.
        return DispatchingAndroidInjector_Factory.newInstance(injectorFactories, Collections.emptyMap());
    }
}
