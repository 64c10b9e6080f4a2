package fuelcode

/** Fuel codes the server sends; the gas ones are fuelled by the station staff. */
object FuelTypeCode {

    private val GAS_CODES = setOf("gas", "propane", "methane")

    fun isGas(code: String): Boolean = code.lowercase() in GAS_CODES
}
