// Stand-in for React Native's com.facebook.react.bridge.ReactMarkerConstants (the markers used here).
package com.facebook.react.bridge;

public enum ReactMarkerConstants {
    LOAD_REACT_NATIVE_MAPBUFFER_SO_FILE_START,
    LOAD_REACT_NATIVE_MAPBUFFER_SO_FILE_END
}
