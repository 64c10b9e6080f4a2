/*
 * Supplies the PromoDataPresenter from the app component as a function object, used to build the
 * fragment's promo presenter.
 */
package ru.syredex.android.fines.list

import ru.syredex.android.common.app.App
import ru.syredex.android.common.promo.PromoDataPresenter

/**
 * The function to retrieve [PromoDataPresenter] instance.
 */
internal object PromoDataPresenterProvider : () -> PromoDataPresenter {

    override fun invoke(): PromoDataPresenter =
            App.appComponent().promoDataPresenter()

}
