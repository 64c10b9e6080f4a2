package ui.registration.grz

/**
 * Input masks of number plates, one per plate layout GrzParser recognises: "A" a letter, "0" a
 * digit, the region after the space.
 */
object GrzLists {

    fun autoList(): List<String> = listOf("A000AA 000", "AA000 000")

    fun motoList(): List<String> = listOf("0000AA 000")

    fun trailerList(): List<String> = listOf("AA0000 000", "000A 000")

    fun masks(): List<String> = autoList() + motoList() + trailerList()
}
