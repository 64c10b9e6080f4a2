/*
 * Resolves a support page url from the app configuration and then passes it through the
 * credentials step, returning that step's result. Each SupportTarget's url is a config key rather
 * than an address. The key is looked up in the main config first and then in the link config. For
 * support requests, a creation point and optional content are appended as query parameters.
 */
package app.feed

import android.net.Uri
import credentials.AddCredentialsUseCase
import app.config.AppConfig
import appconfig.ConfigStore
import app.ui.findConfigUrl
import app.ui.findLinkConfigUrl

class GetSupportUrlUseCase(
    private val appConfigManager: ConfigStore,
    private val addCredentialsUseCase: AddCredentialsUseCase,
) {

    /**
     * Throws IllegalArgumentException from requireNotNull when neither config resolves the key.
     */
    suspend operator fun invoke(request: SupportTarget): String {
        // Falls back to the link config when the url is not found in the main config.
        val url = findConfigUrl(appConfigManager, request.url)
            ?: requireNotNull(findLinkConfigUrl(appConfigManager, request.url))

        // Only SupportRequest carries a creation point; plain Support keeps the resolved url
        // unchanged.
        val supportUrl = if (request is SupportTarget.SupportRequest) {
            appendCreationPoint(url, request)
        } else {
            url
        }

        return addCredentialsUseCase(supportUrl)
    }

    /**
     * A url with no query becomes url?creationPoint=<value>. content is appended only when it is
     * non-null, and Uri.Builder encodes both values.
     */
    private fun appendCreationPoint(url: String, request: SupportTarget.SupportRequest): String {
        return Uri.parse(url).buildUpon()
            .appendQueryParameter("creationPoint", request.creationPoint.value)
            .apply {
                request.content?.let { content ->
                    appendQueryParameter("content", content)
                }
            }
            .build()
            .toString()
    }

    sealed interface SupportTarget {
        val url: String

        data object Support : SupportTarget {

            /**
             * Read from AppConfig.get() once, when the object is first initialised.
             */
            override val url: String = AppConfig.get().supportUrlKey
        }

        data class SupportRequest(
            val creationPoint: CreationPoint,
            val content: String?,
        ) : SupportTarget {

            /**
             * Read from AppConfig.get() each time an instance is created.
             */
            override val url: String = AppConfig.get().supportRequestUrlKey
        }
    }

    private companion object
}
