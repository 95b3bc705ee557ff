// Stand-in for ExoPlayer's extension-cronet CronetUtil (not served). Cronet comes from Google Play
// services or an embedded Cronet library; neither is on this device, so no engine can be built
// and callers take their fallback data source, as they do on a device without a Cronet provider.
package com.google.android.exoplayer2.ext.cronet

import android.content.Context
import org.chromium.net.CronetEngine

object CronetUtil {
    @JvmStatic
    fun buildCronetEngine(context: Context): CronetEngine? = null
}
