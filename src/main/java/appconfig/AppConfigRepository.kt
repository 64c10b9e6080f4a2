/*
 * Keeps the app's feature config (screen texts and links) and publishes it through a replaying
 * shared flow. `initialize` requests the config from the backend when the device is connected. A
 * successful response goes to `loadAndStoreConfig`, which emits the parsed `AppConfig` and
 * replaces all stored rows in one transaction. A failed request or an offline device goes to
 * `refreshAppConfig`, which rebuilds the config from stored rows and falls back to
 * `getDefaultConfig`. `updateScreenConfig` writes one screen row and patches the emitted config
 * under a mutex.
 */
package appconfig

import androidx.room.withTransaction
import api.BackendApi
import app.navigation.ScreenId
import extensions.filterNonNullValues
import com.squareup.moshi.Moshi
import feature.config.ConfigDao
import feature.config.FeatureConfigEntity
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import org.json.JSONObject
import coroutine.CoroutineDispatcherProvider
import crashlytics.CrashlyticsManager
import ru.syredex.android.common.database.Database
import ru.syredex.android.common.entities.featureconfigs.AppConfig
import ru.syredex.android.common.entities.featureconfigs.LinkConfig
import ru.syredex.android.common.entities.featureconfigs.ScreenConfig
import ru.syredex.android.common.entities.featureconfigs.TextConfig
import network.NetworkStateManager
import app.format.StringProvider
import result.onFailure
import result.onSuccess
import ru.syredex.android.R as StringsRes

/**
 * Implements `ConfigStore` by combining the backend API, the Room database and built-in defaults
 * into one observable `AppConfig`.
 */
class AppConfigRepository(
    private val dispatcherProvider: CoroutineDispatcherProvider,
    private val apiService: BackendApi,
    private val crashlytics: CrashlyticsManager,
    private val networkStateManager: NetworkStateManager,
    private val moshi: Moshi,
    private val database : Database,
    private val stringProvider: StringProvider,
) : ConfigStore {

    /**
     * The DAO is taken once at construction and shared by every read and write below.
     */
    private val configDao: ConfigDao = database.configDao()
    /**
     * Set only by `getDefaultConfig`, so the defaults and their resolved strings are built once
     * and the same object is returned afterwards.
     */
    private var cachedConfig: AppConfig? = null

    /**
     * `replay = 1` gives new collectors the latest value, including `null`. The two extra slots
     * let `tryEmit` succeed without suspending while slow collectors lag.
     */
    private val configFlow = MutableSharedFlow<AppConfig?>(replay = 1, extraBufferCapacity = 2)
    /**
     * Serialises the read-modify-emit step in `updateScreenConfig`, so two concurrent screen
     * updates cannot overwrite each other's change.
     */
    private val updateMutex = Mutex()

    override fun observeConfig(): SharedFlow<AppConfig?> = configFlow.asSharedFlow()

    /**
     * Builds two screens with one text each and nine links with no target screen. The result is
     * stored in `cachedConfig`, so later calls return that first instance.
     */
    override fun getDefaultConfig(): AppConfig {
        return cachedConfig ?: AppConfig(
            screens = buildMap {
                put(
                    ScreenId.SCREEN_ID_FINES_REGISTRATION.value,
                    ScreenConfig(
                        texts =
                            listOf(
                                TextConfig(
                                    key = HelpScreens.renneMexTexts.descriptionForNextKey,
                                    text = stringProvider.getString(StringsRes.string.text_for_fines_registration)
                                )
                            )
                        )
                    )
                put(
                    ScreenId.SCREEN_ID_OTHER_HELPS.value,
                    ScreenConfig(
                        texts =
                            listOf(
                                TextConfig(
                                    key = HelpScreens.otherHelpTexts.textForClearDataKey,
                                    text = stringProvider.getString(StringsRes.string.text_for_clear_data)
                                )
                            )
                        )
                    )
            },
            links = LinkTitles.titles().let {
                buildList {
                    add(LinkConfig(text = it.licenseAgreement, link = "https://app.example/licenses/license-agreement", screen = null))
                    add(LinkConfig(text = it.pdn, link = "https://app.example/licenses/pdn", screen = null))
                    add(LinkConfig(text = it.personalData, link = "https://app.example/licenses/personal-data", screen = null))
                    add(LinkConfig(text = it.galmelorNotifications, link = "https://galmelor.app.example/notifications", screen = null))
                    add(LinkConfig(text = it.notifications, link = "https://communications.app.example/notifications", screen = null))
                    add(LinkConfig(text = it.support, link = "https://communications.app.example/support", screen = null))
                    add(LinkConfig(text = it.newRequest, link = "https://communications.app.example/notifications/support/new-request", screen = null))
                    add(LinkConfig(text = it.meldetroOffer, link = "https://app.example/fuel/offer", screen = null))
                    add(LinkConfig(text = it.meldetroGasFillingRules, link = "https://app.example/fuel/gas-filling-rules", screen = null))
                }
            }
        ).also {
            cachedConfig = it
        }
    }

    /**
     * Starts true and `initialize` proceeds only while it is true. It is cleared only after a
     * connectivity check succeeds, so later calls do nothing even if that request failed. Offline
     * attempts leave it true, so a later call can try again.
     */
    private var initialized = true

    // Fetches the config from the backend once; offline or on failure the stored copy is used.
    override fun initialize() {
        if (!initialized) {
            return
        }
        // Runs in `GlobalScope`, so the work is not tied to any caller's lifecycle and the call
        // returns immediately.
        GlobalScope.launch {
            if (networkStateManager.isConnected()) {
                initialized = false
                val result = apiService.getFeatureConfig("config", CONFIG_PREFIX)
                result
                    .onSuccess { configs ->
                        loadAndStoreConfig(configs)
                    }
                    .onFailure {
                        // A failed request publishes whatever the database holds instead of
                        // leaving the flow empty.
                        refreshAppConfig()
                    }
            } else {
                refreshAppConfig()
            }
        }
    }

    /**
     * True once any value has been emitted, even `null`, because the replay cache also holds
     * nulls.
     */
    override fun hasConfig(): Boolean {
        return configFlow.replayCache.isNotEmpty()
    }

    // Rebuilds the app config from the rows stored in the database.
    private suspend fun refreshAppConfig() {
        withContext(dispatcherProvider.ioDispatcher) {
            val questionIds = ScreenId.entries
            // Maps each storage key to its screen id value, e.g. the key built for a screen id
            // maps back to that id's value. Two ids producing the same key would keep only the
            // last.
            val screenKeys = questionIds.associate { screenId ->
                ConfigJsonHelper.getScreenKey(screenId.value) to screenId.value
            }

            val featuresList = configDao.getByNames(screenKeys.keys.toList())
            val appConfigJson = configDao.getByName(ConfigJsonHelper.getConfigKey())

            // A missing row, null data or a parse error (logged) all lead to the default config.
            val appConfig = appConfigJson?.data?.let { jsonString ->
                try {
                    moshi.adapter(AppConfig::class.java).fromJson(jsonString)
                } catch (e: Exception) {
                    crashlytics.logException(e)
                    null
                }
            } ?: getDefaultConfig()

            val questionsMap = featuresList.associate {
                // Relies on `getByNames` returning only rows whose name was requested. Any other
                // name makes `!!` throw.
                val ids = screenKeys[it.featureName]!!
                // A row whose data is null or fails to parse yields null here before
                // `filterNonNullValues` is applied.
                ids to (it.data?.let { jsonString ->
                    try {
                        moshi.adapter(ScreenConfig::class.java).fromJson(jsonString)
                    } catch (e: Exception) {
                        crashlytics.logException(e)
                        null
                    }
                })
            }.filterNonNullValues()

            // The screens map is replaced entirely by the stored screen rows. With no screen rows,
            // the emitted config has an empty screens map even when the defaults were used.
            configFlow.tryEmit(
                appConfig.copy(
                    screens = questionsMap
                )
            )
        }
    }

    /**
     * Returns one entry per screen id, keyed by its storage key. The value is the nested object
     * under that id serialised to text, or null when absent, e.g. a `screen` object holding only
     * one id yields one text value and nulls for the rest.
     */
    private suspend fun parseScreens(json: JSONObject?): Map<String, String?> {
        if (json == null) return emptyMap()
        return withContext(dispatcherProvider.ioDispatcher) {
            ScreenId.entries
                .map { it.value }
                .associateWith {
                    ConfigJsonHelper.getNestedObject(json, it)?.toString()
                }
                .mapKeys {
                    ConfigJsonHelper.getScreenKey(it.key)
                }
        }
    }

    // Publishes the received config and replaces the stored rows with it.
    private suspend fun loadAndStoreConfig(json: String?) {
        // A null response clears the stored rows and publishes null.
        if (json == null) {
            // Empties the table so a later offline `refreshAppConfig` also falls back to defaults.
            configDao.deleteAll()
            configFlow.tryEmit(null)
            return
        }

        try {
            withContext(dispatcherProvider.ioDispatcher) {
                val configJson = ConfigJsonHelper.getConfigJson(json)

                val map: Map<String, String?> = buildMap {
                    val config = configJson?.let {
                        try {
                            // Parses from the re-serialised object, so only the extracted part of
                            // the response is used.
                            moshi.adapter(AppConfig::class.java).fromJson(it.toString())
                        } catch (e: Exception) {
                            crashlytics.logException(e)
                            null
                        }
                    }
                    // Emitted before the database write, so collectors see the new config, or
                    // `null` on a parse error, even if storing fails later.
                    configFlow.tryEmit(config)

                    if (configJson != null) {
                        // The whole config object is stored under the config key for
                        // `refreshAppConfig` to read back.
                        put(ConfigJsonHelper.getConfigKey(), configJson.toString())
                    }

                    val screenJson = configJson?.let {
                        ConfigJsonHelper.getNestedObject(it, "screen")
                    }

                    // Screen entries are added after the config entry, and null values stay in the
                    // map until the insert step.
                    putAll(parseScreens(screenJson))
                }
                // Deleting and inserting in one transaction keeps readers from seeing a
                // half-replaced table. Null values are skipped, so absent screens get no row.
                database.withTransaction {
                    configDao.deleteAll()
                    configDao.insertAll(
                        map.mapNotNull { entry ->
                            entry.value?.let {
                                FeatureConfigEntity(
                                    entry.key,
                                    it
                                )
                            }
                        })
                }
            }
        } catch (e: Exception) {
            // Any failure is logged and swallowed. A failed transaction leaves the old rows, while
            // the flow may already hold the new config.
            crashlytics.logException(e)
        }
    }

    override fun updateScreenConfig(
        screenId: ScreenId,
        screenJson: String?,
        config: ScreenConfig?
    ) {
        GlobalScope.launch {
            val key = ConfigJsonHelper.getScreenKey(screenId.value)
            // The row is written before taking the lock, and `screenJson` may be null.
            configDao.insert(FeatureConfigEntity(key, screenJson))

            updateMutex.withLock {
            // `first()` suspends until something has been emitted, so an update made before any
            // emission waits here.
            val currentConfig = configFlow.first()
            // A null config stays null; only the row written above records the change.
            if (currentConfig == null) {
                configFlow.tryEmit(null)
            } else {
                // Screens are keyed by the plain screen id value, matching `refreshAppConfig`; a
                // null `config` removes that screen.
                val screens = configFlow.first()?.screens?.toMutableMap()
                screens?.let {
                    if (config != null) {
                        it[screenId.value] = config
                    } else {
                        it.remove(screenId.value)
                    }
                }

                // If the current config had no screens map, `screens` is null and is emitted as
                // such.
                configFlow.tryEmit(currentConfig.copy(screens = screens))
            }
            }
        }
    }

    companion object {
        /**
         * Passed to `getFeatureConfig` together with the literal `"config"` on every backend
         * request.
         */
        private const val CONFIG_PREFIX = "app."
    }
}
