/*
 * Receives the decoded thumbnail from a Fresco data source and hands it to ShareUtils.shareImage.
 * When no bitmap arrives or the fetch fails, it falls back to caption-only text sharing. Every
 * path that shares first closes the data source, and nothing is shared until the source reports it
 * is finished.
 */
package app.ui

import android.content.Context
import android.graphics.Bitmap
import com.facebook.common.references.CloseableReference
import com.facebook.datasource.DataSource
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber
import com.facebook.imagepipeline.image.CloseableImage

internal class ShareImageCallback(
    private val dataSource: DataSource<CloseableReference<CloseableImage>>,
    private val shareUrlCaption: String?,
    private val context: Context,
    private val title: String?,
    private val description: String?,
    private val packageName: String
) :
    BaseBitmapDataSubscriber() {
    /**
     * Acts only when dataSource.isFinished() is true. The data source is closed before sharing in either
     * branch.
     */
    override fun onNewResultImpl(bitmap: Bitmap?) {
        if (dataSource.isFinished() && bitmap != null) {
            dataSource.close()
            // createBitmap gives an immutable bitmap built from the delivered one. That result is
            // what shareImage saves to storage and attaches to the intent.
            val shareableBitmap = Bitmap.createBitmap(bitmap)
            ShareUtils.shareImage(
                shareUrlCaption,
                context,
                title,
                description,
                shareableBitmap,
                packageName
            )
        } else if (dataSource.isFinished()) {
            // The source is finished but delivered no bitmap, so the share still happens, as text
            // only.
            dataSource.close()
            ShareUtils.shareImage(shareUrlCaption, context, title, description, null, packageName)
        }
    }

    /**
     * A failed fetch still opens the share chooser, with only the caption as plain text.
     */
    override fun onFailureImpl(dataSource: DataSource<CloseableReference<CloseableImage>>) {
        dataSource.close()
        ShareUtils.shareImage(shareUrlCaption, context, title, description, null, packageName)
    }
}
