package feeddi

import app.feed2.feedModule
import org.koin.core.module.Module

/** The feed's Koin modules: its repositories' use cases (app.feed2.feedModule). */
object FeedModules {
    val feedModules: List<Module> = listOf(feedModule)
}
