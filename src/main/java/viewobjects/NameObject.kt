/*
 * Anything that exposes a Person; NameVO and PersonVO both implement it.
 */
package viewobjects

import ru.syredex.android.prepay.entity.Person

interface NameObject {
    val person: Person
}
