/*
 * Exposes Conviva analytics to React Native JavaScript through promise-returning bridge methods.
 * initConviva sets up the SDK first. buildConvivaAnalytics then creates the video and ad analytics
 * objects and stores them on the shared QPNxgConvivaReporter instance. The record, set and update
 * methods read videoAnalytics back from that instance and forward events or metadata to it.
 * releaseConvivaState ends and releases everything, then clears the stored references. Reporter
 * calls use safe calls, so when the instance or videoAnalytics is null the report is skipped and
 * the promise still resolves.
 */
package com.ixletor

import android.util.Log
import com.conviva.sdk.ConvivaAnalytics
import com.conviva.sdk.ConvivaSdkConstants
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableMap

/**
 * reactContext is kept so that each SDK call can be given the application context instead of a
 * short-lived one.
 */
class QPNxgConvivaModule(val reactContext: ReactApplicationContext)
    : ReactContextBaseJavaModule(reactContext) {

  init{
    Log.i(MODULE_NAME, "QPNxgConvivaModule Module created")
  }


  /**
   * The returned name is the key JavaScript uses to find this module among the native modules.
   */
  override fun getName(): String {
    return MODULE_NAME
  }

  companion object {
    /**
     * Also used as the log tag in init.
     */
    private const val MODULE_NAME = "QPNxgConvivaModule"
  }

  /**
   * Runs asynchronously; success resolves the promise with null, and only a RuntimeException is
   * turned into a rejection.
   */
  @ReactMethod(isBlockingSynchronousMethod = false)
  fun initConviva(customerKey: String, gatewayURL: String, promise: Promise) {
    try {
      // Passed to init, so the reports go to the gateway JS names
      val settings = HashMap<String, Any>()
      settings["gatewayUrl"] = gatewayURL
      // The log level is fixed at DEBUG and does not depend on any argument.
      settings["logLevel"] = ConvivaSdkConstants.LogLevel.DEBUG

      // Must run before buildConvivaAnalytics, which builds analytics objects from this
      // initialized SDK.
      ConvivaAnalytics.init(reactContext.applicationContext, customerKey, settings)
      promise.resolve(null)
    } catch (e: RuntimeException) {
      promise.reject(e)
    }

  }

  @ReactMethod(isBlockingSynchronousMethod = false)
  fun buildConvivaAnalytics(promise: Promise) {
    try {
      // Video analytics is built first because the ad analytics builder takes it as an argument.
      // If getInstance returns null, both objects are still built but never stored, so later
      // reports are skipped.
      val videoAnalytics = ConvivaAnalytics.buildVideoAnalytics(reactContext.applicationContext)
      QPNxgConvivaReporter.getInstance()?.initVideoAnalytics(videoAnalytics)
      val adAnalytics = ConvivaAnalytics.buildAdAnalytics(reactContext.applicationContext, videoAnalytics)
      QPNxgConvivaReporter.getInstance()?.initAdVideoAnalytics(adAnalytics)

      promise.resolve(null)
    } catch (e: RuntimeException) {
      promise.reject(e)
    }
  }

  @ReactMethod(isBlockingSynchronousMethod = false)
  fun recordPlaybackStart(options: ReadableMap, promise: Promise){
    try {
      // Values are nullable because getString returns a nullable string.
      val config = HashMap<String, Any?>()

      // Every missing key falls back to a default. For example, options {mediaName: "Show"} give
      // assetName "Show", viewerId "ANONYMOUS", isLive false and "NA" for every other field.
      val isLive = if (options.hasKey("isLive")) options.getBoolean("isLive") else false
      val viewerId = if (options.hasKey("viewerId")) options.getString("viewerId") else "ANONYMOUS"
      val na = "NA"
      val assetName = if(options.hasKey("mediaName")) options.getString("mediaName") else na
      val playerName = if(options.hasKey("playerName")) options.getString("playerName") else na
      // The "brand" key is read twice, here and for cmBrand, so it fills both c3.cm.affiliate and
      // c3.cm.brand.
      val affiliateName = if(options.hasKey("brand")) options.getString("brand") else na
      val cmId = if(options.hasKey("assetId")) options.getString("assetId") else na
      val cmAssetName = if(options.hasKey("assetProvider")) options.getString("assetProvider") else na
      val cmChannel = if(options.hasKey("channel")) options.getString("channel") else na
      val cmCatType = if(options.hasKey("contentCategory")) options.getString("contentCategory") else na
      val cmContentType = if(options.hasKey("contentType")) options.getString("contentType") else na
      // Despite the local name, this value comes from the "episodeNumber" key and goes to
      // c3.cm.episodeNumber.
      val cmEpisodeType = if(options.hasKey("episodeNumber")) options.getString("episodeNumber") else na
      val cmShowTitle = if(options.hasKey("showTitle")) options.getString("showTitle") else na
      val cmSeasonNumber = if(options.hasKey("seasonNumber")) options.getString("seasonNumber") else na
      val cmSeriesName = if(options.hasKey("seriesName")) options.getString("seriesName") else na
      val cmGenreList = if(options.hasKey("genre")) options.getString("genre") else na
      val cmGenre = if(options.hasKey("primaryGenre")) options.getString("primaryGenre") else na
      val cmBrand = if(options.hasKey("brand")) options.getString("brand") else na


      config[    "Conviva.assetName"             ] =  assetName                         // Name of the program
      config[    "Conviva.isLive"                ] =  isLive                            // Stream type (VOD or LIVE)
      config[    "Conviva.playerName"            ] =  playerName                        // Name of the player
      config[    "Conviva.viewerId"              ] =  viewerId                          // Unique identifier of the viewer

      // The c3.cm.* entries are custom metadata tags taken straight from the JS options map.
      config[    "c3.cm.affiliate"               ] =  affiliateName
      config[    "c3.cm.id"                      ] =  cmId
      config[    "c3.cm.name"                    ] =  cmAssetName
      config[    "c3.cm.channel"                 ] =  cmChannel                         // The name of the channel
      config[    "c3.cm.contentType"             ] =  cmContentType
      config[    "c3.cm.episodeNumber"           ] =  cmEpisodeType
      config[    "c3.cm.showTitle"               ] =  cmShowTitle
      config[    "c3.cm.categoryType"            ] =  cmCatType
      config[    "c3.cm.seasonNumber"            ] =  cmSeasonNumber                    // The TV show season number
      config[    "c3.cm.seriesName"              ] =  cmSeriesName                      // The series name
      config[    "c3.cm.genre"                   ] =  cmGenre
      config[    "c3.cm.genreList"               ] =  cmGenreList
      config[    "c3.cm.brand"                   ] =  cmBrand


      // Every playback reports the same fixed default resource, whatever the options contain.
      config[    "Conviva.defaultResource"       ] = "AKAMAI"                             // Default CDN

      // Sends the whole metadata map in a single call when playback is requested. Nothing is sent
      // if buildConvivaAnalytics has not stored videoAnalytics yet.
      QPNxgConvivaReporter.getInstance()?.videoAnalytics?.reportPlaybackRequested(config)

      promise.resolve(null)
    } catch (e: RuntimeException) {
      promise.reject(e)

    }
  }

  @ReactMethod(isBlockingSynchronousMethod = false)
  fun recordConvivaUserWaitStarted(promise: Promise){
    try {
      // The SDK event constant is passed in its string form.
      QPNxgConvivaReporter.getInstance()?.videoAnalytics?.reportPlaybackEvent(ConvivaSdkConstants.Events.USER_WAIT_STARTED.toString())

      promise.resolve(null)
    } catch (e: RuntimeException) {
      promise.reject(e)

    }
  }

  @ReactMethod(isBlockingSynchronousMethod = false)
  fun recordConvivaUserWaitEnded(promise: Promise){
    try {
      QPNxgConvivaReporter.getInstance()?.videoAnalytics?.reportPlaybackEvent(ConvivaSdkConstants.Events.USER_WAIT_ENDED.toString())

      promise.resolve(null)
    } catch (e: RuntimeException) {
      promise.reject(e)
    }
  }

  @ReactMethod(isBlockingSynchronousMethod = false)
  fun recordConvivaAppBackground(promise: Promise){
    try {
      // App-level call on ConvivaAnalytics itself, so it does not depend on the reporter or on
      // videoAnalytics.
      ConvivaAnalytics.reportAppBackgrounded()
      promise.resolve(null)
    } catch (e: RuntimeException) {
      promise.reject(e)

    }
  }

  @ReactMethod(isBlockingSynchronousMethod = false)
  fun recordConvivaAppForeground(promise: Promise){
    try {
      ConvivaAnalytics.reportAppForegrounded()
      promise.resolve(null)
    } catch (e: RuntimeException) {
      promise.reject(e)
    }
  }

  @ReactMethod(isBlockingSynchronousMethod = false)
  fun recordPlaybackError(message: String, promise: Promise){
    try {
      // Reported as a playback failure, while recordPlaybackWarning sends the message as an error
      // with WARNING severity.
      QPNxgConvivaReporter.getInstance()?.videoAnalytics?.reportPlaybackFailed(message)

      promise.resolve(null)
    } catch (e: RuntimeException) {
      promise.reject(e)

    }
  }

  @ReactMethod(isBlockingSynchronousMethod = false)
  fun recordPlaybackWarning(message: String, promise: Promise){
    try {
      QPNxgConvivaReporter.getInstance()?.videoAnalytics?.reportPlaybackError(message,
        ConvivaSdkConstants.ErrorSeverity.WARNING)

      promise.resolve(null)
    } catch (e: RuntimeException) {
      promise.reject(e)

    }
  }

  @ReactMethod(isBlockingSynchronousMethod = false)
  fun releaseConvivaState(promise: Promise){
    try {
      // The steps run in this order: end the playback, release both analytics objects, then
      // release the SDK. Clearing the references afterwards turns later record calls into skipped
      // safe calls until buildConvivaAnalytics stores new instances.
      QPNxgConvivaReporter.getInstance()?.videoAnalytics?.reportPlaybackEnded()
      QPNxgConvivaReporter.getInstance()?.videoAnalytics?.release()
      QPNxgConvivaReporter.getInstance()?.adAnalytics?.release()
      ConvivaAnalytics.release()
      QPNxgConvivaReporter.getInstance()?.videoAnalytics = null
      QPNxgConvivaReporter.getInstance()?.adAnalytics    = null
      promise.resolve(null)

    } catch (e: RuntimeException) {
      promise.reject(e)
    }
  }

  @ReactMethod(isBlockingSynchronousMethod = false)
  fun setMediaUrl(mediaUrl: String, promise: Promise){
    try {
      val config = HashMap<String, Any>()

      // Only the stream URL key goes into this content update.
      config["Conviva.streamUrl"]      = mediaUrl

      QPNxgConvivaReporter.getInstance()?.videoAnalytics?.setContentInfo(config)

      promise.resolve(null)

    } catch (e: RuntimeException) {
      promise.reject(e)
    }
  }

  @ReactMethod(isBlockingSynchronousMethod = false)
  fun updateProgramTitle(programTitle: String, promise: Promise){
    try {
      val config = HashMap<String, Any>()

      // Uses the same key that recordPlaybackStart fills from the "showTitle" option.
      config[    "c3.cm.showTitle"  ] = programTitle

      QPNxgConvivaReporter.getInstance()?.videoAnalytics?.setContentInfo(config)

      promise.resolve(null)

    } catch (e: RuntimeException) {
      promise.reject(e)
    }

  }
}
