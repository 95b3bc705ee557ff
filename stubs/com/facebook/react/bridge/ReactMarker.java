// Stand-in for React Native's com.facebook.react.bridge.ReactMarker: keeps the performance markers
// logged (RN forwards them to its listeners and systrace).
package com.facebook.react.bridge;

import java.util.ArrayList;
import java.util.List;

public class ReactMarker {
    private static final List<ReactMarkerConstants> logged = new ArrayList<>();

    public static synchronized void logMarker(ReactMarkerConstants name) {
        logged.add(name);
    }

    public static synchronized List<ReactMarkerConstants> getLoggedMarkers() {
        return new ArrayList<>(logged);
    }
}
