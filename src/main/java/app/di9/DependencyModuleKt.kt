/*
 * Builds the Koin module that supplies two view models and one analytics object. Each get<T>() is
 * resolved when its view model is created, so every use case named here must be bound in a loaded
 * module or that creation throws.
 */
package app.di9

import app.notification.CombinedService
import app.notification.DetailsService
import app.usecase.notification.IsReadNotificationUseCase
import app.usecase.notification.LikePostUseCase
import app.usecase.notification.NotificationDetailsUseCase
import app.usecase.notification.NotificationUseCase
import app.usecase.notification.PostCommentUseCase
import com.app.usecase.user.SaveUserDataUseCase as SaveUserDataUseCaseRunner
import notification.analytics.NotificationAnalyticsInteractor
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

val module: Module = module {
    viewModel {
        CombinedService(
            get<NotificationUseCase>(),
            get<IsReadNotificationUseCase>(),
            get<SaveUserDataUseCaseRunner>(),
        )
    }
    viewModel {
        DetailsService(
            get<NotificationDetailsUseCase>(),
            get<PostCommentUseCase>(),
            get<LikePostUseCase>(),
        )
    }
    // A factory builds a new instance on every request instead of sharing one.
    factory {
        NotificationAnalyticsInteractor()
    }
}
