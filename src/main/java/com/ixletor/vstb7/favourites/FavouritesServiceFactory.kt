package com.ixletor.vstb7.favourites

import com.ixletor.vstb7.favourites.internal.FavouritesServiceImpl
import com.ixletor.vstb7.platform.PlatformAuthorizer

class FavouritesServiceFactory {
    companion object {
        /**
         * Create an instance that implements the [FavouritesService] interface
         *
         * @param favouritesEndPointURL String of the Favourites Service end point
         * @param platformAuthorizer [PlatformAuthorizer] used to authenticate requests to the Favourites service.
         */
        @JvmStatic
        fun createFavouritesService(
            favouritesEndPointURL: String,
            platformAuthorizer: PlatformAuthorizer
        ): FavouritesService {
            // Each call builds a new service, but all instances share one module-wide HTTP client
            // and logger. The URL is the base that each request's path segment is appended to.
            return FavouritesServiceImpl(favouritesEndPointURL, platformAuthorizer)
        }
    }
}
