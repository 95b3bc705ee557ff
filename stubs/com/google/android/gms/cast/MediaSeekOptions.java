// Stand-in for com.google.android.gms.cast.MediaSeekOptions (play-services-cast, not served).
package com.google.android.gms.cast;

public class MediaSeekOptions {
    public static final int RESUME_STATE_UNCHANGED = 0;
    public static final int RESUME_STATE_PLAY = 1;
    public static final int RESUME_STATE_PAUSE = 2;

    private long position;
    private int resumeState = RESUME_STATE_UNCHANGED;
    private boolean isSeekToInfinite;

    public long getPosition() { return position; }

    public int getResumeState() { return resumeState; }

    public boolean isSeekToInfinite() { return isSeekToInfinite; }

    public static class Builder {
        private final MediaSeekOptions options = new MediaSeekOptions();

        public Builder setPosition(long positionMs) { options.position = positionMs; return this; }

        public Builder setResumeState(int resumeState) { options.resumeState = resumeState; return this; }

        public Builder setIsSeekToInfinite(boolean infinite) { options.isSeekToInfinite = infinite; return this; }

        public MediaSeekOptions build() { return options; }
    }
}
