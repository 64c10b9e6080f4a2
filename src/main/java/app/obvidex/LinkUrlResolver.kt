/*
 * Resolves a link URL by identifier from the app config and passes it to the add-credentials use
 * case. The first emission of the config flow is checked before the default config. requireNotNull
 * throws IllegalArgumentException when neither config has a link whose text equals the identifier.
 */
package app.obvidex

import appconfig.ConfigStore
import appconfig.LinkIds
import credentials.AddCredentialsUseCase
import kotlinx.coroutines.flow.firstOrNull

class LinkUrlResolver(
    private val appConfigManager: ConfigStore,
    private val addCredentialsUseCase: AddCredentialsUseCase
) {

    private companion object {

        private val defaultLinkId = LinkIds.getInstance().defaultLinkId()
    }

    // The cached config is only consulted when the loaded config has no matching link
    suspend fun addCredentials(linkId: String = defaultLinkId) = addCredentialsUseCase(
        requireNotNull(fetchLinkUrlFromConfig(linkId) ?: findCachedLinkUrl(linkId))
    )

    private suspend fun fetchLinkUrlFromConfig(identifier: String): String? {
        return appConfigManager.observeConfig().firstOrNull()?.links?.find { it.text == identifier }?.link
    }

    private fun findCachedLinkUrl(identifier: String): String? =
        appConfigManager.getDefaultConfig().links?.find { it.text == identifier }?.link

}
