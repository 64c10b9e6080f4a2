package app.ui

import appconfig.ConfigStore

/** The url of the link titled [key] in the loaded config. */
fun findConfigUrl(configStore: ConfigStore, key: String): String? =
    configStore.observeConfig().replayCache.firstOrNull()?.links?.find { it.text == key }?.link

/** The url of the link titled [key] in the built-in default config. */
fun findLinkConfigUrl(configStore: ConfigStore, key: String): String? =
    configStore.getDefaultConfig().links?.find { it.text == key }?.link
