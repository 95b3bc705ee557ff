// Stand-in for com.google.android.gms.cast.framework.media.uicontroller.UIController
// (play-services-cast-framework, not served): a view controller the UIMediaController keeps
// informed of the session and of each media status update.
package com.google.android.gms.cast.framework.media.uicontroller;

import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;

public abstract class UIController {
    private RemoteMediaClient remoteMediaClient;

    protected RemoteMediaClient getRemoteMediaClient() { return remoteMediaClient; }

    public void onMediaStatusUpdated() {}

    public void onSendingRemoteMediaRequest() {}

    public void onSessionConnected(CastSession castSession) {
        remoteMediaClient = castSession.getRemoteMediaClient();
    }

    public void onSessionEnded() {
        remoteMediaClient = null;
    }
}
