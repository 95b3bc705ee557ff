// Stand-in for com.google.android.gms.cast.framework.media.uicontroller.UIMediaController
// (play-services-cast-framework, not served): binds views to the current cast session's
// RemoteMediaClient. Bound views show the receiver's status (position, duration, play state,
// tracks) and their clicks/seeks become commands to the receiver.
package com.google.android.gms.cast.framework.media.uicontroller;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import com.google.android.gms.cast.MediaSeekOptions;
import com.google.android.gms.cast.MediaStatus;
import com.google.android.gms.cast.MediaTrack;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.SessionManager;
import com.google.android.gms.cast.framework.SessionManagerListener;
import com.google.android.gms.cast.framework.media.ImageHints;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UIMediaController implements SessionManagerListener<CastSession> {
    private final SessionManager sessionManager;
    private final Map<View, List<UIController>> controllers = new HashMap<>();
    private final List<Runnable> refreshers = new ArrayList<>();
    private RemoteMediaClient remoteMediaClient;
    private boolean seeking;

    private final RemoteMediaClient.Callback callback = new RemoteMediaClient.Callback() {
        @Override public void onStatusUpdated() { refresh(); }

        @Override public void onSendingRemoteMediaRequest() {
            for (UIController c : allControllers()) c.onSendingRemoteMediaRequest();
        }
    };

    private final RemoteMediaClient.ProgressListener progressListener = (progressMs, durationMs) -> refreshViews();

    public UIMediaController(Activity activity) {
        sessionManager = CastContext.getSharedInstance(activity).getSessionManager();
        sessionManager.addSessionManagerListener(this, CastSession.class);
        CastSession session = sessionManager.getCurrentCastSession();
        if (session != null && session.isConnected()) attach(session);
    }

    public RemoteMediaClient getRemoteMediaClient() { return remoteMediaClient; }

    public boolean isActive() { return remoteMediaClient != null; }

    public void bindViewToUIController(View view, UIController controller) {
        List<UIController> list = controllers.get(view);
        if (list == null) {
            list = new ArrayList<>();
            controllers.put(view, list);
        }
        list.add(controller);
        CastSession session = sessionManager.getCurrentCastSession();
        if (remoteMediaClient != null && session != null) {
            controller.onSessionConnected(session);
            controller.onMediaStatusUpdated();
        }
    }

    public void bindSeekBar(SeekBar seekBar) {
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {}

            @Override public void onStartTrackingTouch(SeekBar bar) { seeking = true; }

            @Override public void onStopTrackingTouch(SeekBar bar) {
                seeking = false;
                seekTo(bar.getProgress());
            }
        });
        addRefresher(() -> {
            if (seeking) return;
            seekBar.setEnabled(remoteMediaClient != null && remoteMediaClient.hasMediaSession() && !remoteMediaClient.isLiveStream());
            seekBar.setMax((int) (remoteMediaClient == null ? 0 : remoteMediaClient.getStreamDuration()));
            seekBar.setProgress((int) (remoteMediaClient == null ? 0 : remoteMediaClient.getApproximateStreamPosition()));
        });
    }

    public void bindViewToForward(View view, long skipStepMs) {
        view.setOnClickListener(v -> {
            if (remoteMediaClient == null) return;
            seekTo(remoteMediaClient.getApproximateStreamPosition() + skipStepMs);
        });
        addRefresher(() -> view.setEnabled(remoteMediaClient != null && remoteMediaClient.hasMediaSession()));
    }

    public void bindViewToRewind(View view, long skipStepMs) {
        view.setOnClickListener(v -> {
            if (remoteMediaClient == null) return;
            seekTo(Math.max(0, remoteMediaClient.getApproximateStreamPosition() - skipStepMs));
        });
        addRefresher(() -> view.setEnabled(remoteMediaClient != null && remoteMediaClient.hasMediaSession()));
    }

    public void bindTextViewToStreamPosition(TextView view, boolean showLiveIfStreamIsLive) {
        addRefresher(() -> {
            if (remoteMediaClient == null || !remoteMediaClient.hasMediaSession()) {
                view.setText("--:--");
            } else if (showLiveIfStreamIsLive && remoteMediaClient.isLiveStream()) {
                view.setText("Live");
            } else {
                view.setText(DateUtils.formatElapsedTime(remoteMediaClient.getApproximateStreamPosition() / 1000));
            }
        });
    }

    /** Remote images are not fetched (no outside address): the placeholder is shown. */
    public void bindImageViewToImageOfCurrentItem(ImageView view, ImageHints hints, int placeholderResId) {
        view.setImageResource(placeholderResId);
    }

    /** Enabled only while the loaded media has audio or text tracks to choose from. */
    public void bindViewToClosedCaption(View view) {
        // Sets no click listener; the SDK's binding also opens a track chooser dialog on click.
        addRefresher(() -> {
            boolean tracks = false;
            MediaStatus status = remoteMediaClient == null ? null : remoteMediaClient.getMediaStatus();
            if (status != null && status.getMediaInfo().getMediaTracks() != null) {
                for (MediaTrack t : status.getMediaInfo().getMediaTracks()) {
                    if (t.getType() == MediaTrack.TYPE_TEXT || t.getType() == MediaTrack.TYPE_AUDIO) tracks = true;
                }
            }
            view.setEnabled(tracks);
        });
    }

    public void bindImageViewToPlayPauseToggle(ImageView view, Drawable playDrawable, Drawable pauseDrawable,
                                               Drawable stopDrawable, View loadingIndicator, boolean hideWhenStopped) {
        view.setOnClickListener(v -> {
            if (remoteMediaClient != null) remoteMediaClient.togglePlayback();
        });
        addRefresher(() -> {
            int state = remoteMediaClient == null ? MediaStatus.PLAYER_STATE_UNKNOWN : remoteMediaClient.getPlayerState();
            boolean loading = state == MediaStatus.PLAYER_STATE_BUFFERING || state == MediaStatus.PLAYER_STATE_LOADING;
            if (loadingIndicator != null) loadingIndicator.setVisibility(loading ? View.VISIBLE : View.GONE);
            view.setVisibility(loading || (hideWhenStopped && state == MediaStatus.PLAYER_STATE_IDLE) ? View.INVISIBLE : View.VISIBLE);
            // stopDrawable is never shown; the SDK shows it in place of pause for live streams.
            view.setImageDrawable(state == MediaStatus.PLAYER_STATE_PLAYING ? pauseDrawable : playDrawable);
            view.setContentDescription(state == MediaStatus.PLAYER_STATE_PLAYING ? "pause" : "play");
            view.setEnabled(remoteMediaClient != null && remoteMediaClient.hasMediaSession());
        });
    }

    public void dispose() {
        detach();
        sessionManager.removeSessionManagerListener(this, CastSession.class);
        controllers.clear();
        refreshers.clear();
    }

    private void seekTo(long positionMs) {
        if (remoteMediaClient == null) return;
        remoteMediaClient.seek(new MediaSeekOptions.Builder().setPosition(positionMs).build());
    }

    private void addRefresher(Runnable r) {
        refreshers.add(r);
        r.run();
    }

    private List<UIController> allControllers() {
        List<UIController> all = new ArrayList<>();
        for (List<UIController> l : controllers.values()) all.addAll(l);
        return all;
    }

    private void refreshViews() {
        for (Runnable r : new ArrayList<>(refreshers)) r.run();
    }

    private void refresh() {
        refreshViews();
        for (UIController c : allControllers()) c.onMediaStatusUpdated();
    }

    private void attach(CastSession session) {
        remoteMediaClient = session.getRemoteMediaClient();
        if (remoteMediaClient == null) return;
        remoteMediaClient.registerCallback(callback);
        remoteMediaClient.addProgressListener(progressListener, 1000L);
        for (UIController c : allControllers()) c.onSessionConnected(session);
        refresh();
    }

    private void detach() {
        if (remoteMediaClient != null) {
            remoteMediaClient.unregisterCallback(callback);
            remoteMediaClient.removeProgressListener(progressListener);
        }
        remoteMediaClient = null;
        for (UIController c : allControllers()) c.onSessionEnded();
        refreshViews();
    }

    @Override public void onSessionStarting(CastSession session) {}

    @Override public void onSessionStarted(CastSession session, String sessionId) { attach(session); }

    @Override public void onSessionStartFailed(CastSession session, int error) {}

    @Override public void onSessionEnding(CastSession session) { detach(); }

    @Override public void onSessionEnded(CastSession session, int error) {}

    @Override public void onSessionResuming(CastSession session, String sessionId) {}

    @Override public void onSessionResumed(CastSession session, boolean wasSuspended) { attach(session); }

    @Override public void onSessionResumeFailed(CastSession session, int error) {}

    @Override public void onSessionSuspended(CastSession session, int reason) { detach(); }
}
