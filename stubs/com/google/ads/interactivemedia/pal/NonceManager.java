// Stand-in for com.google.ads.interactivemedia.pal.NonceManager (IMA PAL SDK, not served): holds the
// nonce and counts the playback/ad signals it is sent (the real one reports them to Google).
package com.google.ads.interactivemedia.pal;

import android.view.MotionEvent;

public class NonceManager {
    private final String nonce;
    private int touches, clicks, starts, ends;

    NonceManager(String nonce) { this.nonce = nonce; }

    public String getNonce() { return nonce; }

    public synchronized void sendAdTouch(MotionEvent event) { touches++; }
    public synchronized void sendAdClick() { clicks++; }
    public synchronized void sendPlaybackStart() { starts++; }
    public synchronized void sendPlaybackEnd() { ends++; }

    @Override
    public synchronized String toString() {
        return "NonceManager{touches=" + touches + ", clicks=" + clicks + ", starts=" + starts + ", ends=" + ends + "}";
    }
}
