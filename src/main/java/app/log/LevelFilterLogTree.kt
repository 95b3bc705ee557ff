package app.log

import config.ActivityState
import logging.Logger2

class LevelFilterLogTree : Logger2.DebugTree() {
    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        val currentLogLevel = (ActivityStateHolder.getState().value as ActivityState).getConfig().logLevel
        // A configured level of 2 lets every priority through; any other level only its own priority
        if (currentLogLevel == 2 || priority == currentLogLevel) {
            super.log(priority, tag, message, t)
        }
    }

    override fun createStackElementTag(element: StackTraceElement): String {
        return "${super.createStackElementTag(element)}:${element.lineNumber}"
    }
}
