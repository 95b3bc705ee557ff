/*
 * Builds a PAL nonce request from the configuration, loads a nonce manager through the Google PAL
 * NonceLoader, and returns the resulting nonce from the suspending initialize call. The loader is
 * created once, at construction, with the storage-consent flag. Each initialize call rebuilds the
 * request and, on success, stores the manager that the touch, click and playback methods forward
 * to. Until an initialize call has succeeded, those event methods do nothing because the manager
 * is still null.
 */
package com.ixletor.vstb7.pal.internal

import android.content.Context
import android.view.MotionEvent
import com.google.ads.interactivemedia.pal.ConsentSettings
import com.google.ads.interactivemedia.pal.NonceLoader
import com.google.ads.interactivemedia.pal.NonceManager
import com.google.ads.interactivemedia.pal.NonceRequest
import com.ixletor.vstb7.async.Result
import com.ixletor.vstb7.error.Error
import com.ixletor.vstb7.logging.Logger
import com.ixletor.vstb7.pal.PALSession
import com.ixletor.vstb7.pal.model.PALConfiguration
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/**
 * PALSessionImpl
 *
 * PALSessionImpl facilitates the nonce request and propagation of video view-touch, click,
 * playback-start, and playback-end events.
 */
internal class PALSessionImpl(
    private val context: Context,
    private val palConfiguration: PALConfiguration,
    private val allowStorage: Boolean,
    private val logger: Logger = defaultLogger,
) : PALSession {

    private var nonceLoader: NonceLoader? = null
    /**
     * Assigned by initializeInner before the load starts, and replaced on each later initialize
     * call.
     */
    private lateinit var nonceRequest: NonceRequest
    /**
     * Stays null until a load succeeds, and each successful initialize replaces it with the newest
     * manager.
     */
    private var nonceManager: NonceManager? = null

    /**
     * The allowStorage flag is fixed into the consent settings here, so it cannot change for this
     * session.
     */
    init {
        val consentSettings =
            ConsentSettings.builder().allowStorage(allowStorage).build()
        nonceLoader = NonceLoader(context, consentSettings)
    }

    /**
     * Optional configuration values that are null are left off the builder, so the library's own
     * defaults apply to them. The length limit and the player dimensions are converted with toInt
     * before being set.
     */
    private fun createNonceRequest(palConfig: PALConfiguration): NonceRequest {
        val builder: NonceRequest.Builder = NonceRequest.builder()
        palConfig.continuousPlayback?.let {
            builder.continuousPlayback(it)
        }
        builder.descriptionURL(palConfig.descriptionUrl.toString())
        builder.iconsSupported(palConfig.iconsSupported)
        palConfig.nonceLengthLimit?.let { builder.nonceLengthLimit(it.toInt()) }
        builder.playerType(palConfig.playerType)
        builder.playerVersion(palConfig.playerVersion)
        builder.ppid(palConfig.ppid)
        palConfig.willAdAutoPlay?.let { builder.willAdAutoPlay(it) }
        palConfig.willAdPlayMuted?.let { builder.willAdPlayMuted(it) }
        palConfig.videoHeight?.let { builder.videoPlayerHeight(it.toInt()) }
        palConfig.videoWidth?.let { builder.videoPlayerWidth(it.toInt()) }
        builder.omidPartnerName(palConfig.omidPartnerName)
        builder.omidPartnerVersion(palConfig.omidPartnerVersion)
        builder.omidVersion(palConfig.omidVersion)
        return builder.build()
    }

    /**
     * Registers listeners on the task returned by loadNonceManager. On success, the handler
     * receives the manager's current nonce; on failure, it receives an error that carries the
     * exception message.
     */
    private fun initializeInner(initHandler: (Result<String, Error>) -> Unit) {
        nonceRequest = createNonceRequest(palConfig = palConfiguration)

        nonceLoader?.loadNonceManager(nonceRequest)
            ?.addOnSuccessListener { manager ->
                logger.trace { "PAL session initialized" }
                nonceManager = manager
                val latestNonce: String = manager.nonce
                logger.trace { "Nonce generated" }
                initHandler(Result.Success(latestNonce))
            }
            ?.addOnFailureListener { ex ->
                val msg = "PAL session initialization failed: ${ex.message}"
                logger.trace { msg }
                initHandler(Result.Failure(Error.create(1281, msg)))
            }
    }

    /**
     * Wraps the callback-based initializeInner so that callers can await the nonce, resuming once
     * with whatever result the listeners produce.
     */
    override suspend fun initialize(): Result<String, Error> =
        suspendCancellableCoroutine { c ->
            initializeInner { sessionInitResult ->
                when (sessionInitResult) {
                    is Result.Success -> {
                        // Return the nonce
                        c.resume(Result.Success(sessionInitResult.value))
                    }
                    is Result.Failure -> {
                        logger.trace { sessionInitResult.value.toString() }
                        c.resume(Result.Failure(sessionInitResult.value))
                    }
                }
            }
        }

    /**
     * Touches that arrive before a successful initialize are dropped, because the manager is still
     * null.
     */
    override fun onVideoViewTouch(motionEvent: MotionEvent) {
        nonceManager?.sendAdTouch(motionEvent)
    }

    override fun sendClick() {
        nonceManager?.sendAdClick()
    }

    override fun sendPlaybackStart() {
        nonceManager?.sendPlaybackStart()
    }

    override fun sendPlaybackEnd() {
        nonceManager?.sendPlaybackEnd()
    }
}
