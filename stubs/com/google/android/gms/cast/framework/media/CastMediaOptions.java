// Stand-in for com.google.android.gms.cast.framework.media.CastMediaOptions (play-services-cast-framework, not served).
package com.google.android.gms.cast.framework.media;

public class CastMediaOptions {
    private NotificationOptions notificationOptions;
    private String expandedControllerActivityClassName;

    public NotificationOptions getNotificationOptions() { return notificationOptions; }

    public String getExpandedControllerActivityClassName() { return expandedControllerActivityClassName; }

    public static final class Builder {
        private final CastMediaOptions options = new CastMediaOptions();

        public Builder setNotificationOptions(NotificationOptions n) { options.notificationOptions = n; return this; }

        public Builder setExpandedControllerActivityClassName(String name) { options.expandedControllerActivityClassName = name; return this; }

        /**
         * Returns the builder's own instance; later setters alter it, unlike the SDK.
         */
        public CastMediaOptions build() { return options; }
    }
}
