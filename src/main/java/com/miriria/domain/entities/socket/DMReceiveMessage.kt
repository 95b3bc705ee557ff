/*
 * Holds a received direct message; every field has a default, so it can be built with no
 * arguments.
 */
package com.miriria.domain.entities.socket

import androidx.annotation.Keep

@Keep
data class DMReceiveMessage(
    var message: String = "",
    var receiverUserId: String = "",
    var receiverUsername: String = "",
    var senderUserId: String = "",
    var senderUsername: String = "",
    var streamId: String = "",
    var roomId: String = "",
    var createdAt: Long = 0
)
