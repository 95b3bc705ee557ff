package fenvedex.tv

import android.app.Activity
import android.app.Application
import android.app.UiModeManager
import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import androidx.media.MediaBrowserServiceCompat
import androidx.test.platform.app.InstrumentationRegistry
import com.facebook.react.ReactApplication
import com.ixletor.MediaSessionRouting
import com.ixletor.vstb7.player.audio.browser.service.AudioBrowserService
import com.ixletor.vstb7.player.internal.DevicePcmPlayback
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.json.JSONObject
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowUIModeManager

/**
 * The device's parts of playback that a phone or TV has and Robolectric does not, set up before the run:
 * the platform's raw-audio decoder (a clear PCM stream plays), a validated network (downloads start),
 * the app's own AudioBrowserService bound when the run calls QPNxgAudioService (its media session reached
 * through [MediaSessionRouting], as the tests do), a phone in touch mode (its user reaches each screen by touch,
 * so a new window gives no view focus by itself), and with -Dtv=true a TV instead (Robolectric's television
 * UI mode qualifier, which the UI mode service and the leanback feature then report; driven by its remote's keys,
 * it stays out of touch mode).
 * In a JS sequence two more steps are kept here: {"view": "Name", "props": {...}} renders a view manager's
 * view on the current screen (e.g. a QpNxgPlayerView for a player made by an earlier call) and prints
 * the screen; {"wait": ms} lets the program run on that long, its clock keeping pace (e.g. while a stream plays);
 * any other step ({"screen": true}) prints the current screen again.
 */
object DeviceStart {
    private var current: Activity? = null

    fun prepare(app: Application) {
        app.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityResumed(activity: Activity) { current = activity }
            override fun onActivityCreated(activity: Activity, state: Bundle?) {}
            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, state: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })
        DevicePcmPlayback.installRawAudioCodec()
        val cm = app.getSystemService(ConnectivityManager::class.java)!!
        val network = cm.activeNetwork!!
        val caps = cm.getNetworkCapabilities(network) ?: ShadowNetworkCapabilities.newInstance()
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(cm).setNetworkCapabilities(network, caps)
        if (System.getProperty("tv") == "true") {
            RuntimeEnvironment.setQualifiers("+television")
            Shadow.extract<ShadowUIModeManager>(app.getSystemService(UiModeManager::class.java))
                .setCurrentModeType(Configuration.UI_MODE_TYPE_TELEVISION)
            shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_LEANBACK, true)
            println("[start] a TV device (${RuntimeEnvironment.getQualifiers()})")
        } else {
            InstrumentationRegistry.getInstrumentation().setInTouchMode(true)
        }
        if (listOf("start", "calls").any { System.getProperty(it).orEmpty().contains("QPNxgAudioService.") }) {
            // Android creates the service the manifest declares and hands its binder to the app's media browser.
            val service = Robolectric.buildService(AudioBrowserService::class.java).create().get()
            MediaSessionRouting.route(service.mediaSession.mediaSession as android.media.session.MediaSession)
            shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, AudioBrowserService::class.java),
                service.onBind(Intent(MediaBrowserServiceCompat.SERVICE_INTERFACE)))
            audioService = service
        }
    }

    /** Runs a sequence step that is no module call; false for a module call. */
    fun step(app: Application, step: JSONObject): Boolean {
        if (step.has("call")) return false
        if (step.has("view")) ShadowChoreographer.setPaused(true) // as for view:<Name>: frames wait for the clock
        val activity = current!!
        when {
            step.has("wait") -> {
                // The device clock keeps pace with real time, as the job tests run it.
                val end = System.currentTimeMillis() + step.getLong("wait")
                while (System.currentTimeMillis() < end) {
                    shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(5))
                    Thread.sleep(5)
                }
                println("[start] waited ${step.getLong("wait")} ms")
            }
            step.has("view") -> {
                val view = (app as ReactApplication).reactNativeHost.reactInstanceManager.createView(step.getString("view"), activity, step.optJSONObject("props")?.toString())
                activity.addContentView(view, android.view.ViewGroup.LayoutParams(-1, -2))
                StartProgram.idle(200)
                StartProgram.printScreen(activity)
            }
            else -> StartProgram.printScreen(activity)
        }
        return true
    }

    /** The bound service: its binder holds it only weakly, as a running service is held by the system. */
    private var audioService: AudioBrowserService? = null
}
