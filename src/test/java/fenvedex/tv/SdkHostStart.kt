package fenvedex.tv

import app.config.UserSettings
import org.koin.java.KoinJavaComponent.get

/** What the start command prints after an SDK screen: the analytics events the backend replacement received and the signed-in user. */
object SdkHostStart {
    fun report() {
        val store = backend.BackendServer.store ?: return
        val received = synchronized(store) { store.analytics.map { it.first } }
        if (received.isNotEmpty()) println("[backend] analytics events received: $received")
        runCatching { get<UserSettings>(UserSettings::class.java).getUser()?.email }.getOrNull()?.takeIf { it.isNotEmpty() }
            ?.let { println("[sdk] signed in as $it") }
    }
}
