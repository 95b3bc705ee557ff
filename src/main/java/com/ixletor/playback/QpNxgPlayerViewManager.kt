/*
 * Serves the "QpNxgPlayerView" component: prop setters either copy values onto the PlaybackView
 * or, for playerID and isPortrait, record them in per-view maps. After each prop batch,
 * onAfterUpdateTransaction looks up the player by id; the first batch that finds it attaches the
 * renderer and inflates one control set, and onDropViewInstance undoes both. Map-shaped props
 * become model objects by passing through JSON text into Gson.
 */
package com.ixletor.playback

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import com.facebook.react.bridge.ReadableArray
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.uimanager.SimpleViewManager
import com.facebook.react.uimanager.ThemedReactContext
import com.facebook.react.uimanager.annotations.ReactProp
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.ixletor.AppTheme
import com.ixletor.R
import com.ixletor.playback.model.ResourceMetaData
import com.ixletor.playback.model.UpNextData
import com.ixletor.playback.utils.PlayerUtils
import com.ixletor.playback.view.PlaybackView
import com.ixletor.playback.view.playercontrols.MobilePlayerControls
import com.ixletor.playback.view.playercontrols.MobilePlayerControlsPortrait
import com.ixletor.playback.view.playercontrols.TVPlayerControls
import com.ixletor.playback.view.playercontrols.pldt.MobilePlayerControlsPldt
import com.ixletor.vstb7.player.attachRendererView
import com.ixletor.vstb7.player.detachRendererView
import org.json.JSONArray
import org.json.JSONObject

/**
 * "QpNxgPlayerView": the PlaybackView of a player made by QpNxgPlayer (prop playerID). Once the
 * props are in, the player's view goes in and the control set is chosen: TV on a TV device, the
 * PLDT set for clientName "pldt", else portrait or landscape mobile (prop isPortrait).
 */
class QpNxgPlayerViewManager : SimpleViewManager<PlaybackView>() {
    private val gson = Gson()
    /**
     * Keyed by view instance so several player views can coexist; each view's entries are removed
     * when it is dropped.
     */
    private val playerIds = HashMap<PlaybackView, Int>()
    private val portrait = HashMap<PlaybackView, Boolean>()
    /**
     * Holds the control object built for each view; its presence marks the view as already set up.
     */
    private val controls = HashMap<PlaybackView, Any>()

    override fun getName(): String = "QpNxgPlayerView"

    override fun createViewInstance(reactContext: ThemedReactContext): PlaybackView =
        PlaybackView(reactContext).apply { this.reactContext = reactContext }

    @ReactProp(name = "playerID")
    fun setPlayerID(view: PlaybackView, playerID: Int) { playerIds[view] = playerID }

    @ReactProp(name = "isPortrait")
    fun setIsPortrait(view: PlaybackView, isPortrait: Boolean) { portrait[view] = isPortrait }

    @ReactProp(name = "resourceMetaData")
    fun setResourceMetaData(view: PlaybackView, data: ReadableMap?) { view.resourceMetaData = data?.let { fromMap(it, ResourceMetaData::class.java) } }

    @ReactProp(name = "appTheme")
    fun setAppTheme(view: PlaybackView, theme: ReadableMap?) { view.appTheme = theme?.let { fromMap(it, AppTheme::class.java) } }

    @ReactProp(name = "clientName")
    fun setClientName(view: PlaybackView, clientName: String?) { view.clientName = clientName }

    @ReactProp(name = "upNextData")
    fun setUpNextData(view: PlaybackView, list: ReadableArray?) { view.upNextData = list?.let { upNextList(it) } }

    @ReactProp(name = "episodeList")
    fun setEpisodeList(view: PlaybackView, list: ReadableArray?) { view.episodeList = list?.let { upNextList(it) } }

    @ReactProp(name = "episodeUpNextData")
    fun setEpisodeUpNextData(view: PlaybackView, data: ReadableMap?) { view.episodeUpNextData = data?.let { fromMap(it, UpNextData::class.java) } }

    @ReactProp(name = "selectedVideoQuality")
    fun setSelectedVideoQuality(view: PlaybackView, quality: String?) { view.selectedVideoQuality = quality }

    @ReactProp(name = "showPremiumTag")
    fun setShowPremiumTag(view: PlaybackView, show: Boolean) { view.showPremiumTag = show }

    @ReactProp(name = "showKeyFrames")
    fun setShowKeyFrames(view: PlaybackView, show: Boolean) { view.showKeyFrames = show }

    @ReactProp(name = "showChromeCast")
    fun setShowChromeCast(view: PlaybackView, show: Boolean) { view.showChromeCast = show }

    @ReactProp(name = "isDownloadedContentPlayback")
    fun setIsDownloadedContentPlayback(view: PlaybackView, downloaded: Boolean) { view.isDownloadedContentPlayback = downloaded }

    @ReactProp(name = "enableLivePlayerControls")
    fun setEnableLivePlayerControls(view: PlaybackView, enable: Boolean) { view.enableLivePlayerControls = enable }

    /**
     * The JS number is truncated toward zero, so 12.9 becomes 12.
     */
    @ReactProp(name = "liveOffset")
    fun setLiveOffset(view: PlaybackView, offset: Double) { view.liveOffset = offset.toLong() }

    @ReactProp(name = "playerControlLockStatus")
    fun setPlayerControlLockStatus(view: PlaybackView, status: String?) { view.playerControlLockStatus = status ?: "false" }

    override fun onAfterUpdateTransaction(view: PlaybackView) {
        // Returns when playerID has not arrived yet or no player is known for it, so setup waits
        // for a later batch.
        val player = playerIds[view]?.let { QpNxgPlayerModule.playerFor(it) } ?: return
        // Later batches return here, so the control set is fixed by the clientName and isPortrait
        // present when setup first ran; changing them afterwards rebuilds nothing.
        if (controls.containsKey(view)) return
        player.attachRendererView(view, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        val context = view.context
        val inflater = LayoutInflater.from(context)
        // Order decides the set: a TV device wins over everything, then the pldt client, then
        // isPortrait true; a missing isPortrait falls to the landscape mobile set. Only the TV
        // controls are also handed to the view.
        controls[view] = when {
            PlayerUtils.PlayerUtils.isTV(context) -> {
                inflater.inflate(R.layout.player_control_view_tv_aha, view, true)
                TVPlayerControls(context, player, view).also { view.tvPlayerControls = it }
            }
            // equals with ignoreCase true also matches "PLDT" or "Pldt", and a null clientName
            // never matches.
            view.clientName.equals("pldt", true) -> {
                inflater.inflate(R.layout.player_control_view_mobile_pldt, view, true)
                MobilePlayerControlsPldt(context, player, view)
            }
            portrait[view] == true -> {
                inflater.inflate(R.layout.player_controls_view_mobile_aha_portrait, view, true)
                MobilePlayerControlsPortrait(context, player, view)
            }
            else -> {
                inflater.inflate(R.layout.player_control_view_mobile_aha, view, true)
                MobilePlayerControls(context, player, view)
            }
        }
    }

    override fun onDropViewInstance(view: PlaybackView) {
        // Only the two mobile control types have their listeners removed; TV and PLDT controls are
        // dropped from the map without a call.
        when (val c = controls.remove(view)) {
            is MobilePlayerControls -> c.removeListener()
            is MobilePlayerControlsPortrait -> c.removeListener()
        }
        // The player is found again from the stored id, and the renderer is detached only when
        // both the id and the player are still there.
        playerIds.remove(view)?.let { QpNxgPlayerModule.playerFor(it) }?.detachRendererView(view)
        portrait.remove(view)
    }

    /**
     * The bridge map becomes a HashMap and then JSON text, which Gson reads into the given class.
     */
    private fun <T> fromMap(map: ReadableMap, type: Class<T>): T = gson.fromJson(JSONObject(map.toHashMap() as Map<*, *>).toString(), type)

    /**
     * The anonymous TypeToken subclass carries the List<UpNextData> element type that Gson needs
     * for a generic list.
     */
    private fun upNextList(list: ReadableArray): List<UpNextData> =
        gson.fromJson(JSONArray(list.toArrayList()).toString(), object : TypeToken<List<UpNextData>>() {}.type)
}
