/*
 * Resolves the preferences file by appending .preferences_pb to the given name.
 */
package app.datastore2

import android.content.Context
import c2.a_2
import java.io.File

internal fun Context.getPreferencesFile(name: String): File =
    a_2.a(this, "$name.preferences_pb")
