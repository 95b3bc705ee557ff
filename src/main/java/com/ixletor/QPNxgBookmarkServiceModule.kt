/*
 * Bridges a bookmarks service to React Native. JavaScript must first call
 * initializeBookmarkService, which builds a BookmarksService from the shared PlatformAuthorizer
 * instance and an endpoint read from the config map, then stores it in a field. Each bookmark
 * method takes a snapshot of that field and rejects at once while it is still null. Otherwise it
 * launches a coroutine on the main dispatcher that calls the service and maps the returned Result
 * onto the promise. Success values are converted for JavaScript by helpers such as
 * toBookmarkRecordJS, and every failure rejects with code "-1" and an error built by toErrorJS.
 */
package com.ixletor

import android.util.Log
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableMap
import com.ixletor.vstb7.async.Result
import com.ixletor.vstb7.bookmarks.BookmarksFactory
import com.ixletor.vstb7.bookmarks.BookmarksService
import com.ixletor.vstb7.platform.PlatformAuthorizer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class QPNxgBookmarkServiceModule(private val reactContext: ReactApplicationContext) : ReactContextBaseJavaModule(reactContext) {

    /**
     * Null until initializeBookmarkService succeeds; a later successful call replaces it, while
     * coroutines already launched keep the instance they copied.
     */
    private var bookmarkService: BookmarksService? = null
    /**
     * The main dispatcher settles promises on the main thread, and the SupervisorJob keeps one
     * failing child coroutine from cancelling the other calls running in this scope.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    companion object {
        private const val MODULE_NAME = "QPNxgBookmarkService"
    }

    override fun getName(): String {
        return MODULE_NAME
    }

    @ReactMethod
    fun deleteBookmark(contentID: String, promise: Promise) {
        Log.v(MODULE_NAME, "deleteBookmark")
        // The warning is only logged; the deletion still goes ahead below.
        Log.w(MODULE_NAME, "We do no recommend using this API directly. Use BookmarkManager to manage the bookmarks.")

        // Copied into a local val so the null check smart-casts and the coroutine keeps this
        // instance even if initialization replaces the field in the meantime.
        val bookmarkService = bookmarkService

        if (bookmarkService == null) {
            promise.reject(
                IllegalStateException(
                    "BookmarkService is not configured"
                )
            )
        } else {
            // The promise is settled inside the coroutine after the suspend call returns, so this
            // bridge method returns before the deletion completes.
            coroutineScope.launch {
                Log.v(MODULE_NAME, "launched - bookmarkService")
                val result = bookmarkService.deleteBookmark(
                    contentId = contentID
                )

                when (result) {
                    is Result.Success -> {
                        val success_result = result.value
                        Log.v(MODULE_NAME, "success_result = $success_result")
                        // The success value is only logged; JavaScript receives null.
                        promise.resolve(null)
                    }
                    is Result.Failure -> {
                        val failure_result = result.value
                        Log.v(MODULE_NAME, "failure_result = $failure_result")
                        // Every failure rejects with code "-1" and the error converted by
                        // toErrorJS.
                        promise.reject("-1", toErrorJS(error = failure_result))
                    }
                }
            }
        }
    }

    @ReactMethod
    fun getBookmark(contentID: String, promise: Promise) {
        Log.v(MODULE_NAME, "getBookmark")

        val bookmarkService = bookmarkService

        if (bookmarkService == null) {
            promise.reject(
                IllegalStateException(
                    "BookmarkService is not configured"
                )
            )
        } else {
            coroutineScope.launch {
                Log.v(MODULE_NAME, "launched - bookmarkService")

                val result = bookmarkService.getBookmark(
                    contentId = contentID
                )

                when (result) {
                    is Result.Success -> {
                        val success_result = result.value
                        Log.v(MODULE_NAME, "success_result = $success_result")
                        // A null bookmark resolves as null rather than rejecting, so a missing
                        // bookmark reaches JavaScript as an empty result.
                        promise.resolve(success_result?.let { toBookmarkRecordJS(it) })
                    }
                    is Result.Failure -> {
                        val failure_result = result.value
                        Log.v(MODULE_NAME, "failure_result = $failure_result")
                        promise.reject("-1", toErrorJS(error = failure_result))
                    }
                }
            }
        }
    }

    @ReactMethod
    fun getBookmarkCount(promise: Promise) {

        Log.v(MODULE_NAME, "getBookmark")

        val bookmarkService = bookmarkService

        if (bookmarkService == null) {
            promise.reject(
                IllegalStateException(
                    "BookmarkService is not configured"
                )
            )
        } else {
            coroutineScope.launch {
                Log.v(MODULE_NAME, "launched - bookmarkService")

                val result = bookmarkService.getBookmarksCount()

                when (result) {
                    is Result.Success -> {
                        val success_result = result.value
                        Log.v(MODULE_NAME, "success_result = $success_result")
                        // Resolves with the count field, or with null when the service returns no
                        // count object.
                        promise.resolve(success_result?.count)
                    }
                    is Result.Failure -> {
                        val failure_result = result.value
                        Log.v(MODULE_NAME, "failure_result = $failure_result")
                        promise.reject("-1", toErrorJS(error = failure_result))
                    }
                }
            }
        }

    }

    /**
     * The map must hold what bookmarkServiceParamsFrom reads: page number, page size, sort field
     * and sort order.
     */
    @ReactMethod
    fun getBookmarks(bookmarkParamsMap: ReadableMap, promise: Promise) {
        Log.v(MODULE_NAME, "getBookmarks")

        val bookmarkService = bookmarkService

        if (bookmarkService == null) {
            promise.reject(
                IllegalStateException(
                    "BookmarkService is not configured"
                )
            )
        } else {
            // The map is converted here on the calling thread before launching; the sort values
            // are turned into the service's types inside the coroutine by toSortByType and
            // toSortOrderType.
            val bookmarkParams = bookmarkServiceParamsFrom(bookmarkParamsMap)

            coroutineScope.launch {
                Log.v(MODULE_NAME, "launched - bookmarkService")

                val result = bookmarkService.getBookmarks(
                    pageNumber = bookmarkParams.pageNumber,
                    pageSize = bookmarkParams.pageSize,
                    sortBy = toSortByType(bookmarkParams.sortBy),
                    sortOrder = toSortOrderType(bookmarkParams.sortOrder)
                )

                when (result) {
                    is Result.Success -> {
                        val success_result = result.value
                        Log.v(MODULE_NAME, "success_result = $success_result")
                        // The whole returned list is converted by toBookmarkRecordListJS before
                        // resolving.
                        promise.resolve(toBookmarkRecordListJS(success_result))
                    }
                    is Result.Failure -> {
                        val failure_result = result.value
                        Log.v(MODULE_NAME, "failure_result = $failure_result")
                        promise.reject("-1", toErrorJS(error = failure_result))
                    }
                }
            }
        }

    }

    @ReactMethod
    fun initializeBookmarkService(config: ReadableMap, promise: Promise) {
        Log.i(MODULE_NAME, "initializeBookmarkService")

        // Any RuntimeException is caught here, including the one raised when no PlatformAuthorizer
        // instance exists or one from the service factory. It leaves bookmarkService unchanged and
        // rejects the promise.
        try {
            // A null instance is turned into an exception so that the catch below handles it like
            // any other failure.
            val platformAuthorizer =
                PlatformAuthorizer.getInstance() ?: throw IllegalArgumentException(
                    "PlatformAuthorizer not configured yet"
                )
            val configParams = bookmarksServiceConfigFrom(config)

            // Replaces any earlier service instance; the old one is simply dropped by this module.
            bookmarkService = BookmarksFactory.createBookmarksService(
                bookmarksEndPointURL = configParams.bookmarkServiceEndpoint,
                platformAuthorizer = platformAuthorizer,
            )

            // Calls made after this point see the new service; calls already running keep their
            // own snapshot.
            promise.resolve(null)
        } catch (e: RuntimeException) {
            promise.reject(
                IllegalStateException(
                    "PlatformAuthorizer not configure yet"
                )
            )
        }
    }

    @ReactMethod
    fun putBookmark(contentID: String,
                    position: Double,
                    displayName: String? = null,
                    imageURL: String? = null,
                    promise: Promise) {

        Log.v(MODULE_NAME, "putBookmark")
        Log.w(MODULE_NAME, "We do no recommend using this API directly. Use BookmarkManager to manage the bookmarks.")

        val bookmarkService = bookmarkService

        if (bookmarkService == null) {
            promise.reject(
                IllegalStateException(
                    "BookmarkService is not configured"
                )
            )
        } else {
            coroutineScope.launch {
                Log.v(MODULE_NAME, "launched - bookmarkService")
                // position.toLong() truncates toward zero, so a position of 12.9 is sent as an
                // offset of 12 and -0.5 as 0.
                val result = bookmarkService.putBookmark(
                    contentId = contentID,
                    offset = position.toLong()
                )

                when (result) {
                    is Result.Success -> {
                        val success_result = result.value
                        Log.v(MODULE_NAME, "success_result = $success_result")
                        promise.resolve(null)
                    }
                    is Result.Failure -> {
                        val failure_result = result.value
                        Log.v(MODULE_NAME, "failure_result = $failure_result")
                        promise.reject("-1", toErrorJS(error = failure_result))
                    }
                }
            }
        }
    }

}
