/*
 * Holds one sound id; as a plain class, instances compare by identity.
 */
package com.miriria.domain.entities.soundDetail

import androidx.annotation.Keep

@Keep
class SoundDetailParams(val soundId: String)
