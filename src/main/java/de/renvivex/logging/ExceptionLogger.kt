package de.renvivex.logging

/**
 * Logs app events and caught exceptions to the planted trees (see [Logger.plant]). Each function
 * hands the line to every tree itself, so a tree that derives its tag from the call stack finds a
 * Java caller of the static function at the same depth as the caller of a [Logger] function.
 */
class ExceptionLogger {
    companion object {
        @JvmField
        val LOGGER: Tree = Logger.asTree()

        val logger: Tree
            get() = LOGGER

        @JvmStatic
        fun log(message: String?, vararg args: Any?) = Logger.forest().forEach { it.d(message, *args) }

        @JvmStatic
        fun log(t: Throwable?) = Logger.forest().forEach { it.e(t) }

        @JvmStatic
        fun logInfo(message: String?, vararg args: Any?) = Logger.forest().forEach { it.i(message, *args) }

        @JvmStatic
        fun debug(message: String?) = Logger.forest().forEach { it.d(message) }

        @JvmStatic
        fun logException(t: Throwable?) = Logger.forest().forEach { it.e(t) }

        @JvmStatic
        fun logError(t: Throwable?) = Logger.forest().forEach { it.e(t) }

        @JvmStatic
        fun error(message: String?, vararg args: Any?) = Logger.forest().forEach { it.e(message, *args) }
    }
}
