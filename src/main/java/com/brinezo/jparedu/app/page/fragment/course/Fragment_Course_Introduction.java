/*
 * Shows the name, description and authors of the course announced by Event_Course_Introduction.
 * The views and the author adapter are created in onCreateView. The bus registration lasts from
 * onCreate to onDestroy, and the handler writes straight into those views.
 */
package com.brinezo.jparedu.app.page.fragment.course;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brinezo.jparedu.R;
import com.brinezo.jparedu.app.page.adapter.Adapter_Author_Course;
import com.brinezo.jparedu.app.repository.bean.CourseInfoBean;
import com.brinezo.jparedu.app.repository.bean.selfuse.event.Event_ChangeFragment;
import com.brinezo.jparedu.app.repository.bean.selfuse.event.Event_Course_Introduction;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;

/**
 * 课程简介面板：课程名、简介和作者
 */
public class Fragment_Course_Introduction extends Fragment {

    private TextView textView_name;
    private TextView textView_description;
    /**
     * Starts with an empty list and receives each course's authors through setNewData.
     */
    private Adapter_Author_Course adapter;

    public static Fragment_Course_Introduction newInstance(int jumpType) {
        Bundle args = new Bundle();
        args.putInt("jump_course_details_type", jumpType);
        Fragment_Course_Introduction fragment = new Fragment_Course_Introduction();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here so onCourseInfo receives course details on the main thread until
        // onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_course_introduction, container, false);
        // Posts page 0 to close, the same as the directory panel.
        view.findViewById(R.id.imageView_courseIntroduction_close)
                .setOnClickListener(v -> EventBus.getDefault().post(new Event_ChangeFragment(0)));
        textView_name = view.findViewById(R.id.textView_courseIntroduction_name);
        textView_description = view.findViewById(R.id.textView_courseIntroduction_description);
        RecyclerView authors = view.findViewById(R.id.recyclerView_courseIntroduction_authors);
        // LinearLayoutManager lays the authors out as a vertical list.
        authors.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        adapter = new Adapter_Author_Course(new ArrayList<>());
        authors.setAdapter(adapter);
        return view;
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCourseInfo(Event_Course_Introduction event) {
        CourseInfoBean courseInfo = event.getCourseInfo();
        textView_name.setText(courseInfo.getCourseName());
        textView_description.setText(courseInfo.getDescription());
        // A course without authors passes an empty list, so the previous course's authors are
        // replaced rather than kept.
        adapter.setNewData(courseInfo.getAuthors() == null ? new ArrayList<>() : courseInfo.getAuthors());
    }
}
