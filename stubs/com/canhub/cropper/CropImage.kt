/*
 * Stands in for CanHub's Android Image Cropper (com.canhub.cropper, not served): the members the
 * profile editor calls. There is no crop screen: the contract answers at once with the picked image
 * itself as the crop (a missing image is a failed crop).
 */
package com.canhub.cropper

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import androidx.activity.result.contract.ActivityResultContract

data class CropImageOptions(
    val guidelines: CropImageView.Guidelines = CropImageView.Guidelines.ON_TOUCH,
    val cropShape: CropImageView.CropShape = CropImageView.CropShape.RECTANGLE,
    val autoZoomEnabled: Boolean = true,
    val multiTouchEnabled: Boolean = true,
    val aspectRatioX: Int = 1,
    val aspectRatioY: Int = 1,
    val backgroundColor: Int = 0,
    val outputCompressFormat: Bitmap.CompressFormat = Bitmap.CompressFormat.JPEG,
    val outputRequestWidth: Int = 0,
    val outputRequestHeight: Int = 0,
    val outputRequestSizeOptions: CropImageView.RequestSizeOptions = CropImageView.RequestSizeOptions.NONE,
    val toolbarColor: Int? = null,
)

data class CropImageContractOptions(val uri: Uri?, val cropImageOptions: CropImageOptions)

class CropImageView {
    enum class Guidelines { OFF, ON_TOUCH, ON }
    enum class CropShape { RECTANGLE, OVAL }
    enum class RequestSizeOptions { NONE, SAMPLING, RESIZE_INSIDE, RESIZE_FIT, RESIZE_EXACT }

    open class CropResult(val uriContent: Uri?, val error: Exception?) {
        val isSuccessful: Boolean get() = error == null
    }
}

class CropImageContract : ActivityResultContract<CropImageContractOptions, CropImageView.CropResult>() {
    /**
     * Every launch is answered at once and no crop screen opens: a Uri comes back unchanged as the
     * crop, and a null Uri comes back as a failed result, whereas the library's contract opens its
     * crop activity instead.
     */
    override fun getSynchronousResult(context: Context, input: CropImageContractOptions): SynchronousResult<CropImageView.CropResult> =
        SynchronousResult(
            if (input.uri != null) CropImageView.CropResult(input.uri, null)
            else CropImageView.CropResult(null, IllegalArgumentException("No image to crop")),
        )

    override fun createIntent(context: Context, input: CropImageContractOptions): Intent = Intent().setData(input.uri)

    override fun parseResult(resultCode: Int, intent: Intent?): CropImageView.CropResult =
        CropImageView.CropResult(intent?.data, if (intent?.data == null) IllegalStateException("Crop cancelled") else null)
}
