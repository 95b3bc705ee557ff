// Stand-in for the IMA SDK's StreamDisplayContainer (not served): the ad view and the stream player
// a DAI request is shown in, with the views registered over it.
package com.google.ads.interactivemedia.v3.api;

import android.view.ViewGroup;
import com.google.ads.interactivemedia.v3.api.player.VideoStreamPlayer;
import java.util.ArrayList;
import java.util.List;

public class StreamDisplayContainer {
    private final ViewGroup adContainer;
    private final VideoStreamPlayer videoStreamPlayer;
    private final List<FriendlyObstruction> friendlyObstructions = new ArrayList<>();

    StreamDisplayContainer(ViewGroup adContainer, VideoStreamPlayer videoStreamPlayer) {
        this.adContainer = adContainer;
        this.videoStreamPlayer = videoStreamPlayer;
    }

    public ViewGroup getAdContainer() {
        return adContainer;
    }

    public VideoStreamPlayer getVideoStreamPlayer() {
        return videoStreamPlayer;
    }

    public void registerFriendlyObstruction(FriendlyObstruction friendlyObstruction) {
        friendlyObstructions.add(friendlyObstruction);
    }
}
