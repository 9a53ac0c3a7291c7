/*
 * Shows the titles in MusicPlayerHolder's playlist and checks the row that the play service
 * reports as playing. The titles are copied once, when the view is created. A tap posts the tapped
 * row's index as an Event_MusicStateChanged, and showWhich marks the playing row again.
 */
package com.brinezo.jparedu.app.player.music.page;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.brinezo.jparedu.R;
import com.brinezo.jparedu.app.player.music.MusicPlayerHolder;
import com.brinezo.jparedu.app.player.music.info.Music;
import com.brinezo.jparedu.app.repository.bean.selfuse.event.Event_MusicStateChanged;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 播放页上滑出的播放列表（第 0 页）：列出 MusicPlayerHolder 的播放列表并标出正在播放的一首，点一首发出
 * Event_MusicStateChanged
 */
public class Fragment_MusicInfo extends Fragment {

    /**
     * Stored by setShowWhich and showWhich. The marking itself reads the service's playing
     * position instead.
     */
    private int showWhich;
    private ListView listView;

    public void setShowWhich(int which) {
        this.showWhich = which;
    }

    public void showWhich(int which) {
        this.showWhich = which;
        markPlaying();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_music_info, container, false);
        listView = view.findViewById(R.id.listView_musicInfo_list);
        List<String> titles = new ArrayList<>();
        // Copying in list order keeps each row position equal to the playlist index that a tap
        // sends.
        for (Music music : MusicPlayerHolder.getInstance().getMusicList()) {
            titles.add(music.getMusicTitle());
        }
        listView.setAdapter(new ArrayAdapter<>(inflater.getContext(), android.R.layout.simple_list_item_single_choice, titles));
        listView.setOnItemClickListener((parent, v, position, id) ->
                EventBus.getDefault().post(new Event_MusicStateChanged(position)));
        // Marks the row right away in case the service is already playing.
        markPlaying();
        return view;
    }

    private void markPlaying() {
        // Does nothing before the view exists or while the service is not started.
        if (listView != null && MusicPlayerHolder.getInstance().getPlayService() != null) {
            listView.setItemChecked(MusicPlayerHolder.getInstance().getPlayService().getPlayingPosition(), true);
        }
    }
}
