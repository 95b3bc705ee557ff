/*
 * Writes the given range into CaptureRequest.CONTROL_AE_TARGET_FPS_RANGE, the Camera2
 * auto-exposure target frame rate, through b0.i_2 on this builder.
 */
package app.camera

import android.hardware.camera2.CaptureRequest
import android.util.Range
import androidx.camera.core.f_2

fun f_2.c_2.setFrameRateRange(frameRate: Range<Int>) {
    b0.i_2(this).a(
        CaptureRequest.CONTROL_AE_TARGET_FPS_RANGE,
        frameRate
    )
}
