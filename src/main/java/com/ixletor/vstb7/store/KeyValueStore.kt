/*
 * Declares typed getters and setters for six value types, plus removal and clearing. Each getter
 * takes a fallback of its own type. Factory returns a store for a store name and takes the
 * application context typed as Any? rather than a platform class.
 */
package com.ixletor.vstb7.store

/**
 * A persistent store of key/value pairs (backed on Android by SharedPreferences).
 */
interface KeyValueStore {
    fun getBoolean(key: String, fallbackValue: Boolean): Boolean
    fun getString(key: String, fallbackValue: String): String
    fun getStringSet(key: String, fallbackValue: Set<String>): Set<String>
    fun getInt(key: String, fallbackValue: Int): Int
    fun getLong(key: String, fallbackValue: Long): Long
    fun getFloat(key: String, fallbackValue: Float): Float
    fun putBoolean(key: String, value: Boolean)
    fun putString(key: String, value: String)
    fun putStringSet(key: String, value: Set<String>)
    fun putInt(key: String, value: Int)
    fun putLong(key: String, value: Long)
    fun putFloat(key: String, value: Float)
    fun remove(key: String)
    fun clear()

    /**
     * Creates [KeyValueStore]s by name.
     */
    interface Factory {
        fun keyValueStoreFor(applicationContext: Any?, storeName: String): KeyValueStore
    }
}
