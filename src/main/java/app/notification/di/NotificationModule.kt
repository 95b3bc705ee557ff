package app.notification.di

import app.discover2.NotificationRepositoryImpl
import app.remote.api.NotificationApi
import app.usecase.notification.IsReadNotificationUseCase
import app.usecase.notification.IsReadNotificationUseCaseImpl
import app.usecase.notification.LikePostUseCase
import app.usecase.notification.LikePostUseCaseImpl
import app.usecase.notification.NotificationDetailsUseCase
import app.usecase.notification.NotificationDetailsUseCaseImpl
import app.usecase.notification.NotificationUseCase
import app.usecase.notification.NotificationUseCaseImpl
import app.usecase.notification.PostCommentUseCase
import app.usecase.notification.PostCommentUseCaseImpl
import kotlinx.coroutines.Dispatchers
import org.koin.dsl.module

/**
 * What app.di9's notification view models resolve (no module of the first commit registers it): the
 * domain NotificationApi over the Retrofit app.api.NotificationApi, one use case per call; with
 * app.di9.module, the notification screens' modules.
 */
val notificationUseCaseModule = module {
    factory<NotificationApi> { NotificationRepositoryImpl(get(), Dispatchers.IO) }
    factory<NotificationUseCase> { NotificationUseCaseImpl(get()) }
    factory<IsReadNotificationUseCase> { IsReadNotificationUseCaseImpl(get()) }
    factory<NotificationDetailsUseCase> { NotificationDetailsUseCaseImpl(get()) }
    factory<LikePostUseCase> { LikePostUseCaseImpl(get()) }
    factory<PostCommentUseCase> { PostCommentUseCaseImpl(get()) }
}

val notificationModules = listOf(notificationUseCaseModule, app.di9.module)
