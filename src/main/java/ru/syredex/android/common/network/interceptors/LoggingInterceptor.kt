package ru.syredex.android.common.network.interceptors

object LoggingInterceptor {

    /** One client log record sent to the server's client log. */
    class LogItem {
        var title: String? = null
        var url: String? = null
        var description: String? = null
        var tag: String? = null
        var message: String? = null
        var reason: String? = null
    }
}
