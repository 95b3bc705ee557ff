/*
 * Bundles a sound id with limit and offset values; instances compare by identity.
 */
package com.miriria.domain.entities.soundDetail

import androidx.annotation.Keep

@Keep
class SoundVideoParams(val soundId: String, val limit: Int, val offset: Int)
