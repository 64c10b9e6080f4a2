/*
 * Settings for showing a web page; only url is required, and the rest have defaults.
 */
package app.navigation

data class WebViewConfig(
    val url: String,
    val addCredentials: Boolean = false,
    val screenTag: String? = null,
    val showBackArrow: Boolean = false
)
