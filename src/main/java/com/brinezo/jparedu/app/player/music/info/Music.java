/*
 * A plain value holder for one playlist entry, with no checks and no defaults beyond Java's: the
 * strings start as null and the duration starts at 0.
 */
package com.brinezo.jparedu.app.player.music.info;

/**
 * 播放列表中的一首：所属专辑、主讲人、标题、播放地址、时长（毫秒）
 */
public class Music {

    /**
     * Each setter stores the reference it is given, null included, and the matching getter returns
     * that same value unchanged.
     */
    private String musicId;
    private String albumId;
    private String albumTitle;
    private String albumIntro;
    private String albumCoverUrl;
    private String artistName;
    private String artistIntro;
    private String musicTitle;
    private String musicPlayUrl;
    /**
     * Starts at 0 until setMusicDuration is called.
     */
    private long musicDuration;

    public void setMusicId(String musicId) {
        this.musicId = musicId;
    }

    public String getAlbumId() {
        return albumId;
    }

    public void setAlbumId(String albumId) {
        this.albumId = albumId;
    }

    public String getAlbumTitle() {
        return albumTitle;
    }

    public void setAlbumTitle(String albumTitle) {
        this.albumTitle = albumTitle;
    }

    public String getAlbumIntro() {
        return albumIntro;
    }

    public void setAlbumIntro(String albumIntro) {
        this.albumIntro = albumIntro;
    }

    public String getAlbumCoverUrl() {
        return albumCoverUrl;
    }

    public void setAlbumCoverUrl(String albumCoverUrl) {
        this.albumCoverUrl = albumCoverUrl;
    }

    public void setArtistName(String artistName) {
        this.artistName = artistName;
    }

    public void setArtistIntro(String artistIntro) {
        this.artistIntro = artistIntro;
    }

    public String getMusicTitle() {
        return musicTitle;
    }

    public void setMusicTitle(String musicTitle) {
        this.musicTitle = musicTitle;
    }

    public String getMusicPlayUrl() {
        return musicPlayUrl;
    }

    public void setMusicPlayUrl(String musicPlayUrl) {
        this.musicPlayUrl = musicPlayUrl;
    }

    public long getMusicDuration() {
        return musicDuration;
    }

    public void setMusicDuration(long musicDuration) {
        this.musicDuration = musicDuration;
    }
}
