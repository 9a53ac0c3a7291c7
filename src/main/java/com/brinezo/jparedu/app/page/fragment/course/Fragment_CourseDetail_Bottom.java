/*
 * Shows the lower panel of a course detail page and starts that course's playback. The activity
 * passes in the course through setCourseInfo and the like state through setCourseLike. Both store
 * the value and call show, which writes to the views only once the views and the course both
 * exist. Play requests go out on the default EventBus as Event_PlayCourseChapter or
 * Event_PlayNextCourseChapter, and this fragment also receives them, so the chapter it marks as
 * playing is the last one the bus announced for its own courseId. The fragment has to sit in an
 * Activity_CourseDetail, because several steps cast requireActivity() to it.
 */
package com.brinezo.jparedu.app.page.fragment.course;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.brinezo.jparedu.R;
import com.brinezo.jparedu.app.page.activity.course.Activity_CourseDetail;
import com.brinezo.jparedu.app.repository.bean.CourseChapter;
import com.brinezo.jparedu.app.repository.bean.CourseInfoBean;
import com.brinezo.jparedu.app.repository.bean.selfuse.event.Event_ChangeFragment;
import com.brinezo.jparedu.app.repository.bean.selfuse.event.Event_CourseNotSubscription;
import com.brinezo.jparedu.app.repository.bean.selfuse.event.Event_PlayCourseChapter;
import com.brinezo.jparedu.app.repository.bean.selfuse.event.Event_PlayNextCourseChapter;
import com.brinezo.jparedu.app.repository.bean.selfuse.event.Event_RecordPlayerInfo;
import com.brinezo.jparedu.app.repository.bean.selfuse.event.Event_Start_Subscription;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * 课程详情页下方的课程面板：课程名、收藏、正在播放的一节，进入目录和简介。拿到课程后播放第 coursePosition 节；
 * 从专栏打开（playCourseType 1）而专栏未订阅时改为提示订阅，没有播放权限时显示购买面板。一节播完后 playNext 接着播下一节
 */
public class Fragment_CourseDetail_Bottom extends Fragment {

    /**
     * Read from the arguments in onCreate. markPlaying compares event ids against it because every
     * registered course detail page shares the same bus.
     */
    private String courseId;
    private String subscribeId;
    /**
     * Chapter index to start from. setCourseInfo clamps it to the last chapter.
     */
    private int coursePosition;
    /**
     * A value of 1 together with an unsubscribed course sends the subscription prompt instead of
     * starting playback.
     */
    private int playCourseType;
    private CourseInfoBean courseInfo;
    /**
     * Refilled each time setCourseInfo runs, so the indexes in playing and in playNext refer to
     * this list.
     */
    private final List<CourseChapter> chapters = new ArrayList<>();
    /** 正在播放的一节在 chapters 中的位置 */
    private int playing = -1;
    private boolean liked;
    private TextView textView_name;
    private TextView textView_directory;
    private TextView textView_playing;
    private ImageView imageView_like;

    public static Fragment_CourseDetail_Bottom newInstance(String courseId, int coursePosition, String subscribeId,
                                                           int playCourseType, int jumpType) {
        Bundle args = new Bundle();
        args.putString("courseId", courseId);
        args.putInt("course_position", coursePosition);
        args.putString("course_subscribe_id", subscribeId);
        args.putInt("play_course_type", playCourseType);
        args.putInt("jump_course_details_type", jumpType);
        Fragment_CourseDetail_Bottom fragment = new Fragment_CourseDetail_Bottom();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments come from newInstance. requireArguments throws if the fragment was created
        // without them.
        courseId = requireArguments().getString("courseId");
        subscribeId = requireArguments().getString("course_subscribe_id");
        coursePosition = requireArguments().getInt("course_position");
        playCourseType = requireArguments().getInt("play_course_type");
        // Registered here and unregistered in onDestroy, so play events reach the fragment for its
        // whole life, not only while its view exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_course_detail_bottom, container, false);
        textView_name = view.findViewById(R.id.textView_courseBottom_name);
        textView_directory = view.findViewById(R.id.textView_courseBottom_directory);
        textView_playing = view.findViewById(R.id.textView_courseBottom_playing);
        imageView_like = view.findViewById(R.id.imageView_courseBottom_like);
        // Posts 1 for the directory panel and 2 for the introduction panel. Those panels post 0
        // from their close buttons.
        textView_directory.setOnClickListener(v -> EventBus.getDefault().post(new Event_ChangeFragment(1)));
        view.findViewById(R.id.textView_courseBottom_introduction)
                .setOnClickListener(v -> EventBus.getDefault().post(new Event_ChangeFragment(2)));
        imageView_like.setOnClickListener(v -> ((Activity_CourseDetail) requireActivity()).clickCollect());
        // Fills the new views when setCourseInfo ran before the view was created.
        show();
        return view;
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    public void setCourseInfo(CourseInfoBean courseInfo) {
        this.courseInfo = courseInfo;
        // Cleared before copying, so a second call replaces the chapters instead of appending to
        // them. A null chapter list leaves the list empty.
        chapters.clear();
        if (courseInfo.getChapters() != null) {
            chapters.addAll(courseInfo.getChapters());
        }
        show();
        ((Activity_CourseDetail) requireActivity()).checkCollectState();
        // 别的课程详情页记下播放位置（播放器只有一个在放）
        EventBus.getDefault().post(new Event_RecordPlayerInfo(courseId));
        // Only one branch runs. An unsubscribed column comes first, then missing play permission,
        // and only after both is a chapter started. With no chapters nothing is played.
        if (playCourseType == 1 && !courseInfo.isSubscribed()) {
            EventBus.getDefault().post(new Event_CourseNotSubscription());
            EventBus.getDefault().post(new Event_Start_Subscription(courseInfo.getColumnPrice(), subscribeId));
        } else if (!((Activity_CourseDetail) requireActivity()).hasPlayPermission()) {
            ((Activity_CourseDetail) requireActivity()).playVideo(false); // 没有播放权限：只显示购买课程的面板
        } else if (!chapters.isEmpty()) {
            // Example: coursePosition 5 with 3 chapters picks index 2, the last chapter. This
            // event also comes back to onPlayChapter here, which sets playing.
            EventBus.getDefault().post(new Event_PlayCourseChapter(courseId,
                    chapters.get(Math.min(coursePosition, chapters.size() - 1))));
        }
    }

    public void setCourseLike(boolean like) {
        liked = like;
        show();
    }

    /** 播放下一节；最后一节播完则停下 */
    public void playNext() {
        // With playing at -1 (nothing marked yet) this starts chapter 0. With 4 chapters and
        // playing at 3, the test 4 < 4 fails and nothing is posted.
        if (playing + 1 < chapters.size()) {
            EventBus.getDefault().post(new Event_PlayNextCourseChapter(courseId, chapters.get(playing + 1)));
        }
    }

    /**
     * Returns the field itself, so the caller sees later clears and refills.
     */
    public List<CourseChapter> getChapters() {
        return chapters;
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
        // Events for other courses are ignored, since every registered detail page receives them.
        if (this.courseId.equals(courseId)) {
            // Becomes -1 when the chapter is not in the list, and show renders that as empty text.
            playing = indexOf(chapters, chapter);
            show();
        }
    }

    /**
     * Matches chapters by getId() with equals rather than by object identity, so a chapter taken
     * from another list still finds its position. Returns the first match, or -1 if there is none.
     * The directory panel reuses this method.
     */
    static int indexOf(List<CourseChapter> chapters, CourseChapter chapter) {
        for (int i = 0; i < chapters.size(); i++) {
            if (chapters.get(i).getId().equals(chapter.getId())) {
                return i;
            }
        }
        return -1;
    }

    private void show() {
        // Does nothing until both the view and the course exist. onCreateView and setCourseInfo
        // each call it, so whichever runs last fills the views.
        if (textView_name == null || courseInfo == null) {
            return;
        }
        textView_name.setText(courseInfo.getCourseName());
        // The directory label is formatted with the chapter count.
        textView_directory.setText(getString(R.string.courseDetail_directory, chapters.size()));
        textView_playing.setText(playing < 0 ? "" : chapters.get(playing).getSourceName());
        imageView_like.setSelected(liked);
    }
}
