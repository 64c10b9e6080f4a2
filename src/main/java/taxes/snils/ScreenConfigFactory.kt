/*
 * Moxy factory that builds the screen-config presenter from the app component and binds it to the
 * add-tax-docs screen id.
 */
package taxes.snils

import app.navigation.ScreenId
import ru.syredex.android.common.app.App
import ru.syredex.android.configurablefeatures.ScreenConfigPresenter

internal object ScreenConfigFactory : () -> ScreenConfigPresenter {
    override fun invoke(): ScreenConfigPresenter =
        App.appComponent().screenConfigPresenter().apply { screenId = ScreenId.SCREEN_ID_ADD_TAX_DOCS }
}
