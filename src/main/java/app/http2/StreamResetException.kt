/*
 * An IOException that carries the error code the stream was reset with, both as a field and in its
 * message.
 */
package app.http2

import java.io.IOException

class StreamResetException(@JvmField val errorCode: ErrorCode) : IOException("stream was reset: $errorCode")
