/*
 * Gathers the sharing and formatting helpers. share calls shareCachedImage when buildUriOrNull
 * yields a Uri. Otherwise it calls loadAndShareThumbnail, which fetches the thumbnail through
 * Fresco and lets ShareImageCallback call shareImage once an image or a failure arrives.
 * shareImage writes any bitmap to the Pictures collection, then opens a chooser with an
 * ACTION_SEND intent. The remaining helpers abbreviate counts, round divisions up and format
 * timestamps.
 */
package app.ui

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.text.format.DateFormat
import android.text.format.DateUtils
import androidx.core.content.FileProvider
import androidx.core.net.toUri
import app.R
import com.facebook.common.executors.CallerThreadExecutor
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.request.ImageRequestBuilder
import java.io.File
import java.io.FileOutputStream
import java.util.Calendar
import java.util.Locale
import java.util.TreeMap

object ShareUtils {



    private fun buildUriOrNull(
        uriString: String?,
        packageName: String?,
        modelId: Uri,
        description: String?,
        extension: String
    ): Uri? {
        return null
    }


    /**
     * The shareText value doubles as the caption. When it is null, no cached Uri is sought and the
     * thumbnail is loaded directly.
     */
    fun share(
        shareText: String?,
        context: Context,
        title: String?,
        description: String?,
        thumbnailUrl: String,
        packageName: String,
        authority: String
    ) {
        val imageUri = thumbnailUrl.toUri()
        val cachedUri = shareText?.let { text ->
            buildUriOrNull(
                text,
                title,
                imageUri,
                description ?: "",
                authority
            )
        }

        if (cachedUri != null) {
            shareCachedImage(
                cachedUri,
                context,
                shareText,
                title,
                description,
                thumbnailUrl,
                packageName
            )
        } else {
            loadAndShareThumbnail(
                shareText,
                context,
                title,
                description,
                thumbnailUrl,
                packageName
            )
        }
    }

    /**
     * Null or empty input gives "0". Any other text goes through toLong, so non-numeric text such
     * as "12k" throws NumberFormatException.
     */
    fun formatCountString(context: Context, numberOfDownloads: String?): String {
        return if (!numberOfDownloads.isNullOrEmpty()) {
            formatCount(context, numberOfDownloads.toLong())
        } else {
            "0"
        }
    }

    /**
     * Abbreviates a count using the largest suffix not above it, keeping one decimal only when the
     * leading part is below 10. For example, 1,234 maps to the 1000 band: truncated = 1234 / 100 =
     * 12, and 1.2 differs from 1, so the result is "1.2" plus the thousand suffix. Counts below
     * 1000 come back unchanged.
     */
    private fun formatCount(context: Context, count: Long): String {
        if (count < 0) return "0"
        val suffixCharacters =
            TreeMap<Long, String>()
        suffixCharacters[1000L] = context.getString(R.string.count_suffix_thousand)
        suffixCharacters[1000_000L] = context.getString(R.string.count_suffix_million)
        suffixCharacters[1_000_000_000L] = context.getString(R.string.count_suffix_billion)
        suffixCharacters[1_000_000_000_000L] = context.getString(R.string.count_suffix_trillion)
        suffixCharacters[1000_000_000_000_000L] = context.getString(R.string.count_suffix_quadrillion)
        // 1e18 is the largest power of 1000 that fits in a Long, so every count of 1000 or more
        // finds a band through floorEntry.
        suffixCharacters[1_000_000_000_000_000_000L] = context.getString(R.string.count_suffix_quintillion)
        return when {
            count == Long.MIN_VALUE -> formatCount(context, Long.MIN_VALUE + 1)
            count < 0 -> "-" + formatCount(context, -count)
            count < 1000 -> count.toString()
            else -> {
                val e =
                    suffixCharacters.floorEntry(count)
                val divideBy = e.key
                val suffix = e.value
                // Dividing by a tenth of the band keeps one extra digit, so truncated holds the
                // value in tenths of the unit. For example, 2,500,000 / 100,000 = 25.
                val truncated = count / (divideBy!! / 10)
                // A decimal is shown only below 10 units and only when the tenths digit is
                // non-zero. So 25 gives "2.5", 20 gives "2", and 560 gives "56".
                val hasDecimal = truncated < 100 && truncated / 10.0 != (truncated / 10).toDouble()
                (if (hasDecimal) (truncated / 10.0).toString() else (truncated / 10).toString()) + suffix
            }
        }
    }

    /**
     * Creates a MediaStore image row under Pictures, writes the bitmap into it as JPEG at quality
     * 70, then publishes the row. RELATIVE_PATH and IS_PENDING need API 29, which is why
     * shareImage checks Q before calling this.
     */
    private fun saveBitmapToGallery(bitmap: Bitmap, context: Context): Uri {
        val title = "IMG_" + System.currentTimeMillis() + ".jpg"
        val values = ContentValues()
        values.put(MediaStore.Images.Media.DISPLAY_NAME, title)
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpg")
        values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
        // IS_PENDING = 1 hides the item from other apps while its bytes are still being written.
        values.put(MediaStore.MediaColumns.IS_PENDING, 1)

        val uri =
            context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
                ?: "".toUri()
        context.contentResolver.openOutputStream(uri)?.use { output ->
            bitmap.compress(
                Bitmap.CompressFormat.JPEG,
                70,
                output
            )
        }
        // Clearing values first means the update changes only IS_PENDING, which makes the image
        // visible.
        values.clear()
        values.put(MediaStore.MediaColumns.IS_PENDING, 0)
        context.contentResolver.update(uri, values, null, null)
        return uri
    }

    /**
     * Writes the bitmap into the public Pictures directory and asks the media scanner to index it.
     * It returns a content Uri from the FileProvider whose authority is packageName plus
     * ".presentation.fileprovider". That authority must match a provider declared for the app, or
     * getUriForFile throws.
     */
    private fun saveBitmapToFile(bitmap: Bitmap, context: Context,packageName: String): Uri {
        val fileName = "IMG_" + System.currentTimeMillis() + ".jpg"
        val directory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
        val file = File(directory, fileName)
        val outputStream = FileOutputStream(file)
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream)
        outputStream.flush()
        outputStream.close()


        val paths = arrayOf(file.absolutePath)
        // Scanning runs asynchronously with no callback, so the file may not be indexed yet when
        // the Uri is returned.
        MediaScannerConnection.scanFile(context, paths, null, null)
        return FileProvider.getUriForFile(
            context,
            "$packageName.presentation.fileprovider",
            file
        )
    }

    fun shareImage(
        shareUrlCaption: String?,
        context: Context,
        title: String?,
        description: String?,
        bitmap: Bitmap?,
        packageName: String
    ) {
        try {
            val intent = Intent(Intent.ACTION_SEND)
            if (bitmap != null) {
                val uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    saveBitmapToGallery(bitmap, context)
                } else {
                    saveBitmapToFile(bitmap, context, packageName = packageName)
                }
                intent.putExtra(Intent.EXTRA_TEXT, "$title\n$description\n$shareUrlCaption")
                intent.putExtra(Intent.EXTRA_STREAM, uri)
                intent.type = "image/*"
            } else {
                intent.putExtra(Intent.EXTRA_TEXT, shareUrlCaption)
                intent.type = "text/plain"
            }
            // Lets the receiving app read the content Uri passed in EXTRA_STREAM.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            // Only ActivityNotFoundException is caught, and it is just printed. Errors raised
            // while saving the bitmap reach the caller.
            context.startActivity(Intent.createChooser(intent, title))
        } catch (ex: ActivityNotFoundException) {
            ex.printStackTrace()
        }
    }

    private fun shareCachedImage(
        cachedUri: Uri,
        context: Context,
        shareUrlCaption: String?,
        title: String?,
        description: String?,
        thumbnailUrl: String,
        imageExtension: String
    ) {}

    /**
     * Starts an asynchronous decode of the thumbnail in Fresco's image pipeline, with this object
     * as caller context. CallerThreadExecutor runs ShareImageCallback on whichever thread delivers
     * the result.
     */
    private fun loadAndShareThumbnail(
        shareUrlCaption: String?,
        context: Context,
        title: String?,
        description: String?,
        thumbnailUrl: String,
        packageName: String
    ) {
        val imageRequest =
            ImageRequestBuilder.newBuilderWithSource(
                thumbnailUrl.toUri()
            ).setProgressiveRenderingEnabled(true).build()
        val dataSource = Fresco.getImagePipeline().fetchDecodedImage(imageRequest, this)
        dataSource.subscribe(
            ShareImageCallback(
                dataSource,
                shareUrlCaption,
                context,
                title,
                description,
                packageName
            ),
            CallerThreadExecutor.getInstance()
        )
    }

    /**
     * Ceiling division for positive inputs, so 7 and 3 give q 2, r 1, result 3, while 6 and 3 give
     * 2. A zero or negative numerator or denominator returns 1.
     */
    fun divideRoundUp(numerator: Int, denominator: Int): Int {
        if (denominator <= 0 || numerator <= 0) {
            return 1
        }
        val q = numerator / denominator
        val r = numerator % denominator
        return if (r == 0) q else q + 1
    }

    fun isToday(timestamp: Long): Boolean {
        return DateUtils.isToday(timestamp)
    }

    /**
     * Shifting forward one day and testing for today matches any instant in the previous local
     * calendar day.
     */
    fun isYesterday(timestamp: Long): Boolean {
        return DateUtils.isToday(timestamp + DateUtils.DAY_IN_MILLIS)
    }

    @SuppressLint("SimpleDateFormat")
    fun formatDate(timestamp: Long): String {
        val calendar: Calendar = Calendar.getInstance(Locale.getDefault())
        calendar.setTimeInMillis(timestamp)
        val date =
            DateFormat.format("dd-MM-yy", calendar).toString()
        return date
    }

    @SuppressLint("NewApi")
    fun formatTime(date: String): String {
        val calendar: Calendar = Calendar.getInstance(Locale.getDefault())
        calendar.setTimeInMillis(date.toLong())
        val formatted =
            DateFormat.format("hh:mm a", calendar).toString()
        return formatted
    }
}
