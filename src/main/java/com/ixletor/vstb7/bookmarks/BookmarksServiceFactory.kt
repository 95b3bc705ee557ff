package com.ixletor.vstb7.bookmarks

import com.ixletor.vstb7.bookmarks.internal.BookmarksServiceImpl
import com.ixletor.vstb7.bookmarks.internal.bookmarkHttpClient
import com.ixletor.vstb7.http.HttpClient
import com.ixletor.vstb7.platform.PlatformAuthorizer

/**
 * `BookmarksServiceFactory` is responsible to create an instance of [BookmarksService] object.
 *
 * You should call [BookmarksServiceFactory.createBookmarksService()] to obtain one.
 */
class BookmarksServiceFactory {
    companion object {

        /**
         * Creates and configures an instance of [BookmarksService] object.
         * @param bookmarksEndPointURL the absolute base URL of customer Bookmark Backend
         * e.g. https://bookmarks.example:123/identity-gateway
         * @param platformAuthorizer used to manage Authorization when requesting Customer Bookmark Backend.
         * @param httpClient the client used for the requests; a default one is used when omitted.
         * @return [BookmarksService]
         */
        @JvmStatic
        fun createBookmarksService(bookmarksEndPointURL: String, platformAuthorizer: PlatformAuthorizer,
                                   httpClient: HttpClient = bookmarkHttpClient): BookmarksService {
            // The URL and authorizer are passed on unchanged. When httpClient is omitted, b.a()
            // runs again on each call.
            return BookmarksServiceImpl(bookmarksEndPointURL, platformAuthorizer, httpClient)
        }
    }
}
