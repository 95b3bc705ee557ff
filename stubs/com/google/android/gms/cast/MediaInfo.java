// Stand-in for com.google.android.gms.cast.MediaInfo (play-services-cast, not served).
package com.google.android.gms.cast;

import java.util.List;
import org.json.JSONObject;

public class MediaInfo {
    public static final int STREAM_TYPE_NONE = 0;
    public static final int STREAM_TYPE_BUFFERED = 1;
    public static final int STREAM_TYPE_LIVE = 2;
    public static final long UNKNOWN_DURATION = -1L;

    private final String contentId;
    private String contentUrl;
    private int streamType = STREAM_TYPE_BUFFERED;
    private String contentType;
    private MediaMetadata metadata;
    private List<MediaTrack> mediaTracks;
    private JSONObject customData;
    private List<AdBreakInfo> adBreaks;
    private long streamDuration = UNKNOWN_DURATION;

    MediaInfo(String contentId) { this.contentId = contentId; }

    public String getContentId() { return contentId; }

    public String getContentUrl() { return contentUrl; }

    public int getStreamType() { return streamType; }

    public String getContentType() { return contentType; }

    public MediaMetadata getMetadata() { return metadata; }

    public List<MediaTrack> getMediaTracks() { return mediaTracks; }

    public JSONObject getCustomData() { return customData; }

    public List<AdBreakInfo> getAdBreaks() { return adBreaks; }

    public long getStreamDuration() { return streamDuration; }

    public static class Builder {
        private final MediaInfo info;

        public Builder(String contentId) { info = new MediaInfo(contentId); }

        public Builder setContentUrl(String url) { info.contentUrl = url; return this; }

        public Builder setStreamType(int streamType) { info.streamType = streamType; return this; }

        public Builder setContentType(String contentType) { info.contentType = contentType; return this; }

        public Builder setMetadata(MediaMetadata metadata) { info.metadata = metadata; return this; }

        public Builder setMediaTracks(List<MediaTrack> tracks) { info.mediaTracks = tracks; return this; }

        public Builder setCustomData(JSONObject customData) { info.customData = customData; return this; }

        public Builder setAdBreaks(List<AdBreakInfo> adBreaks) { info.adBreaks = adBreaks; return this; }

        public Builder setStreamDuration(long durationMs) { info.streamDuration = durationMs; return this; }

        public MediaInfo build() { return info; }
    }
}
