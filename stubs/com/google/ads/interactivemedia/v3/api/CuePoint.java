// Stand-in for the IMA SDK's CuePoint (not served): an ad break's place in a stream.
package com.google.ads.interactivemedia.v3.api;

public interface CuePoint {
    long getStartTimeMs();
    long getEndTimeMs();
    boolean isPlayed();
}
