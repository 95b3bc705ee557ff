/*
 * Requests runtime permissions through one shared ActivityResultLauncher and reports a single
 * all-granted boolean. registerPermissionLauncher must run first to create the launcher;
 * requestPermissions then launches it and stores the caller's callback, and the launcher's result
 * handler folds the result map into that callback. The launcher and callback are file-level state,
 * so only the latest registration and the latest request are served.
 */
package app.bindingadapters

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.widget.Toast
import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat

/**
 * Set only by registerPermissionLauncher; a newer registration replaces the older one.
 */
private var permissionLauncher: ActivityResultLauncher<Array<String>>? = null
/**
 * A single slot: a second request before the first result arrives overwrites the first callback,
 * which is then never called.
 */
var permissionCallback: ((Boolean) -> Unit)? = null

fun requestPermissions(
    context: Context,
    callback: (Boolean) -> Unit,
    permissions: List<String>
) {
    // A missing launcher only shows a toast; execution continues, the launch below is skipped, and
    // the callback is stored but never invoked.
    if (permissionLauncher == null) {
        // Tell the developer that the launcher was not registered
        Toast.makeText(
            context,
            "Please register permission result launcher in onCreate() before use it.",
            Toast.LENGTH_LONG
        ).show()
    }
    permissionLauncher?.launch(permissions.toTypedArray())
    permissionCallback = callback
}

private fun handlePermissionResult(permissions: Map<String, Boolean>) {
    // An empty result map (cancelled or interrupted request) counts as not granted.
    val allGranted = permissions.isNotEmpty() && permissions.values.all { it }
    permissionCallback?.invoke(allGranted)
}

/**
 * An empty list returns true, since all over nothing holds.
 */
fun hasPermissions(context: Context, permissions: List<String>): Boolean {
    return permissions.all {
        ContextCompat.checkSelfPermission(
            context,
            it
        ) == PackageManager.PERMISSION_GRANTED
    }
}

/**
 * Request Camera permission
 */
fun requestCameraPermissions(context: Context, callback: (Boolean) -> Unit) {
    // When the permission is already granted the callback runs at once and no dialog is shown.
    val permissionsList = mutableListOf(Manifest.permission.CAMERA)
    if (hasPermissions(context, permissionsList)) {
        callback(true)
    } else {
        requestPermissions(context, callback, permissionsList)
    }
}

/*
* Request Camera and Audio Recording permissions
* */
fun requestMediaPermissions(context: Context, callback: (Boolean) -> Unit, checkStorage: Boolean) {
    val permissionsList = mutableListOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
    // Below API 33 the legacy storage permissions are added, so all four must be granted.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
        permissionsList.addAll(
            listOf(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        )
    }
    if (hasPermissions(context, permissionsList)) {
        callback(true)
    } else if (checkStorage) {
        requestPermissions(context, callback, permissionsList)
    }
}

/*
* Register Activity in order to request multiple permissions
* */
fun registerPermissionLauncher(activity: ActivityResultCaller) {
    // registerForActivityResult has to be called while the caller is being created, before it is
    // started, so this belongs in onCreate.
    permissionLauncher = activity.registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { handlePermissionResult(it) }
}

fun requestStoragePermissions(context: Context, callback: (Boolean) -> Unit) {
    val readStorage = Manifest.permission.READ_EXTERNAL_STORAGE
    val writeStorage = Manifest.permission.WRITE_EXTERNAL_STORAGE
    val permissionsList = mutableListOf(readStorage, writeStorage)
    // On API 33 and above storage permissions are never checked and the callback always receives
    // true.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU && !hasPermissions(
            context,
            permissionsList
        )
    ) {
        requestPermissions(context, callback, permissionsList)
    } else callback(true)

}
