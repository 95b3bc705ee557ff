package com.ixletor.vstb7.util

import android.content.Context

/**
 * The application's context, read as a property by the audio browser service lookup and the
 * audio controller; the same as [getApplicationContext].
 */
internal val applicationContext: Context
    get() = getApplicationContext()
