/*
 * Builds file names and prepares folders for saved media: an app folder in external app-specific
 * storage, a folder named after the app label in public Downloads, and timestamped media names.
 * getSoundFilePath chains getAppDir and resetFilePath, so each call clears any earlier "sound"
 * file and returns its path.
 */
package app.feed.util

import android.content.Context
import android.os.Environment
import app.model.MediaType2 as MediaType
import java.io.File

private val folderName: String = "MiriRia" + File.separator
private const val selectedAudioName: String = "selectedAudio.aac"

fun Context.getAppName(): String {
    return this.applicationInfo.loadLabel(this.packageManager).toString()
}

fun resetFilePath(directory: String?, fileName: String): String {
    val file = File(directory, fileName)
    // Any existing file is deleted so the caller writes fresh; the path is returned whether or not
    // the delete worked.
    if (file.exists()) {
        file.delete()
    }
    return file.absolutePath
}

fun getExternalDir(context: Context, dstDirPathToCreate: String): String? {
    val file = File(context.getExternalFilesDir(dstDirPathToCreate).toString())

    if (!file.exists()) {
        if (!file.mkdirs()) return null
    }
    return file.absolutePath
}

internal fun getAppDir(context: Context): String? {
    return getExternalDir(context, folderName)
}

internal fun getSelectedAudioName(): String {
    return selectedAudioName
}

fun String.buildMediaFileName(name: String, fileType: String): String {

    val baseName : String = name + "_" + this + "_" + System.currentTimeMillis() +
            if(fileType == MediaType.VIDEO.value) {".mp4"}else if(fileType == MediaType.GIF.value) {".gif"}else ".png"
    return baseName
}

fun Context.getDownloadsDir(): String {
    val downloadsDir = File(
        Environment
            .getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
            .toString() + File.separator + getAppName()
    )
    // Make sure the directory exists
    if (!downloadsDir.mkdirs()) {
        // mkdirs also returns false when the folder already exists; the path is returned either
        // way.
        downloadsDir.mkdirs()
    }
    return downloadsDir.absolutePath
}

internal fun Context.getSoundFilePath(): String? {
    val base = getAppDir(this)
    if (base == null) return null
    return resetFilePath(base, "sound")
}

internal fun String.buildVideoFileName(name: String): String {
    val baseName = name + "_" + this
    return baseName + "_" + System.currentTimeMillis() + ".mp4"
}
