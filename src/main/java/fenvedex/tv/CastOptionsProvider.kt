/*
 * Supplies the Cast framework's options: a media notification with rewind, play/pause, forward and
 * stop-casting buttons, and an expanded controller. Both the notification's target and the
 * expanded controller open CastControlActivity. No extra session providers are added.
 */
package fenvedex.tv

import fenvedex.tv.views.CastControlActivity
import android.content.Context
import com.google.android.gms.cast.framework.CastOptions
import com.google.android.gms.cast.framework.OptionsProvider
import com.google.android.gms.cast.framework.SessionProvider
import com.google.android.gms.cast.framework.media.CastMediaOptions
import com.google.android.gms.cast.framework.media.MediaIntentReceiver
import com.google.android.gms.cast.framework.media.NotificationOptions

class CastOptionsProvider : OptionsProvider {

    /**
     * Returning null adds no session providers beyond the framework's default Cast session.
     */
    override fun getAdditionalSessionProviders(context: Context): MutableList<SessionProvider>? {
        return null

    }

    override fun getCastOptions(context: Context): CastOptions {
        val buttonActions = ArrayList<String>()

        buttonActions.add(MediaIntentReceiver.ACTION_REWIND)
        buttonActions.add(MediaIntentReceiver.ACTION_TOGGLE_PLAYBACK)
        buttonActions.add(MediaIntentReceiver.ACTION_FORWARD)
        buttonActions.add(MediaIntentReceiver.ACTION_STOP_CASTING)

        // These are positions in buttonActions, not action constants, so any reordering of that
        // list must be matched here. The compact notification shows only these two buttons.
        val compatButtonActionsIndices = IntArray(2)
        compatButtonActionsIndices[0] = 1 // ACTION_TOGGLE_PLAYBACK
        compatButtonActionsIndices[1] = 3 // ACTION_STOP_CASTING

        val notificationOptions = NotificationOptions.Builder()
            .setActions(buttonActions, compatButtonActionsIndices)
            .setTargetActivityClassName(CastControlActivity::class.java.name)
            .build()

        val mediaOptions = CastMediaOptions.Builder()
            .setNotificationOptions(notificationOptions)
            .setExpandedControllerActivityClassName(CastControlActivity::class.java.name)
            .build()

        return CastOptions.Builder()
            .setReceiverApplicationId("YOUR_CAST_RECEIVER_APP_ID")
            .setCastMediaOptions(mediaOptions)
            .build()

    }


}
