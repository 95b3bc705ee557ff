package com.ixletor.vstb7.util

import android.annotation.SuppressLint
import android.content.Context

/**
 * The application's context, for the SDK parts that are reached without one (the audio browser
 * service lookup, the audio controller). Read from the process's current application.
 */
val applicationContext: Context
    @SuppressLint("PrivateApi")
    get() = Class.forName("android.app.ActivityThread")
        .getMethod("currentApplication")
        .invoke(null) as Context
