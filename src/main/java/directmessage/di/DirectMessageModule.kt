/*
 * Koin module wiring the direct-message repository, use cases, socket helpers and three view
 * models. Each factory entry builds a new instance on every request, while the viewModel entries
 * are kept per ViewModel owner.
 */
package directmessage.di

import app.dm.usecase.ChatUseCase
import app.dm.usecase.ChatUseCaseImpl
import app.dm.usecase.DeleteMessageUseCase
import app.dm.usecase.DeleteMessageUseCaseImpl
import app.dm.usecase.DirectMessageListUseCase
import app.dm.usecase.DirectMessageListUseCaseImpl
import app.dm.usecase.MessageReadUseCase
import app.dm.usecase.MessageReadUseCaseImpl
import app.remote.api.DirectMessageApi
import direct.message.repository.DirectMessageRepositoryImpl
import kotlinx.coroutines.Dispatchers
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import app.dm.usecase.DMSendHandler
import app.dm.usecase.DMSocketSubscriber
import app.dm.usecase.SocketActiveCheck
import app.dm.usecase.SocketConnectedCheck
import app.remote.api.SocketApi
import chat.DirectMessageSocketApi
import directmessage.DirectMessageViewModel
import directmessage.DirectMessageListViewModel
import directmessage.ReportUserOptionViewModel

/**
 * The direct-message use cases and their repository over the Retrofit app.api.DirectMessageApi
 * the socket use cases (SocketApi over the DirectMessageChannel socket) and the two view models (module/DataModule's binding names a DirectMessageRepositoryImp that does not exist).
 */
val directMessageModule = module {
    // The repository is bound under the DirectMessageApi type, so every use case that asks for
    // that type gets it; its own get() dependency must come from another module, and it is given
    // Dispatchers.IO.
    factory<DirectMessageApi> { DirectMessageRepositoryImpl(get(), Dispatchers.IO) }
    factory<DirectMessageListUseCase> { DirectMessageListUseCaseImpl(get()) }
    factory<DeleteMessageUseCase> { DeleteMessageUseCaseImpl(get()) }
    factory<ChatUseCase> { ChatUseCaseImpl(get()) }
    factory<MessageReadUseCase> { MessageReadUseCaseImpl(get()) }
    factory<SocketApi> { DirectMessageSocketApi(get()) }
    factory { DMSocketSubscriber(get()) }
    factory { SocketConnectedCheck(get()) }
    factory { SocketActiveCheck(get()) }
    factory { DMSendHandler(get()) }
    viewModel { DirectMessageListViewModel(get(), get()) }
    viewModel { ReportUserOptionViewModel(get()) }
    // Each get() is resolved by the matching constructor parameter's type, so every one of those
    // seven types must be bound here or in another loaded module.
    viewModel { DirectMessageViewModel(get(), get(), get(), get(), get(), get(), get()) }
}
