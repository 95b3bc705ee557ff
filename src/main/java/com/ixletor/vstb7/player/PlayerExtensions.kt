package com.ixletor.vstb7.player

import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import com.ixletor.vstb7.FoundationFactory
import com.ixletor.vstb7.logging.Logger
import com.ixletor.vstb7.player.ad.AdComposedPlayer
import com.google.android.exoplayer2.source.dash.manifest.DashManifest

/**
 * Returns the default Logger [Logger]
 *
 */
val defaultLogger: Logger by lazy(DefaultLoggerProvider)

/**
 * This runs once, on the first read of defaultLogger. Kotlin's default lazy mode is synchronized.
 */
private object DefaultLoggerProvider : () -> Logger {
    override fun invoke(): Logger {
        return FoundationFactory.defaultPlatformFactory().loggerWith(DefaultLoggerConfigurer)
    }
}

/**
 * Every default log line gets PLAYER_EXTENSION_TAG, call-site info and the default maximum level.
 */
private object DefaultLoggerConfigurer : (Logger.Builder) -> Logger.Builder {
    override fun invoke(builder: Logger.Builder): Logger.Builder {
        builder.tag(PLAYER_EXTENSION_TAG)
        builder.prefixCallSiteInfo(true)
        return builder.maxVerboseLevel(Logger.DEFAULT_LOGGER_LEVEL)
    }
}


const val PLAYER_EXTENSION_TAG = "PLAYER_EXTENSION_ADAPTER"

/**
 * Retrieve the underlying Dash Stream Manifest Availability Start Time MilliSeconds
 *
 */
val Player.dashStreamAvailabilityStartTimeMs: Long?
    get() {
        // Each safe cast yields null when the player or manifest is of another type, so the getter
        // returns null instead of throwing.
        val dashPlayer = rawPlayer as? com.google.android.exoplayer2.Player
        val dashManifest = dashPlayer?.currentManifest as? DashManifest
        val availabilityStartTime = dashManifest?.availabilityStartTimeMs
        // -9223372036854775807 marks an unset time
        return if (availabilityStartTime == -9223372036854775807L) null else availabilityStartTime
    }

/**
 * This function adds the streaming surface host [View] and attaches the streaming view to the host
 * View in [ViewGroup].This might result in cloning the player view.
 *
 * @receiver [Player]
 * @param viewContainer [ViewGroup] in which the view will be added
 * @param params [ViewGroup.LayoutParams] for adding the streaming surface view
 *
 */
fun Player.attachRendererView(viewContainer: ViewGroup, params: ViewGroup.LayoutParams?) {
    // This is null unless the player is a ComposablePlayer whose composed player is an
    // AdComposedPlayer.
    val viewsToAdd = retrieveAdRenderingViews()
    var playerView = this.playerView
    if (null != playerView) {
        defaultLogger.trace {
            "Player view attach request for container $viewContainer"
        }
        // Android's addView throws if the child already has a parent, so the old parent must be
        // removed first.
        detachPlayerViewFromCurrentParent()
        try {
            if (null != params) {
                // Index 0 puts the player view beneath the container's other children. Ad views
                // are inserted directly above it, starting at index 1.
                viewContainer.addView(playerView, 0, params)
            } else {
                viewContainer.addView(playerView, 0)
            }
        } catch (e: Exception) {
            // A failed attach aborts playback with error 539 and logs it. Execution still
            // continues to the ad views and the gravity step.
            this.abort(
                    playbackError(
                    539,
                    "Error occurred while attaching the rendering View. $e",
                    e
            ))
            defaultLogger.error {
                "Failed to add view: $playerView to parent: $viewContainer due to error: $e"
            }
        }
        defaultLogger.trace {
            "Player view attached for container $viewContainer"
        }

        viewsToAdd?.let { viewsList ->
            this.attachAdRenderingViews(viewsList, viewContainer, params)
        }

        // This requires FrameLayout.LayoutParams on the player view. Any other type, or null
        // params after a failed add, makes the cast throw.
        val layout = playerView.getLayoutParams() as FrameLayout.LayoutParams
        layout.gravity = Gravity.CENTER
    }
}

/**
 * This method is used to detach the streaming surface [View] from the parent view.
 *
 * @receiver [Player]
 * @param viewContainer [ViewGroup] from which the view is expected to be removed
 *
 */

fun Player.detachRendererView(viewContainer: ViewGroup) {
    val playerView = this.playerView
    if (null != playerView) {
        defaultLogger.trace {
            "Player view detachRendererView for container $viewContainer"
        }
        defaultLogger.trace {
            "Player view detachRendererView for container ${playerView.parent}"
        }
        // If the view is attached to a different container, nothing is removed.
        if (playerView.parent == viewContainer) {
            val viewsToDetach = retrieveAdRenderingViews()
            viewsToDetach?.let { viewList ->
                viewList.forEach { view ->
                    val parentOfAdsView = playerView.parent
                    // `is ViewGroup?` also matches null, and the safe call covers that case.
                    if (parentOfAdsView is ViewGroup?) {
                        parentOfAdsView?.removeView(view)
                    }
                }
            }
            val parentView = playerView.parent
            if (parentView is ViewGroup?) {
                parentView?.removeView(this.playerView)
            }
        }
    }
}

/**
 * This method is used to detach the streaming surface [View] from it's current parent. Accordingly
 * the player view will be detached along with the possible Ad Rendering Views [FrameLayout]s.
 *
 * @receiver [Player]
 *
 */
fun Player.detachPlayerViewFromCurrentParent() {
    var playerView = this.playerView
    if (playerView != null) {
        val parent = playerView.parent
        defaultLogger.trace {
            "Player view detachPlayerViewFromCurrentParent request for container $parent"
        }
        // Ad views are removed only from the player view's parent. An ad view held by some other
        // parent stays where it is.
        val viewsToDetach = retrieveAdRenderingViews()
        viewsToDetach?.let { viewList ->
            viewList.forEach { view ->
                val viewParent: Any? = playerView.parent
                (viewParent as? ViewGroup)?.removeView(view)
            }
        }
        (playerView.parent as? ViewGroup)?.removeView(this.playerView)
    }
}

/**
 * Ad views go at index + 1 in list order. For example, two ad views land at indexes 1 and 2,
 * directly above the player view at 0.
 */
private fun Player.attachAdRenderingViews(viewsToAdd: List<FrameLayout>, parent: ViewGroup, params: ViewGroup.LayoutParams?) {
    defaultLogger.trace {
        "Ad view attach view for container $parent"
    }
    viewsToAdd.forEachIndexed { index, view ->
        val adView = view
        (adView.parent as? ViewGroup)?.removeView(adView)
        try {
            if (null != params) {
                parent.addView(adView, index + 1, params)
            } else {
                parent.addView(adView, index + 1)
            }
        } catch (e: Exception) {
            // This is the same error code as a player view attach failure. The remaining ad views
            // are still attempted.
            this.abort(
                    playbackError(
                    539,
                    "Error occurred while attaching the ad rendering view. $e",
                    e
            ))
            defaultLogger.error {
                "Failed to add ad view: $adView to viewContainer: $parent due to: $e"
            }
        }
    }
}

private fun Player.retrieveAdRenderingViews(): List<FrameLayout>? {
    return ((this as? ComposablePlayer)?.composedPlayer as? AdComposedPlayer)?.adPlayerViews
}
