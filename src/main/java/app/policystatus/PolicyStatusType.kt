/*
 * Maps status strings to typed policy statuses. Every unrecognised value collapses to NONE rather
 * than failing.
 */
package app.policystatus

enum class PolicyStatusType(
    val value: String
) {
    NONE(""),
    BUY_POLICY("galmelor_document_buy_policy"),
    PROLONGATION("galmelor_document_prolongation"),
    CALCULATION_OFFERS("galmelor_document_calculation_offers"),
    OFFER_UNPAID("galmelor_document_offer_unpaid"),
    OFFER_PAID("galmelor_document_offer_paid"),
    POLICY_RECEIVED("galmelor_document_policy_received");

    companion object {
        fun fromValue(value: String?): PolicyStatusType {
            // Matches exactly, so "galmelor_document_offer_paid" gives OFFER_PAID, while null or an
            // unknown string gives NONE by fallback.
            return values().firstOrNull { it.value == value } ?: NONE
        }
    }
}
