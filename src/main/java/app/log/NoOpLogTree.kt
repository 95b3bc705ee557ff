/*
 * A logging tree that discards every message, whatever its priority.
 */
package app.log

import logging.Logger2

class NoOpLogTree : Logger2.Tree() {
    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        // do nothing
    }
}
