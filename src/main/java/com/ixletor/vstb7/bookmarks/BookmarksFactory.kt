package com.ixletor.vstb7.bookmarks

import com.ixletor.vstb7.bookmarks.internal.BookmarksManagerImpl
import com.ixletor.vstb7.bookmarks.internal.BookmarksServiceImpl
import com.ixletor.vstb7.bookmarks.internal.bookmarkHttpClient
import com.ixletor.vstb7.http.HttpClient
import com.ixletor.vstb7.platform.PlatformAuthorizer
import com.ixletor.vstb7.player.ComposablePlayer

/**
 * BookmarksFactory class will allow the client to create the instance of  [BookmarksManager] or  [BookmarksService].
 */
class BookmarksFactory {

    companion object {

        /**
         * Creates an instance of the [BookmarksManager].
         *
         * @param [player] Instance of the [ComposablePlayer].
         * @param [platformAuthorizer] Instance of the [PlatformAuthorizer] to get the authorization related data for accessing the backend APIs.
         * @param [bookmarksConfiguration] Instance of [BookmarksConfiguration] which has key/value configuration for bookmarks.
         *
         * @return [BookmarksManager] instance
         */
        @JvmStatic
        fun createBookmarksManager(
            player: ComposablePlayer,
            platformAuthorizer: PlatformAuthorizer,
            bookmarksConfiguration: BookmarksManager.BookmarksConfiguration
        ): BookmarksManager = BookmarksManagerImpl(
            player,
            bookmarksConfiguration,
            platformAuthorizer
        )

        /**
         * Creates an instance of [BookmarksService].
         *
         * @param [bookmarksEndPointURL] bookmark endpoint url.
         * @param [platformAuthorizer] Instance of the [PlatformAuthorizer] to get the authorization related data for accessing the backend APIs.
         *
         * @return [BookmarksService] instance
         */
        @JvmStatic
        fun createBookmarksService(
            bookmarksEndPointURL: String,
            platformAuthorizer: PlatformAuthorizer,
        ): BookmarksService = BookmarksServiceImpl(
            bookmarksEndPointURL,
            platformAuthorizer
        )

        /**
         * Creates an instance of the [BookmarksManager].
         *
         * @param [player] Instance of the [ComposablePlayer].
         * @param [platformAuthorizer] Instance of the [PlatformAuthorizer] to get the authorization related data for accessing the backend APIs.
         * @param [bookmarksConfiguration] Instance of [BookmarksConfiguration] which has key/value configuration for bookmarks.
         * @param [httpClient] Optional Instance of [HttpClient] used for the manager's bookmark requests.
         *
         * @return [BookmarksManager] instance
         */
        @JvmStatic
        fun createBookmarksManager(
            player: ComposablePlayer,
            platformAuthorizer: PlatformAuthorizer,
            bookmarksConfiguration: BookmarksManager.BookmarksConfiguration, httpClient: HttpClient = bookmarkHttpClient
        ): BookmarksManager = BookmarksManagerImpl(
            player,
            bookmarksConfiguration,
            platformAuthorizer,
            createBookmarksService(bookmarksConfiguration.bookmarksEndPointURL, platformAuthorizer, httpClient)
        )

        /**
         * Creates an instance of [BookmarksService].
         *
         * @param [bookmarksEndPointURL] [String] bookmark endpoint url.
         * @param [platformAuthorizer] Instance of the [PlatformAuthorizer] to get the authorization related data for accessing the backend APIs.
         * @param [httpClient] Optional Instance of [HttpClient] used for the service's requests.
         *
         * @return [BookmarksService] instance
         */
        @JvmStatic
        fun createBookmarksService(
            bookmarksEndPointURL: String,
            platformAuthorizer: PlatformAuthorizer,
            httpClient: HttpClient = bookmarkHttpClient
        ): BookmarksService = BookmarksServiceImpl(
            bookmarksEndPointURL,
            platformAuthorizer,
            httpClient
        )

        /**
         * Creates an instance of the [BookmarksManager] using port/adapter/custom [BookmarksService] implementation.
         *
         * This method enables you to create a [BookmarksManager] with your own custom implementation of a [BookmarksService], allowing you to provide custom functionality and services if needed.
         *
         * @param [player] Instance of the [ComposablePlayer].
         * @param [bookmarksConfiguration] Instance of [BookmarksConfiguration] which has key/value configuration for bookmarks.
         * @param [customBookmarkService] The custom implementation of the [BookmarksService] that you want to use with the [BookmarksManager].
         *
         * @return [BookmarksManager] instance
         */
        @JvmStatic
        fun createBookmarksManager(
            player: ComposablePlayer,
            bookmarksConfiguration: BookmarksManager.BookmarksConfiguration,
            customBookmarkService: BookmarksService
        ): BookmarksManager = BookmarksManagerImpl(
            player,
            bookmarksConfiguration,
            customBookmarkService = customBookmarkService
        )

    }
}
