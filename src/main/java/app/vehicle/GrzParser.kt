/*
 * Tests a plate string against five fixed patterns. On a match, it splits the string at its space
 * into a number and a region. getPlateType then maps the pattern that matched to auto, moto or
 * trailer.
 */
package app.vehicle

class GrzParser(plate: String?) {

    private val matchedPattern: Regex?

    var plateNumber: String = ""
        private set

    var region: String = ""
        private set

    init {
        // The first matching pattern wins. A null plate is tested as an empty string, and no
        // pattern accepts that.
        matchedPattern = plateRegexes.find { it.matches(plate ?: "") }

        // A recognised plate has the form "<number> <region>"
        if (matchedPattern != null && plate != null) {
            // Each pattern allows exactly one space. So "А123ВС 77" yields number "А123ВС" and
            // region "77".
            plateNumber = plate.split(" ").getOrNull(0) ?: ""
            region = plate.split(" ").getOrNull(1) ?: ""
        }
    }

    /**
     * Returns null when no pattern matched, and then plateNumber and region stay empty.
     */
    fun getPlateType(): GrzType? =
        when (matchedPattern) {

            autoPlateRegexA, autoPlateRegexB -> GrzType.AUTO
            motoPlateRegex -> GrzType.MOTO
            trailerPlateRegexA, trailerPlateRegexB -> GrzType.TRAILER
            else -> null
        }

    enum class GrzType {
        AUTO, MOTO, TRAILER
    }

    companion object {
        /**
         * Letters may be Latin or Cyrillic in either case, and the region is always two or three
         * digits.
         */
        private val autoPlateRegexA = Regex("^[[A-Za-zА-Яа-я]]\\d{3}[[A-Za-zА-Яа-я]]{2} \\d{2,3}\$")
        private val autoPlateRegexB = Regex("^[[A-Za-zА-Яа-я]]{2}\\d{3} \\d{2,3}\$")
        private val motoPlateRegex = Regex("^\\d{4}[[A-Za-zА-Яа-я]]{2} \\d{2,3}\$")
        private val trailerPlateRegexA = Regex("^[[A-Za-zА-Яа-я]]{2}\\d{4} \\d{2,3}\$")
        private val trailerPlateRegexB = Regex("^\\d{3}[[A-Za-zА-Яа-я]] \\d{2,3}\$")

        private val plateRegexes = listOf(
            autoPlateRegexA, autoPlateRegexB,
            motoPlateRegex,
            trailerPlateRegexA, trailerPlateRegexB
        )
    }
}
