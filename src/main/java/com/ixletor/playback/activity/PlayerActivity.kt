/*
 * Presents a full-screen native player screen opened from React Native and reports its lifecycle
 * to JavaScript. On creation it emits isNativeVideoPlayerScreenPresented, looks up a Player by the
 * playerID intent extra, wires the layout views, attaches a listener and starts playback. The
 * listener drives the loading spinner, binds the ExoPlayer to the view once loaded and finishes
 * the activity on STOPPING. The back key and leaving the app switch to picture-in-picture, where
 * the close button and controls are hidden. isDismissPlayer is emitted from the close button, from
 * a finishing onDestroy and from a picture-in-picture change while stopped, each event carrying
 * playerID.
 */
package com.ixletor.playback.activity

import android.app.PictureInPictureParams
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContext
import com.facebook.react.bridge.WritableMap
import com.facebook.react.modules.core.DeviceEventManagerModule
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.ixletor.R
import com.ixletor.playback.QpNxgPlayerModule
import com.ixletor.vstb7.error.Error
import com.ixletor.vstb7.player.ComposablePlayer
import com.ixletor.vstb7.player.MediaPlaylistItemTransitionInfo
import com.ixletor.vstb7.player.Player
import com.ixletor.vstb7.player.event.Action
import com.ixletor.vstb7.player.event.StreamTimelineEvent
import com.ixletor.vstb7.player.event.StreamTimelineMetadata
import com.ixletor.vstb7.player.ima.IMAPlayer
import com.ixletor.vstb7.player.model.BufferingState
import com.ixletor.vstb7.player.model.PlaybackState
import com.ixletor.vstb7.player.model.SeekingState
import com.ixletor.vstb7.player.model.TrackVariantInfo
import com.ixletor.vstb7.player.model.VideoSize

class PlayerActivity: AppCompatActivity(){

    private var player: Player? = null
    private lateinit var playerRoot: StyledPlayerView
    private lateinit var closeButton: ImageButton
    /**
     * Read when the activity is constructed, so QpNxgPlayerModule.reactContext must already be
     * set, or the !! throws before onCreate runs.
     */
    private var context: ReactApplicationContext = QpNxgPlayerModule.reactContext!!
    /**
     * Stays -1 when the intent has no playerID extra; sendEvent stamps this value onto every
     * outgoing event.
     */
    private var playerID = -1
    private lateinit var loadingSpinner: ProgressBar



    /**
     * Most overrides only delegate to super; onStateChange is the one callback that changes the
     * screen.
     */
    private val mPlayerListener: Player.Listener = object : Player.Listener {
        override fun onRateChanged(rate: Float, lastRate: Float) {
            super.onRateChanged(rate, lastRate)
        }

        override fun onAudioVolumeChanged(volume: Float) {
            super.onAudioVolumeChanged(volume)
        }

        override fun onEventReceived(streamTimelineEvent: StreamTimelineEvent, action: Action, streamTimelineMetaData: StreamTimelineMetadata?) {
            super.onEventReceived(streamTimelineEvent, action, streamTimelineMetaData)
         }

        override fun onActiveTrackVariantChanged(trackVariantInfo: TrackVariantInfo) {
            super.onActiveTrackVariantChanged(trackVariantInfo)
        }

        override fun onProgressUpdate(playPosition: Long, maxPlayPosition: Long) {
            super.onProgressUpdate(playPosition, maxPlayPosition)
        }


        override fun onStateChange(playbackState: PlaybackState, bufferingState: BufferingState, seekingState: SeekingState) {

            // The spinner tracks buffering alone, independent of playbackState, so it is updated
            // on every state change.
            if (bufferingState == BufferingState.ACTIVE){
                loadingSpinner.visibility = android.view.View.VISIBLE
            } else{
                loadingSpinner.visibility = android.view.View.GONE
            }

            when (playbackState) {
                PlaybackState.LOADED -> {
                    // Requires rawPlayer to be an ExoPlayer at this point, since the cast throws
                    // otherwise; binding on LOADED gives the view a ready player to render.
                    playerRoot.player = player?.rawPlayer as ExoPlayer
                }
                PlaybackState.STOPPING -> {
                    // Finishing leads to onDestroy with isFinishing true, which emits
                    // isDismissPlayer to JavaScript.
                    this@PlayerActivity.finish()
                }

                else -> {

                }
            }
        }

        override fun onStreamEnded() {
            super.onStreamEnded()
        }

        override fun onRawPlayerReady() {
            super.onRawPlayerReady()
        }

        override fun onError(error: Error) {
            super.onError(error)
        }

        override fun onPlayerQueueChanged() {
            super.onPlayerQueueChanged()
        }

        override fun onMediaPlaylistItemTransition(mediaPlaylistItemTransition: MediaPlaylistItemTransitionInfo) {
            super.onMediaPlaylistItemTransition(mediaPlaylistItemTransition)
        }

        override fun onTrackAvailabilityChanged() {
            super.onTrackAvailabilityChanged()
        }


        override fun onVideoSizeChanged(videoSize: VideoSize) {
            super.onVideoSizeChanged(videoSize)
        }

        override fun onPlaybackRecoveryFlowStarted(error: Error) {
            super.onPlaybackRecoveryFlowStarted(error)
        }

        override fun onPlaybackRecoveryFlowEnded() {
            super.onPlaybackRecoveryFlowEnded()
        }

        override fun onPlayerViewAvailable(playerView: FrameLayout) {
            super.onPlayerViewAvailable(playerView)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        val params : WritableMap = Arguments.createMap()
        params.putBoolean("isNativeVideoPlayerScreenPresented", true)
        // Must be read before sendEvent, which copies playerID into the params.
        playerID = intent.getIntExtra("playerID", -1)
        sendEvent(context, "isNativeVideoPlayerScreenPresented", params)
            setContentView(R.layout.player_activity)


            // All later uses go through ?., so if no player is returned the screen still opens
            // without playback.
            player = QpNxgPlayerModule.playerFor(playerID)
            playerRoot = findViewById<StyledPlayerView>(R.id.playerRoot)!!
            closeButton = findViewById<ImageButton>(R.id.myImageButton)!!
            loadingSpinner = findViewById<ProgressBar>(R.id.progressBar)!!
         // The button only asks JavaScript to dismiss; the activity is not finished here.
         closeButton.setOnClickListener { v: View? ->
                val params: WritableMap = Arguments.createMap()
                sendEvent(context, "isDismissPlayer", params)

            }


            val playerFile: Player? = player

            // A composed player is unwrapped, and an IMA inner player is given the player view so
            // ads render inside this layout.
            if (playerFile is ComposablePlayer) {
                val player = playerFile.composedPlayer

                if (player is IMAPlayer) {
                    val imaPlayer = player as IMAPlayer

                    // to be called in order to attach the Ad's View
                    // to your Video SDK custom layout
                    imaPlayer.attachAdProviderView(playerRoot)
                }
            }


            // Registered before play() so that the first buffering and LOADED state changes reach
            // the listener.
            player?.addListener(mPlayerListener)
            player?.play()

    }

    /**
     * Silently does nothing for a null context; otherwise puts playerID into the caller's map and
     * emits it under eventName through RCTDeviceEventEmitter.
     */
    private fun sendEvent(
        reactContext: ReactContext?,
        eventName: String,
        params: WritableMap
    ) {
        if (reactContext == null){
            return
        }
        params.putInt("playerID", playerID)
        reactContext
            .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter::class.java)
            .emit(eventName, params)
    }

    override fun onDestroy() {


        // Only a finishing destroy dismisses, so a recreation for a configuration change sends no
        // event.
        if (isFinishing) {
            val params : WritableMap = Arguments.createMap()
            sendEvent(context, "isDismissPlayer", params)
        }

        // Stops callbacks from touching this destroyed activity's views.
        player?.removeListener(mPlayerListener)
        super.onDestroy()
    }


    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // On API 26+ back requests PiP; once in PiP the key is consumed, else default back handling
        // follows.
        if (keyCode == KeyEvent.KEYCODE_BACK && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
             if (enterPictureInPictureMode(PictureInPictureParams.Builder().build())) return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onPictureInPictureModeChanged(
        isInPictureInPictureMode: Boolean,
        newConfig: Configuration
    ) {

        // State CREATED means the activity is stopped, so a picture-in-picture change then is
        // reported as a dismissal; this runs before super.
        if (lifecycle.currentState == Lifecycle.State.CREATED){
            val params : WritableMap = Arguments.createMap()
            sendEvent(context, "isDismissPlayer", params)
        }

        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig)
            // The close button is hidden in picture-in-picture and shown again on return to full
            // screen.
            if (!isInPictureInPictureMode){
                closeButton.visibility = View.VISIBLE
            }else{
            closeButton.visibility = View.GONE
        }
      }

    override fun onPictureInPictureRequested(): Boolean {
            // Hides the playback controls when picture-in-picture is requested; onResume turns
            // them back on.
            playerRoot.useController = false
        return super.onPictureInPictureRequested()
        }

    override fun onResume() {
        // Re-enables the controls on every resume, including the return from picture-in-picture.
        playerRoot.useController = true
        super.onResume()
    }
    override fun onUserLeaveHint() {
        super.onUserLeaveHint()
        // Leaving the app through Home enters picture-in-picture on API 26 and later, and the
        // result is ignored.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            enterPictureInPictureMode(
                PictureInPictureParams.Builder().build()
            )
        }
    }

    }
