package app.camera

import android.annotation.SuppressLint
import c0.n_2
import app.media.range.j0_2

// Camera id taken from the internal camera info, or null for other implementations
@get:SuppressLint("RestrictedApi")
val n_2.id : String?
    get() {
        // The safe cast gives null for any n_2 that is not j0_2, rather than throwing.
        val camera2CameraInfo = (this as? j0_2)
        return camera2CameraInfo?.f()
    }
