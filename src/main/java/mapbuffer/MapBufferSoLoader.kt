package mapbuffer

import com.facebook.react.bridge.ReactMarker
import com.facebook.react.bridge.ReactMarkerConstants
import com.facebook.soloader.SoLoader
import com.facebook.systrace.Systrace

/**
 * Loads the mapbufferjni native library on the first ensureLoaded call, wrapping the load in a
 * trace section and React Native start and end markers. After that the volatile flag makes later
 * calls return at once.
 */
object MapBufferSoLoader {

  @Volatile private var loaded: Boolean = false

  @JvmStatic
  fun ensureLoaded() {
    if (!loaded) {
      loaded = true
      Systrace.beginSection(0L, "ReadableMapBufferSoLoader.staticInit::load:mapbufferjni")
      ReactMarker.logMarker(ReactMarkerConstants.LOAD_REACT_NATIVE_MAPBUFFER_SO_FILE_START)
      SoLoader.loadLibrary("mapbufferjni")
      ReactMarker.logMarker(ReactMarkerConstants.LOAD_REACT_NATIVE_MAPBUFFER_SO_FILE_END)
      Systrace.endSection(0L)
    }
  }
}
