package player

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import presentation.player.viewmodel.SubFeedViewModel

/**
 * VideoPlayerFragment's view model over the feed module's use cases (sub feed, likes, events,
 * download, product videos, video details) and the store module's follow use case.
 */
val videoPlayerModule = module {
    viewModel { SubFeedViewModel(get(), get(), get(), get(), get(), get(), get(), get()) }
}
