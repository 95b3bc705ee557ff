package managers

import android.content.Context

/**
 * The Koin "client_context" holder: the host app's context, whose assets hold the themed fonts.
 */
class ClientContextManager(private val context: Context) {
    fun context(): Context = context
}
