/*
 * Pairs a file URL string with a destination File; both values are required.
 */
package com.miriria.domain.entities.utils

import androidx.annotation.Keep
import java.io.File

@Keep
data class DownloadFileRequest(
    val fileUrl: String,
    val destinationFile: File
)
