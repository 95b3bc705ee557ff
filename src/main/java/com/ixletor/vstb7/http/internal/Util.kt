package com.ixletor.vstb7.http.internal

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

/**
 * Shared helpers of the HTTP layer.
 */
internal object Util {

    private val sharedMoshi: Moshi by lazy {
        // Generated/hand-written adapters (@JsonClass) are found first; the reflective factory
        // covers the Kotlin classes that have none.
        Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
    }

    fun getMoshi(): Moshi = sharedMoshi

    fun checkOffsetAndCount(arrayLength: Int, offset: Int, count: Int) =
        okhttp3.internal.checkOffsetAndCount(arrayLength.toLong(), offset.toLong(), count.toLong())
}
