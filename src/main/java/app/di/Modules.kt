/*
 * Declares one Koin module that wires the app's dependency graph: a shared background TaskRunner,
 * the screen view models, and an analytics interactor. Each view model's constructor arguments are
 * resolved by type through get(). Every such type must therefore be registered in this or another
 * loaded module before that view model is first requested.
 */
package app.di

import app.analytics.CommonAnalyticsInteractor
import app.concurrent.ExecutorAdapter
import app.concurrent.TaskRunner
import app.logout.LogoutViewModel
import app.presentation.AboutUsViewModel
import app.presentation.CommentViewModel
import app.presentation.ReportCommentOptionViewModel
import app.presentation.ReportVideoViewModel
import app.result3.VideoDetailViewModel
import com.facebook.imagepipeline.core.DefaultExecutorSupplier
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module
import presentation.player.viewmodel.SubFeedViewModel

val module = module {

    // Registered as a singleton under the qualifier "fresco", so callers must ask for it by that
    // name; an unqualified TaskRunner lookup does not match this binding.
    single<TaskRunner>(named("fresco")) {
        ExecutorAdapter(DefaultExecutorSupplier(1).forBackgroundTasks())
    }

    viewModel<LogoutViewModel> {
        LogoutViewModel(
            get(),
            get(),
            get(),
            get(),
            get(),
            get()
        )
    }
    viewModel<AboutUsViewModel> {
        AboutUsViewModel(get(), get(),get())
    }

    viewModel<SubFeedViewModel> {
        SubFeedViewModel(
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get()
        )
    }

    viewModel<VideoDetailViewModel> {
        VideoDetailViewModel(
            get(),
            get(),
            get(), get(), get(), get(), get(), get(),get(),get()
        )
    }

    viewModel<CommentViewModel> {
        CommentViewModel(
            get(), get(), get(), get(), get(), get(), get(), get(),get()
        )
    }

    viewModel<ReportVideoViewModel> {
        ReportVideoViewModel(
            get(),get()
        )
    }

    viewModel<ReportCommentOptionViewModel> {
        ReportCommentOptionViewModel(
            get()
        )
    }

    // A factory binding, so every injection receives a new instance rather than a shared one.
    factory { CommonAnalyticsInteractor() }

}
