/*
 * Bridges a React Native JavaScript layer to native media players that are addressed by integer
 * ids. Each @ReactMethod function looks its player up in playerList and settles the Promise it was
 * given, rejecting it when the id is unknown or the call throws a RuntimeException. createPlayer
 * builds a base player from a config map and gives it a DRM delegate, then reserves an id. An IO
 * coroutine then wraps the player in ad, promo, composable and analytics layers, stores the result
 * under that id, and resolves the promise with the id. Calls that touch views or track selection
 * are posted to the UI thread, and a companion object exposes the most recently constructed
 * module's players to code outside the bridge.
 */
package com.ixletor.playback

import com.ixletor.subtitleStyleParamsFrom

import android.content.Intent
import android.graphics.Color
import android.util.Log
import android.util.TypedValue
import android.view.ViewGroup
import androidx.collection.ArrayMap
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableArray
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.bridge.ReadableType
import com.facebook.react.bridge.UiThreadUtil
import com.facebook.react.bridge.WritableArray
import com.facebook.react.bridge.WritableMap
import com.facebook.react.bridge.WritableNativeArray
import com.facebook.react.modules.core.DeviceEventManagerModule
import com.ixletor.QPNxgContentAuthorizerModule
import com.ixletor.QPNxgConvivaReporter
import com.ixletor.playback.activity.PlayerActivity
import com.ixletor.vstb7.FoundationFactory
import com.ixletor.vstb7.QPDataBus
import com.ixletor.vstb7.heartbeat.HeartbeatManager
import com.ixletor.vstb7.pal.model.PALConfiguration
import com.ixletor.vstb7.platform.model.LicenseRefreshAsset
import com.ixletor.vstb7.platform.player.PlatformPlayer
import com.ixletor.vstb7.player.ComposablePlayer
import com.ixletor.vstb7.player.MediaPlaylistItem
import com.ixletor.vstb7.player.Player
import com.ixletor.vstb7.player.ad.AdComposedPlayer
import com.ixletor.vstb7.player.ad.IMAAdUIVisibilityPreference
import com.ixletor.vstb7.player.ad.brightcove.BrightcoveAdsPlayerBuilder
import com.ixletor.vstb7.player.composablePlayerWith
import com.ixletor.vstb7.player.detachRendererView
import com.ixletor.vstb7.player.ima.IMAAdsPlayerFactory
import com.ixletor.vstb7.player.ima.IMADaiAdsPlayerBuilder
import com.ixletor.vstb7.player.ima.IMAPlayer
import com.ixletor.vstb7.player.ima.model.csai.CSAIAdsRequest
import com.ixletor.vstb7.player.ima.model.ssai.SSAIAdsRequest
import com.ixletor.vstb7.player.ima.model.ssai.live.LiveSSAIAdsRequest
import com.ixletor.vstb7.player.ima.model.ssai.vod.VodSSAIAdsRequest
import com.ixletor.vstb7.player.internal.promo.PromoPlayer
import com.ixletor.vstb7.player.model.DRMScheme
import com.ixletor.vstb7.player.model.MediaType
import com.ixletor.vstb7.player.model.PlaybackState
import com.ixletor.vstb7.player.model.PlayerContext
import com.ixletor.vstb7.player.model.ResizeMode
import com.ixletor.vstb7.player.model.TrackVariantInfo
import com.ixletor.vstb7.player.promo.PromoPlayerBuilder
import com.ixletor.vstb7.player.text.CaptionStyle
import com.ixletor.vstb7.player.triton.TritonPlayer
import com.ixletor.vstb7.player.triton.TritonPlayerFactory
import com.ixletor.vstb7.player.triton.model.TritonAudioPlaybackSessionConfig
import com.ixletor.vstb7.player.triton.model.TritonAudioStreamConnectionConfig
import java.net.MalformedURLException
import java.net.URL
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Every map here is keyed by the same player id that createPlayer resolves to JS, so an id stays
 * meaningful across the player, its listeners and its heartbeat manager until dispose clears part
 * of that state.
 */
class QpNxgPlayerModule(val reactContext: ReactApplicationContext): ReactContextBaseJavaModule(reactContext) {
    /**
     * Holds the fully configured player for each id. The writes in
     * configureAdditionalCapabilities, in createPlayer's id reservation and in dispose hold this
     * map's monitor, while the lookups in the bridge methods read it without locking.
     */
    private val playerList: ArrayMap<Int, Player> = ArrayMap(4)
    /**
     * Filled by attachListener and emptied by detachListener, so that the exact listener object
     * that was added to the player can later be passed to removeListener.
     */
    private val playerListenerList: ArrayMap<Int, Player.Listener> = ArrayMap(4)
    /**
     * Works the same way as playerListenerList, but for the auxiliary listener that attachListener
     * registers alongside the main one.
     */
    private val playerAuxListenerList: ArrayMap<Int, Player.AuxiliaryListener> = ArrayMap(4)
    /**
     * Written by the CSAI step of configureAdditionalCapabilities, by configureSSAI and by
     * createPlayer's Triton branch; a later write for the same id replaces the earlier listener.
     * detachListener reads it to unregister the listener from an AdComposedPlayer.
     */
    internal val adPlayerListenerList: ArrayMap<Int, AdPlayerListener> = ArrayMap(4)
    /**
     * Passed to composedPlayerFor during configuration, read by setMultiStreamMode and
     * updateHeartbeatToken, and cleared per id by dispose; an id with no entry makes those two
     * methods reject.
     */
    private val heartBeatManagerList: ArrayMap<Int, HeartbeatManager> = ArrayMap(4)
    /**
     * Ids that createPlayer has handed out but whose players are not yet stored in playerList. The
     * set is only touched under playerList's monitor and loses an id when
     * configureAdditionalCapabilities registers that id's player.
     */
    private val pendingPlayerKeys = mutableSetOf<Int>()

    init {

        Log.i("QpNxgPlayer", "Player Module created")
        // The companion's instance always points at the module constructed last, so playerFor,
        // getPlayerContext and the companion's reactContext read that module's maps.
        instance = this
    }

    /**
     * stop assigns the PlayerIdleStateListener it attaches here, so other code in the module can
     * reach it; nothing shown resets the field to null.
     */
    internal var playerIdleStateNotifier: Player.Listener? = null

    /**
     * requireNotNull throws IllegalArgumentException for an unknown id, which is a
     * RuntimeException, so a missing player and a RuntimeException thrown inside completion both
     * end as a rejection. Checked exceptions are not caught here.
     */
    private fun arrayResultWithPlayerFor(playerID: Int, promise: Promise, completion: (Player) -> WritableArray) {
        try {
            requireNotNull(playerList[playerID]).let { player ->
                promise.resolve(completion(player))
            }
        }
        catch (e: RuntimeException) {
            promise.reject(e)
        }
    }

    /**
     * Configures an [ComposablePlayer] (if possible) based on the given player and registers it under [playerID].
     *
     * The [ComposablePlayer] is for aggregating additional capabilities across player implementations (e.g. IMA ads and heartbeat) into a single player interface.
     *
     * @param playerConfig the [ReadableMap] to configure the composed player properties
     */

    internal suspend fun configureAdditionalCapabilities(
        player: Player,
        playerConfig: ReadableMap,
        playerID: Int,
        deliveryType: String?,
        isTritonStream: Boolean = false
    ) {
        // The CSAI wrapper is added only when adTagUrl is present and non-blank and the stream is
        // not Triton. For Triton, createPlayer already puts the same tag into the Triton session
        // config, so wrapping again here would request the ads twice.
        val adConfiguredPlayer = if (playerConfig.hasKey("adTagUrl") && !isTritonStream) {
            val adTagUrl = playerConfig.getString("adTagUrl")

            if (!adTagUrl.isNullOrBlank()) {
                val adRequest = CSAIAdsRequest(
                    adTagUrl,
                    toAdOverlayUIScopes(playerConfig, reactContext)
                )

                // The ad-composed player wraps the incoming player. Its listener is stored under
                // the id so detachListener can unregister it, although a later SSAI listener for
                // the same id overwrites this entry.
                val adComposedPlayer = IMAAdsPlayerFactory.imaAdComposedPlayerWith(player, adRequest)

                val adListener = AdPlayerListener(reactContext, playerID)
                adPlayerListenerList[playerID] = adListener
                adComposedPlayer.registerAdListener(adListener)

                adComposedPlayer
            }
            else {
                player
            }
        }
        else {
            player
        }

        // SSAI wraps whatever the CSAI step returned, so when both are configured the SSAI layer
        // sits outside the CSAI one. Without an adType key, configureSSAI returns its input
        // unchanged.
        val ssaiPlayer = configureSSAI(adConfiguredPlayer, playerConfig, playerID)
        // The cast assumes PromoPlayerBuilder.build returns a PromoPlayer. The listener created
        // for it is not put in adPlayerListenerList, so detachListener has no handle to unregister
        // it.
        val promoConfiguredPlayer = if (hasPromosEnabled(playerConfig)) {
            val promoBuilder = PromoPlayerBuilder(getPromos(playerConfig))
            promoBuilder.build(ssaiPlayer).also {
                (it as PromoPlayer).adEventListener = AdPlayerListener(reactContext, playerID)
            }
        }
        else {
            ssaiPlayer
        }

        // Kotlin's String?.equals returns false when the receiver is null, so a null deliveryType
        // counts as not DOWNLOAD and gets wrapped. createPlayer passes " " when the key is
        // missing, which also takes this branch.
        val composedPlayer = if (!deliveryType.equals("DOWNLOAD", ignoreCase = true)) {
            // Only the presence of isTritonAudioStream is tested here, whatever its value, whereas
            // createPlayer also requires the value to be true. A config with the key set to false
            // therefore gets no heartbeat composition, and so no entry in heartBeatManagerList.
            if (playerConfig.hasKey("isTritonAudioStream")) {
                composablePlayerWith(promoConfiguredPlayer)
            } else {
                composedPlayerFor(playerConfig, promoConfiguredPlayer, playerID, heartBeatManagerList)
            }
        } else {
            promoConfiguredPlayer
        }


        // The RPC bookmark needs a ComposablePlayer. For DOWNLOAD delivery the player is not
        // passed through either composition call, so the bookmark is set only if an earlier layer
        // already produced a ComposablePlayer.
        if(playerConfig.hasKey("isRpcMode") && playerConfig.getBoolean("isRpcMode") && composedPlayer is ComposablePlayer){
            bookmarkForRpc(playerConfig, reactContext, composedPlayer, playerID)
        }

        if (playerConfig.hasKey("isConvivaEnabled") && playerConfig.getBoolean("isConvivaEnabled")) {
            configureConviva(playerID, playerConfig, composedPlayer)
        }

        // Storing the player and releasing its reserved id in one locked block means a concurrent
        // createPlayer computing the next id sees this id either as pending or as taken, never as
        // free.
        synchronized(playerList) {
            playerList[playerID] = composedPlayer
            pendingPlayerKeys.remove(playerID)
            playerConfigList[playerID] = playerConfig
            // Other components fetch the config and player through these string keys, for example
            // "PlayerConfig-3" and "Player-3" for id 3, so the id format must stay in step with
            // their readers.
            QPDataBus.add("PlayerConfig-$playerID", playerConfig)
            QPDataBus.add("Player-$playerID", composedPlayer)
        }

    }

    /**
     * Works like arrayResultWithPlayerFor, except that completion produces a WritableMap for the
     * promise.
     */
    private fun mapResultWithPlayerFor(playerID: Int, promise: Promise, completion: (Player) -> WritableMap) {
        try {
            requireNotNull(playerList[playerID]).let { player ->
                promise.resolve(completion(player))
            }
        }
        catch (e: RuntimeException) {
            promise.reject(e)
        }
    }

    /**
     * Converts each map with toMediaPlaylistItem and keeps the input order, so the JS index of an
     * item matches its position in the list handed to the player.
     */
    fun mediaPlaylistItemArrayFrom(array: ReadableArray): List<MediaPlaylistItem> = buildList {
        repeat(array.size()) { index ->
            val item = array.getMap(index)
            add(toMediaPlaylistItem(item))
        }
    }

    /**
     * Only String entries survive, and empty ones are dropped, in the original order. For example
     * ["video/avc", 5, "", "video/hevc"] gives ["video/avc", "video/hevc"], and an input with no
     * usable strings gives an empty array.
     */
    private fun readableArrayToStringArray(readableArray: ReadableArray):Array<String>{
        val tempArray = arrayOfNulls<String>(readableArray.size())

        // Entries of any other ReadableType leave their slot in tempArray null, and the filter
        // below discards them.
        for (index in 0 until readableArray.size()) {
            if (readableArray.getType(index) == ReadableType.String) {
                tempArray[index] = readableArray.getString(index)
            }
        }

        val nonEmptyList = mutableListOf<String?>()
        for (element in tempArray.filter { !it.isNullOrEmpty() }) {
            if(element?.isNotEmpty()==true)
                nonEmptyList.add(element)
        }

        return nonEmptyList.mapNotNull { it }.toTypedArray()
    }

    /**
     * Events go through RCTDeviceEventEmitter, so JS receives them on the device event emitter
     * under eventName.
     */
    private fun sendEvent(reactContext: ReactContext, eventName: String, params: WritableMap) {
        Log.v("QpNxgPlayer", "sendEvent: $eventName")
        reactContext
            .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter::class.java)
            .emit(eventName, params)
    }

    /**
     * Works like arrayResultWithPlayerFor, except that completion produces a String for the
     * promise.
     */
    private fun stringResultWithPlayerFor(playerID: Int, promise: Promise, completion: (Player) -> String) {
        try {
            requireNotNull(playerList[playerID]).let { player ->
                promise.resolve(completion(player))
            }
        }
        catch (e: RuntimeException) {
            promise.reject(e)
        }
    }

    /**
     * Maps the JS aspect names onto ResizeMode: "resizeAspect" gives FIT, "resizeAspectFill" gives
     * ZOOM, and any other string, including a misspelled one, falls back to FILL.
     */
    private fun transformVideoAspect(sizeAspect: String): ResizeMode{
        return when (sizeAspect) {
            "resizeAspect" -> {
                ResizeMode.FIT
            }
            "resizeAspectFill" -> {
                ResizeMode.ZOOM
            }
            else -> {
                ResizeMode.FILL
            }
        }
    }

    /**
     * Resolves with null only after completion has returned; if completion throws a
     * RuntimeException, the promise is rejected instead and never resolved.
     */
    private fun withPlayerFor(playerID: Int, promise: Promise, completion: (Player) -> Unit) {
        try {
            requireNotNull(playerList[playerID]).let { player ->
                completion(player)
                promise.resolve(null)
            }
        }
        catch (e: RuntimeException) {
            promise.reject(e)
        }
    }

    /**
     * The JS map is converted with toMediaPlaylistItem before it is appended, so a conversion
     * failure rejects the promise and leaves the queue as it was.
     */
    @ReactMethod
    fun addItemToQueue(playerID: Int, item: ReadableMap, promise: Promise) = withPlayerFor(playerID, promise) { player ->
        player.addMediaPlaylistItem(toMediaPlaylistItem(item))
    }

    @ReactMethod
    fun addMultipleItemsToQueue(playerID: Int, items: ReadableArray, promise: Promise) = withPlayerFor(playerID, promise) { player ->
        player.addMediaPlaylistItems(mediaPlaylistItemArrayFrom(items))
    }

    /**
     * Each call creates new listener objects and overwrites the stored entries for the id. Only
     * the latest pair can therefore be found and removed by detachListener.
     */
    @ReactMethod
    fun attachListener(playerID: Int, promise: Promise) {
        try {
            requireNotNull(playerList[playerID]).let { player ->
                val playerListener = PlayerListener(reactContext, playerID)
                playerListenerList[playerID] = playerListener
                player.addListener(playerListener)

                val playerAuxListener = PlayerAuxiliaryListener(reactContext, playerID)
                playerAuxListenerList[playerID] = playerAuxListener
                player.addAuxiliaryListener(playerAuxListener)

                promise.resolve(null)
            }
        }
        catch (e: RuntimeException) {
            promise.reject(e)
        }
    }

    /**
     * Builds and registers a player in two stages. The first stage runs synchronously on the
     * calling thread: it builds the base player, chooses a DRM delegate, reserves an id and, for
     * Triton, replaces the player. The second stage runs on an IO coroutine and settles the
     * promise with the new id, or rejects it.
     */
    @ReactMethod
    @Throws(MalformedURLException::class)
    fun createPlayer(playerConfig: ReadableMap, promise: Promise) {
        // Cleanup runs before anything else, so the old players are stopped and detached before
        // the new one is built. Their ids remain in playerList, however, so the next id computed
        // below continues after them.
        if (playerConfig.hasKey("shouldCleanupPreviousPlayers") && playerConfig.getBoolean("shouldCleanupPreviousPlayers")) {
            disposePreviousPlayers()
        }

        // Unlike the presence-only test in configureAdditionalCapabilities, this flag requires
        // isTritonAudioStream to be present and true.
        val isTritonApp = playerConfig.hasKey("isTritonAudioStream") && playerConfig.getBoolean("isTritonAudioStream")
        val platformFactory = FoundationFactory.defaultPlatformFactory()
        val log = platformFactory.loggerWith(LoggerConfigurator)

        try{
            // Every path builds this base player first; the Triton branch later replaces it with a
            // Triton audio player.
            var player = playerBuilderFrom(playerConfig).build(reactContext.applicationContext)

            val playbackPropertiesMap = playerConfig.getMap("playbackProperties")
            val contentId = playerConfig.getString("contentID")
            val licenseURL = playerConfig.getString("drmLicenseURL")
            val licenseRefreshToken = playerConfig.getString("drmLicenseRefreshToken")
            val repeatPlaybackOnStreamEnd = playerConfig.hasKey("repeatPlaybackOnStreamEnd") && playerConfig.getBoolean("repeatPlaybackOnStreamEnd")
            // null means the config gives no retry count, and this value only reaches
            // LicenseRefreshAsset.
            val drmLicenseRetryCount = if (playerConfig.hasKey("preferredDrmLicenseRetryCount")) playerConfig.getInt("preferredDrmLicenseRetryCount") else null

            // A refresh asset exists only when contentID, drmLicenseURL and drmLicenseRefreshToken
            // are all non-null. If any one is missing, refreshAsset is null and the plain default
            // delegate is used.
            val refreshAsset: LicenseRefreshAsset? = contentId?.let {
                if (licenseURL != null && licenseRefreshToken != null) {
                    LicenseRefreshAsset(
                        contentId = contentId,
                        licenseUrl = licenseURL,
                        licenseRefreshToken = licenseRefreshToken,
                        drmLicenseRetryCount = drmLicenseRetryCount,
                    )
                } else null
            }

            // The diagnostic lines are written only when no refresh asset could be built, to show
            // which of the four inputs were null.
            if (refreshAsset == null) {
                Log.d("QpNxgPlayer","contentId:$contentId")
                Log.d("QpNxgPlayer","licenseUrl:$licenseURL")
                // The token itself is a credential and is not written to the log
                Log.d("QpNxgPlayer","licenseRefreshToken:" + if (licenseRefreshToken != null) "<redacted>" else "null")
                Log.d("QpNxgPlayer","drmLicenseRetryCount:$drmLicenseRetryCount")
            }

            // With a refresh asset, the delegate is built with the content authorizer held by
            // QPNxgContentAuthorizerModule, so license refresh can go through it. Without one,
            // only the logger is passed.
            val drmDelegate = refreshAsset?.let {
                PlatformPlayer.defaultDRMDelegate(log, QPNxgContentAuthorizerModule.contentAuthorizer, it)
            } ?: PlatformPlayer.defaultDRMDelegate(log)
            player.drmDelegate = drmDelegate

            // ArrayMap keeps its keys sorted by hash code, and an Integer's hash is its own value,
            // so for these non-negative ids keyAt(size - 1) is the largest id. The new id is one
            // past it, and 0 for an empty map, skipping ids whose players are still being
            // configured. With ids {0, 1, 2} the next is 3. After disposing 1, {0, 2} still gives
            // 3. After disposing 2, {0, 1} gives 2 again, so a freed top id is handed out again.
            val key = synchronized(playerList) {
                var next = if(playerList.size == 0) {
                    0
                }
                else {
                    playerList.keyAt(playerList.size - 1) as Int + 1
                }
                while (next in pendingPlayerKeys) next++
                next.also { pendingPlayerKeys.add(it) }
            }
            // A missing deliveryType becomes " ", which configureAdditionalCapabilities treats as
            // a non-download stream.
            val delivery = if(playerConfig.hasKey("deliveryType")){
                playerConfig.getString("deliveryType")
            }
            else{
                " "
            }
            // For Triton streams the ad listener is registered on the Triton player itself rather
            // than through the CSAI step, which configureAdditionalCapabilities skips for Triton.
            if(isTritonApp) {
                val playbackProperties = playbackPropertiesMap?.let { playbackPropertiesFrom(it) }
                // A missing mediaURL makes requireNotNull throw, and the outer catch rejects the
                // promise. A blank sbmUrl is turned into null, so it counts as absent.
                val tritonConfig = TritonAudioStreamConnectionConfig(
                    contentURL = requireNotNull(playerConfig.getString("mediaURL")),
                    sidebandMetadataURL = playerConfig.getString("sbmUrl")?.takeIf { it.isNotBlank() },
                    sidebandMetadataConnectionRetries = if(playerConfig.hasKey("sidebandMetadataConnectionRetries")){
                        playerConfig.getInt("sidebandMetadataConnectionRetries")
                    }else{
                        3
                    },
                    sidebandMetadataConnectionRetryDelayFactorMs = if(playerConfig.hasKey("sidebandMetadataConnectionRetryDelayFactorMs")){
                        // The JS number arrives as a Double and is truncated, so 1500.9 becomes
                        // 1500 ms; without the key, 1000 ms is used and the retry count defaults
                        // to 3.
                        playerConfig.getDouble("sidebandMetadataConnectionRetryDelayFactorMs").toLong()
                    }else{
                        1000
                    }
                )

                // The !! throws a NullPointerException when the config has no playbackProperties
                // map. That exception is a RuntimeException, so the outer catch rejects the
                // promise.
                val tritonPlaybackSessionConfig = TritonAudioPlaybackSessionConfig(
                    playbackProperties = playbackProperties!!,
                    mediaType = playerConfig.getString("mediaType")?.let { toPlayerMediaType(it) } ?: MediaType.OTHER,
                    mediaMetadata = playerConfig.getMap("mediaMetadata")?.let { toMediaMetadata(it) },
                    adRequest = playerConfig.getString("adTagUrl")?.let { adTagUrl ->
                        CSAIAdsRequest(adTagUrl, toAdOverlayUIScopes(playerConfig, reactContext))
                    },
                    downloadID = playerConfig.getString("downloadID") ?: "",
                    repeatPlaybackOnStreamEnd = repeatPlaybackOnStreamEnd,
                    customMetadata = playerConfig.getString("customMetadata")
                )
                // From here on the module works with the Triton player, and the base player built
                // above takes no further part.
                player = TritonPlayerFactory.createTritonAudioPlayer(tritonConfig, tritonPlaybackSessionConfig, configurePlayerNotificationProperties(playerConfig))

                // The listener is stored under the reserved key so detachListener can later find
                // it by the same id.
                val adListener = AdPlayerListener(reactContext, key)
                adPlayerListenerList[key] = adListener
                (player as TritonPlayer).registerAdListener(adListener)
            }

            // With vmapURL, configuration and settling of the promise are handed to
            // createPlayerCoroutine2, and the non-vmap path below is skipped.
            if(playerConfig.hasKey("vmapURL")){
                val mediaURL = requireNotNull(playerConfig.getString("mediaURL"))
                val mediaType = requireNotNull(playerConfig.getString("mediaType"))
                val vmapUrl = playerConfig.getString("vmapURL")

                val palConfigurationMap = playerConfig.getMap("palConfiguration")
                // When palConfiguration is absent, every value read from it is null; the string
                // fields then take the defaults after ?:, while the Boolean and Int values stay
                // null.
                val willAdAutoPlay = palConfigurationMap?.getBoolean("willAdAutoPlay")
                val willAdPlayMuted = palConfigurationMap?.getBoolean("willAdPlayMuted")
                val continuousPlayback = palConfigurationMap?.getBoolean("continuousPlayback")
                val iconsSupported = palConfigurationMap?.getBoolean("iconsSupported") ?: false
                val nonceLengthLimit = palConfigurationMap?.getInt("nonceLengthLimit")
                val omidPartnerName = palConfigurationMap?.getString("omidPartnerName") ?: ""
                val omidPartnerVersion = palConfigurationMap?.getString("omidPartnerVersion") ?: ""
                val omidVersion = palConfigurationMap?.getString("omidVersion") ?: ""
                val playerType = palConfigurationMap?.getString("playerType") ?: "FL Player"
                val playerVersion = palConfigurationMap?.getString("playerVersion") ?: "7.0.243"
                val ppid = palConfigurationMap?.getString("ppid") ?: ""
                val videoHeight = palConfigurationMap?.getInt("videoHeight")
                val videoWidth = palConfigurationMap?.getInt("videoWidth")

                // URL throws MalformedURLException, a checked exception rather than a
                // RuntimeException, so the catch at the end does not turn it into a rejection; it
                // propagates out of createPlayer, as @Throws declares.
                val mediaUrl = URL(mediaURL)

                val palConfiguration = PALConfiguration(
                    willAdAutoPlay,
                    willAdPlayMuted,
                    continuousPlayback,
                    mediaUrl,
                    iconsSupported,
                    nonceLengthLimit,
                    omidPartnerName,
                    omidPartnerVersion,
                    omidVersion,
                    playerType,
                    playerVersion,
                    ppid,
                    videoHeight,
                    videoWidth
                )

                // The config and five fixed numbers go to createAdPlaybackPolicy;
                // handleViaDirectIMA passes a different set of numbers for its VOD policy.
                val adPlaybackPolicy = createAdPlaybackPolicy(playerConfig,
                    401,
                    102,
                    302,
                    500,
                    203
                )

                // MediaType.valueOf needs the exact enum constant name. Any other string throws
                // IllegalArgumentException, and the outer catch rejects the promise.
                val brightcoveAdsPlayerBuilder = BrightcoveAdsPlayerBuilder().apply {
                    mediaType(MediaType.valueOf(mediaType))
                    repeatPlaybackOnStreamEnd(repeatPlaybackOnStreamEnd)
                    vmapUrl?.let { vmapURL(it) }
                    adPlaybackPolicy(adPlaybackPolicy)
                    palConfiguration(palConfiguration, false)
                }

                // The builder, the reserved key and the promise pass to createPlayerCoroutine2 on
                // an IO coroutine. The promise is settled there, not in this method.
                CoroutineScope(Dispatchers.IO).launch { createPlayerCoroutine2(brightcoveAdsPlayerBuilder, this@QpNxgPlayerModule, promise, key, playbackPropertiesMap, playerConfig, delivery) }
            }

            // Exclusive with the vmap branch above, so exactly one coroutine is launched for each
            // successful call.
            if(!playerConfig.hasKey("vmapURL")) {
                CoroutineScope(Dispatchers.IO).launch {
                    try {
                        // Runs on an IO coroutine, so the bridge call returns before the ad and
                        // promo layers are built. JS receives the id only once the player is
                        // stored in playerList, which means calls made with that id afterwards
                        // find it.
                        configureAdditionalCapabilities(player, playerConfig, key, delivery, isTritonApp)

                        // The resolved value is the reserved id that JS passes to every other
                        // method of the module.
                        promise.resolve(key)
                    } catch (e: RuntimeException) {
                        promise.reject(e)
                    }
                }
            }
        }catch (e:RuntimeException){
            promise.reject(e)
        }
    }
    /**
        * Wraps the player for server-side ad insertion when the config requests it.
    */
    private suspend fun configureSSAI(
        player: Player,
        playerConfig: ReadableMap,
        playerID: Int
    ): Player {
        // Without adType, SSAI is not configured at all, and no ad listener is written for the id.
        if (!playerConfig.hasKey("adType")) return player
        val mediaURL = playerConfig.getString("mediaURL")
        // An absent or unconverted mediaType falls back to DASH here, whereas createPlayer's
        // Triton branch falls back to OTHER.
        val mediaType = playerConfig.getString("mediaType")?.let { toPlayerMediaType(it) } ?: MediaType.DASH
        // When the config holds neither an assetKey nor both contentSourceID and videoID, no
        // request is built and the player is returned unwrapped.
        val adRequest = playerConfig.createAdRequest(mediaURL, mediaType) ?: return player

        val adListener = AdPlayerListener(reactContext, playerID)
        // Live requests go through the direct IMA path unless imaFallbackMode is true, in which
        // case the IMA extension is used. VOD requests always take the direct path.
        val configuredPlayer = when (adRequest) {
            is LiveSSAIAdsRequest -> {
                if (!playerConfig.hasKey("imaFallbackMode") || !playerConfig.getBoolean("imaFallbackMode")) {
                    handleViaDirectIMA(player, adRequest, playerConfig)
                } else {
                    handleViaIMAExtension(player, playerConfig, adRequest)
                }

            }
            is VodSSAIAdsRequest -> {
                handleViaDirectIMA(player, adRequest, playerConfig)
            }
            else -> {
                player
            }
        }

        (configuredPlayer as? IMAPlayer)?.registerAdListener(adListener)
        // The listener is stored even when the result is not an IMAPlayer and so never had it
        // registered, and it replaces any CSAI listener stored earlier for the same id.
        adPlayerListenerList[playerID] = adListener
        return configuredPlayer
    }

    /**
     * An assetKey wins over contentSourceID and videoID. For example, a config holding all three
     * yields a LiveSSAIAdsRequest, while one holding only contentSourceID yields null.
     */
    private fun ReadableMap.createAdRequest(mediaURL: String?, mediaType: MediaType): SSAIAdsRequest? {
        val adAssetKey = getString("assetKey")
        val contentSourceId = getString("contentSourceID")
        val videoId = getString("videoID")
        val languageTag = getString("languageTag")
        val adOverlayUIScopes = toAdOverlayUIScopes(this, reactContext)
        val adTagParameters = getMap("adTagParameters")?.let { convertReadableMapToMap(it) }
        // Absent, the requests' own default of 10000 ms applies.
        val loadMediaTimeout = if (hasKey("loadMediaTimeout")) getInt("loadMediaTimeout") else 10000
        // The first matching branch decides the request type; `!==` compared with null behaves
        // like `!=`.
        return when {
            adAssetKey !== null -> LiveSSAIAdsRequest(
                assetKey = adAssetKey,
                adTagParameters = adTagParameters,
                contentUrl = mediaURL,
                adOverlayUIScopes = adOverlayUIScopes,
                loadMediaTimeoutMs = loadMediaTimeout,
                format = mediaType,
                languageTag = languageTag
            )

            contentSourceId != null && videoId != null -> VodSSAIAdsRequest(
                contentSourceId = contentSourceId,
                videoId = videoId,
                adTagParameters = adTagParameters,
                contentUrl = mediaURL,
                adOverlayUIScopes = adOverlayUIScopes,
                loadMediaTimeoutMs = loadMediaTimeout,
                format = mediaType,
                languageTag = languageTag
            )

            else -> null
        }
    }

    /**
     * Detaches and stops the previously created players.
     */
    private fun disposePreviousPlayers() {
        // Each player is detached from its parent view and stopped on the UI thread, because view
        // changes must happen on the main thread. The players stay in playerList; only dispose
        // removes an entry.
        if (playerList.size == 0) return

        for (entry in playerList.entries) {
            // One runnable is posted per entry. The detach and stop therefore run after this
            // method has returned, and after createPlayer has gone on building the new player.
            UiThreadUtil.runOnUiThread {
                val previousPlayer = entry.value

                val playerView = previousPlayer.playerView

                playerView?.let {
                    if (playerView.parent != null) {
                        val renderer = playerView.parent as ViewGroup
                        previousPlayer.detachRendererView(renderer)
                    }
                }

                previousPlayer.stop()
            }
        }
    }

    /**
     * Gets the desired [IMAAdUIVisibilityPreference] .
     * @param playerConfig [ReadableMap] that contains [IMAAdUIVisibilityPreference] .
     */
    private fun getAdUIVisibilityPreference(playerConfig: ReadableMap): IMAAdUIVisibilityPreference {
        // A missing key, a null value and any unrecognized string all give
        // AD_ATTRIBUTION_AND_COUNTDOWN, so only "NONE" and "AD_ATTRIBUTION" reduce the ad UI.
        return if (playerConfig.hasKey("imaAdUiOption")) {
            val adUIOption = playerConfig.getString("imaAdUiOption")

            when (adUIOption) {
                "NONE" -> IMAAdUIVisibilityPreference.NONE

                "AD_ATTRIBUTION" -> IMAAdUIVisibilityPreference.AD_ATTRIBUTION

                "AD_ATTRIBUTION_AND_COUNTDOWN" -> IMAAdUIVisibilityPreference.AD_ATTRIBUTION_AND_COUNTDOWN

                else -> IMAAdUIVisibilityPreference.AD_ATTRIBUTION_AND_COUNTDOWN
            }
        } else {
            IMAAdUIVisibilityPreference.AD_ATTRIBUTION_AND_COUNTDOWN
        }
    }

    /**
     * Configures a direct IMA playback session for DAI streams .
     *
     * @param player [Player] that is used as the content player in the IMAPlayer.
     * @param adRequest [SSAIAdsRequest] used to initialize the IMAPlayer.
     * @param playerConfig [ReadableMap] that contains necessary data to configure the PlayerBuilder and retrieve liveStreamURL. .
     */
    private suspend fun handleViaDirectIMA(
        player: Player,
        adRequest: SSAIAdsRequest,
        playerConfig: ReadableMap
    ): Player {
        // Reads the stream, DRM and start position from the config, fills an
        // IMADaiAdsPlayerBuilder, and hands it with the content player and request to
        // directImaPlayerCoroutine. A missing mediaType makes requireNotNull throw.
        val imaAdUiPreference = getAdUIVisibilityPreference(playerConfig)
        val mediaURL = playerConfig.getString("mediaURL")
        val mediaType = requireNotNull(playerConfig.getString("mediaType"))
        val drmLicenseURL = playerConfig.getString("drmLicenseURL")
        val drmType = playerConfig.getString("drmType")
        val playbackProperties = playerConfig.getMap("playbackProperties")
        val adPlaybackPolicy = createAdPlaybackPolicy(playerConfig,
            400,
            102,
            302,
            501,
            203
        )
        // The start position comes from playbackProperties.initialStartTimeMillis as a Double
        // truncated to Long, so 90500.9 becomes 90500. It stays 0 when the map or the key is
        // absent.
        var seekTo = 0L

        playbackProperties?.let {
            seekTo = (
                if (playbackProperties.hasKey("initialStartTimeMillis")) {
                    playbackProperties.getDouble("initialStartTimeMillis").toLong()
                } else {
                    0L
                }
            )
        }

        val imaDaiPlayerBuilder = IMADaiAdsPlayerBuilder().apply {
            mediaURL?.let { mediaURL(it) }
            mediaType(MediaType.valueOf(mediaType))
            drmLicenseURL(drmLicenseURL ?: "")
            // drmType must be an exact DRMScheme constant name; an unknown name throws
            // IllegalArgumentException. A missing drmType gives DRMScheme.NONE, and a missing
            // license URL gives an empty string.
            drmScheme(if (drmType != null) DRMScheme.valueOf(drmType) else DRMScheme.NONE)
            adUIElementVisibilityPreference(imaAdUiPreference)
            // The ad playback policy is applied only to VOD requests; live DAI streams are built
            // without it.
            if (adRequest is VodSSAIAdsRequest) {
                adPlaybackPolicy(adPlaybackPolicy)
            }
            // updatePlayerBuilderFrom then applies the remaining config settings to the same
            // builder.
            updatePlayerBuilderFrom(this, playerConfig)
        }
        // The suspend call switches to Dispatchers.IO and returns the player that
        // directImaPlayerCoroutine produces, which configureSSAI then uses as the wrapped player.
        return withContext(Dispatchers.IO) { directImaPlayerCoroutine(imaDaiPlayerBuilder, this@QpNxgPlayerModule, adRequest, player, seekTo) }
    }

    /**
     * Configures an IMA Player extension for standard IMA playback.
     *
     * @param player [Player] that is used as the content player in the IMAPlayer.
     * @param playerConfig [ReadableMap] that contains data to configure the PlayerBuilder.
     * @param adRequest [SSAIAdsRequest] used to initialize the IMAPlayer.
     */
    private fun handleViaIMAExtension(
        player: Player,
        playerConfig: ReadableMap,
        adRequest: SSAIAdsRequest
    ): Player {
        // Wraps the content player through the same factory used for CSAI, using the SSAI request
        // and the configured UI preference.
        val imaAdUiPreference = getAdUIVisibilityPreference(playerConfig)
        return IMAAdsPlayerFactory.imaAdComposedPlayerWith(player, adRequest, imaAdUiPreference)
    }

    /**
     * Removes each stored listener for the id from both the map and the player, and tolerates ids
     * that never had listeners attached.
     */
    @ReactMethod
    fun detachListener(playerID: Int, promise: Promise) {
        try {
            requireNotNull(playerList[playerID]).let { player ->
                val playerListener = playerListenerList[playerID]
                playerListenerList.remove(playerID)
                if (playerListener != null) {
                    player.removeListener(playerListener)
                }

                val playerAuxListener = playerAuxListenerList[playerID]
                playerAuxListenerList.remove(playerID)
                if (playerAuxListener != null) {
                    player.removeAuxiliaryListener(playerAuxListener)
                }

                val adListener = adPlayerListenerList.get(playerID)
                adPlayerListenerList.remove(playerID)

                // The ad listener is unregistered only when the player is a ComposablePlayer
                // wrapping an AdComposedPlayer. In every other case it is just dropped from the
                // map.
                if (adListener != null && player is ComposablePlayer) {
                    val composedPlayer = player.composedPlayer
                    if (composedPlayer is AdComposedPlayer) {
                        composedPlayer.unregisterAdListener(adListener)
                    }
                }

                promise.resolve(null)
            }
        }
        catch (e: RuntimeException) {
            promise.reject(e)
        }
    }

    /**
     * The work runs on the UI thread because it changes the view hierarchy, and the promise is
     * settled from there rather than on the calling thread.
     */
    @ReactMethod
    fun detachView(playerID:Int, promise: Promise) {
        UiThreadUtil.runOnUiThread {
            try {
                requireNotNull(playerList[playerID]).let { player ->
                    val playerView = player.playerView

                    playerView?.let {
                        if (playerView.parent != null) {
                            val renderer = playerView.parent as ViewGroup
                            player.detachRendererView(renderer)
                        }
                    }
                    promise.resolve(null)
                }
            }
            catch (e: RuntimeException) {
                promise.reject(e)
            }
        }
    }

    /**
     * A player that is not a ComposablePlayer makes the cast throw ClassCastException, so the
     * promise is rejected. A composed player without ads resolves with nothing discarded.
     */
    @ReactMethod
    fun discardAdBreak(playerID: Int, promise: Promise) {
        try {
            requireNotNull(playerList[playerID]).let { player ->
                (player as ComposablePlayer).composedPlayer.takeIf { it is AdComposedPlayer }?.also { (it as AdComposedPlayer).discardAdBreak() }
                promise.resolve(null)
            }
        }
        catch (e: RuntimeException) {
            promise.reject(e)
        }
    }

    /**
     * The call resolves even when the id is unknown, only logging a warning. Only playerList and
     * heartBeatManagerList lose the id; the listener maps and playerConfigList keep their entries.
     */
    @ReactMethod
    fun dispose(playerID: Int, promise: Promise) {
        try {
            val player = playerList[playerID]
            if(player == null) {
                Log.w("QpNxgPlayer", "Player already disposed !")
            }

            // The removal takes playerList's lock, so it cannot interleave with createPlayer's id
            // computation or with registration in configureAdditionalCapabilities.
            synchronized(playerList) { playerList.remove(playerID) }
            heartBeatManagerList.remove(playerID)

            promise.resolve(null)
        }
        catch (e: RuntimeException) {
            promise.reject(e)
        }
    }

    /**
     * The promise is settled in the async callback: on success with an array, which is empty when
     * the player reports a null list, and otherwise by rejecting with the player's error code as a
     * string.
     */
    @ReactMethod
    fun getAllItems(playerID:Int, promise: Promise) {
        try {
            requireNotNull(playerList[playerID]).let { player ->
                player.getAllMediaPlaylistItemsAsync { item, error ->
                    if (error == null) {
                        val result = Arguments.createArray()

                        item?.forEach {
                            result.pushMap(toMediaPlaylistItemInfoJS(it))
                        }
                        promise.resolve(result)
                    }
                    else {
                        promise.reject(error.errorCode.toString(), error.errorMessage)
                    }
                }
            }
        }
        catch (e: RuntimeException) {
            promise.reject(e)
        }
    }

    /**
     * trackVariantTypeJS must be an exact TrackVariantInfo.Type constant name; an unknown name
     * throws inside the UI runnable, and the catch there rejects the promise.
     */
    @ReactMethod
    fun getAvailableMimeTypes(
        playerID: Int,
        trackVariantTypeJS: String,
        promise: Promise
    ) {
        UiThreadUtil.runOnUiThread {
            try {
                requireNotNull(playerList[playerID]).let { player ->
                    val infoType = TrackVariantInfo.Type.valueOf(trackVariantTypeJS)
                    val mimeTypes = player.availableMimeType(infoType)
                    val result = Arguments.createArray()

                    for (mimeType in mimeTypes) {
                        result.pushString(mimeType)
                    }

                    promise.resolve(result)
                    promise.resolve(null)
                }
            } catch (e: RuntimeException) {
                promise.reject(e)
            }
        }
    }

    /**
     * The JS label "CLOSED CAPTION" is turned into TEXT before valueOf, so captions are listed
     * from the text tracks.
     */
    @ReactMethod
    fun getAvailableTrackVariants(
        playerID: Int,
        trackVariantTypeJS: String,
        promise: Promise
    ) {
        UiThreadUtil.runOnUiThread {
            try {
                requireNotNull(playerList[playerID]).let { player ->

                    val trackVariantType =
                        TrackVariantInfo.Type.valueOf(ifCCConvertToTextTrack(trackVariantTypeJS))
                    val list = player.availableTrackVariants(trackVariantType)
                    val result = Arguments.createArray()

                    for (item: TrackVariantInfo in list) {
                        result.pushMap(toTrackVariantInfoJS(item))
                    }

                    promise.resolve(result)
                }
            }
            catch (e: RuntimeException) {
                promise.reject(e)
            }
        }
    }

    /**
     * The array is created before the lookup, so a composed player without ads yields an empty
     * list. A player that is not a ComposablePlayer fails the cast and rejects the promise.
     */
    @ReactMethod
    fun getCuePoints(playerID:Int, promise: Promise) {
        val list = WritableNativeArray()
        try {
            requireNotNull(playerList[playerID]).let{ player ->

                val composedPlayer = (player as ComposablePlayer).composedPlayer
                if(composedPlayer is AdComposedPlayer){

                   composedPlayer.getCuePoints().forEach {
                       list.pushMap(toCuePointJS(it))
                   }

                }
            }
        }
        catch (e: RuntimeException) {
            promise.reject(e)
        }

        promise.resolve(list)
    }

    /**
     * These Long timing getters are resolved as decimal strings rather than numbers, so JS must
     * parse them.
     */
    @ReactMethod
    fun getCurrentEpochTimeMs(playerID:Int, promise: Promise) {
        try {
            requireNotNull(playerList[playerID]).let { player ->
                promise.resolve(player.currentEpochTimeMs.toString())
            }
        }
        catch (e: RuntimeException) {
            promise.reject(e)
        }
    }

    @ReactMethod
    fun getCurrentOffsetFromLiveEdgeMs(playerID:Int, promise: Promise) {
        try {
            requireNotNull(playerList[playerID]).let { player ->
                promise.resolve(player.currentOffsetFromLiveEdgeMs.toString())
            }
        }
        catch (e: RuntimeException) {
            promise.reject(e)
        }
    }

    @ReactMethod
    fun getCurrentTimeInWindowMs(playerID:Int, promise: Promise) {
        try {
            requireNotNull(playerList[playerID]).let { player ->
                promise.resolve(player.currentTimeInWindowMs.toString())
            }
        }
        catch (e: RuntimeException) {
            promise.reject(e)
        }
    }

    @ReactMethod
    fun getCurrentWindowDurationMs(playerID:Int, promise: Promise) {
        try {
            requireNotNull(playerList[playerID]).let { player ->
                promise.resolve(player.currentWindowDurationMs.toString())
            }
        }
        catch (e: RuntimeException) {
            promise.reject(e)
        }
    }

    /**
     * The result reaches JS through the async callback; an error from the player rejects the
     * promise with its code as a string.
     */
    @ReactMethod
    fun getCurrentlyPlayingItem(playerID: Int, promise: Promise) {
        try {
            requireNotNull(playerList[playerID]).let { player ->
                player.getCurrentMediaPlaylistItemAsync{ mediaPlaylistItem, error->
                    if(error == null){
                        mediaPlaylistItem?.let {
                            promise.resolve(toMediaPlaylistItemInfoJS(mediaPlaylistItem))
                        }
                    }else{
                        promise.reject(error.errorCode.toString(), error.errorMessage)
                    }
                }
            }
        }
        catch (e: RuntimeException) {
            promise.reject(e)
        }
    }

    /**
     * React Native exposes the module to JS under this name, so changing it breaks every JS
     * caller.
     */
    override fun getName(): String {
        return "QpNxgPlayer"
    }

    @ReactMethod
    @Throws(InterruptedException::class)
    fun getPlaybackRate(playerID: Int, promise: Promise) {
        try {
            requireNotNull(playerList[playerID]).let { player ->
                promise.resolve(player.playbackRateFactor)
                promise.resolve(null)
            }
        } catch (e: RuntimeException) {
            promise.reject(e)
        }
    }

    /**
     * Only AUDIO, VIDEO and TEXT tracks are converted for JS; a track of any other type is
     * reported as null.
     */
    @ReactMethod
    fun getSelectedTrack(
        playerID: Int,
        trackVariantTypeJS: String,
        promise: Promise
    ) {
        UiThreadUtil.runOnUiThread {
            try {
                requireNotNull(playerList[playerID]).let { player ->

                    val trackVariantType =
                        TrackVariantInfo.Type.valueOf(ifCCConvertToTextTrack(trackVariantTypeJS))
                    val track = player.activeTrackVariant(trackVariantType)

                    // The variant's own type decides the result, so it is not assumed to match the
                    // type that was requested.
                    when (track.type) {
                        TrackVariantInfo.Type.AUDIO, TrackVariantInfo.Type.VIDEO,
                        TrackVariantInfo.Type.TEXT -> {
                            promise.resolve(toTrackVariantInfoJS(track))
                        }
                        else -> promise.resolve(null)
                    }
                    promise.resolve(null)
                }
            }
            catch (e: RuntimeException) {
                promise.reject(e)
            }
        }
    }

    /**
     * A stream id is available only when the composed player is an IMAPlayer. For any other
     * composed player this logs and resolves null, and a player that is not composable fails the
     * cast.
     */
    @ReactMethod
    fun getStreamId(playerID: Int, promise: Promise) {
        try {
            requireNotNull(playerList[playerID]).let { player ->
                (player as ComposablePlayer).composedPlayer.takeIf { it is IMAPlayer }?.also { it ->
                    val streamId = (it as IMAPlayer).streamId
                    if (streamId != null) {
                        promise.resolve(streamId)
                    } else {
                        Log.w("QpNxgPlayer", "streamId is null or not available for playerID: $playerID.")
                        promise.resolve(null)
                    }
                } ?: run {
                    Log.w("QpNxgPlayer", "Player is not IMA DAI Composed for playerID: $playerID.")
                    promise.resolve(null)
                }
                promise.resolve(null)
            }
        }
        catch (e: RuntimeException) {
            promise.reject(e)
        }
    }

    /**
     * The position Double is truncated to Long, and BitmapBase64Callback receives the promise, so
     * it is settled by that callback rather than here.
     */
    @ReactMethod
    fun getThumbnailPreview(playerID: Int, position: Double, promise: Promise) {
        try {
            requireNotNull(playerList[playerID]).let { player ->
                player.getThumbnail(position.toLong(), BitmapBase64Callback(promise))
            }
        }
        catch (e: RuntimeException) {
            promise.reject(e)
        }
    }

    /**
     * As in getThumbnailPreview, the position is truncated to Long, but the URL is returned
     * synchronously.
     */
    @ReactMethod
    fun getThumbnailUrl(playerID: Int, position: Double, promise: Promise) {
        try {
            requireNotNull(playerList[playerID]).let { player ->
                promise.resolve(player.getThumbnailUrl(position.toLong()))
                promise.resolve(null)
            }
        }
        catch (e: RuntimeException) {
            promise.reject(e)
        }
    }

    /**
     * The boolean is delivered through the player's async callback, and an error rejects the
     * promise with its code as a string.
     */
    @ReactMethod
    fun hasNextItem(playerID: Int, promise: Promise) {
        try {
            requireNotNull(playerList[playerID]).let { player ->
                player.hasNextMediaPlaylistItemAsync {hasNextItem, error->
                    if(error == null){
                        promise.resolve(hasNextItem)
                    }
                    else {
                        promise.reject(error.errorCode.toString(), error.errorMessage)
                    }
                }
            }
        }
        catch (e: RuntimeException) {
            promise.reject(e)
        }
    }

    @ReactMethod
    fun hasPreviousItem(playerID: Int, promise: Promise) {
        try {
            requireNotNull(playerList[playerID]).let { player ->
                player.hasPreviousMediaPlaylistItemAsync {hasPreviousItem, error->
                    if(error == null){
                        promise.resolve(hasPreviousItem)
                    }
                    else {
                        promise.reject(error.errorCode.toString(), error.errorMessage)
                    }
                }
            }
        }
        catch (e: RuntimeException) {
            promise.reject(e)
        }
    }

    /**
     * The flag is resolved as the string "true" or "false", not as a JS boolean.
     */
    @ReactMethod
    fun isAdPlaying(playerID: Int, promise: Promise) {
        try {
            requireNotNull(playerList[playerID]).let { player ->
                promise.resolve(player.isPlayingAd.toString())
            }
        } catch (e: RuntimeException) {
            promise.reject(e)
        }
    }

    @ReactMethod
    fun load(playerID: Int, promise: Promise) {
        try {
            requireNotNull(playerList[playerID]).let { player ->
                player.load()
                promise.resolve(null)
            }
        }
        catch (e: RuntimeException) {
            promise.reject(e)
        }
    }

    /**
     * Muting sets the volume to 0 and unmuting to 1. The level in use before the mute is not
     * saved, so unmute always restores full volume.
     */
    @ReactMethod
    fun muteAudio(playerID: Int, muted: Boolean, promise: Promise) {
        UiThreadUtil.runOnUiThread {
            try {
                requireNotNull(playerList[playerID]).let { player ->
                    if (muted) {
                        player.audioVolume = 0.0f
                    } else {
                        player.audioVolume = 1.0f
                    }
                    promise.resolve(null)
                }
            } catch (e: RuntimeException) {
                promise.reject(e)
            }
        }
    }


    @ReactMethod
    fun pause(playerID: Int, promise: Promise) {
        try {
            requireNotNull(playerList[playerID]).let { player ->
                player.pause()
                promise.resolve(null)
            }
        }
        catch (e: RuntimeException) {
            promise.reject(e)
        }
    }

    @ReactMethod
    fun play(playerID: Int, promise: Promise) {
        try {
            requireNotNull(playerList[playerID]).let { player ->
                player.play()
                promise.resolve(null)
            }
        }
        catch (e: RuntimeException) {
            promise.reject(e)
        }
    }

    @ReactMethod
    fun playNext(playerID: Int, promise: Promise) {
        try {
            requireNotNull(playerList[playerID]).let { player ->
                player.seekToNextMediaPlaylistItem()
                promise.resolve(null)
            }
        }
        catch (e: RuntimeException) {
            promise.reject(e)
        }
    }

    @ReactMethod
    fun playPrevious(playerID: Int, promise: Promise) {
        try {
            requireNotNull(playerList[playerID]).let { player ->
                player.seekToPreviousMediaPlaylistItem()
                promise.resolve(null)
            }
        }
        catch (e: RuntimeException) {
            promise.reject(e)
        }
    }

    /**
     * The activity looks the player up by the "playerID" extra. When there is no current activity,
     * nothing is started, yet the promise still resolves.
     */
    @ReactMethod
    fun playWithNativeControls(playerID: Int, promise: Promise) {
        try {
           requireNotNull(playerList[playerID]).let {
               val intent = Intent(reactApplicationContext, PlayerActivity::class.java)
               intent.putExtra("playerID", playerID)

               currentActivity?.startActivity(intent)
               promise.resolve(null)
           }
        } catch (e: RuntimeException) {
            promise.reject(e)
        }
    }

    @ReactMethod
    fun removeFromQueueWithIndex(playerID: Int, index: Int, promise: Promise) {
        try {
            requireNotNull(playerList[playerID]).let { player ->
                player.removeMediaPlaylistItem(index)
                promise.resolve(null)
            }
        }
        catch (e: RuntimeException) {
            promise.reject(e)
        }
    }

    @ReactMethod
    fun removeMultipleItems(
        playerID: Int,
        fromIndex: Int,
        toIndex: Int,
        promise: Promise
    ) {
        try {
            requireNotNull(playerList[playerID]).let { player ->
                player.removeMediaPlaylistItems(fromIndex, toIndex)
                promise.resolve(null)
            }
        }
        catch (e: RuntimeException) {
            promise.reject(e)
        }
    }

    /**
     * Ad tag parameters can only be replaced on a composed IMAPlayer. Other composed players
     * resolve unchanged, and when the map converts to null nothing is replaced.
     */
    @ReactMethod
    fun replaceAdTag(playerID: Int, parameter: ReadableMap, promise: Promise) {
        try {
            requireNotNull(playerList[playerID]).let { player ->
                val composedPlayer = (player as ComposablePlayer).composedPlayer
                if (composedPlayer is IMAPlayer) {
                    val adParams = convertReadableMapToMap(parameter)
                    if (adParams != null) {
                        composedPlayer.replaceAdTagParameters(adParams)
                    }
                }
                promise.resolve(null)
            }
        }
        catch (e: RuntimeException) {
            promise.reject(e)
        }
    }

    /**
     * The position goes to the player unchanged; seekToPosition below divides by 1000 first.
     */
    @ReactMethod
    fun seek(playerID: Int, position: Int, promise: Promise) {
        try {
            requireNotNull(playerList[playerID]).let { player ->
                player.seek(position.toLong())
                promise.resolve(null)
            }
        }
        catch (e: RuntimeException) {
            promise.reject(e)
        }
    }

    @ReactMethod
    fun seekBack(playerID: Int, promise: Promise) {
        try {
            requireNotNull(playerList[playerID]).let {  player ->
                player.seekBack()
                promise.resolve(null)
            }
        }
        catch (e: RuntimeException) {
            promise.reject(e)
        }
    }

    @ReactMethod
    fun seekForward(playerID: Int, promise: Promise) {
        try {
            requireNotNull(playerList[playerID]).let { player ->
                player.seekForward()
                promise.resolve(null)
            }
        }
        catch (e: RuntimeException) {
            promise.reject(e)
        }
    }

    @ReactMethod
    fun seekToLiveEdge(playerID: Int, promise: Promise) {
        try {
            requireNotNull(playerList[playerID]).let { player ->
                player.seekToLiveEdge()
                promise.resolve(null)
            }
        }
        catch (e: RuntimeException) {
            promise.reject(e)
        }
    }

    /**
     * The integer division happens before the Long conversion, so 12345 becomes 12 and 999 becomes
     * 0.
     */
    @ReactMethod
    fun seekToPosition(playerID: Int, position: Int, promise: Promise) {
        try {
            requireNotNull(playerList[playerID]).let { player ->
                player.seek((position/1000).toLong())
                promise.resolve(null)
            }
        }
        catch (e: RuntimeException) {
            promise.reject(e)
        }
    }

    /**
     * The string event and action are converted by toStreamTimelineEvent and toAction, and the
     * metadata is converted only when a map is given.
     */
    @ReactMethod
    fun send(
        playerID: Int,
        streamTimelineEvent: String,
        suggestedAction: String,
        map: ReadableMap?,
        promise: Promise
    ) {
        try {
            requireNotNull(playerList[playerID]).let { player ->
                player.send(
                    toStreamTimelineEvent(streamTimelineEvent),
                    toAction(suggestedAction),
                    map?.let { toStreamTimelineMetadata(it) }
                )
                promise.resolve(null)
            }
        } catch (e: RuntimeException) {
            promise.reject(e)
        }
    }

    /**
     * This works only for ids that have an entry in heartBeatManagerList; any other id is rejected
     * with INVALID_PLAYER_ID, and a failure while setting the value is rejected with
     * ERROR_SETTING_MULTI_STREAM_MODE.
     */
    @ReactMethod
    fun setMultiStreamMode(playerID: Int, enable: Boolean, promise: Promise) {
        val heartbeatManager = heartBeatManagerList[playerID]
        if (heartbeatManager != null) {
            try {
                heartbeatManager.multiStreamMode = enable
                promise.resolve(null)
            } catch (e: Exception) {
                promise.reject("ERROR_SETTING_MULTI_STREAM_MODE", "Failed to set multiStreamMode for playerId $playerID", e)
            }
        } else {
            promise.reject("INVALID_PLAYER_ID", "HeartbeatManager not found for playerId $playerID")
        }
    }

    @ReactMethod
    fun setPlaybackRate(playerID: Int, rate: Float, promise: Promise) {
        try {
            requireNotNull(playerList[playerID]).let { player ->
                player.playbackRateFactor = rate
                promise.resolve(null)
            }
        }
        catch (e: RuntimeException) {
            promise.reject(e)
        }
    }

    /**
     * The speed arrives as a string. "1.5" becomes 1.5f, while a non-numeric string throws
     * NumberFormatException, which is a RuntimeException and rejects the promise.
     */
    @ReactMethod
    fun setPlaybackSpeed(playerID: Int, playbackSpeed: String, promise: Promise) {
        try {
            requireNotNull(playerList[playerID]).let { player ->
                val playbackSpeedFactor = playbackSpeed.toFloat()
                player.playbackRateFactor = playbackSpeedFactor
                promise.resolve(null)
            }
        }
        catch (e: RuntimeException) {
            promise.reject(e)
        }
    }

    /**
     * The type name is resolved before the UI runnable is posted, so an unknown type still rejects
     * the promise synchronously.
     */
    @ReactMethod
    fun setPreferredMimeType(
        playerID: Int,
        trackVariantTypeJS: String,
        mimeTypeArrayJS: ReadableArray ,
        promise: Promise
    ) {
        try {
            requireNotNull(playerList[playerID]).let { player ->
                val trackVariantType = TrackVariantInfo.Type.valueOf(trackVariantTypeJS)
                UiThreadUtil.runOnUiThread {


                    val mimeTypesArray = readableArrayToStringArray(mimeTypeArrayJS)
                    // After filtering, an array with no usable strings leaves the current
                    // preference untouched.
                    if(mimeTypesArray.isNotEmpty()){
                        player.setPreferredMimeTypes(trackVariantType,mimeTypesArray)
                    }
                }
                // The promise resolves before the UI runnable has run, so an exception thrown
                // while applying the preference does not reach the promise.
                promise.resolve(null)
            }
        }
        catch (e: RuntimeException) {
            promise.reject(e)
        }
    }

    /**
     * A null variant from JS selects TrackVariantInfo.NONE, and the promise resolves before the UI
     * runnable applies the choice.
     */
    @ReactMethod
    fun setPreferredTrackVariant(
        playerID: Int,
        trackVariantTypeJS: String,
        trackVariantJS: ReadableMap?,
        promise: Promise
    ) {
        try {
            requireNotNull(playerList[playerID]).let { player ->
                val infoType = TrackVariantInfo.Type.valueOf(
                    ifCCConvertToTextTrack(trackVariantTypeJS)
                )
                UiThreadUtil.runOnUiThread {
                    if (trackVariantJS != null) {
                        player.setPreferredTrackVariant(
                            infoType,
                            trackVariantInfoFrom(trackVariantJS)
                        )
                    } else {
                        player.setPreferredTrackVariant(infoType, TrackVariantInfo.NONE)
                    }
                }
                promise.resolve(null)
            }
        }
        catch (e: RuntimeException) {
            promise.reject(e)
        }
    }

    /**
     * Only the exact string "CLOSED CAPTION" is rewritten, to "TEXT"; every other name passes
     * through unchanged for valueOf.
     */
    private fun ifCCConvertToTextTrack(trackVariantTypeJS: String):String{
        var trackVariantTypeValue = trackVariantTypeJS
        if(trackVariantTypeValue == "CLOSED CAPTION"){
            trackVariantTypeValue = "TEXT"
        }
        return trackVariantTypeValue
    }

    /**
     * The min and max are passed through as given, with no check that min is less than or equal to
     * max.
     */
    @ReactMethod
    fun setQualitySelection(playerID: Int, min: Int, max: Int, promise: Promise) {
        UiThreadUtil.runOnUiThread {
            try {
                requireNotNull(playerList[playerID]).let { player ->
                    player.setPreferredBitrateThresholds(min, max)
                    promise.resolve(null)
                }
            }
            catch (e: RuntimeException) {
                promise.reject(e)
            }
        }
    }

    /**
     * The JS position is subtracted from 100, so 20 becomes a bottom margin position of 80 and 0
     * becomes 100.
     */
    @ReactMethod
    fun setSubtitlePosition(playerID: Int, position: Int, promise: Promise) {
        try {
            requireNotNull(playerList[playerID]).let { player ->
                player.subtitleBottomMarginPosition = 100 - position // Invert the position scale
                promise.resolve(null)
            }
        }
        catch (e: RuntimeException) {
            promise.reject(e)
        }
    }

    @ReactMethod
    fun setSubtitleTextStyle(
        playerID: Int,
        subtitleStyleInfoJS: ReadableMap,
        promise: Promise
    ) {

        try {
            requireNotNull(playerList[playerID]).let { player ->
                val subtitleStyle = subtitleStyleParamsFrom(subtitleStyleInfoJS)
                // The font size is applied in scaled pixels (SP), so it follows the user's system
                // font scale.
                player.captionSettingsSelector.setFixedTextSize(TypedValue.COMPLEX_UNIT_SP, subtitleStyle.fontSize.toFloat())
                // Color.parseColor throws IllegalArgumentException for a string it cannot parse,
                // which rejects the promise. The text size set on the line above then stays in
                // effect.
                player.captionSettingsSelector.setStyle(
                    CaptionStyle(
                        Color.parseColor(subtitleStyle.foregroundColor),
                        Color.parseColor(subtitleStyle.backgroundColor)
                    )
                )

                promise.resolve(null)
            }
        } catch (e: RuntimeException) {
            promise.reject(e)
        }
    }

    /**
     * The aspect name is mapped by transformVideoAspect, and unknown names fall back to FILL.
     */
    @ReactMethod
    fun setVideoAspect(playerID:Int, sizeAspect: String, promise: Promise){
        try{
            requireNotNull(playerList[playerID]).let{ player ->
                player.resizeMode = transformVideoAspect(sizeAspect)
                promise.resolve(null)
            }
        }catch (e: RuntimeException){
            promise.reject(e)
        }
    }

    /**
     * As with discardAdBreak, a player without ads resolves untouched, while a player that is not
     * a ComposablePlayer fails the cast and rejects the promise.
     */
    @ReactMethod
    fun skipAd(playerID: Int, promise: Promise) {
        try {
            requireNotNull(playerList[playerID]).let { player ->
                (player as ComposablePlayer).composedPlayer.takeIf { it is AdComposedPlayer }?.also { (it as AdComposedPlayer).skipAd() }
                promise.resolve(null)

            }
        }
        catch (e: RuntimeException) {
            promise.reject(e)
        }
    }

    /**
     * Detaches the view on the UI thread, then stops the player. The promise is settled
     * immediately if the player is already IDLE; otherwise it is handed to a listener that waits
     * for the state change.
     */
    @ReactMethod
    fun stop(playerID:Int, promise: Promise) {
        UiThreadUtil.runOnUiThread {
            try {
                requireNotNull(playerList[playerID]).let { player ->
                    val playerView = player.playerView
                    playerView?.let {
                        if (playerView.parent != null) {
                            val renderer = playerView.parent as ViewGroup
                            player.detachRendererView(renderer)
                        }
                    }

                    if(player.playbackState == PlaybackState.IDLE){
                        promise.resolve(null)
                    }else {
                        // The listener is attached before stop() is called, so the state change
                        // that stop() triggers is observed. It receives the player, this module
                        // and the promise, and is also kept in playerIdleStateNotifier.
                        player.addListener(PlayerIdleStateListener(player, this, promise).also { playerIdleStateNotifier = it })
                        player.stop()
                    }
                }
            }
            catch (e: RuntimeException) {
                promise.reject(e)
            }
        }
    }

    /**
     * Without a heartbeat manager for the id, the call is rejected with PLAYER_NOT_FOUND, even
     * when the player itself exists.
     */
    @ReactMethod
    fun updateHeartbeatToken(playerID: Int, token: String, promise: Promise) {
        val heartbeatManager = heartBeatManagerList[playerID]
        if (heartbeatManager != null) {
            try {
                heartbeatManager.updateHeartbeatToken(token)
                promise.resolve(null) // Resolve successfully
            } catch (e: Exception) {
                promise.reject("ERROR_UPDATING_TOKEN", "Failed to update heartbeat token for playerId $playerID", e)
            }
        } else {
            promise.reject("PLAYER_NOT_FOUND", "Player not found for playerID: $playerID")
        }
    }


    /**
     * The JS map is converted with toMediaMetadata before the update, so a conversion failure
     * rejects the promise and leaves the metadata as it was.
     */
    @ReactMethod
    fun updateMediaMetadata(
        playerID: Int,
        mediaMetadataJs: ReadableMap,
        promise: Promise
    ) {
        try {
            requireNotNull(playerList[playerID]).let { player ->
                player.updateMediaMetadata(toMediaMetadata(mediaMetadataJs))
                promise.resolve(null)
            }
        }
        catch (e: RuntimeException) {
            promise.reject(e)
        }
    }

    companion object {
        /**
         * Companion-level, so it is shared by every module instance. Configs are added at
         * registration, and nothing shown removes them.
         */
        val playerConfigList: ArrayMap<Int, ReadableMap> = ArrayMap(4)
        /**
         * Filled by configureConviva for ids whose config carries a non-blank customer key.
         */
        val convivaReporterList: ArrayMap<Int, QPNxgConvivaReporter> = ArrayMap(4)

        @JvmStatic
        internal var instance: QpNxgPlayerModule? = null

        /**
         * Returns null until a module has been constructed; afterwards it returns the context of
         * the module in instance.
         */
        internal val reactContext: ReactApplicationContext?
            get() {
                val module = instance
                return module?.reactContext
            }

        /**
         * A context exists only for a ComposablePlayer wrapping an AdComposedPlayer. Any other
         * player, or an unknown id, gives null.
         */
        fun getPlayerContext(playerID: Int): PlayerContext? {
            var playerContext: PlayerContext? = null
            playerFor(playerID)?.let {
                val composedPlayer = (it as? ComposablePlayer)?.composedPlayer
                if(composedPlayer is AdComposedPlayer) {
                    playerContext = composedPlayer.playerContext
                }
            }

            return playerContext
        }

        /**
         * Gives code outside the bridge access by id; it returns null when no module exists or the
         * id has no player.
         */
        @JvmStatic
        fun playerFor(playerId: Int): Player? {
            var player: Player?

            instance?.let {
                try {
                    player = it.playerList[playerId]
                }
                catch (e: RuntimeException) {
                    player = null
                    e.printStackTrace()
                }
            } ?: run {
                player = null
            }

            return player
        }

        /**
         * The customer key is only tested for being non-blank here, not passed on; when it passes,
         * the reporter returned by QPNxgConvivaReporter.getInstance is stored under the player id.
         */
        fun configureConviva(
            playerId: Int,
            playerConfig: ReadableMap,
            player: Player
        ) {
            val convivaOptionsMap = if (playerConfig.hasKey("convivaOptions")) playerConfig.getMap("convivaOptions") else null

            val convivaCutomerKey = if (convivaOptionsMap != null && convivaOptionsMap.hasKey("convivaCustomerKey")) {
                convivaOptionsMap.getString("convivaCustomerKey")
            } else {
                null
            }

            if (!convivaCutomerKey.isNullOrBlank()) {
                convivaReporterList.put(playerId, QPNxgConvivaReporter.getInstance())
            }
        }

    }
}
