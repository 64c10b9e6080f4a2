/*
 * Maps policy kind strings to enum values, treating any unknown string as OFFER.
 */
package ru.syredex.android.galmelor.policy.info

enum class PolicyKind(val value: String) {
    RSA("rsa"),
    OFFER("offer");

    companion object {
        fun fromValue(value: String) = values().find { it.value == value } ?: OFFER
    }
}
