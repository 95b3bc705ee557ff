/*
 * Maps each HttpLogLevel to the HttpLoggingInterceptor level of the same name. Because the when is
 * exhaustive, a new HttpLogLevel value will not compile until it is mapped here.
 */
@file:JvmName("OkHttpClientAdapterKt")

package com.ixletor.vstb7.http.internal

import com.ixletor.vstb7.http.HttpLogLevel
import okhttp3.logging.HttpLoggingInterceptor

fun HttpLogLevel.toLoggingInterceptorLogLevel(): HttpLoggingInterceptor.Level {
    return when(this) {
        HttpLogLevel.NONE -> HttpLoggingInterceptor.Level.NONE
        HttpLogLevel.BASIC -> HttpLoggingInterceptor.Level.BASIC
        HttpLogLevel.HEADERS -> HttpLoggingInterceptor.Level.HEADERS
        HttpLogLevel.BODY -> HttpLoggingInterceptor.Level.BODY
    }
}
