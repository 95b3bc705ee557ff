/*
 * Builds a deep link from a string resource via prefixWithPackage and opens it as a VIEW intent
 * carrying the given extras and flags.
 */
package app.bindingadapters

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.annotation.StringRes

fun launch(
    context: Context,
    @StringRes path: Int,
    bundle: Bundle = Bundle(),
    flags: Int = Intent.FLAG_ACTIVITY_NEW_TASK
) {
    val deepLink = context.getString(path).prefixWithPackage(context)
    // setPackage limits resolution to this app's own activities.
    Intent(Intent.ACTION_VIEW).addFlags(flags).setPackage(context.packageName)
        .putExtras(bundle).setData(Uri.parse(deepLink)).also {
            context.startActivity(it)
        }
}
