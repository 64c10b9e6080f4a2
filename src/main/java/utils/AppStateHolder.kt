package utils

import app.ui.FlavorProvider

/**
 * The answers of the build's flavour, named by the `app.flavor` setting (a system property the start
 * command and the tests can give): "main", the default, is the full app with registration and every
 * tab; any other name is a flavour build, which opens on the services showcase ("carbox"), and the
 * single-purpose flavours answer for themselves.
 */
class AppStateHolder : FlavorProvider {

    private val name: String get() = System.getProperty(FLAVOR_PROPERTY) ?: FULL

    override fun getFlavor(): String = name

    override fun isDebug(): Boolean = name == "debug"

    override fun isStaging(): Boolean = name == "staging"

    override fun isPartner(): Boolean = name == "partner"

    override fun isDemo(): Boolean = name == "demo"

    override fun isTest(): Boolean = name == "test"

    override fun isEnabled(): Boolean = true

    override fun isFlavorEnabled(): Boolean = name != FULL

    override fun isTaxFlavor(): Boolean = name == "taxes"

    override fun isSingleFlow(): Boolean = isTaxFlavor()

    override fun isRegistrationAllowed(): Boolean = true

    override fun hasHeader(): Boolean = true

    override fun hasWebViewFlavor(): Boolean = name == "webview"

    override fun needsRegistrationTracking(): Boolean = true

    override fun getIsTaxesFirst(): Boolean = isTaxFlavor()

    override fun isFlavorFines(): Boolean = name == "fines"

    override fun isFlavorInsurance(): Boolean = name == "insurance"

    override fun isFlavorPayments(): Boolean = name == "payments"

    override fun isFlavorTransfer(): Boolean = name == "transfer"

    override fun isFlavorSupport(): Boolean = name == "support"

    companion object {
        const val FLAVOR_PROPERTY = "app.flavor"
        const val FULL = "main"
    }
}
