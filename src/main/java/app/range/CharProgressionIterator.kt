/*
 * Steps through characters from first toward last by a signed step and returns each character code
 * as a Char until the final element has been returned. Emptiness is decided once at construction:
 * a positive step needs first <= last, and a zero or negative step needs first >= last.
 */
package app.range

/**
 * An [CharIterator] that iterates with a step over characters from char to another.
 */
internal class CharProgressionIterator(
    first: Char, last: Char, private val step: Int
) : CharIterator() {
    private val finalElement: Int = last.code
    private var hasNext: Boolean = if (step > 0) first <= last else first >= last
    /**
     * When the range is empty, next starts at finalElement, so the first nextChar call takes the
     * end branch and throws.
     */
    private var next: Int = if (hasNext) first.code else finalElement

    override fun hasNext(): Boolean = hasNext

    override fun nextChar(): Char {
        val value = next
        // The end is found by equality, so last must be reachable from first in whole steps; for
        // example, 'a' to 'e' with step 2 yields a, c, e.
        if (value == finalElement) {
            if (!hasNext) throw NoSuchElementException()
            hasNext = false
        } else {
            next += step
        }
        return value.toChar()
    }
}
