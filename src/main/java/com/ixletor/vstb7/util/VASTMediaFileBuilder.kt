/*
 * Fluent builder for VASTMediaFile: each setter stores one field and returns this builder, and
 * build() passes the current values into a new VASTMediaFile. If a setter is never called, width
 * and height stay 0 and the string fields stay null; repeated calls overwrite the earlier value.
 */
package com.ixletor.vstb7.util

class VASTMediaFileBuilder internal constructor() {

    private var videoWidth: Int = 0

    private var videoHeight: Int = 0

    private var videoDeliveryProtocol: String? = null

    private var videoMediaFileURL: String? = null

    private var videoMimeType: String? = null

    fun videoWidth(videoWidth: Int): VASTMediaFileBuilder {

        this.videoWidth = videoWidth;
        return this
    }

    fun videoHeight(videoHeight: Int): VASTMediaFileBuilder {

        this.videoHeight = videoHeight;
        return this
    }

    fun videoDeliveryProtocol(videoDeliveryProtocol: String): VASTMediaFileBuilder {

        this.videoDeliveryProtocol = videoDeliveryProtocol;
        return this
    }

    fun videoMediaFileURL(videoMediaFileURL: String): VASTMediaFileBuilder {

        this.videoMediaFileURL = videoMediaFileURL;
        return this
    }

    fun videoMimeType(videoMimeType: String): VASTMediaFileBuilder {

        this.videoMimeType = videoMimeType;
        return this
    }

    /**
     * State is kept after building, so calling again without changes yields a VASTMediaFile equal
     * to the previous one under data class equality.
     */
    fun build(): VASTMediaFile {

        return VASTMediaFile(
            videoWidth = videoWidth,
            videoHeight = videoHeight,
            videoDeliveryProtocol = videoDeliveryProtocol,
            videoMimeType = videoMimeType,
            videoMediaFileURL = videoMediaFileURL
        )
    }
}
