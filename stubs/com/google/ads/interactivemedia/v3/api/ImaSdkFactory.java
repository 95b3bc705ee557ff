// Stand-in for the IMA SDK's ImaSdkFactory (not served): the entry the player gets its settings,
// loader, stream requests and display container from.
package com.google.ads.interactivemedia.v3.api;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import com.google.ads.interactivemedia.v3.api.player.VideoStreamPlayer;
import java.util.Map;

public class ImaSdkFactory {
    private static ImaSdkFactory instance;

    protected ImaSdkFactory() {
    }

    public static synchronized ImaSdkFactory getInstance() {
        if (instance == null) {
            instance = new ImaSdkFactory();
        }
        return instance;
    }

    public ImaSdkSettings createImaSdkSettings() {
        return new ImaSdkSettings();
    }

    public static StreamDisplayContainer createStreamDisplayContainer(ViewGroup container, VideoStreamPlayer player) {
        return new StreamDisplayContainer(container, player);
    }

    /**
     * Context, settings and container are ignored here; the SDK's loader is built with them.
     */
    public AdsLoader createAdsLoader(Context context, ImaSdkSettings settings, StreamDisplayContainer container) {
        return new AdsLoader();
    }

    /**
     * The ids and API key are dropped, unlike the SDK's requests; only the format (HLS at first)
     * and ad tag parameters are kept.
     */
    public StreamRequest createVodStreamRequest(String contentSourceId, String videoId, String apiKey) {
        return new Request();
    }

    public StreamRequest createLiveStreamRequest(String assetKey, String apiKey) {
        return new Request();
    }

    public AdsRenderingSettings createAdsRenderingSettings() {
        return new AdsRenderingSettings();
    }

    public FriendlyObstruction createFriendlyObstruction(View view, FriendlyObstructionPurpose purpose, String detailedReason) {
        return new FriendlyObstruction(view, purpose, detailedReason);
    }

    private static final class Request implements StreamRequest {
        private StreamFormat format = StreamFormat.HLS;
        private Map<String, String> adTagParameters;

        @Override
        public StreamFormat getFormat() {
            return format;
        }

        @Override
        public void setFormat(StreamFormat format) {
            this.format = format;
        }

        @Override
        public Map<String, String> getAdTagParameters() {
            return adTagParameters;
        }

        @Override
        public void setAdTagParameters(Map<String, String> adTagParameters) {
            this.adTagParameters = adTagParameters;
        }
    }
}
