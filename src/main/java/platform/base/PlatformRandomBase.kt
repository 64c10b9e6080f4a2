/*
 * Lets subclasses supply a Kotlin Random; by default it wraps a new java.util.Random.
 */
package platform.base

import kotlin.random.Random
import kotlin.random.asKotlinRandom

open class PlatformRandomBase {

    open fun createRandom(): Random = java.util.Random().asKotlinRandom()
}
