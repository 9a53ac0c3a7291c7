/*
 * Builds the tabbed course screen through the base class's hooks. getLayout supplies the layout,
 * initToolbar sets the title and back button, and initFragments finds the pager and links the tab
 * strip. start() asks the presenter for the tags. The presenter answers through the
 * Contract_TBCourse.View callbacks. On success, one page per tag is created and installed.
 * Failure, no network and not signed in all end in a short Toast via showMessage.
 */
package com.brinezo.jparedu.app.page.activity.course;

import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.brinezo.jparedu.R;
import com.brinezo.jparedu.app.base.BaseFragmentActivity;
import com.brinezo.jparedu.app.page.adapter.Adapter_Tabs;
import com.brinezo.jparedu.app.page.fragment.course.Fragment_TbCourse_Bottom;
import com.brinezo.jparedu.app.presenter.Presenter_TBCourse;
import com.brinezo.jparedu.app.presenter.contract.Contract_TBCourse;
import com.brinezo.jparedu.app.repository.bean.TbTagBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 同步课堂：从服务器取分类，每个分类一页 Fragment_TbCourse_Bottom（分类代码、分类）。
 * 课程详情返回的结果不在这里拦截，由 androidx 交给打开它的那一页。
 */
public class Activity_TBCourse extends BaseFragmentActivity<Presenter_TBCourse> implements Contract_TBCourse.View {

    /**
     * Assigned in initFragments and null before then. getTbTagsSuccess depends on initFragments
     * having run first.
     */
    ViewPager viewPager;

    @Override
    public int getLayout() {
        return R.layout.activity_tb_course;
    }

    @Override
    protected void initToolbar() {
        ((TextView) findViewById(R.id.textView_title)).setText(R.string.course_tb_title);
        findViewById(R.id.imageView_headerView_back).setOnClickListener(v -> finish());
    }

    @Override
    protected void initFragments(Bundle savedInstanceState) {
        viewPager = findViewById(R.id.viewPager_tbCourse);
        ((TabLayout) findViewById(R.id.tabLayout_tbCourse)).setupWithViewPager(viewPager);
    }

    @Override
    public void initEvent() {
    }

    @Override
    public void start() {
        // Only the request is started here; the pages appear asynchronously in getTbTagsSuccess.
        presenter.getTbTags();
    }

    @Override
    public void getTbTagsSuccess(List<TbTagBean> tags) {
        List<String> titles = new ArrayList<>();
        List<Fragment> fragments = new ArrayList<>();
        // Titles and fragments are filled in step, so index i of both lists refers to the same
        // tag. An empty tag list gives an empty pager with no tabs.
        for (TbTagBean tag : tags) {
            titles.add(tag.getTabTitle());
            // Each page receives both the tag's category code and the whole tag bean.
            fragments.add(Fragment_TbCourse_Bottom.newInstance(tag.getCateCode(), tag));
        }
        // Every successful response replaces the adapter with a newly built set of pages.
        viewPager.setAdapter(new Adapter_Tabs(getSupportFragmentManager(), titles, fragments));
    }

    @Override
    public void getTbTagsFail(String errMessage) {
        // Failure messages from the presenter go straight to a Toast, with no retry.
        showMessage(errMessage);
    }

    @Override
    public void noNetwork() {
        showMessage(getString(R.string.noNetwork));
    }

    @Override
    public void notSigned() {
        showMessage(getString(R.string.notSigned));
    }

    @Override
    public void showMessage(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }
}
