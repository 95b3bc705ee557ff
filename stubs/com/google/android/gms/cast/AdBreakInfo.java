// Stand-in for com.google.android.gms.cast.AdBreakInfo (play-services-cast, not served).
package com.google.android.gms.cast;

public class AdBreakInfo {
    private final String id;
    private final long playbackPositionInMs;
    private final long durationInMs;

    public AdBreakInfo(String id, long playbackPositionInMs, long durationInMs) {
        this.id = id;
        this.playbackPositionInMs = playbackPositionInMs;
        this.durationInMs = durationInMs;
    }

    public String getId() { return id; }

    public long getPlaybackPositionInMs() { return playbackPositionInMs; }

    public long getDurationInMs() { return durationInMs; }
}
