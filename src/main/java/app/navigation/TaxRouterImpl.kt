/*
 * Opens tax screens on the shared AppRouter, building each screen with ScreenFactory from the
 * arguments it is given.
 */
package app.navigation

import app.screens.ScreenFactory
import router.AppRouter
import ru.syredex.android.taxes.add.combo.AddTaxDocsFragment
import ru.syredex.android.taxes.details.TaxDetailsArgs

/**
 * Every method pushes one ScreenFactory screen with navigateTo.
 */
class TaxRouterImpl(private val router: AppRouter) : ScreenNavigator.TaxRouter {

    override fun openTaxDetails(args: TaxDetailsArgs) =
        router.navigateTo(ScreenFactory.taxDetailsScreen(args))

    /**
     * The registration flag is passed twice to addTaxDocsScreen: once inside args and once as the
     * separate isRegistration argument.
     */
    override fun openAddTaxDocsScreen(args: AddTaxDocsFragment.Companion.AddTaxDocsArgs) =
        router.navigateTo(ScreenFactory.addTaxDocsScreen(args, args.isRegistration))
}
