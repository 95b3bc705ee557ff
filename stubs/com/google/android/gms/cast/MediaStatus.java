// Stand-in for com.google.android.gms.cast.MediaStatus (play-services-cast, not served): a snapshot
// of the receiver's media player.
package com.google.android.gms.cast;

public class MediaStatus {
    public static final int PLAYER_STATE_UNKNOWN = 0;
    public static final int PLAYER_STATE_IDLE = 1;
    public static final int PLAYER_STATE_PLAYING = 2;
    public static final int PLAYER_STATE_PAUSED = 3;
    public static final int PLAYER_STATE_BUFFERING = 4;
    public static final int PLAYER_STATE_LOADING = 5;

    public static final int IDLE_REASON_NONE = 0;
    public static final int IDLE_REASON_FINISHED = 1;
    public static final int IDLE_REASON_CANCELED = 2;
    public static final int IDLE_REASON_INTERRUPTED = 3;
    public static final int IDLE_REASON_ERROR = 4;

    private final MediaInfo mediaInfo;
    private final int playerState;
    private final int idleReason;
    private final double playbackRate;
    private final long streamPosition;
    private final long[] activeTrackIds;
    private final boolean playingAd;
    private final double streamVolume;
    private final boolean mute;

    /**
     * Public constructor filled in by CastReceiver; the real MediaStatus is parsed from receiver
     * status messages, is not built by apps, and carries much more, such as the queue.
     */
    public MediaStatus(MediaInfo mediaInfo, int playerState, int idleReason, double playbackRate,
                       long streamPosition, long[] activeTrackIds, boolean playingAd,
                       double streamVolume, boolean mute) {
        this.mediaInfo = mediaInfo;
        this.playerState = playerState;
        this.idleReason = idleReason;
        this.playbackRate = playbackRate;
        this.streamPosition = streamPosition;
        this.activeTrackIds = activeTrackIds;
        this.playingAd = playingAd;
        this.streamVolume = streamVolume;
        this.mute = mute;
    }

    public MediaInfo getMediaInfo() { return mediaInfo; }

    public int getPlayerState() { return playerState; }

    public int getIdleReason() { return idleReason; }

    public double getPlaybackRate() { return playbackRate; }

    public long getStreamPosition() { return streamPosition; }

    public long[] getActiveTrackIds() { return activeTrackIds; }

    public boolean isPlayingAd() { return playingAd; }

    public double getStreamVolume() { return streamVolume; }

    public boolean isMute() { return mute; }
}
