// Stand-in for the IMA SDK's StreamRequest (not served): a request for a stream with server-side
// ads. Only its stream format is used here.
package com.google.ads.interactivemedia.v3.api;

public interface StreamRequest {

    enum StreamFormat { DASH, HLS }
}
