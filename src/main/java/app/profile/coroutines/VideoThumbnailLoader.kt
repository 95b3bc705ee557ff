/*
 * Loads a preview image for a draft video into an ImageView after a half-second delay. The draft's
 * contentUrl JSON is parsed into ContentUrl entries, and only the first entry's first URL is used.
 * For video entries a thumbnail is generated from the local file; for other entries the path is
 * shown directly as a file URI. Any exception is printed and ends the call without rethrowing.
 */
package app.profile.coroutines

import android.graphics.Bitmap
import android.media.ThumbnailUtils
import android.net.Uri
import android.os.Build
import android.os.CancellationSignal
import android.provider.MediaStore
import android.util.Size
import android.widget.ImageView
import app.model2.SearchItemType
import com.miriria.domain.entities.database.DraftVideo
import com.miriria.domain.entities.feed.ContentUrl
import com.miriria.profile.fragment.ProfileViewFragment
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import java.io.File
import kotlinx.coroutines.delay

suspend fun ProfileViewFragment.loadVideoThumbnail(draftVideo: DraftVideo, thumbnailView: ImageView){
    try {
        // Cancelling the coroutine here throws CancellationException, which this catch takes, so
        // the function returns instead of propagating it.
        delay(500L)
    } catch (e : Exception){
        e.printStackTrace()
        return
    }
    try {

        val gson = GsonBuilder().create()
        // TypeToken preserves the generic ArrayList<ContentUrl> type for Gson, and malformed JSON
        // throws into the outer catch.
        val contentUrlList: ArrayList<ContentUrl> = gson.fromJson(draftVideo.contentUrl, object : TypeToken<ArrayList<ContentUrl>>() {}.type)

        if (contentUrlList.isNotEmpty()) {
            if (contentUrlList[0].urls.isNotEmpty()) {
                if (contentUrlList[0].type == SearchItemType.VIDEO.value) {
                    val videoFile = File(contentUrlList[0].urls[0])
                    // A missing file leaves the view unchanged.
                    if (videoFile.exists()) {
                        // Uses the view's current laid-out width and height.
                        val thumbnailSize = Size(
                            thumbnailView.width,
                            thumbnailView.height
                        )
                        val cancellationSignal = CancellationSignal()
                        // API 29 and later use the File and Size overload; older versions use the
                        // path-based overload with the full-screen kind.
                        val thumbnail: Bitmap? =
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                ThumbnailUtils.createVideoThumbnail(
                                    videoFile,
                                    thumbnailSize,
                                    cancellationSignal
                                )
                            } else {
                                ThumbnailUtils.createVideoThumbnail(
                                    contentUrlList[0].urls[0],
                                    MediaStore.Images.Thumbnails.FULL_SCREEN_KIND
                                )
                            }
                        // A null thumbnail is passed through, so setImageDrawable receives null
                        // and the image is cleared.
                        thumbnailView.setImageDrawable(
                            thumbnail?.let {
                                getThumbnailDrawable(
                                    it
                                )
                            }
                        )
                    }
                } else {
                    // Non-video entries are loaded straight from the path with no existence check.
                    thumbnailView.setImageURI(Uri.fromFile(File(contentUrlList[0].urls[0])))
                }
            }
        }
    } catch (e : Exception){
        e.printStackTrace()
        return
    }
}
