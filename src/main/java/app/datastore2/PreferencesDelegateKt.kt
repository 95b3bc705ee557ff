package app.datastore2

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlin.properties.ReadOnlyProperty

/**
 * Creates a property delegate that gives a Context access to a single preferences data store.
 *
 * The data store is created on first access and reused afterwards, for example:
 * ```
 * val Context.myDataStore by createDataStore("settings")
 * ```
 *
 * @param name The name of the preferences. The preferences file will be `name.preferences_pb`
 * @param corruptionHandler The handler to invoke if the preferences file is corrupted.
 * @param produceMigrations The producer functions for the migrations to be used by the
 * new instances of the preferences.
 * @param scope The coroutine scope handed to the data store.
 */
public fun createDataStore(
    name: String,
    corruptionHandler: e2.b_2<g2.d_2>? = null,
    produceMigrations: (Context) -> List<d2.d_2<g2.d_2>> = { listOf() },
    scope: CoroutineScope = CoroutineScope(Dispatchers.IO + SupervisorJob())
): ReadOnlyProperty<Context, d2.f_2<g2.d_2>> {
    // Each call makes a new delegate with its own cache, so two delegates for one name each build
    // a store over the same file. The default scope's SupervisorJob keeps one failed child from
    // cancelling the rest.
    return PreferencesDataStoreDelegate(name, corruptionHandler, produceMigrations, scope)
}
