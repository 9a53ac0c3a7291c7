/*
 * Connects the music player activity's fields to views in its window. The one-argument constructor
 * uses the window's decor view as the root. The two-argument one searches whatever root it is
 * given. unbind releases all fields and may run only once.
 */
package com.brinezo.jparedu.app.player.music.page;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatSeekBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brinezo.jparedu.R;

/**
 * Binds the player's 16 views; after unbind they are null.
 */
public class Activity_MusicPlayer_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  private Activity_MusicPlayer target;

  @UiThread
  public Activity_MusicPlayer_ViewBinding(Activity_MusicPlayer target) {
    // The decor view contains the content view, so this constructor needs setContentView to have
    // run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Activity_MusicPlayer_ViewBinding(Activity_MusicPlayer target, View source) {
    this.target = target;

    // The toolbar's left and right operation buttons and its title are bound to the back, share
    // and name fields.
    target.imageView_back = Utils.findRequiredViewAsType(source, R.id.imageViewButton_mdToolbar_leftOperation, "field 'imageView_back'", ImageButton.class);
    target.imageView_share = Utils.findRequiredViewAsType(source, R.id.imageViewButton_mdToolbar_rightOperation, "field 'imageView_share'", ImageButton.class);
    target.textView_name = Utils.findRequiredViewAsType(source, R.id.textView_mdToolbar_title, "field 'textView_name'", TextView.class);
    // Each lookup fails at once, with an error naming the quoted field, if an id is missing or a
    // view has another type. The layout must therefore contain every id used here.
    target.imageView_previous = Utils.findRequiredViewAsType(source, R.id.imageView_musicPlayer_previous, "field 'imageView_previous'", ImageView.class);
    target.imageView_next = Utils.findRequiredViewAsType(source, R.id.imageView_musicPlayer_next, "field 'imageView_next'", ImageView.class);
    target.imageView_cover = Utils.findRequiredViewAsType(source, R.id.imageView_musicPlayer_cover, "field 'imageView_cover'", ImageView.class);
    target.textView_currentTime = Utils.findRequiredViewAsType(source, R.id.textView_musicPlayer_currentTime, "field 'textView_currentTime'", TextView.class);
    target.textView_allTime = Utils.findRequiredViewAsType(source, R.id.textView_musicPlayer_allTime, "field 'textView_allTime'", TextView.class);
    target.imageView_playAndPause = Utils.findRequiredViewAsType(source, R.id.imageView_musicPlayer_playAndPause, "field 'imageView_playAndPause'", ImageView.class);
    // The progress bar must be an AppCompatSeekBar in the layout, because that is the type
    // requested.
    target.seekbar = Utils.findRequiredViewAsType(source, R.id.seekbar_musicPlayer_progress, "field 'seekbar'", AppCompatSeekBar.class);
    // Three RelativeLayouts are bound: the list row, the comment count row and the submit comment
    // row.
    target.imageView_musicPlayer_list_rl = Utils.findRequiredViewAsType(source, R.id.imageView_musicPlayer_list_rl, "field 'imageView_musicPlayer_list_rl'", RelativeLayout.class);
    target.imageView_favor = Utils.findRequiredViewAsType(source, R.id.imageView_musicPlayer_favor, "field 'imageView_favor'", ImageView.class);
    target.imageView_download = Utils.findRequiredViewAsType(source, R.id.imageView_musicPlayer_download, "field 'imageView_download'", ImageView.class);
    target.textView_commentNum = Utils.findRequiredViewAsType(source, R.id.textView_musicPlayer_commentNum, "field 'textView_commentNum'", TextView.class);
    target.musicPlayer_commentNum_rl = Utils.findRequiredViewAsType(source, R.id.musicPlayer_commentNum_rl, "field 'musicPlayer_commentNum_rl'", RelativeLayout.class);
    target.submit_comment_click_rl = Utils.findRequiredViewAsType(source, R.id.submit_comment_click_rl, "field 'submit_comment_click_rl'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    Activity_MusicPlayer target = this.target;
    // A second call throws rather than nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding holds no reference to the activity afterwards.
    this.target = null;

    // Every field bound above is reset, so code running after unbind sees null rather than a
    // detached view.
    target.imageView_back = null;
    target.imageView_share = null;
    target.textView_name = null;
    target.imageView_previous = null;
    target.imageView_next = null;
    target.imageView_cover = null;
    target.textView_currentTime = null;
    target.textView_allTime = null;
    target.imageView_playAndPause = null;
    target.seekbar = null;
    target.imageView_musicPlayer_list_rl = null;
    target.imageView_favor = null;
    target.imageView_download = null;
    target.textView_commentNum = null;
    target.musicPlayer_commentNum_rl = null;
    target.submit_comment_click_rl = null;
  }
}
