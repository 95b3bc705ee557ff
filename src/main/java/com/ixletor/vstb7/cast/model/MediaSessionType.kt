/*
 * Internal enum with two session kinds, LOCAL and REMOTE, visible only inside this module.
 */
package com.ixletor.vstb7.cast.model

internal enum class MediaSessionType{
    LOCAL, REMOTE
}
