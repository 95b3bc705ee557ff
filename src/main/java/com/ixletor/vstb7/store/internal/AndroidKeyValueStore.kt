/*
 * Implements the key-value store on top of Android SharedPreferences. The companion factory checks
 * its inputs, opens a private preferences file for the store name and wraps it. Reads pass
 * straight through to the preferences and return the given fallback when a key is absent. Each
 * put, remove and clear goes through applyTransaction as its own separate edit, so no two writes
 * are ever batched together.
 */
package com.ixletor.vstb7.store.internal

import android.app.Application
import android.content.Context
import android.content.SharedPreferences

import com.ixletor.vstb7.store.KeyValueStore

internal class AndroidKeyValueStore(
    private val sharedPreferences: SharedPreferences
) : KeyValueStore {

    companion object : KeyValueStore.Factory {

        const val invalidAppContextMsg = "Android Application Context must be passed"
        const val invalidStoreNameMsg = "storeName cannot be empty"

        /**
         * Instantiates an [AndroidKeyValueStore].
         * @param [applicationContext] an application context.
         * @param [storeName] a store name.
         * @return the [AndroidKeyValueStore] instance created.
         */
        @JvmStatic
        override fun keyValueStoreFor(applicationContext: Any?, storeName: String): KeyValueStore {
            // The context arrives typed as Any?, so this check both narrows it to Application and
            // rejects null or any other Context, such as an Activity, with
            // IllegalArgumentException.
            require(applicationContext is Application) { invalidAppContextMsg }
            // Only the empty string is rejected; a name made of spaces still passes.
            require(storeName.isNotEmpty()) { invalidStoreNameMsg }

            return AndroidKeyValueStore(
                androidPreferencesForName(applicationContext, storeName)
            )
        }

        private fun androidPreferencesForName(applicationContext: Application, storeName: String): SharedPreferences {
            // MODE_PRIVATE keeps the file readable only by the calling app, and stores with the
            // same name share one file.
            return applicationContext.getSharedPreferences(storeName, Context.MODE_PRIVATE)
        }

    }

    /**
     * Performs a transaction with the [sharedPreferences] using the transaction [block].
     * The transaction is finished with the [android.content.SharedPreferences.Editor.apply] operation.
     */
    private inline fun applyTransaction(block: SharedPreferences.Editor.() -> Unit) {
        // A fresh editor is opened on every call, and the block runs with that editor as its
        // receiver, so its put and remove calls go to this editor.
        sharedPreferences.edit().apply {
            block()
            // apply() updates memory at once but writes to disk in the background, and it reports
            // no success or failure to the caller.
            apply()
        }
    }

    override fun getBoolean(key: String, fallbackValue: Boolean): Boolean {
        return sharedPreferences.getBoolean(key, fallbackValue)
    }

    override fun getString(key: String, fallbackValue: String): String {
        // The non-null fallback is returned for a missing key, which keeps the result non-null. A
        // stored value of another type makes SharedPreferences throw ClassCastException.
        return sharedPreferences.getString(key, fallbackValue) as String
    }

    override fun getStringSet(key: String, fallbackValue: Set<String>): Set<String> {
        return sharedPreferences.getStringSet(key, fallbackValue) as Set<String>
    }

    override fun getInt(key: String, fallbackValue: Int): Int {
        return sharedPreferences.getInt(key, fallbackValue)
    }

    override fun getLong(key: String, fallbackValue: Long): Long {
        return sharedPreferences.getLong(key, fallbackValue)
    }

    override fun getFloat(key: String, fallbackValue: Float): Float {
        return sharedPreferences.getFloat(key, fallbackValue)
    }

    override fun putBoolean(key: String, value: Boolean) {
        applyTransaction { putBoolean(key, value) }
    }

    override fun putString(key: String, value: String) {
        applyTransaction { putString(key, value) }
    }

    override fun putStringSet(key: String, value: Set<String>) {
        applyTransaction { putStringSet(key, value) }
    }

    override fun putInt(key: String, value: Int) {
        applyTransaction { putInt(key, value) }
    }

    override fun putLong(key: String, value: Long) {
        applyTransaction { putLong(key, value) }
    }

    override fun putFloat(key: String, value: Float) {
        applyTransaction { putFloat(key, value) }
    }

    override fun remove(key: String) {
        applyTransaction { remove(key) }
    }

    override fun clear() {
        // Wipes every key in this one named store only; other store names are untouched.
        applyTransaction { clear() }
    }

}
