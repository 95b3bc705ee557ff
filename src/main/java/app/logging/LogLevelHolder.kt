package app.logging

import androidx.lifecycle.MutableLiveData as b0_2

/**
 * One holder for the whole process, so every reader shares the same level.
 */
object LogLevelHolder {
    var logLevel: b0_2<Int> = b0_2()
}
