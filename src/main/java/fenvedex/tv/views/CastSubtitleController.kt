/*
 * Shows a subtitle picker for a Cast session and applies the chosen text track on the receiver.
 * Each media status update from the Cast UI framework rebuilds the list of text tracks with an Off
 * entry first, picks the selected entry from the active track ids, and shows or hides the button.
 * Tapping the button opens a popup of radio rows anchored on the device label view. Picking a row
 * comes back through onSubtitleSelected, which reports the choice to React Native and then sets
 * the active tracks while keeping the non-text ones.
 */
package fenvedex.tv.views

import fenvedex.tv.MainApplication
import fenvedex.tv.R
import android.content.Context
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.ListAdapter
import android.widget.ListPopupWindow
import androidx.core.content.ContextCompat
import app.media.bridge.MediaMapper
import com.facebook.react.modules.core.DeviceEventManagerModule
import com.google.android.gms.cast.MediaTrack
import com.google.android.gms.cast.framework.media.uicontroller.UIController
import com.google.android.gms.cast.framework.media.uicontroller.UIMediaController
import model.MediaItem
import java.util.Locale

class CastSubtitleController(
    private val mView: View,
    private val uiMediaController: UIMediaController,
    private val context: Context,
    private val castDeviceLblView: View
) : UIController(), SubtitleSelectionCallback {

    /**
     * Entry matching the first active track id after a refresh, or the row last picked. It is
     * handed to each new popup so the matching row starts checked.
     */
    private var selectedTrack: MediaItem? = null
    /**
     * Shared list that is cleared and refilled on every status update. The button's click listener
     * holds this same object, so a popup opened later lists the tracks from the latest refresh.
     */
    private val tracks: ArrayList<MediaItem> = ArrayList()

    private fun getLanguageName(languageCode: String?): String {
        if (languageCode.isNullOrEmpty()) {
            return ""
        }

        // Display name in the track's own language, for example "fr" gives "français".
        val locale = Locale(languageCode)
        return locale.getDisplayLanguage(locale)
    }

    private fun createPopup(adapter: ListAdapter, anchor: View): ListPopupWindow {
        val popup = ListPopupWindow(context)
        popup.setAdapter(adapter)
        // Popup width is set to the widest row, measured below.
        popup.width = measureMaxWidth(context, adapter)
        popup.height = ListPopupWindow.WRAP_CONTENT
        popup.isModal = true
        popup.anchorView = anchor
        popup.promptPosition = ListPopupWindow.POSITION_PROMPT_ABOVE
        popup.horizontalOffset = 0
        popup.verticalOffset = 0
        popup.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.track_selection_bg))
        return popup
    }

    private fun buildTrackPopup(trackVariants: MutableList<MediaItem>, anchor: View): ListPopupWindow {
        // The adapter gets the current selectedTrack and this controller as its callback, so a row
        // click lands in onSubtitleSelected.
        val adapter: ListAdapter = SubtitleListAdapter(context, R.layout.subtitle_item, trackVariants, selectedTrack, this)
        return createPopup(adapter, anchor)
    }

    /**
     * Hides the button when there are no tracks or only one entry with an empty title. The click
     * listener is set again on every call.
     */
    private fun updateButton(trackVariants: ArrayList<MediaItem>?) {
        if (trackVariants.isNullOrEmpty()) {
            mView.visibility = View.GONE
        } else if (trackVariants.size == 1 && trackVariants[0].title.isNullOrEmpty()) {
            mView.visibility = View.GONE
        } else {
            mView.visibility = View.VISIBLE
        }
        mView.setOnClickListener {
            if (trackVariants != null) {
                // Anchored to the device label view, not to the button itself.
                buildTrackPopup(trackVariants, castDeviceLblView).show()
            }
        }
    }

    /**
     * Measures every row with UNSPECIFIED specs to get its natural width and keeps the largest. An
     * empty adapter gives 0.
     */
    private fun measureMaxWidth(context: Context, adapter: ListAdapter): Int {
        // Temporary parent so inflated rows get layout params; it is never attached.
        val parent = FrameLayout(context)
        val widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        val heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        var maxWidth = 0
        var itemView: View? = null
        var itemType = 0
        val widthMeasureSpec = widthSpec
        val heightMeasureSpec = heightSpec
        val count = adapter.count
        for (i in 0 until count) {
            val positionType = adapter.getItemViewType(i)
            // A recycled view is reused only within one view type. A type change drops it, so
            // getView builds a fresh one.
            if (positionType != itemType) {
                itemType = positionType
                itemView = null
            }
            itemView = adapter.getView(i, itemView, parent)
            itemView.measure(widthMeasureSpec, heightMeasureSpec)
            val itemWidth = itemView.measuredWidth
            if (itemWidth > maxWidth) {
                maxWidth = itemWidth
            }
        }
        return maxWidth
    }

    private fun applyTrackSelection(selectedVariant: MediaItem?) {
        selectedVariant?.let { variant ->
            val tracksToEnable = mutableListOf<Long>()
            // Other active tracks, such as audio, are kept; only the text track is replaced.
            val status = uiMediaController.remoteMediaClient?.mediaStatus
            // Ids of every text track in the media, active or not.
            val textIds = status?.mediaInfo?.mediaTracks?.filter { it.type == MediaTrack.TYPE_TEXT }?.map { it.id }.orEmpty()
            // Example: active [1, 3] and text tracks [3, 4]; picking id 4 sends [1, 4].
            status?.activeTrackIds?.filterNot { it in textIds }?.let { tracksToEnable.addAll(it) }
            // The Cast track id is stored in size. A -1 id is left out, so no text track stays on.
            if (variant.size != -1L) {
                tracksToEnable.add(variant.size)
            }

            uiMediaController.remoteMediaClient?.setActiveMediaTracks(tracksToEnable.toLongArray())

            uiMediaController.remoteMediaClient?.mediaInfo
        }
    }

    private fun getTrackTypeName(trackType: Int): String {
        return when (trackType) {
            MediaTrack.TYPE_AUDIO -> "AUDIO"
            MediaTrack.TYPE_VIDEO -> "VIDEO"
            MediaTrack.TYPE_TEXT -> "TEXT"
            else -> "UNKNOWN"
        }
    }

    /**
     * Maps a Cast track onto MediaItem: hash holds the type name, title the language code, url the
     * display name shown in the row, and size the Cast track id.
     */
    private fun toTrackVariantInfo(track: MediaTrack): MediaItem {
        return MediaItem().apply {
            this.hash = getTrackTypeName(track.type)
            this.title = track.language
            this.url = getLanguageName(track.language)
            this.size = track.id
        }
    }

    /**
     * Emits subTitleSelected with the current selectedTrack to JavaScript, and does nothing when
     * there is no React context. Any exception, such as the application not being a
     * MainApplication, is only logged.
     */
    private fun sendSubtitleSelected() {
        try {
            val trackMap = MediaMapper.textTrackToMap(selectedTrack)

            val reactApplicationContext = (context.applicationContext as MainApplication).reactNativeHost.reactInstanceManager.currentReactContext

            reactApplicationContext?.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter::class.java)?.emit("subTitleSelected", trackMap)
        } catch (exception: Exception) {
            val errorMessage = exception.message
            Log.e("ReactNative", "Caught Exception: $errorMessage")
        }
    }

    override fun onMediaStatusUpdated() {
        refreshTracks()
    }

    /**
     * Example: text tracks 3 (en) and 4 (fr) with active ids [3] give [Off, en, fr] with en
     * selected.
     */
    private fun refreshTracks() {
        tracks.clear()

        uiMediaController.remoteMediaClient?.mediaStatus?.mediaInfo?.mediaTracks?.forEach { track ->
            if (track.type == MediaTrack.TYPE_TEXT) {
                tracks.add(toTrackVariantInfo(track))
            }
        }

        // Leading entry that turns subtitles off
        if (tracks.isNotEmpty()) {
            val offTrack = MediaItem().apply {
                this.hash = "TEXT"
                this.title = ""
                this.url = "Off"
            }
            tracks.add(0, offTrack)
        }

        val activeTrackId = uiMediaController.remoteMediaClient?.mediaStatus?.activeTrackIds

        // With no active ids, selectedTrack keeps its previous value. Otherwise only the first
        // active id is matched, and no match sets it to null.
        if (activeTrackId != null && activeTrackId.isNotEmpty()) {
            val activeTrack = uiMediaController.remoteMediaClient?.mediaStatus?.activeTrackIds
            selectedTrack = tracks.firstOrNull { it.size == (activeTrack?.get(0) ?: 0L) }
        }

        updateButton(tracks)
    }

    companion object {}

    override fun onSubtitleSelected(track: MediaItem?) {
        // Stored first because sendSubtitleSelected reads the field, not the argument.
        selectedTrack = track

        sendSubtitleSelected()

        // The receiver's tracks change only after the event has been emitted.
        applyTrackSelection(selectedTrack)
    }
}
