package utils

import app.ui.FlavorProvider

/**
 * The answers of the one build this project has: the full app with registration and every tab; none
 * of the single-purpose flavours.
 */
class AppStateHolder : FlavorProvider {

    override fun getFlavor(): String = "main"

    override fun isDebug(): Boolean = false

    override fun isStaging(): Boolean = false

    override fun isPartner(): Boolean = false

    override fun isDemo(): Boolean = false

    override fun isTest(): Boolean = false

    override fun isEnabled(): Boolean = true

    override fun isFlavorEnabled(): Boolean = false

    override fun isTaxFlavor(): Boolean = false

    override fun isSingleFlow(): Boolean = false

    override fun isRegistrationAllowed(): Boolean = true

    override fun hasHeader(): Boolean = true

    override fun hasWebViewFlavor(): Boolean = false

    override fun needsRegistrationTracking(): Boolean = true

    override fun getIsTaxesFirst(): Boolean = false

    override fun isFlavorFines(): Boolean = false

    override fun isFlavorInsurance(): Boolean = false

    override fun isFlavorPayments(): Boolean = false

    override fun isFlavorTransfer(): Boolean = false

    override fun isFlavorSupport(): Boolean = false
}
