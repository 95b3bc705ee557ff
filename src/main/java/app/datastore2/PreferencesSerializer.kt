/*
 * Parses a preferences protocol-buffer message from a stream. Protobuf parse failures are rethrown
 * as d2.a_2 with the original as cause; other IOExceptions pass through unchanged.
 */
package app.datastore2

import androidx.datastore.preferences.protobuf.InvalidProtocolBufferException
import java.io.IOException
import java.io.InputStream

class PreferencesSerializer {
    companion object {
        @Throws(IOException::class)
        fun readPreferences(input: InputStream): f2.f_2 {
            try {
                return f2.f_2.Q(input)
            } catch (exception: InvalidProtocolBufferException) {
                throw d2.a_2("Unable to parse preferences proto.", exception)
            }
        }
    }
}
