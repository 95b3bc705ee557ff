/*
 * Holds an outgoing direct message; every field is nullable but has no default, so each must be
 * passed.
 */
package com.miriria.domain.entities.socket

import androidx.annotation.Keep

@Keep
data class DMSendMessage(
    var senderUserId: String?,
    var receiverUserId: String?,
    var senderUsername: String?,
    var receiverUsername: String?,
    var streamId: String?,
    var message: String?
)
