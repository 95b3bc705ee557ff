/*
 * Constants that AudioInterruptHandler uses to read headset plug broadcasts.
 */
@file:JvmName("AudioInterruptHandlerKt")

package com.ixletor.vstb7.player.internal

internal const val HEADSET_PLUG = 1

/**
 * A change from HEADSET_PLUG to this value pauses the player.
 */
internal const val HEADSET_UNPLUG = 0

internal const val EXTERNAL_AUDIO_DEVICE_STATE = "state"
