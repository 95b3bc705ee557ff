/*
 * A key, integer type and value triple whose fields stay mutable after construction.
 */
package com.miriria.domain.entities.feed.config

import androidx.annotation.Keep

@Keep
data class GamCustomParams(
    var key: String,
    var type: Int,
    var value: String
)
