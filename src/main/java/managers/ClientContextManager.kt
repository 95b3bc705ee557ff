package managers

import android.content.Context
import org.koin.java.KoinJavaComponent

/**
 * The host application's context, registered as single(named("client_context")): themed fonts and
 * assets are loaded through it.
 */
class ClientContextManager {
    fun context(): Context = KoinJavaComponent.get(Context::class.java)

    fun getContext(): Context = context()
}
