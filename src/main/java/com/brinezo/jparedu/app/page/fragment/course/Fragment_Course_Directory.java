/*
 * Lists the chapters of the current course and marks the one playing. It takes its chapters from
 * Event_Course_Introduction and follows the same play events as the bottom panel. It matches them
 * by courseId and by chapter id through Fragment_CourseDetail_Bottom.indexOf. A tap posts
 * Event_PlayCourseChapter only when the activity reports play permission, and the mark moves when
 * that event comes back to this fragment.
 */
package com.brinezo.jparedu.app.page.fragment.course;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.brinezo.jparedu.R;
import com.brinezo.jparedu.app.page.activity.course.Activity_CourseDetail;
import com.brinezo.jparedu.app.repository.bean.CourseChapter;
import com.brinezo.jparedu.app.repository.bean.selfuse.event.Event_ChangeFragment;
import com.brinezo.jparedu.app.repository.bean.selfuse.event.Event_Course_Introduction;
import com.brinezo.jparedu.app.repository.bean.selfuse.event.Event_PlayCourseChapter;
import com.brinezo.jparedu.app.repository.bean.selfuse.event.Event_PlayNextCourseChapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * 课程目录面板：列出课程的各节并标出正在播放的一节，有播放权限时点一节就播放它
 */
public class Fragment_Course_Directory extends Fragment {

    /**
     * Null until the first Event_Course_Introduction arrives. Until then markPlaying ignores every
     * event.
     */
    private String courseId;
    /**
     * chapters and titles are filled together in the same order, so a row position is also the
     * index of its chapter.
     */
    private final List<CourseChapter> chapters = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private ListView listView;

    public static Fragment_Course_Directory newInstance(int jumpType) {
        Bundle args = new Bundle();
        args.putInt("jump_course_details_type", jumpType);
        Fragment_Course_Directory fragment = new Fragment_Course_Directory();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered from onCreate to onDestroy, so course and play events reach the handlers
        // below on the main thread.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_course_directory, container, false);
        view.findViewById(R.id.imageView_courseDirectory_close)
                .setOnClickListener(v -> EventBus.getDefault().post(new Event_ChangeFragment(0)));
        listView = view.findViewById(R.id.listView_courseDirectory_chapters);
        // The adapter wraps titles directly, so changes to that list appear after
        // notifyDataSetChanged.
        adapter = new ArrayAdapter<>(inflater.getContext(), android.R.layout.simple_list_item_single_choice, titles);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, v, position, id) -> {
            if (((Activity_CourseDetail) requireActivity()).hasPlayPermission()) {
                // position indexes chapters because titles was built from chapters in the same
                // order.
                EventBus.getDefault().post(new Event_PlayCourseChapter(courseId, chapters.get(position)));
            }
        });
        return view;
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCourseInfo(Event_Course_Introduction event) {
        // Each event replaces the whole list and the course id, so the list always belongs to the
        // last course announced.
        courseId = event.getCourseInfo().getCourseId();
        chapters.clear();
        titles.clear();
        if (event.getCourseInfo().getChapters() != null) {
            chapters.addAll(event.getCourseInfo().getChapters());
        }
        for (CourseChapter chapter : chapters) {
            titles.add(chapter.getSourceName());
        }
        adapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPlayChapter(Event_PlayCourseChapter event) {
        markPlaying(event.getCourseId(), event.getChapter());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPlayNextChapter(Event_PlayNextCourseChapter event) {
        markPlaying(event.getCourseId(), event.getChapter());
    }

    private void markPlaying(String courseId, CourseChapter chapter) {
        // The event's id is on the left, so a null this.courseId before the course arrives just
        // fails the match.
        if (courseId.equals(this.courseId)) {
            // Uses the shared id-based lookup, so the row checked is the chapter with the same id
            // as the one announced.
            listView.setItemChecked(Fragment_CourseDetail_Bottom.indexOf(chapters, chapter), true);
        }
    }
}
