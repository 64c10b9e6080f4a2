/*
 * Holds one hash record tied to a car, a DL or an INN, with a type tag that fromValue maps back
 * from its string value.
 */
package app.vehicle

data class VehicleHash(
    val hashId: Long,
    val carId: Long?,
    val dlId: Long?,
    val innId: Long?,
    val type: HashType,
    val version: String?
) {
    enum class HashType(val value: String) {
        TRANSPORT("car"),
        DL("dl"),
        INN("inn");

        companion object {
            /**
             * Unknown strings, such as "xyz", fall back to TRANSPORT rather than failing.
             */
            fun fromValue(value: String): HashType = values().firstOrNull { it.value == value } ?: TRANSPORT
        }

    }

    override fun toString() = "Hash(id=$hashId, carId=$carId, dlId=$dlId, innId=$innId, type=$type, version=$version)"
}
