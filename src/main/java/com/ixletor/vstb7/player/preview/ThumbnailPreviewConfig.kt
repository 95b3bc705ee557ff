package com.ixletor.vstb7.player.preview

/**
 * Class that defines configuration for thumbnails
 * @param[noOfColumns] the number of columns in the preview image
 * @param[noOfRows] the number of rows in the preview image
 * @param[thumbnailHeight] the height of each thumbnail in the preview image
 * @param[thumbnailWidth] the width of each thumbnail in the preview image
 * @param[keyframeDurationMs] typical time between two consequent keyframes
 * @param[isPrefetchRequired] Boolean flag denoting whether or not to pre-fetch thumbnails. By default, it will be enabled
 * @param[shouldDeleteFromDiskOnExit] Should thumbnail images be deleted from local disk on exit? By default, it will be enabled
 */
data class ThumbnailPreviewConfig(
    val noOfColumns: Int,
    val noOfRows: Int,
    val thumbnailHeight: Int,
    val thumbnailWidth: Int,
    val keyframeDurationMs: Long,
    val isPrefetchRequired: Boolean? = true,
    val shouldDeleteFromDiskOnExit: Boolean? = true
)
