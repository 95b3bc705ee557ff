package app.di2

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module
import sound.service.SoundService
import sound.viewmodel.SoundDetailViewModel

val module: Module = module {

    viewModel {
        SoundDetailViewModel(
            soundDetailUseCase = get(),
            soundVideosUseCase = get()
        )
    }

    // factory gives every request its own new SoundService instead of one shared instance.
    factory {
        SoundService()
    }

}
