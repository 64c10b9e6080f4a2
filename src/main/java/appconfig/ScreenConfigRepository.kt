/*
 * Loads per-screen configuration on demand for entries marked lazy, fetching them from the backend
 * and writing the result back into the shared config store. It reads the current AppConfig from
 * the store's flow. It returns the stored entry unchanged when that entry is not lazy or the
 * device is offline, and otherwise requests the screen's config by its group name. The nested
 * "config" object of the response is parsed with Moshi on the IO dispatcher and saved through the
 * store's update function. A set of in-progress screen ids makes concurrent callers for the same
 * screen wait for the flow's next value rather than issue a second request.
 */
package appconfig

import api.BackendApi
import coroutine.CoroutineDispatcherProvider
import crashlytics.CrashlyticsManager
import app.navigation.ScreenId
import network.NetworkStateManager
import com.squareup.moshi.Moshi
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.take
import org.json.JSONObject
import ru.syredex.android.common.entities.featureconfigs.AppConfig
import ru.syredex.android.common.entities.featureconfigs.ScreenConfig
import util.result.Result2 as Result
import util.result.mapSuspend
import util.result.onFinally
import util.result.recoverSuspend

/**
 * Maps each AppConfig emission to one screen's entry, emitting null when the config, its screens
 * map or that entry is missing; every upstream value is forwarded, including repeats of the same
 * entry.
 */
private class FilteredScreenConfigFlow(
    private val upstream: Flow<AppConfig?>,
    private val screenId: ScreenId,
) : Flow<ScreenConfig?> {
    override suspend fun collect(collector: FlowCollector<ScreenConfig?>) {
        upstream.collect { appConfig ->
            val config = appConfig?.screens?.get(screenId.value)
            collector.emit(config)
        }
    }
}

class ScreenConfigRepository(
    private val coroutineDispatcherProvider: CoroutineDispatcherProvider,
    private val apiService: BackendApi,
    private val moshi: Moshi,
    private val crashlyticsManager: CrashlyticsManager,
    private val networkStateManager: NetworkStateManager,
    appConfigManager: ConfigStore,
) : ScreenConfigProvider {

    private val appConfigFlowProvider: () -> Flow<AppConfig?> = appConfigManager::observeConfig
    private val screenConfigSetter: (ScreenId, String, ScreenConfig?) -> Unit = appConfigManager::updateScreenConfig

    /**
     * An id is added just before the backend call and removed once the result chain finishes.
     */
    private val inProgressScreens = mutableSetOf<ScreenId>()

    override suspend fun loadScreenConfig(screenId: ScreenId): Result<Exception, ScreenConfig?> {
        // Reads only a snapshot, since first() stops collecting after one value.
        val appConfig = appConfigFlowProvider().first()
        val screenConfigInfo = appConfig
            ?.screens
            ?.get(screenId.value)

        // When isLazy is false or null, the stored entry is returned as is, with no request.
        if (screenConfigInfo?.isLazy != true) {
            return Result.Success(screenConfigInfo)
        }

        // When offline, the stored entry is returned without trying the network.
        if (!networkStateManager.isConnected()) {
            return Result.Success(screenConfigInfo)
        }

        // A load for this screen is already running: wait for the next config emission instead
        if (isInProgress(screenId)) {
            // Skips the replayed current value and returns the next one the filtered flow emits.
            return Result.Success(observeScreenConfig(screenId).drop(1).take(1).first())
        }

        markInProgress(screenId)

        // The path is this screen's key from ConfigJsonHelper with a trailing dot appended.
        val rawConfig = apiService.getFeatureConfig(
            namespace = "config",
            path = "${ConfigJsonHelper.getScreenKey(screenId.value)}.",
            groupName = screenConfigInfo?.groupName,
        ).mapSuspend {
            withContext(coroutineDispatcherProvider.ioDispatcher) {
                // Keeps only the nested "config" object; a body that is not valid JSON makes
                // JSONObject throw inside this mapping.
                ConfigJsonHelper.getNestedObject(JSONObject(it), "config").toString()
            }
        }.mapSuspend {
            withContext(coroutineDispatcherProvider.ioDispatcher) {
                val config =
                    parseScreenConfig(
                        moshi = moshi,
                        apiResponse = it,
                        crashlyticsManager = crashlyticsManager,
                    )
                // The raw JSON string is saved along with the parsed object, even when parsing
                // produced null.
                screenConfigSetter(screenId, it, config)
                return@withContext config
            }
        }

        // A failed request or mapping is logged and replaced by a success holding the previously
        // stored entry, so callers get that entry instead of the error.
        return rawConfig.recoverSuspend { error ->
            crashlyticsManager.logException(error)
            Result.Success(screenConfigInfo)
        }.onFinally {
            // Clearing the marker lets later calls for this screen start a new request.
            unmarkInProgress(screenId)
        }
    }

    /**
     * Each call wraps a fresh flow from the store, and nothing is cached between calls.
     */
    fun observeScreenConfig(screenID: ScreenId): Flow<ScreenConfig?> {
        return appConfigFlowProvider().let { appConfigFlow ->
            FilteredScreenConfigFlow(appConfigFlow, screenID)
        }
    }

    private fun markInProgress(screenId: ScreenId) {
        inProgressScreens += screenId
    }

    private fun unmarkInProgress(screenId: ScreenId) {
        inProgressScreens -= screenId
    }

    private fun isInProgress(screenId: ScreenId): Boolean {
        return screenId in inProgressScreens
    }

    companion object {
        fun parseScreenConfig(
            moshi: Moshi,
            apiResponse: String?,
            crashlyticsManager: CrashlyticsManager,
        ): ScreenConfig? {
            try {
                // A null response returns null without reaching the adapter, and any exception
                // from Moshi is logged and also yields null.
                if (apiResponse == null) return null
                return moshi.adapter(ScreenConfig::class.java)
                    .fromJson(apiResponse)
            } catch (e: Exception) {
                crashlyticsManager.logException(e)
                return null
            }
        }
    }
}
