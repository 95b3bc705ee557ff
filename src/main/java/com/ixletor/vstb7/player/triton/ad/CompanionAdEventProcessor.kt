/*
 * Turns a cue point's VAST data into companion ads delivered through a callback. An event supplies
 * either inline XML, which is parsed directly, or a remote URL, which is downloaded and then
 * parsed; inline wins when both are present. A parsed wrapper's ad tag URL is followed through
 * handleVASTRedirect. That method downloads and parses each next document on the main looper and
 * recurses until a document yields ads, an error URI, a failure or the redirect limit. The
 * redirect counter is state shared by all these calls and is reset at the start of each event.
 */
package com.ixletor.vstb7.player.triton.ad

import android.os.Handler
import android.os.Looper
import com.ixletor.vstb7.async.Callback
import com.ixletor.vstb7.error.Error
import com.ixletor.vstb7.http.defaultLogger
import com.ixletor.vstb7.util.VASTAdParser
import com.ixletor.vstb7.util.VASTAd
import com.ixletor.vstb7.player.triton.internal.vast.util.downloadVASTDocument
import com.ixletor.vstb7.player.triton.model.AdCuePointMetadata
import com.ixletor.vstb7.player.triton.model.ad.CompanionAd
import com.ixletor.vstb7.player.triton.model.ad.toCompanionAds

class CompanionAdEventProcessor {
    /**
     * Counts the redirects followed for the current event; processCompanionAdEvent resets it and
     * each handleVASTRedirect call increments it.
     */
    private var currentVASTRedirect: Int = 0
    private val vastRedirectHandler = Handler(Looper.getMainLooper())

    private fun handleVAST(vastXml: String, callback: Callback<List<CompanionAd>, Error>) {
        val completion = completion@{ ad: VASTAd?, error: Error? ->
            if (ad != null) {
                // A wrapper completes with the ads of the document it leads to, not its own.
                ad.vastAdTagURL?.let { handleVASTRedirect(it) { ad, error -> callback.complete(ad, error) }; return@completion }
                // An error URI in the parsed ad ends the chain with an error instead of ads, even
                // though the ad itself parsed.
                ad.errorURI?.let { callback.complete(result = null, error = Error(264962, "The Ad Server does not or cannot return an Ad: $it")); return@completion }
                callback.complete(ad.toCompanionAds(), null)
            } else {
                callback.complete(null, error)
            }
            Unit
        }
        VASTAdParser.parse(vastXml, callback = completion)
    }

    private fun handleVASTRedirect(vastURL: String, callback: Callback<List<CompanionAd>, Error>) {
        currentVASTRedirect += 1
        defaultLogger.trace { "The current number of VAST redirect requests: $currentVASTRedirect" }
        // The check runs after the increment, so with a limit of 5 the fifth call fails without
        // downloading: at most four redirected documents are fetched per event.
        if (currentVASTRedirect >= MAX_VAST_REDIRECTS) {
            defaultLogger.debug { "The number of redirect requests for the secondary VAST document has been exhausted" }
            callback.complete(result = null, error = Error(264962,
                                                           "The number of redirect requests for the secondary VAST\n document has been reached and no valid document has been found. The number of attempts: $MAX_VAST_REDIRECTS"))
            return
        }
        // Posted to the main looper's queue, so the download starts on a later main-thread turn
        // rather than inside the parser callback that asked for it.
        vastRedirectHandler.post {
            defaultLogger.trace { "Redirecting VAST request to the secondary URL: $vastURL" }
            downloadVASTDocument(vastURL) { vast: String?, error ->
                if (vast != null) {
                    VASTAdParser.parse(vast) { ad: VASTAd?, errorValue: Error? ->
                        if (ad != null) {
                            // A further wrapper recurses with the same callback, so the caller
                            // sees only the final document's outcome.
                            ad.vastAdTagURL?.let { url -> handleVASTRedirect(url, callback); return@parse }
                            ad.errorURI?.let { url ->
                                defaultLogger.debug { "The ad server does not or cannot return an Ad: $url" }
                                callback.complete(result = null, error = Error(264962, "The Ad Server does not or cannot return an Ad: $url"))
                                return@parse
                            }
                            callback.complete(result = ad.toCompanionAds(), error = null)
                        } else {
                            callback.complete(result = null, error = errorValue)
                        }
                        Unit
                    }
                } else {
                    callback.complete(result = null, error = error)
                }
                Unit
            }
        }
    }

    fun processCompanionAdEvent(eventData: AdCuePointMetadata, callback: Callback<List<CompanionAd>, Error>) {
        // Resetting here gives each event its own redirect budget.
        currentVASTRedirect = 0
        eventData.vastInline?.let { inline ->
            handleVAST(inline) { ad, error -> callback.complete(ad, error) }
            return
        }
        eventData.vastRemote?.let { remote ->
            downloadVASTDocument(remote) { vast: String?, e ->
                if (vast != null) {
                    handleVAST(vast) { it, error -> callback.complete(it, error) }
                } else {
                    callback.complete(result = null, error = e)
                }
                Unit
            }
            return
        }
        // An event carrying neither inline nor remote VAST completes with both result and error
        // null.
        callback.complete(result = null, error = null)
    }

    companion object {
        const val MAX_VAST_REDIRECTS = 5
    }
}
