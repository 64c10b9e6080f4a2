package app.navigation

import router.AppRouter

/**
 * The app's navigator: the root Cicerone router closes screens, and each part's router opens its
 * screens over it. The attached view is held until release.
 */
class ScreenNavigatorImpl(
    private val rootRouter: AppRouter,
    private val docsRouter: ScreenNavigator.TaxRouter,
    private val paymentRouter: ScreenNavigator.MainRouter,
    private val finesRouter: ScreenNavigator.RegistrationRouter,
    private val notificationRouter: ScreenNavigator.FineRouter,
    private val taxRouter: ScreenNavigator.DocumentRouter,
) : ScreenNavigator {

    private var view: FileItem? = null

    override fun attachView(view: FileItem) {
        this.view = view
    }

    override fun release() {
        view = null
    }

    override fun finishScreen() = rootRouter.exit()

    override fun getMainRouter(): ScreenNavigator.MainRouter = paymentRouter

    override fun getRegistrationRouter(): ScreenNavigator.RegistrationRouter = finesRouter

    override fun getFineRouter(): ScreenNavigator.FineRouter = notificationRouter

    override fun getTaxRouter(): ScreenNavigator.TaxRouter = docsRouter

    override fun getDocumentRouter(): ScreenNavigator.DocumentRouter = taxRouter
}
