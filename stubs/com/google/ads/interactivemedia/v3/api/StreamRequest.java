// Stand-in for the IMA SDK's StreamRequest (not served): a request for a stream with server-side
// ads. Only the members the player sets.
package com.google.ads.interactivemedia.v3.api;

import java.util.Map;

public interface StreamRequest {
    StreamFormat getFormat();
    void setFormat(StreamFormat format);
    Map<String, String> getAdTagParameters();
    void setAdTagParameters(Map<String, String> adTagParameters);

    enum StreamFormat { DASH, HLS }
}
