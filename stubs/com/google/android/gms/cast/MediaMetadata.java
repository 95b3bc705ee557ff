// Stand-in for com.google.android.gms.cast.MediaMetadata (play-services-cast, not served).
package com.google.android.gms.cast;

import com.google.android.gms.common.images.WebImage;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MediaMetadata {
    public static final int MEDIA_TYPE_GENERIC = 0;
    public static final int MEDIA_TYPE_MOVIE = 1;
    public static final int MEDIA_TYPE_TV_SHOW = 2;
    public static final String KEY_TITLE = "com.google.android.gms.cast.metadata.TITLE";
    public static final String KEY_SUBTITLE = "com.google.android.gms.cast.metadata.SUBTITLE";

    private final int mediaType;
    private final Map<String, Object> values = new HashMap<>();
    private final List<WebImage> images = new ArrayList<>();

    public MediaMetadata() { this(MEDIA_TYPE_GENERIC); }

    public MediaMetadata(int mediaType) { this.mediaType = mediaType; }

    public int getMediaType() { return mediaType; }

    /**
     * Any key takes any string here, and getString gives null for a value of another type; the
     * real MediaMetadata throws IllegalArgumentException when a key's defined type is not a
     * string.
     */
    public void putString(String key, String value) { values.put(key, value); }

    public String getString(String key) {
        Object v = values.get(key);
        return v instanceof String ? (String) v : null;
    }

    public void addImage(WebImage image) { images.add(image); }

    public List<WebImage> getImages() { return images; }

    public boolean hasImages() { return !images.isEmpty(); }

    @Override
    public String toString() { return "MediaMetadata{type=" + mediaType + ", " + values + ", images=" + images + "}"; }
}
