// Stand-in for a Google Cast receiver device (the hardware and its receiver application, which
// cannot be had). Not part of the real SDK: the stand-in's CastSession/RemoteMediaClient talk to
// it. The device keeps the loaded media, its position and play state, the active tracks, rate and
// volume, and answers status from them; it plays the streams it was given (addStream) and records
// the custom-namespace messages senders send it, passing them to its receiver application.
package com.google.android.gms.cast;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class CastReceiver {

    /** The receiver application running on the device: it sees each custom message it is sent. */
    public interface Application {
        void onMessage(CastReceiver receiver, String namespace, String message);
    }

    /** What the device's media player tells the senders attached to it. */
    public interface StatusListener {
        void onStatusChanged();

        void onMediaError(MediaError error);

        void onMessage(String namespace, String message);
    }

    /** A stream the device can play: its duration and its tracks. */
    private static final class Stream {
        final long durationMs;
        final boolean live;
        final List<MediaTrack> tracks;

        Stream(long durationMs, boolean live, List<MediaTrack> tracks) {
            this.durationMs = durationMs;
            this.live = live;
            this.tracks = tracks;
        }
    }

    private final CastDevice device;
    private final Map<String, Stream> streams = new HashMap<>();
    private final List<StatusListener> listeners = new ArrayList<>();
    private final List<String> received = new ArrayList<>();
    private Application application;

    private MediaInfo mediaInfo;
    private int playerState = MediaStatus.PLAYER_STATE_IDLE;
    private int idleReason = MediaStatus.IDLE_REASON_NONE;
    private long positionMs;
    private long basisRealtime;
    private double rate = 1.0;
    private double volume = 1.0;
    private boolean muted;
    private long[] activeTrackIds = new long[0];

    public CastReceiver(String deviceId, String friendlyName) {
        device = new CastDevice(deviceId, friendlyName);
    }

    public CastDevice getDevice() { return device; }

    /** Makes a stream playable on this device. */
    public CastReceiver addStream(String contentId, long durationMs, boolean live, MediaTrack... tracks) {
        streams.put(contentId, new Stream(durationMs, live, Arrays.asList(tracks)));
        return this;
    }

    public void setApplication(Application application) { this.application = application; }

    /** Messages received, each as "namespace message". */
    public synchronized List<String> getReceivedMessages() { return new ArrayList<>(received); }

    // ---- sender side ----

    public synchronized void addListener(StatusListener l) { if (!listeners.contains(l)) listeners.add(l); }

    public synchronized void removeListener(StatusListener l) { listeners.remove(l); }

    /** A sender's custom message reaches the device (any thread); its application sees it on main. */
    public void receive(String namespace, String message) {
        synchronized (this) { received.add(namespace + " " + message); }
        Application app = application;
        if (app != null) new Handler(Looper.getMainLooper()).post(() -> app.onMessage(this, namespace, message));
    }

    /** The receiver application sends a custom message to the connected senders. */
    public void send(String namespace, String message) {
        for (StatusListener l : snapshot()) l.onMessage(namespace, message);
    }

    public synchronized MediaStatus getMediaStatus() {
        advance();
        if (mediaInfo == null) return null;
        // playingAd is always false: ad breaks are kept with the media but never played, whereas a
        // real receiver reports an ad while one is playing.
        return new MediaStatus(mediaInfo, playerState, idleReason, rate, positionMs, activeTrackIds.clone(), false, volume, muted);
    }

    public synchronized MediaInfo getMediaInfo() { return mediaInfo; }

    public synchronized int getPlayerState() { advance(); return playerState; }

    public synchronized int getIdleReason() { advance(); return idleReason; }

    public synchronized long getPosition() { advance(); return positionMs; }

    public synchronized long getDuration() {
        return mediaInfo == null ? 0 : Math.max(mediaInfo.getStreamDuration(), 0);
    }

    public synchronized boolean isLive() { return mediaInfo != null && mediaInfo.getStreamType() == MediaInfo.STREAM_TYPE_LIVE; }

    public synchronized double getVolume() { return volume; }

    public synchronized boolean isMuted() { return muted; }

    /** Loads media; returns null or the reason the request failed. */
    public String load(MediaLoadRequestData request) {
        MediaInfo requested = request.getMediaInfo();
        String error = null;
        synchronized (this) {
            Stream stream = requested == null ? null : streams.get(requested.getContentId());
            if (stream == null) {
                error = "No stream " + (requested == null ? null : requested.getContentId()) + " on " + device.getFriendlyName();
                mediaInfo = null;
                playerState = MediaStatus.PLAYER_STATE_IDLE;
                idleReason = MediaStatus.IDLE_REASON_ERROR;
            } else {
                mediaInfo = new MediaInfo.Builder(requested.getContentId())
                        .setContentUrl(requested.getContentUrl())
                        .setContentType(requested.getContentType())
                        .setStreamType(stream.live ? MediaInfo.STREAM_TYPE_LIVE : MediaInfo.STREAM_TYPE_BUFFERED)
                        .setMetadata(requested.getMetadata())
                        .setCustomData(requested.getCustomData())
                        .setMediaTracks(requested.getMediaTracks() != null ? requested.getMediaTracks() : stream.tracks)
                        .setAdBreaks(requested.getAdBreaks())
                        .setStreamDuration(stream.durationMs)
                        .build();
                long start = request.getCurrentTime();
                positionMs = start > 0 ? Math.min(start, stream.durationMs) : 0;
                activeTrackIds = new long[0];
                idleReason = MediaStatus.IDLE_REASON_NONE;
                // A load goes straight to PLAYING or PAUSED and never reports BUFFERING or
                // LOADING, while a real receiver passes through those states as it fetches media.
                setState(Boolean.FALSE.equals(request.getAutoplay()) ? MediaStatus.PLAYER_STATE_PAUSED : MediaStatus.PLAYER_STATE_PLAYING);
            }
        }
        if (error != null) {
            MediaError mediaError = new MediaError(MediaError.ERROR_TYPE_LOAD_FAILED, 104, error);
            for (StatusListener l : snapshot()) l.onMediaError(mediaError);
        }
        changed();
        return error;
    }

    public String play() { return transport(MediaStatus.PLAYER_STATE_PLAYING); }

    public String pause() { return transport(MediaStatus.PLAYER_STATE_PAUSED); }

    public String stop() {
        synchronized (this) {
            advance();
            if (mediaInfo == null) return "No media session";
            setState(MediaStatus.PLAYER_STATE_IDLE);
            idleReason = MediaStatus.IDLE_REASON_CANCELED;
        }
        changed();
        return null;
    }

    public String seek(MediaSeekOptions options) {
        synchronized (this) {
            advance();
            if (!hasActiveMedia()) return "No media session";
            long duration = getDuration();
            positionMs = options.isSeekToInfinite() ? duration : Math.max(0, Math.min(options.getPosition(), duration));
            basisRealtime = SystemClock.elapsedRealtime();
            if (options.getResumeState() == MediaSeekOptions.RESUME_STATE_PLAY) setState(MediaStatus.PLAYER_STATE_PLAYING);
            if (options.getResumeState() == MediaSeekOptions.RESUME_STATE_PAUSE) setState(MediaStatus.PLAYER_STATE_PAUSED);
        }
        changed();
        return null;
    }

    public String setActiveTrackIds(long[] ids) {
        synchronized (this) {
            if (!hasActiveMedia()) return "No media session";
            List<MediaTrack> tracks = mediaInfo.getMediaTracks();
            for (long id : ids) {
                boolean known = false;
                if (tracks != null) for (MediaTrack t : tracks) if (t.getId() == id) known = true;
                if (!known) return "Unknown track " + id;
            }
            activeTrackIds = ids.clone();
        }
        changed();
        return null;
    }

    public String setPlaybackRate(double newRate) {
        synchronized (this) {
            if (!hasActiveMedia()) return "No media session";
            if (newRate < 0.5 || newRate > 2.0) return "Playback rate out of range: " + newRate;
            advance();
            positionMs = currentPosition();
            basisRealtime = SystemClock.elapsedRealtime();
            rate = newRate;
        }
        changed();
        return null;
    }

    public String setVolume(double newVolume) {
        synchronized (this) {
            if (newVolume < 0 || newVolume > 1) return "Volume out of range: " + newVolume;
            volume = newVolume;
            muted = false;
        }
        changed();
        return null;
    }

    public String setMuted(boolean mute) {
        synchronized (this) { muted = mute; }
        changed();
        return null;
    }

    // ---- internals ----

    private String transport(int state) {
        synchronized (this) {
            advance();
            if (!hasActiveMedia()) return "No media session";
            setState(state);
        }
        changed();
        return null;
    }

    private boolean hasActiveMedia() {
        return mediaInfo != null && playerState != MediaStatus.PLAYER_STATE_IDLE;
    }

    private long currentPosition() {
        if (playerState != MediaStatus.PLAYER_STATE_PLAYING) return positionMs;
        long elapsed = SystemClock.elapsedRealtime() - basisRealtime;
        return positionMs + (long) (elapsed * rate);
    }

    private void setState(int state) {
        positionMs = currentPosition();
        basisRealtime = SystemClock.elapsedRealtime();
        playerState = state;
    }

    /** Brings the position up to now; a buffered stream that reached its end finishes. */
    private void advance() {
        if (mediaInfo == null || playerState != MediaStatus.PLAYER_STATE_PLAYING) return;
        long now = currentPosition();
        long duration = mediaInfo.getStreamDuration();
        if (!isLive() && duration > 0 && now >= duration) {
            positionMs = duration;
            basisRealtime = SystemClock.elapsedRealtime();
            playerState = MediaStatus.PLAYER_STATE_IDLE;
            idleReason = MediaStatus.IDLE_REASON_FINISHED;
            new Handler(Looper.getMainLooper()).post(this::changed);
        } else if (isLive() && duration > 0 && now > duration) {
            positionMs = duration;
            basisRealtime = SystemClock.elapsedRealtime();
        }
    }

    private synchronized List<StatusListener> snapshot() { return new ArrayList<>(listeners); }

    private void changed() {
        for (StatusListener l : snapshot()) l.onStatusChanged();
    }
}
