/*
 * Top-level helpers that wrap a Player as a ComposablePlayer and build playback errors, always
 * setting bit 0x400000 on the caller's error code.
 */
package com.ixletor.vstb7.player

import com.ixletor.vstb7.error.Error
import com.ixletor.vstb7.error.ExceptionalError
import com.ixletor.vstb7.player.internal.CompositePlayer

@JSExport
fun composablePlayerWith(player: Player): ComposablePlayer {
    return CompositePlayer(player)
}

@JSExport
fun playbackError(
    errorCode: Int,
    errorMessage: String = "Unknown Error Occurred",
    contextDescription: String? = null,
    internalError: Error? = null
): Error {
    // OR keeps every caller bit, so code 5 becomes 0x400005, and a code that already has that bit
    // passes through unchanged.
    return Error(
        errorCode or 0x400000,
        errorMessage,
        contextDescription,
        internalError
    )
}

@JSExport
fun playbackError(
    errorCode: Int,
    errorMessage: String = "Unknown Error Occurred",
    exception: Exception
): ExceptionalError {
    return Error(
        errorCode or 0x400000,
        errorMessage,
        exception
    )
}
