package com.ixletor.vstb7.player.internal

import android.bluetooth.BluetoothDevice
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.os.Build
import androidx.annotation.RequiresApi
import kotlin.properties.Delegates

/*
 * Handler that deals with disconnection of external audio devices or
 * with a transient loss of audio focus
 *
 * @constructor Creates an AudioInterruptHandler instance. The instance deals with
 *   the pause the playback if an external audio device is disconnected, or if android
 *   system demands audio focus.
 *
 * @property[appContext] The application's context of type Context.
 * @property[corePlayer] The player that gets paused on an audio interruption.
 *
 */
internal class AudioInterruptHandler(private val appContext: Context, private val corePlayer: CorePlayer) {


    /**
     * One instance is kept so that the same receiver can be unregistered later.
     */
    private var receiver: BroadcastReceiver = ExternalDeviceAudioStateObserver()

    //To track if receiver has been registered with the player.
    internal var audioFocusRequested = false

    //To track if receiver has been unregistered from the player.
    internal var audioFocusAbandoned = true

    //To create the correct filters to listen to external device connect and disconnect.
    private fun createIntentFilter(): IntentFilter {
        val intentFilter = IntentFilter()
        intentFilter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED)
        intentFilter.addAction(Intent.ACTION_HEADSET_PLUG)
        return intentFilter
    }

    /*
     * State observer for the external device
     */
    inner class ExternalDeviceAudioStateObserver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent) {
            if (intent.action != null)
                when (intent.action) {
                    Intent.ACTION_HEADSET_PLUG -> {
                        // Assigning fires the observable below. ACTION_HEADSET_PLUG is sticky, so
                        // registering the receiver delivers the current state at once.
                        externalAudioDeviceStateObserver = intent.getIntExtra(EXTERNAL_AUDIO_DEVICE_STATE, -1)
                    }
                    BluetoothDevice.ACTION_ACL_DISCONNECTED -> {
                        // Any Bluetooth link drop pauses, whichever device it was.
                        corePlayer.pause()
                    }
                }
        }
    }

    /*
     * This flag keeps track of the last flag state change for headset disconnection, it will tell us if headset was plugged in
     * before it was manually unplugged by the user
     */
    private var externalAudioDeviceStateObserver by Delegates.observable(0) { _, oldState, newState ->
        if (oldState == HEADSET_PLUG && newState == HEADSET_UNPLUG) {
            // Pauses only on a plugged-to-unplugged change. Since the start value is 0, an unplug
            // with no plug seen first does not pause, and a missing extra sets -1, so the next
            // unplug is ignored too.
            corePlayer.pause()
        }
    }

    /*
     * Pauses the player when audio focus is lost transiently
     */
    private var audioFocusChangeListener = AudioManager.OnAudioFocusChangeListener { focusChange ->
        when (focusChange) {
            // Only a transient loss pauses; other focus changes are ignored, and playback is never
            // resumed here.
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT -> {
                corePlayer.pause()
            }
        }
    }

    /*
     * Abandon the request for audio focus
     */
    fun abandonAudioFocus() {
        // Call only after requestAudioFocus, because Android throws when unregistering a receiver
        // that is not registered.
        appContext.unregisterReceiver(receiver)
        audioFocusAbandoned = true
        audioFocusRequested = false
        defaultCorePlayerLogger.info {
            "Broadcast Receiver $receiver unregistered with player $corePlayer"
        }
    }


    /*
     * Request audio focus
     */
    fun requestAudioFocus() {
        val intentFilter = createIntentFilter()
        appContext.registerReceiver(receiver, intentFilter)
        audioFocusRequested = true
        audioFocusAbandoned = false
        defaultCorePlayerLogger.info {
            "Broadcast Receiver $receiver registered with player $corePlayer"
        }
        //Request audio focus only if this device has telecommunication capabilities
        if (!appContext.packageManager.hasSystemFeature(PackageManager.FEATURE_TELEPHONY)) {
            // Without telephony only the device receivers are active, so focus changes never pause
            // playback.
            return
        }
        val audioService = appContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // API 26 and above need an AudioFocusRequest; older releases use the listener
            // overload.
            audioService.requestAudioFocus(buildAudioFocusRequest())
        } else {
            audioService.requestAudioFocus(
                audioFocusChangeListener,
                AudioManager.STREAM_RING,
                AudioManager.AUDIOFOCUS_GAIN
            )
        }
    }

    /*
     * @return audioFocusRequest that will be used to support API 26 and above devices
     */
    @RequiresApi(Build.VERSION_CODES.O)
    private fun buildAudioFocusRequest(): AudioFocusRequest {
        val playbackAttributes = AudioAttributes.Builder()
            .setUsage(AudioAttributes.USAGE_MEDIA)
            .build()
        return AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
            .setAudioAttributes(playbackAttributes)
            .setOnAudioFocusChangeListener(audioFocusChangeListener)
            .build()
    }
}
