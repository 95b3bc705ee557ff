package verticaldi

import app.usecase.TopProfileUseCase
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module
import tracking.EventTracker

/**
 * The home vertical feed's own definitions: its analytics tracker, and FeedViewModel's
 * TopProfileUseCase. The SDK has no top-profiles source on the feed (TopProfileUseCaseImpl has no
 * body) and FeedViewModel never calls it, so it produces nothing.
 */
object VerticalFeedModules {
    val verticalModules: Module = module {
        single { EventTracker(get(), get(), get(named("config_module"))) }
        single<TopProfileUseCase> {
            object : TopProfileUseCase {
                override suspend fun execute() = null
            }
        }
    }
}
