package app.di2

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module
import app.peltebex.SoundDetailRepositoryImpl
import app.remote.api.SoundFeedApi
import kotlinx.coroutines.Dispatchers
import usecase.SoundDetailUseCase
import usecase.SoundVideosUseCase
import sound.viewmodel.SoundDetailViewModel

val module: Module = module {

    viewModel {
        SoundDetailViewModel(
            soundDetailUseCase = get(),
            soundVideosUseCase = get()
        )
    }

    // The sound's repository (over the Retrofit SoundService of the network module) and its use cases.
    factory<SoundFeedApi> { SoundDetailRepositoryImpl(get(), Dispatchers.IO) }
    factory { SoundDetailUseCase(get()) }
    factory { SoundVideosUseCase(get()) }

}
