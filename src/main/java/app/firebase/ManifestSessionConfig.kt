/*
 * Reads session settings from the app manifest's meta-data, which is loaded once when the object
 * is built. Each property returns null when its key is absent, so a caller can tell an unset value
 * from one that was set.
 */
package app.firebase

import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds

internal class ManifestSessionConfig(context: Context) : SessionConfig {
    /**
     * When the manifest has no meta-data block, the empty bundle is used and every getter then
     * yields null.
     */
    private val metaData = context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA).metaData ?: Bundle.EMPTY

    override val sessionsEnabled: Boolean?
        get() = if (metaData.containsKey("firebase_sessions_enabled")) {
            metaData.getBoolean("firebase_sessions_enabled")
        } else {
            null
        }

    override val restartTimeout: Duration?
        get() = if (metaData.containsKey("firebase_sessions_sessions_restart_timeout")) {
            // The manifest value is a whole number of seconds, so 1800 becomes a 30-minute
            // Duration.
            metaData.getInt("firebase_sessions_sessions_restart_timeout").seconds
        } else {
            null
        }

    override val samplingRate: Double?
        get() = if (metaData.containsKey("firebase_sessions_sampling_rate")) {
            metaData.getDouble("firebase_sessions_sampling_rate")
        } else {
            null
        }

    private companion object
}
