/*
 * A React Native view manager, "QPSeekbar", that inflates a seek-bar layout and ties its
 * PreviewTimeBar to a Player stored in QPDataBus under "Player-<id>". Setting the playerID prop
 * registers a listener that feeds position and duration to the bar for non-live streams; live
 * streams get a disabled bar pinned at 100 of 100. Scrubbing loads thumbnails into the keyframe
 * image, and seeks the player when the scrub stops. Other props set ad cue markers and bar
 * colours. The player, listener and id belong to the manager, so creating or dropping any view
 * resets them.
 */
package fenvedex.tv.views

import fenvedex.tv.R
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.facebook.react.uimanager.SimpleViewManager
import com.facebook.react.uimanager.ThemedReactContext
import com.github.rubensousa.previewseekbar.exoplayer.PreviewTimeBar
import com.google.gson.Gson
import com.ixletor.vstb7.QPDataBus
import com.ixletor.vstb7.error.Error
import com.ixletor.vstb7.player.Player
import com.ixletor.vstb7.player.event.Action
import com.ixletor.vstb7.player.event.StreamTimelineEvent
import com.ixletor.vstb7.player.event.StreamTimelineMetadata
import com.ixletor.vstb7.player.model.BufferingState
import com.ixletor.vstb7.player.model.PlaybackState
import com.ixletor.vstb7.player.model.SeekingState
import com.ixletor.vstb7.player.model.TrackVariantInfo
import com.ixletor.vstb7.player.model.VideoSize
import com.github.rubensousa.previewseekbar.PreviewBar
import com.facebook.react.uimanager.annotations.ReactProp

class QPSeekbarManager : SimpleViewManager<ConstraintLayout>() {
    /**
     * These fields live on the manager, not on a view, so they describe only the most recently
     * bound view.
     */
    private var mPlayer: Player? = null
    private var mPlayerListener: Player.Listener? = null
    private var isPortrait: Boolean = true
    /**
     * -1 means no player is bound; setPlayerID ignores -1.
     */
    private var mPlayerId: Int = -1

    /**
     * The listener is removed before the references are dropped, so the player stops calling into
     * the old bar.
     */
    private fun cleanUp() {
        mPlayerListener?.let { mPlayer?.removeListener(it) }
        mPlayer = null
        mPlayerListener = null
        mPlayerId = -1
    }

    private fun playerListener(layout: ConstraintLayout) {
        // The !! throws NullPointerException if the layout lacks either id.
        val progress = layout.findViewById<PreviewTimeBar>(R.id.qp_progress)!!
        val keyframeImage = layout.findViewById<ImageView>(R.id.keyframe_image)!!
        // Detaching the earlier listener first stops two listeners from updating the bar after
        // playerID changes.
        mPlayerListener?.let { mPlayer?.removeListener(it) }
        mPlayerListener = null
        // When the bus holds no Player under this key, no progress listener is registered, but the
        // scrub listener below is still attached.
        if (QPDataBus["Player-$mPlayerId"] is Player) {
            mPlayer = QPDataBus["Player-$mPlayerId"] as Player

            mPlayer?.let { player ->
                if (player.isLive) {
                    progress.setEnabled(false)
                    progress.setPosition(100)
                    progress.setDuration(100)
                }

            }

            // Only onProgressUpdate does any work; every other callback is empty.
            mPlayerListener = object : Player.Listener {
                override fun onActiveTrackVariantChanged(trackVariantInfo: TrackVariantInfo) {

                }

                override fun onAudioVolumeChanged(volume: Float) {

                }

                override fun onError(error: Error) {

                }

                override fun onEventReceived(
                    streamTimelineEvent: StreamTimelineEvent,
                    action: Action,
                    metadata: StreamTimelineMetadata?
                ) {

                }

                override fun onPlaybackRecoveryFlowEnded() {

                }

                override fun onPlaybackRecoveryFlowStarted(error: Error) {

                }

                override fun onPlayerViewAvailable(playerView: FrameLayout) {

                }

                // Example: position 30000 and duration 120000 on a non-live stream draw the bar
                // one quarter full.
                override fun onProgressUpdate(position: Long, duration: Long) {
                    mPlayer?.let { player ->
                        if (!player.isLive) {
                            updateSeekbar(progress, position, duration)
                        }

                    }
                }

                override fun onRateChanged(rate: Float, pitch: Float) {

                }

                override fun onStateChange(
                    playbackState: PlaybackState,
                    bufferingState: BufferingState,
                    seekingState: SeekingState
                ) {

                }

                override fun onStreamEnded() {

                }

                override fun onTrackAvailabilityChanged() {

                }

                override fun onVideoSizeChanged(videoSize: VideoSize) {

                }
            }
        }
        mPlayerListener?.let { mPlayer?.addListener(it) }
        // The scrub callbacks read mPlayer each time they fire, so they act on whichever player is
        // current at that moment.
        progressListener(progress, keyframeImage)
    }

    private fun progressListener(
        progressBar: PreviewTimeBar,
        keyframeImage: ImageView
    ) {

        progressBar.addOnScrubListener(object : PreviewBar.OnScrubListener {
            override fun onScrubStop(previewTimeBar: PreviewBar) {
                // The bar's progress is the last position set from onProgressUpdate or by
                // dragging, and it is passed straight to seek.
                mPlayer?.seek(previewTimeBar.progress.toLong())
            }

            override fun onScrubStart(previewTimeBar: PreviewBar) {
                // The bitmap arrives through a callback; a null bitmap clears the keyframe image.
                mPlayer?.getThumbnail(
                    previewTimeBar.progress.toLong(),
                    { images: Bitmap? ->
                        keyframeImage.setImageBitmap(images)
                    }
                )
            }

            override fun onScrubMove(
                previewTimeBar: PreviewBar,
                progress: Int,
                fromUser: Boolean
            ) {
                mPlayer?.getThumbnail(
                    previewTimeBar.progress.toLong(),
                    { images: Bitmap? ->
                        keyframeImage.setImageBitmap(images)
                    }
                )
            }
        })


    }

    override fun getName(): String {
        return COMPONENT_NAME
    }

    /**
     * Resetting here means creating a new view drops the player binding of any earlier view.
     */
    override fun createViewInstance(reactContext: ThemedReactContext): ConstraintLayout {
        cleanUp()
        val inflater = reactContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        return inflater.inflate(R.layout.qp_seekbar, null) as ConstraintLayout
    }

    override fun onDropViewInstance(view: ConstraintLayout) {
        super.onDropViewInstance(view)
        cleanUp()
    }

    @ReactProp(name = "isPortrait")
    fun setIsPortrait(parentView: ConstraintLayout, value: Boolean) {
        isPortrait = value
    }

    @ReactProp(name = "playerID")
    fun setPlayerID(parentView: ConstraintLayout, value: Int) {
        // Passing -1 does not unbind; the current player and listener stay in place.
        if (value != -1) {
            mPlayerId = value
            playerListener(parentView)
        }
    }

    @ReactProp(name = "adCuePoints")
    fun adCuePoints(parentView: ConstraintLayout, value: String) {
        val progress = parentView.findViewById<PreviewTimeBar>(R.id.qp_progress)!!

        // value is a JSON array of ad cue times, for example "[30000,60000]".
        setCuePointsToControls(progress, value)
    }

    @ReactProp(name = "seekbarThumbColour")
    fun seekbarThumbColour(parentView: ConstraintLayout, value: String) {
        // The thumb colour is accepted but not applied.
    }

    @ReactProp(name = "seekbarColour")
    fun seekbarColour(parentView: ConstraintLayout, value: String) {
        parentView.findViewById<PreviewTimeBar>(R.id.qp_progress)!!.apply {
            // One colour is used for both the played part and the scrubber. Color.parseColor
            // throws IllegalArgumentException for strings it does not recognise, while "#FF0000"
            // is accepted.
            this.setPlayedColor(Color.parseColor(value))
            this.setScrubberColor(Color.parseColor(value))
        }
    }

    companion object {
        const val COMPONENT_NAME = "QPSeekbar"
    }

    private fun setCuePointsToControls(progress: PreviewTimeBar, points: String) {

        // If the JSON parses to null, no markers are set; malformed JSON makes Gson throw
        // JsonSyntaxException.
        val cuePoints = Gson().fromJson(points, LongArray::class.java)

        cuePoints?.let { adCuePoints ->

            val playedAdGroups = adCuePoints.map { _ -> false }.toBooleanArray()

            // Every group is flagged unplayed. For example, [30000, 60000] gives two markers, at
            // 30 s and 60 s, with flags [false, false].
            progress.setAdGroupTimesMs(adCuePoints, playedAdGroups, adCuePoints.size)

            progress.setAdMarkerColor(ContextCompat.getColor(progress.context, R.color.white))
            // Played markers are transparent, so a group flagged played would not be drawn; the
            // flags above never mark one.
            progress.setPlayedAdMarkerColor(ContextCompat.getColor(progress.context, android.R.color.transparent))

        }
    }

    private fun updateSeekbar(progressBar: PreviewTimeBar, position: Long, duration: Long) {
        // Duration is applied first so the new position is read against the updated range.
        progressBar.setDuration(duration)
        progressBar.setPosition(position)
    }


}
