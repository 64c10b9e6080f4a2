/*
 * Suspends to load one screen's config; the Result2 holds Exception and nullable ScreenConfig
 * types.
 */
package appconfig

import app.navigation.ScreenId
import ru.syredex.android.common.entities.featureconfigs.ScreenConfig
import util.result.Result2

interface ScreenConfigProvider {

    suspend fun loadScreenConfig(screenId: ScreenId): Result2<Exception, ScreenConfig?>
}
