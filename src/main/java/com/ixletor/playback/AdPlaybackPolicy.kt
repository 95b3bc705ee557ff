/*
 * Builds an ad playback policy from string settings in a React Native config map, falling back to
 * caller-supplied defaults. Each of the five rules is resolved the same way. A known string maps
 * to a fixed integer code, while any other string or a missing value keeps the default, with a
 * debug log either way. The returned object exposes the resolved codes as read-only values
 * captured when the policy is created.
 */
package com.ixletor.playback

import android.util.Log
import com.facebook.react.bridge.ReadableMap
import com.ixletor.vstb7.player.ad.AdPlaybackPolicy

const val PLAYER_ARG_AUTOSEEK_RULE = "autoSeekRule"
const val PLAYER_ARG_FASTFORWARD_RULE = "fastForwardRule"
const val PLAYER_ARG_INTERRUPT_RULE = "interruptRule"
const val PLAYER_ARG_REPEAT_RULE = "repeatRule"
const val PLAYER_ARG_REWIND_RULE = "rewindRule"

public fun createAdPlaybackPolicy(
    playerConfig: ReadableMap,
    defaultAutoSeekRule: Int,
    defaultFastForwardRule: Int,
    defaultInterruptRule: Int,
    defaultRepeatRule: Int,
    defaultRewindRule: Int,
): AdPlaybackPolicy {
    // autoSeekRule
    var autoSeekRule = defaultAutoSeekRule
    // getString is read twice per rule, once for the null check and once for the match. An
    // unrecognised string such as "AUTO_SEEK_X" falls to the else branch and keeps the default,
    // yet still logs "set to".
    if (playerConfig.getString(PLAYER_ARG_AUTOSEEK_RULE) != null) {
        autoSeekRule =
            when (playerConfig.getString(PLAYER_ARG_AUTOSEEK_RULE)) {
                "AUTO_SEEK_PLAY_MIDROLL" -> 402
                "AUTO_SEEK_PLAY_PREROLL" -> 401
                "AUTO_SEEK_PLAY_ALL" -> 403
                "AUTO_SEEK_SKIP_ALL" -> 400
                else -> autoSeekRule
            }
        Log.d("AdPlaybackPolicy", "AutoSeekRule set to: $autoSeekRule")
    } else {
        Log.d("AdPlaybackPolicy", "AutoSeekRule is defaulting to $autoSeekRule")
    }

    // fastForwardRule
    var fastForwardRule = defaultFastForwardRule
    // Resolved the same way as the auto-seek rule: only the four listed strings change the value,
    // and matching is case-sensitive, so "trick_fw_play_all" keeps the default.
    if (playerConfig.getString(PLAYER_ARG_FASTFORWARD_RULE) != null) {
        fastForwardRule =
            when (playerConfig.getString(PLAYER_ARG_FASTFORWARD_RULE)) {
                "TRICK_FW_PLAY_ALL" -> 100
                "TRICK_FW_PLAY_FIRST" -> 101
                "TRICK_FW_PLAY_LAST" -> 102
                "TRICK_FW_SKIP_ALL" -> 103
                else -> fastForwardRule
            }
        Log.d("AdPlaybackPolicy", "FastForwardRule set to: $fastForwardRule")
    } else {
        Log.d("AdPlaybackPolicy", "FastForwardRule is defaulting to $fastForwardRule")
    }

    // interruptRule
    var interruptRule = defaultInterruptRule
    if (playerConfig.getString(PLAYER_ARG_INTERRUPT_RULE) != null) {
        interruptRule =
            when (playerConfig.getString(PLAYER_ARG_INTERRUPT_RULE)) {
                "INTERRUPT_RESUME" -> 302
                "INTERRUPT_RESTART" -> 301
                "INTERRUPT_SKIP" -> 300
                else -> interruptRule
            }
        Log.d("AdPlaybackPolicy", "InterruptRule set to: $interruptRule")
    } else {
        Log.d("AdPlaybackPolicy", "InterruptRule is defaulting to $interruptRule")
    }

    // repeatRule
    var repeatRule = defaultRepeatRule
    // Only two strings are recognised for the repeat rule; anything else leaves defaultRepeatRule
    // unchanged.
    if (playerConfig.getString(PLAYER_ARG_REPEAT_RULE) != null) {
        repeatRule =
            when (playerConfig.getString(PLAYER_ARG_REPEAT_RULE)) {
                "REPEAT_ALWAYS_PLAY" -> 500
                "REPEAT_PLAY_ONCE" -> 501
                else -> repeatRule
            }
        Log.d("AdPlaybackPolicy", "RepeatRule set to: $repeatRule")
    } else {
        Log.d("AdPlaybackPolicy", "RepeatRule is defaulting to $repeatRule")
    }

    // rewindRule
    var rewindRule = defaultRewindRule
    if (playerConfig.getString(PLAYER_ARG_REWIND_RULE) != null) {
        rewindRule =
            when (playerConfig.getString(PLAYER_ARG_REWIND_RULE)) {
                "TRICK_RW_PLAY_ALL" -> 200
                "TRICK_RW_PLAY_FIRST" -> 201
                "TRICK_RW_PLAY_LAST" -> 202
                "TRICK_RW_SKIP_ALL" -> 203
                else -> rewindRule
            }
        Log.d("AdPlaybackPolicy", "RewindRule set to: $rewindRule")
    } else {
        Log.d("AdPlaybackPolicy", "RewindRule is defaulting to $rewindRule")
    }

    // The getters return the local variables captured by this anonymous object, so every caller
    // sees the values resolved above.
    return object : AdPlaybackPolicy {
        override val autoSeekRule: Int get() {
            return autoSeekRule
        }

        override val fastForwardRule: Int get() {
            return fastForwardRule
        }

        override val interruptRule: Int get() {
            return interruptRule
        }

        override val repeatRule: Int get() {
            return repeatRule
        }

        override val rewindRule: Int get() {
            return rewindRule
        }

        /**
         * Ignores all its arguments, so the rules returned by the getters cannot be changed after
         * creation; call createAdPlaybackPolicy again to get different rules.
         */
        override fun setAdPlaybackRules(
            autoSeekRule: Int,
            fastForwardRule: Int,
            interruptRule: Int,
            repeatRule: Int,
            rewindRule: Int,
        ) {
            // do nothing
        }
    }
}
