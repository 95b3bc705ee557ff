@file:JvmName("_ContentAuthInternals")

package com.ixletor.vstb7.platform.internal

import com.squareup.moshi.Moshi

/**
 * Single moshi instance common to the module
 */
internal val moshi = Moshi.Builder().build()

// The module's logger and platformHttpClient are the ones declared in _PlatormCoreInternals.kt.
