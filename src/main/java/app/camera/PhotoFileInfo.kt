/*
 * Holds a URI together with an n_2.d_2 metadata value, and data class equality compares both
 * fields.
 */
package app.camera

import androidx.camera.core.n_2
import java.net.URI

data class PhotoFileInfo(val uri: URI, val metadata: n_2.d_2)
