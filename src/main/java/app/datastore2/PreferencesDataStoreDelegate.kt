/*
 * Property delegate that builds one data store per delegate instance on first read and returns the
 * same one afterwards. Double-checked locking on the volatile field means concurrent first reads
 * create only one store, whose file is resolved under the application context.
 */
package app.datastore2

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

internal class PreferencesDataStoreDelegate(
    private val name: String,
    private val corruptionHandler: e2.b_2<g2.d_2>?,
    private val produceMigrations: (Context) -> List<d2.d_2<g2.d_2>>,
    private val scope: CoroutineScope
) : ReadOnlyProperty<Context, d2.f_2<g2.d_2>> {

    @Volatile
    private var dataStore: d2.f_2<g2.d_2>? = null
    private val lock = Any()

    override fun getValue(thisRef: Context, property: KProperty<*>): d2.f_2<g2.d_2> {
        return dataStore ?: synchronized(lock) {
            if (dataStore == null) {
                // Both the migrations producer and the file lookup receive the application
                // context, not the Context the property was read from.
                val applicationContext = thisRef.applicationContext

                dataStore = g2.c_2.a(
                    this.corruptionHandler,
                    this.produceMigrations(applicationContext),
                    this.scope
                ) { applicationContext.getPreferencesFile(this.name) }
            }
            dataStore!!
        }
    }
}
