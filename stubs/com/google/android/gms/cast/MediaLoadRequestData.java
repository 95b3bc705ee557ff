// Stand-in for com.google.android.gms.cast.MediaLoadRequestData (play-services-cast, not served).
package com.google.android.gms.cast;

public class MediaLoadRequestData {
    private MediaInfo mediaInfo;
    private Object queueData;
    private Boolean autoplay = true;
    private long currentTime = -1L;

    public MediaInfo getMediaInfo() { return mediaInfo; }

    public Object getQueueData() { return queueData; }

    public Boolean getAutoplay() { return autoplay; }

    public long getCurrentTime() { return currentTime; }

    public static class Builder {
        private final MediaLoadRequestData data = new MediaLoadRequestData();

        public Builder setMediaInfo(MediaInfo mediaInfo) { data.mediaInfo = mediaInfo; return this; }

        /** Queues are not modelled: the value is kept as given. */
        public Builder setQueueData(Object queueData) { data.queueData = queueData; return this; }

        public Builder setAutoplay(Boolean autoplay) { data.autoplay = autoplay; return this; }

        public Builder setCurrentTime(long currentTimeMs) { data.currentTime = currentTimeMs; return this; }

        /**
         * build() accepts a request with neither media info nor queue data, where the real builder
         * throws IllegalArgumentException; setQueueData here also takes any Object rather than
         * MediaQueueData.
         */
        public MediaLoadRequestData build() { return data; }
    }
}
