/*
 * Exercises the music player screen against the Backend rule with real album data. open fetches a
 * radio detail and registers each chapter URL with ShadowMediaPlayer so the fake player knows its
 * length. It then queues a MusicPlayerHolder listener that fills the play list and plays chapter 0
 * once the service is ready. Next it builds the play service from the intent the app sent and sets
 * up the activity. Clicks go through click, which moves the TestScheduler installed as the
 * computation scheduler forward. Tests then check service state, views, toasts, dialogs and
 * started intents, and tearDown closes the activity.
 */
package com.brinezo.jparedu.app.player.music.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SeekBar;

import com.brinezo.jparedu.Backend;
import com.brinezo.jparedu.R;
import com.brinezo.jparedu.app.page.activity.radio.Activity_Radio_Comment;
import com.brinezo.jparedu.app.page.activity.mine.SignIn;
import com.brinezo.jparedu.app.page.activity.radio.Activity_Radio_Download;
import com.brinezo.jparedu.app.player.music.MusicPlayerHolder;
import com.brinezo.jparedu.app.player.music.info.Music;
import com.brinezo.jparedu.app.player.music.service.PlayService;
import com.brinezo.jparedu.app.repository.bean.RadioChapter;
import com.brinezo.jparedu.app.repository.bean.RadioDetail;
import com.brinezo.jparedu.app.repository.http.ApiService;
import com.brinezo.jparedu.app.repository.http.HttpModule;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

@RunWith(RobolectricTestRunner.class)
public class Activity_MusicPlayerTest {

    @Rule
    public Backend backend = new Backend();

    /** The screen's clicks are throttled for a second on the computation scheduler. */
    private final TestScheduler clock = new TestScheduler();
    /**
     * Client for reading the server's state directly, to compare with what the screen shows or
     * changed.
     */
    private ApiService api;
    /**
     * Kept so tearDown can take down the activity that open built; null if a test never opens it.
     */
    private ActivityController<Activity_MusicPlayer> controller;

    @Before
    public void setUp() {
        // The handler applies to each later Schedulers.computation() call, so it has to be in
        // place before the activity is set up.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        api = HttpModule.createApi();
    }

    @After
    public void tearDown() {
        if (controller != null) {
            // Takes the activity through pause, stop and destroy so it does not stay alive into
            // the next test.
            controller.pause().stop().destroy();
        }
    }

    private RadioDetail radio(String id) {
        // Blocks on the API call and unwraps the data, giving the server's current album,
        // including its favour flag and comment count.
        return api.getRadioDetail(id).blockingFirst().getData();
    }

    /** Loads the album into the holder and opens the player, as Fragment_Main.startPlayRadio does. */
    private Activity_MusicPlayer open(String radioId) {
        RadioDetail radioDetail = radio(radioId);
        for (RadioChapter chapter : radioDetail.getChapters()) {
            // Each chapter URL gets its duration times 1000 in milliseconds and no preparation
            // delay, so the fake player can prepare and report that length; 95 seconds gives a
            // seek-bar max of 95000.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(chapter.getUrl()),
                    new ShadowMediaPlayer.MediaInfo(chapter.getDuration() * 1000, 0));
        }
        // Runs once the holder reports its service ready. It builds one Music per chapter, stops
        // what was playing, replaces the shared list and plays index 0.
        MusicPlayerHolder.getInstance().setInitSuccessListener(() -> {
            MusicPlayerHolder.getInstance().setCurrentRadio(radioDetail);
            List<Music> musicList = new ArrayList<>();
            for (RadioChapter chapter : radioDetail.getChapters()) {
                Music music = new Music();
                music.setMusicId(chapter.getId() + "");
                music.setAlbumId(radioDetail.getId());
                music.setAlbumTitle(radioDetail.getName());
                music.setAlbumIntro(radioDetail.getRadioIntro());
                music.setAlbumCoverUrl("https://cdn.example/" + radioDetail.getImgUrl());
                music.setMusicTitle(chapter.getName());
                music.setMusicPlayUrl(chapter.getUrl());
                // The long cast makes the multiplication run in long arithmetic.
                music.setMusicDuration(((long) chapter.getDuration()) * 1000);
                musicList.add(music);
            }
            MusicPlayerHolder.getInstance().setCurrentPlayMode(3);
            MusicPlayerHolder.getInstance().getPlayService().stop();
            MusicPlayerHolder.getInstance().getMusicList().clear();
            MusicPlayerHolder.getInstance().getMusicList().addAll(musicList);
            MusicPlayerHolder.getInstance().getPlayService().play(0);
        });
        MusicPlayerHolder.getInstance().startPlayService();
        // Android starts the service the app asked for
        Intent started = shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedService();
        // Only create is called on the service; the init listener is expected to have run after
        // the following idle, so the screen opens on a playing chapter 0.
        Robolectric.buildService(PlayService.class, started).create();
        Backend.idle();
        // setup takes the activity through create to resume and visible, so it binds to the
        // service that is already playing.
        controller = Robolectric.buildActivity(Activity_MusicPlayer.class).setup();
        Backend.idle();
        return controller.get();
    }

    private static PlayService service() {
        // The shared holder's service, the one open created.
        return MusicPlayerHolder.getInstance().getPlayService();
    }

    private void click(android.view.View view) {
        view.performClick();
        // Moves the test clock one second after each click so a throttled handler fires and the
        // next click is not swallowed by the window of the last one.
        clock.advanceTimeBy(1, TimeUnit.SECONDS);
        Backend.idle();
    }

    @Test
    public void opensOnChapterOneAndPlayPauseNextPreviousDriveTheService() {
        Activity_MusicPlayer player = open("r1");
        assertEquals("第一讲 按时起床", player.textView_name.getText().toString());
        // The 95-second first chapter shows as 01:35, and the seek-bar max is that length in
        // milliseconds.
        assertEquals("01:35", player.textView_allTime.getText().toString());
        assertEquals(95000, player.seekbar.getMax());
        assertNotNull(player.imageView_cover.getDrawable());
        assertTrue(service().isPlaying());
        assertTrue(player.imageView_playAndPause.isSelected());

        // Play/pause flips the service state and the button's selected state together.
        click(player.imageView_playAndPause);
        assertTrue(service().isPausing());
        assertFalse(player.imageView_playAndPause.isSelected());
        controller.pause(); // leaving the screen keeps a paused track paused
        assertTrue(service().isPausing());
        controller.resume();
        click(player.imageView_playAndPause);
        assertTrue(service().isPlaying());
        assertTrue(player.imageView_playAndPause.isSelected());

        // Next moves to chapter 1 and keeps playing.
        click(player.imageView_next);
        assertEquals(1, service().getPlayingPosition());
        assertEquals("第二讲 整理书包", player.textView_name.getText().toString());
        assertEquals("02:00", player.textView_allTime.getText().toString());
        assertTrue(service().isPlaying());
        // Previous twice from chapter 1 goes to 0 and then wraps to the last of the three
        // chapters, index 2.
        click(player.imageView_previous);
        click(player.imageView_previous);
        assertEquals(2, service().getPlayingPosition());
        assertEquals("第三讲 专心写作业", player.textView_name.getText().toString());
    }

    @Test
    public void progressMovesTheSeekBarAndDraggingSeeks() {
        Activity_MusicPlayer player = open("r1");
        // Three seconds of main-looper time let the progress updates run; the bar reads at least
        // 2000 and the clock text reads 00:03.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(player.seekbar.getProgress() >= 2000);
        assertEquals("00:03", player.textView_currentTime.getText().toString());

        // The listener the activity set on the bar, taken from its shadow, is driven as a finger
        // would: start tracking, move to 60000, stop tracking, which seeks the service.
        SeekBar.OnSeekBarChangeListener drag = shadowOf(player.seekbar).getOnSeekBarChangeListener();
        drag.onStartTrackingTouch(player.seekbar);
        player.seekbar.setProgress(60000);
        drag.onStopTrackingTouch(player.seekbar);
        Backend.idle();
        assertTrue(service().getCurrentPosition() >= 60000);
        // Two more seconds after the seek give at least 61000, and only the first five characters
        // of the time text are compared with 01:01.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(player.seekbar.getProgress() >= 61000);
        assertEquals("01:01", player.textView_currentTime.getText().toString().substring(0, 5));
    }

    @Test
    public void playlistMarksThePlayingChapterAndATapPlaysAnother() {
        Activity_MusicPlayer player = open("r1");
        // The play list shows the three chapters with the playing one, index 0, checked.
        click(player.imageView_musicPlayer_list_rl);
        ListView list = player.findViewById(R.id.listView_musicInfo_list);
        assertEquals(3, list.getCount());
        assertEquals(0, list.getCheckedItemPosition());

        // performItemClick with a null view at position 2 fires the list's item listener as a tap
        // on the third chapter.
        list.performItemClick(null, 2, 2);
        Backend.idle();
        assertEquals(2, service().getPlayingPosition());
        assertTrue(service().isPlaying());
        assertEquals("第三讲 专心写作业", player.textView_name.getText().toString());
        assertEquals(2, list.getCheckedItemPosition());
    }

    @Test
    public void favouriteTogglesTheServersCollectionAndTheIcon() {
        SignIn.as(backend, "13800000001");
        Activity_MusicPlayer player = open("r1");
        assertFalse(player.imageView_favor.isSelected());

        // Each tap flips the icon, shows a toast and changes the server's favour flag, read back
        // through radio.
        click(player.imageView_favor);
        assertTrue(player.imageView_favor.isSelected());
        assertEquals("已收藏", ShadowToast.getTextOfLatestToast());
        assertTrue(radio("r1").getIsFavored());

        click(player.imageView_favor);
        assertFalse(player.imageView_favor.isSelected());
        assertEquals("已取消", ShadowToast.getTextOfLatestToast());
        assertFalse(radio("r1").getIsFavored());
    }

    @Test
    public void aCommentIsStoredAndScoredAndAnEmptyOneIsRefused() {
        SignIn.as(backend, "13800000001");
        Activity_MusicPlayer player = open("r1");
        // The server's count before commenting, so the checks hold whatever number the fixture
        // starts with.
        int before = radio("r1").getCommentNum();

        // Tapping the comment row opens a dialog, which ShadowDialog hands back as the latest one.
        click(player.submit_comment_click_rl);
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.editText_comment_content)).setText("讲得真好");
        click(dialog.findViewById(R.id.textView_comment_submit));
        assertEquals(before + 1, radio("r1").getCommentNum());
        assertEquals("评论成功，积分+2", ShadowToast.getTextOfLatestToast());

        // A second dialog submitted with its text left empty must not add a comment, so the count
        // stays at before + 1.
        click(player.submit_comment_click_rl);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.textView_comment_submit));
        assertEquals(before + 1, radio("r1").getCommentNum());
    }

    @Test
    public void signedInDownloadAndCommentCountOpenTheirScreensWithTheAlbum() {
        SignIn.as(backend, "13800000001");
        // Storage permissions are granted before the download tap, which this test expects to open
        // the download screen.
        shadowOf((Application) RuntimeEnvironment.getApplication())
                .grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity_MusicPlayer player = open("r1");

        click(player.imageView_download);
        Intent download = shadowOf(player).getNextStartedActivity();
        assertEquals(Activity_Radio_Download.class.getName(), download.getComponent().getClassName());
        assertEquals("r1", download.getStringExtra("radioId"));
        assertEquals("好习惯养成课", download.getStringExtra("radioName"));
        assertEquals("radio/r1.png", download.getStringExtra("radioImgUrl"));
        // The chapters extra is JSON; parsing it as an array gives the album's three chapters.
        assertEquals(3, new Gson().fromJson(download.getStringExtra("chapters"), RadioChapter[].class).length);

        click(player.musicPlayer_commentNum_rl);
        Intent comments = shadowOf(player).getNextStartedActivity();
        assertEquals(Activity_Radio_Comment.class.getName(), comments.getComponent().getClassName());
        // The comment screen gets the whole album as JSON, and its id must match.
        assertEquals("r1", new Gson().fromJson(comments.getStringExtra("radio"), RadioDetail.class).getId());
    }

    @Test
    public void asAGuestDownloadAsksToSignIn() {
        // No sign-in here, so the download tap shows the not-signed toast and starts nothing.
        Activity_MusicPlayer player = open("r1");
        click(player.imageView_download);
        assertEquals(player.getString(R.string.notSigned), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(player).getNextStartedActivity());
    }
}
