/*
 * Keeps the app config: callers observe it as a SharedFlow of nullable AppConfig, get a default,
 * and store a screen's JSON and ScreenConfig by id.
 */
package appconfig

import app.navigation.ScreenId
import kotlinx.coroutines.flow.SharedFlow
import ru.syredex.android.common.entities.featureconfigs.AppConfig
import ru.syredex.android.common.entities.featureconfigs.ScreenConfig

interface ConfigStore {

    fun observeConfig(): SharedFlow<AppConfig?>

    fun getDefaultConfig(): AppConfig

    fun initialize()

    fun hasConfig(): Boolean

    fun updateScreenConfig(screenId: ScreenId, screenJson: String?, config: ScreenConfig?)
}
