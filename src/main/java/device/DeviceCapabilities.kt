package device

import com.facebook.drawee.backends.pipeline.Fresco

/**
 * Whether the device can already show the SDK's images: the screens set up the image pipeline
 * (ImagePipelineInitializer) when it cannot, i.e. when the host has not initialised Fresco.
 */
object DeviceCapabilities {
    fun isCapable(): Boolean = Fresco.hasBeenInitialized()
}
