/*
 * Kotlin Random drawing from the calling thread's ThreadLocalRandom; nextBits keeps the top
 * bitCount bits, and bitCount 0 yields 0.
 */
package platform.threadlocal

import java.util.concurrent.ThreadLocalRandom
import kotlin.random.Random

class ThreadLocalRandomImpl : Random() {

    override fun nextBits(bitCount: Int): Int =
        ThreadLocalRandom.current().nextInt().ushr(32 - bitCount) and (-bitCount).shr(31)
}
