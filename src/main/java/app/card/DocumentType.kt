/*
 * Maps each document kind to a lowercase string key and turns a key back into its constant by
 * scanning every entry in declaration order.
 */
package app.card

import java.util.NoSuchElementException

/**
 * Тип документов
 */
enum class DocumentType(val value: String) {
    TRANSPORT("car"),
    STS("sts"),
    DL("dl"),
    INN("inn"),
    PTS("pts"),
    DC("dc"),
    POLICY("policy"),
    ORGANIZATION("organization"),
    PASSPORT("passport"),
    SNILS("snils"),
    BANK_CARD("bank_card"),
    TRANSPORT_POLICY("car_policy");

    companion object {
        fun fromValue(value: String): DocumentType {
            values().forEach {
                // Compares the key, not the constant name: fromValue("car") gives TRANSPORT, while
                // fromValue("TRANSPORT") throws.
                if (it.value == value) {
                    return it
                }
            }
            throw NoSuchElementException("Array contains no element matching the predicate.")
        }
    }
}
