/*
 * Pairs an outgoing DMSendMessage with a key; both fields are mutable.
 */
package com.miriria.domain.entities.socket

import androidx.annotation.Keep

@Keep
data class DMDirectMessage(
    var message: DMSendMessage,
    var key: String
)
