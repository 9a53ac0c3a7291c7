/*
 * Shows the featured-course categories as tabs. initEvent looks up the tab strip and the pager,
 * and start() asks the presenter for the category list. On success, one Fragment_ImportantCourse
 * per category is built, installed in the pager, and only then linked to the tab strip. Messages
 * use Toasty. No network and not signed in show a warning style, while presenter failures, via
 * showMessage, show an error style.
 */
package com.brinezo.jparedu.app.page.activity.important.course;

import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.brinezo.jparedu.R;
import com.brinezo.jparedu.app.base.BaseActivity;
import com.brinezo.jparedu.app.page.adapter.Adapter_Tabs;
import com.brinezo.jparedu.app.page.fragment.important.Fragment_ImportantCourse;
import com.brinezo.jparedu.app.presenter.Presenter_ImportantCourse;
import com.brinezo.jparedu.app.presenter.contract.Contract_ImportantCourse;
import com.brinezo.jparedu.app.repository.bean.GoodCourseType;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import es.dmoral.toasty.Toasty;

/**
 * 精选好课：从服务器取得分类，每个分类一个标签页（Fragment_ImportantCourse）
 */
public class Activity_ImportantCourse extends BaseActivity<Presenter_ImportantCourse>
        implements Contract_ImportantCourse.View {

    /**
     * Both views are null until initEvent runs. They are not found in initToolbar.
     */
    TabLayout tabLayout;
    ViewPager viewPager;

    /**
     * The layout must contain tabLayout_importantCourse and viewPager_importantCourse, as well as
     * the shared header ids used in initToolbar.
     */
    @Override
    public int getLayout() {
        return R.layout.activity_important_course;
    }

    @Override
    protected void initToolbar() {
        ((TextView) findViewById(R.id.textView_title)).setText(R.string.importantCourse_title);
        findViewById(R.id.imageView_headerView_back).setOnClickListener(v -> finish());
    }

    @Override
    public void initEvent() {
        tabLayout = findViewById(R.id.tabLayout_importantCourse);
        viewPager = findViewById(R.id.viewPager_importantCourse);
    }

    @Override
    public void start() {
        presenter.getGoodCourseTypes();
    }

    @Override
    public void getGoodCourseTypesSuccess(List<GoodCourseType> types) {
        List<String> titles = new ArrayList<>();
        List<Fragment> fragments = new ArrayList<>();
        // Titles and fragments stay index-aligned. Each fragment receives only the category's type
        // value, not the whole GoodCourseType.
        for (GoodCourseType type : types) {
            titles.add(type.getName());
            fragments.add(Fragment_ImportantCourse.newInstance(type.getType()));
        }
        // Each success installs a fresh adapter, replacing any pages from an earlier response.
        viewPager.setAdapter(new Adapter_Tabs(getSupportFragmentManager(), titles, fragments));
        // Linking happens after the adapter is set, so the tabs take their titles from the adapter
        // built just above. The link is redone on every success.
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public void getGoodCourseTypesFail(String msg) {
        // Passes the failure text to showMessage, so it appears in the error style.
        showMessage(msg);
    }

    @Override
    public void noNetwork() {
        // The network and sign-in cases use the warning style, unlike the error style of
        // showMessage.
        Toasty.warning(this, getString(R.string.noNetwork), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void notSigned() {
        Toasty.warning(this, getString(R.string.notSigned), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showMessage(String msg) {
        Toasty.error(this, msg, Toast.LENGTH_SHORT).show();
    }
}
