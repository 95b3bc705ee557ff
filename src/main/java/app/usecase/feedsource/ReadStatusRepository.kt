package app.usecase.feedsource

import app.remote.api.HomeFeedRepository

/** The feed repository under the name FeedViewModel gives it: it stores the offline feed pages (updateSession). */
typealias ReadStatusRepository = HomeFeedRepository
