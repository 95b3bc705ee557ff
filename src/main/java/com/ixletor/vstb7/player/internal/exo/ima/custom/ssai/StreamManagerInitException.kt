package com.ixletor.vstb7.player.internal.exo.ima.custom.ssai

/**
 * Raised when the server-side ad insertion stream manager could not be created for a stream.
 */
class StreamManagerInitException(message: String) : Exception(message)
