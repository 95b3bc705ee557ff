/*
 * Starts an AudioFocusRequest.Builder for the given focus gain; callers still configure it and
 * call build.
 */
package app.resources.ids;

import android.media.AudioFocusRequest;

public final class AudioFocusRequestFactory {
    public static AudioFocusRequest.Builder create(int focusGain) {
        return new AudioFocusRequest.Builder(focusGain);
    }
}
