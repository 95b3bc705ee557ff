/*
 * A process-wide observable log level, which holds no value until one is set.
 */
package app.logging

import androidx.lifecycle.MutableLiveData

object LogLevelHolder {
    var logLevel: MutableLiveData<Int> = MutableLiveData()
}
