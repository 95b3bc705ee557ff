/*
 * Robolectric test of the Cast options that the shared CastContext takes from the options provider
 * the manifest names. It checks that the expanded controller and the media notification both open
 * CastControlActivity.
 */
package fenvedex.tv

import androidx.test.core.app.ApplicationProvider
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.media.MediaIntentReceiver
import fenvedex.tv.views.CastControlActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CastOptionsProviderTest {
    @Test
    fun theManifestsOptionsProviderSendsTheCastUiToCastControlActivity() {
        val options = CastContext.getSharedInstance(ApplicationProvider.getApplicationContext()).castOptions
        val media = options.castMediaOptions
        assertEquals(CastControlActivity::class.java.name, media.expandedControllerActivityClassName)
        val notification = media.notificationOptions
        assertEquals(CastControlActivity::class.java.name, notification.targetActivityClassName)
        // The compact notification shows play/pause and stop casting.
        val compact = notification.compatActionIndices.map { notification.actions[it] }
        assertEquals(listOf(MediaIntentReceiver.ACTION_TOGGLE_PLAYBACK, MediaIntentReceiver.ACTION_STOP_CASTING), compact)
    }
}
