// Stand-in for com.google.android.gms.cast.MediaTrack (play-services-cast, not served).
package com.google.android.gms.cast;

public final class MediaTrack {
    public static final int TYPE_UNKNOWN = 0;
    public static final int TYPE_TEXT = 1;
    public static final int TYPE_AUDIO = 2;
    public static final int TYPE_VIDEO = 3;

    private final long id;
    private final int type;
    private String contentId;
    private String contentType;
    private String name;
    private String language;

    private MediaTrack(long id, int type) {
        this.id = id;
        this.type = type;
    }

    public long getId() { return id; }

    public int getType() { return type; }

    public String getContentId() { return contentId; }

    public String getContentType() { return contentType; }

    public String getName() { return name; }

    public String getLanguage() { return language; }

    @Override
    public String toString() { return "MediaTrack{id=" + id + ", type=" + type + ", language=" + language + ", name=" + name + "}"; }

    public static class Builder {
        private final MediaTrack track;

        /**
         * Any track type is accepted here; the real Builder throws IllegalArgumentException for an
         * invalid type.
         */
        public Builder(long trackId, int trackType) { track = new MediaTrack(trackId, trackType); }

        public Builder setContentId(String contentId) { track.contentId = contentId; return this; }

        public Builder setContentType(String contentType) { track.contentType = contentType; return this; }

        public Builder setName(String name) { track.name = name; return this; }

        public Builder setLanguage(String language) { track.language = language; return this; }

        public MediaTrack build() { return track; }
    }
}
