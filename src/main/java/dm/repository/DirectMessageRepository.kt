package dm.repository

/** The repository contract DirectMessageRepositoryImpl names: the dm use cases' app.remote.api.DirectMessageApi. */
typealias DirectMessageRepository = app.remote.api.DirectMessageApi
