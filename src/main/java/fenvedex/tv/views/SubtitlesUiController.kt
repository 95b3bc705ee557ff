/*
 * Cast UI controller that keeps a subtitle button in step with the receiver's text tracks and lets
 * the user switch between them. Each media status update rebuilds the track list from the remote
 * media client, puts an Off entry first, records the active track, and shows or hides the button.
 * Clicking the button opens a popup list whose adapter reports the choice through
 * TrackSelectionCallback. onSubTitleSelected then emits that choice to JavaScript and sends the
 * new active track set to the receiver.
 */
package fenvedex.tv.views

import com.ixletor.toSelectedSubtitleJs

import fenvedex.tv.MainApplication
import fenvedex.tv.R
import fenvedex.tv.model.TrackVariantInfo
import fenvedex.tv.utils.Constants
import fenvedex.tv.utils.ConversionUtils
import android.content.Context
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ListAdapter
import android.widget.ListPopupWindow
import androidx.core.content.ContextCompat
import com.facebook.react.modules.core.DeviceEventManagerModule
import com.google.android.gms.cast.MediaTrack
import com.google.android.gms.cast.framework.media.uicontroller.UIController
import com.google.android.gms.cast.framework.media.uicontroller.UIMediaController
import java.util.Locale

/**
 * this is for movie cast UI-Control class.
 */
class SubtitlesUiController(
    private val mView: View,
    private val uiMediaController: UIMediaController,
    private val context: Context,
    private val castDeviceLblView: View
) : UIController(), TrackSelectionCallback {

    companion object {
        /**
         * the const value of TEXT is 1
         */

        private const val TRACK_TYPE_TEXT = MediaTrack.TYPE_TEXT

        /**
         * the const value of AUDIO is 2
         */
        private const val TRACK_TYPE_AUDIO = MediaTrack.TYPE_AUDIO

        /**
         * the const value of VIDEO is 3
         */
        private const val TRACK_TYPE_VIDEO = MediaTrack.TYPE_VIDEO

    }


    /**
     * This is the track marked as current in the popup. It is set from the receiver's first active
     * id on each status update and from the user's choice. If the receiver reports no active ids,
     * the previous value is kept.
     */
    private var mSelectedSubtitleTrack: TrackVariantInfo? = null

    /**
     * Rebuilt from scratch on every status update; index 0 is the Off entry whenever any text
     * track exists.
     */
    private val mAvailableTracks = ArrayList<TrackVariantInfo>()

    @MediaTrackType
    private fun getTrackVariantInfoType(type: Int): String {
        return when (type) {
            MediaTrack.TYPE_TEXT -> Constants.TEXT
            MediaTrack.TYPE_AUDIO -> Constants.AUDIO
            MediaTrack.TYPE_VIDEO -> Constants.VIDEO
            else -> Constants.UNKNOWN
        }
    }


    /**
     * when onMediaStatusUpdated called here, get all available Text Tracks from Receiver
     */
    override fun onMediaStatusUpdated() {
        getAllAvailableTextTracksFromReceiver()
    }

    /**
     * get Available subtitles from receiver and initialize
     */
    private fun getAllAvailableTextTracksFromReceiver() {
        mAvailableTracks.clear()
        uiMediaController.remoteMediaClient?.mediaStatus?.mediaInfo?.mediaTracks?.forEach {
            if (it.type == TRACK_TYPE_TEXT) {
                mAvailableTracks.add(it.toTrackVariantInfo())
            }
        }
        // The Off entry, which has no language code, is added only when real text tracks exist.
        if (mAvailableTracks.isNotEmpty()) {
            val offSubtitle = TrackVariantInfo()

            offSubtitle.type = Constants.TEXT
            offSubtitle.languageCode = ""
            offSubtitle.displayName = "Off"

            mAvailableTracks.add(0, offSubtitle)
        }

        val activeSubTitle = uiMediaController.remoteMediaClient?.mediaStatus?.activeTrackIds

        // Only the first active id is matched, and it may belong to an audio or video track; find
        // then returns null, so no subtitle shows as selected.
        if (activeSubTitle?.isNotEmpty() == true) {

            mSelectedSubtitleTrack = mAvailableTracks.find {
                it.id == activeSubTitle[0]
            }
        }
        initTextTrackView(mAvailableTracks)

    }

    private fun initTextTrackView(subTitleList: ArrayList<TrackVariantInfo>?) {

        // The button is hidden when there are no entries, or when the only entry has no language
        // code; otherwise it is visible.
        if (subTitleList.isNullOrEmpty())
            mView.visibility = View.GONE
        else {
            when (subTitleList.size) {
                1 -> {
                    if (subTitleList[0].languageCode.isNullOrEmpty())
                        mView.visibility = View.GONE
                    else mView.visibility = View.VISIBLE
                }
                else -> mView.visibility = View.VISIBLE
            }
        }

        // The listener is replaced on every update. It holds the same list object as
        // mAvailableTracks, so the popup shows the list as it is at click time.
        mView.setOnClickListener {
            subTitleList?.let {
                val popUpWindow = getSubTitleListPopUpWindow(it, castDeviceLblView)
                popUpWindow.show()
            }
        }
    }

    private fun getSubTitleListPopUpWindow(
        items: List<TrackVariantInfo> = ArrayList<TrackVariantInfo>(),
        anchor: View
    ): ListPopupWindow {
        // The selection is read when the popup is built, so each click shows the latest choice.
        val adapter =
            SubtitleListAdapter(
                context,
                R.layout.subtitle_item,
                items,
                mSelectedSubtitleTrack,
                this
            )
        return getListPopupView(adapter = adapter, anchor = anchor)
    }

    private fun getListPopupView(adapter: ListAdapter, anchor: View): ListPopupWindow {

        val popup = ListPopupWindow(context)
        popup.setAdapter(adapter)
        // The width is the widest measured row, so the longest label fits.
        popup.width = measureContentWidth(context, adapter)
        popup.height = ViewGroup.LayoutParams.WRAP_CONTENT
        popup.isModal = true
        popup.anchorView = anchor
        popup.promptPosition = ListPopupWindow.POSITION_PROMPT_ABOVE
        popup.horizontalOffset = 0
        popup.verticalOffset = 0
        popup.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.track_selection_bg))
        return popup
    }

    private fun MediaTrack.toTrackVariantInfo(): TrackVariantInfo {
        return TrackVariantInfo().apply {
            // The language code is copied as is, and the display name is the language's name
            // written in that language, so "fr" becomes "français". An empty or null code gives an
            // empty name.
            type = getTrackVariantInfoType(this@toTrackVariantInfo.type)
            languageCode = this@toTrackVariantInfo.language
            displayName = getLanguageDisplayName(this@toTrackVariantInfo.language)
            id = this@toTrackVariantInfo.id
        }
    }

    private fun getLanguageDisplayName(languageCode: String?): String {
        if (languageCode.isNullOrEmpty()) return ""
        val locale = Locale(languageCode)
        return locale.getDisplayLanguage(locale)
    }

    private fun measureContentWidth(context: Context, adapter: ListAdapter): Int {
        // A detached parent lets row views be inflated with layout params without attaching them
        // anywhere.
        val mMeasureParent = FrameLayout(context)

        var maxWidth = 0

        // UNSPECIFIED lets each row report its natural size.
        val widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        val heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)

        var itemView: View? = null
        var itemType = 0
        val count = adapter.count
        for (i in 0 until count) {
            val positionType = adapter.getItemViewType(i)
            // A row view is reused for the next position only while the view type stays the same;
            // a type change forces a fresh view.
            if (positionType != itemType) {
                itemType = positionType
                itemView = null
            }

            itemView = adapter.getView(i, itemView, mMeasureParent)
            itemView.measure(widthMeasureSpec, heightMeasureSpec)

            val itemWidth = itemView.measuredWidth

            if (itemWidth > maxWidth) {
                maxWidth = itemWidth
            }
        }

        // An empty adapter gives a width of 0.
        return maxWidth
    }

    /**
     * The steps run in order: store the choice, notify JavaScript, then update the receiver. A
     * null track still emits a map of nulls but changes nothing on the receiver.
     */
    override fun onSubTitleSelected(track: TrackVariantInfo?) {
        mSelectedSubtitleTrack = track
        emitSelectedSubtitle()
        setPreferredTextTrackVariant(track)
    }

    private fun emitSelectedSubtitle() {
        try {
            val map = toSelectedSubtitleJs(
                mSelectedSubtitleTrack
            )
            val reactContext =
                (context as MainApplication).reactNativeHost.reactInstanceManager.currentReactContext
            reactContext?.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter::class.java)
                ?.emit(Constants.SUBTITLE_SELECTED, map)
        } catch (e: Exception) {
            Log.e("ReactNative", "Caught Exception: " + e.message)
        }
    }

    /**
     * The active text track on the receiver is replaced and other active tracks are kept. A track
     * with id -1 leaves no text track active. A null track sends nothing.
     */
    private fun setPreferredTextTrackVariant(variantInfo: TrackVariantInfo?) {
        val tracks = ArrayList<Long>()
        variantInfo?.apply {
            val status = uiMediaController.remoteMediaClient?.mediaStatus
            // For example, with active ids [1, 5] where 5 is a text track, choosing track 7 sends
            // [1, 7]. If the media status is null, only the chosen id is sent.
            val textIds = status?.mediaInfo?.mediaTracks?.filter { it.type == TRACK_TYPE_TEXT }?.map { it.id }.orEmpty()
            status?.activeTrackIds?.filterNot { it in textIds }?.let { tracks.addAll(it) }
            if (this.id != -1L) {
                tracks.add(this.id)
            }
            uiMediaController.remoteMediaClient?.setActiveMediaTracks(tracks.toLongArray())
            val mediaInfo = uiMediaController.remoteMediaClient?.mediaInfo
        }
    }

    @MediaTrackType
    @Retention(AnnotationRetention.SOURCE)
    annotation class MediaTrackType

}
