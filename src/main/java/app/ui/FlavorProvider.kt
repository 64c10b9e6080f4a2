package app.ui

/**
 * What the build flavour allows; each build supplies its own answers.
 */
interface FlavorProvider {

    fun getFlavor(): String

    fun isDebug(): Boolean

    fun isStaging(): Boolean

    fun isPartner(): Boolean

    fun isDemo(): Boolean

    fun isTest(): Boolean

    fun isEnabled(): Boolean

    fun isFlavorEnabled(): Boolean

    fun isTaxFlavor(): Boolean

    fun isSingleFlow(): Boolean

    fun isRegistrationAllowed(): Boolean

    fun hasHeader(): Boolean

    fun hasWebViewFlavor(): Boolean

    fun needsRegistrationTracking(): Boolean

    fun getIsTaxesFirst(): Boolean

    fun isFlavorFines(): Boolean

    fun isFlavorInsurance(): Boolean

    fun isFlavorPayments(): Boolean

    fun isFlavorTransfer(): Boolean

    fun isFlavorSupport(): Boolean
}
