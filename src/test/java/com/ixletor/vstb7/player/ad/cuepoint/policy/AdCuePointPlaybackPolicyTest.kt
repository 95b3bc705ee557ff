/*
 * Drives the policy handler through a java.lang.reflect.Proxy implementing Player. The proxy
 * records seek calls, and a few of its getters return the test's playhead, state and properties.
 * Each test sets a playhead or start position, asks the handler to resolve a seek intent, and
 * compares the recorded seeks. Playing a break means setting it active and sending its start and
 * end events, after which the handler issues the held seek. Stream positions add the lengths of
 * all breaks before a content position: content 400 s, past both breaks, is stream 490 s.
 */
package com.ixletor.vstb7.player.ad.cuepoint.policy

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import com.ixletor.vstb7.player.Player
import com.ixletor.vstb7.player.ad.AdBreakInfo
import com.ixletor.vstb7.player.ad.AdContentTimePosition
import com.ixletor.vstb7.player.ad.AdTrackingEvent
import com.ixletor.vstb7.player.model.PlaybackProperties
import com.ixletor.vstb7.player.model.PlaybackState
import com.ixletor.vstb7.util.AppProcessLifecycleObserver
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.lang.reflect.Proxy

/**
 * The ad playback rules of [DefaultAdCuePointPlaybackPolicyHandler] as the ad players and the
 * promo player use them, on a VOD stream with a 30 s pre-roll at 0 and a 60 s mid-roll at
 * content 300 s (stream 330 s to 390 s).
 */
@RunWith(RobolectricTestRunner::class)
class AdCuePointPlaybackPolicyTest {

    private val preroll = AdBreakInfo("pre", AdContentTimePosition.PREROLL, 1, 0.0, -1.0, 30_000.0, 1, 0)
    private val midroll = AdBreakInfo("mid", AdContentTimePosition.MIDROLL, 1, 300_000.0, -1.0, 60_000.0, 2, 1)

    private val seeks = mutableListOf<Long>()
    private var playbackState = PlaybackState.STARTED
    private var playheadMs = 0L
    private val playbackProperties = PlaybackProperties()

    /** The content player the policy drives: records the seeks it is asked for. */
    private val player = Proxy.newProxyInstance(
        Player::class.java.classLoader, arrayOf(Player::class.java)
    ) { _, method, args ->
        when (method.name) {
            "seek" -> { seeks.add(args[0] as Long); null }
            "getPlaybackState" -> playbackState
            "getCurrentTimeInWindowMs" -> playheadMs
            "getPlaybackProperties" -> playbackProperties
            "getCurrentWindowDurationMs" -> 1_000_000L
            else -> when (method.returnType) {
                // A proxy that returns null for a primitive return type throws
                // NullPointerException, so every other primitive getter answers zero or false.
                java.lang.Boolean.TYPE -> false
                java.lang.Long.TYPE -> 0L
                Integer.TYPE -> 0
                java.lang.Float.TYPE -> 0f
                java.lang.Double.TYPE -> 0.0
                else -> null
            }
        }
    } as Player

    private val policy = DefaultAdCuePointPlaybackPolicy()
    private lateinit var handler: DefaultAdCuePointPlaybackPolicyHandler

    @Before
    fun setUp() {
        handler = DefaultAdCuePointPlaybackPolicyHandler(player, policy)
        handler.setAdHandlingContext(listOf(preroll, midroll))
    }

    private fun playAdBreak(adBreak: AdBreakInfo) {
        handler.activeAdBreak = adBreak
        handler.adTrackingEvent = AdTrackingEvent.AD_BREAK_STARTED_EVENT
        handler.adTrackingEvent = AdTrackingEvent.AD_BREAK_ENDED_EVENT
        handler.activeAdBreak = null
    }

    @Test
    fun seekOverMidrollPlaysTheBreakThenLandsOnTarget() {
        // Default policy: fast-forward rule 102 plays the last leaped-over mid-roll.
        playheadMs = 60_000L
        handler.resolveSeekIntent(400_000L, null)
        // Content 400 s lies past the mid-roll, so the handler first seeks to the mid-roll's
        // stream start: 300 000 plus the 30 000 pre-roll gives 330 000.
        assertEquals(listOf(330_000L), seeks)

        playAdBreak(midroll)
        // Once the break ends the held target follows: 400 000 + 30 000 + 60 000 = 490 000.
        assertEquals(listOf(330_000L, 490_000L), seeks)
    }

    @Test
    fun fastForwardSkippingAllBreaksGoesStraightToTarget() {
        policy.setAdPlaybackRules(103, 203, 302, 401, 500)
        playheadMs = 60_000L
        handler.resolveSeekIntent(400_000L, null)
        assertEquals(listOf(490_000L), seeks)
    }

    @Test
    fun fastForwardOverAWatchedBreakDoesNotReplayIt() {
        playheadMs = 390_000L
        // Playing the mid-roll here marks it watched, so the later seek over it goes straight to
        // the target.
        playAdBreak(midroll)
        playheadMs = 100_000L
        handler.resolveSeekIntent(400_000L, null)
        assertEquals(listOf(490_000L), seeks)
    }

    @Test
    fun rewindDiscardingBreaksSeeksToTarget() {
        policy.setAdPlaybackRules(102, 200, 302, 401, 500)
        playheadMs = 500_000L
        handler.resolveSeekIntent(100_000L, null)
        // Only the pre-roll precedes content 100 s, so the target is 100 000 + 30 000 = 130 000.
        assertEquals(listOf(130_000L), seeks)
    }

    @Test
    fun autoseekOnResumePlaysPrerollFirst() {
        // Rule 401: a positional resume plays the pre-roll, then goes to the resume position.
        playbackProperties.initialStartTimeMs = 200_000L
        // The intent equals initialStartTimeMs while the player is loading; with these inputs the
        // handler first seeks to the pre-roll at 0.
        playbackState = PlaybackState.LOADING
        handler.resolveSeekIntent(200_000L, null)
        assertEquals(listOf(0L), seeks)

        playAdBreak(preroll)
        // After the pre-roll the resume point follows: 200 000 + 30 000 = 230 000.
        assertEquals(listOf(0L, 230_000L), seeks)
    }

    @Test
    fun autoseekWithoutPrerollRuleResumesAtPosition() {
        policy.setAdPlaybackRules(102, 203, 302, 400, 500)
        playbackProperties.initialStartTimeMs = 310_000L
        handler.resolveSeekIntent(310_000L, null)
        // With 400 in place of 401 no break plays first; content 310 s lies past both breaks, so
        // the seek is 310 000 + 30 000 + 60 000 = 400 000.
        assertEquals(listOf(400_000L), seeks)
    }

    @Test
    fun promoPolicyPlaysEveryLeapedOverBreakInOrder() {
        // The promo player's policy: fast-forward rule 100 plays all mid-rolls before the target.
        val first = AdBreakInfo("m1", AdContentTimePosition.MIDROLL, 1, 100_000.0, -1.0, 30_000.0, 1, 0)
        val promoHandler = DefaultAdCuePointPlaybackPolicyHandler(player, com.ixletor.vstb7.player.promo.PromoAdPlaybackPolicy())
        promoHandler.setAdHandlingContext(listOf(first, midroll))
        playheadMs = 50_000L
        promoHandler.resolveSeekIntent(400_000L, null)
        assertEquals(listOf(100_000L), seeks)

        for (adBreak in listOf(first, midroll)) {
            promoHandler.activeAdBreak = adBreak
            promoHandler.adTrackingEvent = AdTrackingEvent.AD_BREAK_STARTED_EVENT
            promoHandler.adTrackingEvent = AdTrackingEvent.AD_BREAK_ENDED_EVENT
        }
        // Each break's end leads to the next seek: first the second break's start, then the
        // target, 400 000 + 30 000 + 60 000 = 490 000.
        assertEquals(listOf(100_000L, 330_000L, 490_000L), seeks)
    }

    @Test
    fun noSeekWhilePlayerIsIdle() {
        playbackState = PlaybackState.IDLE
        handler.resolveSeekIntent(400_000L, null)
        assertEquals(emptyList<Long>(), seeks)
    }

    @Test
    fun interruptedBreakIsSkippedOnReturnWithRule300() {
        policy.setAdPlaybackRules(102, 203, 300, 401, 500)
        handler.activeAdBreak = midroll
        handler.adTrackingEvent = AdTrackingEvent.AD_BREAK_STARTED_EVENT
        // Ten seconds into the mid-roll, which runs from stream 330 000 to 390 000.
        playheadMs = 340_000L
        val owner = ProcessLifecycleOwner.get()
        AppProcessLifecycleObserver.onStateChanged(owner, Lifecycle.Event.ON_STOP)
        AppProcessLifecycleObserver.onStateChanged(owner, Lifecycle.Event.ON_START)
        ShadowLooper.idleMainLooper()
        // After the app stops and starts again the interrupted break is left, and the seek goes to
        // its end: 330 000 + 60 000 = 390 000.
        assertEquals(listOf(390_000L), seeks)
    }
}
