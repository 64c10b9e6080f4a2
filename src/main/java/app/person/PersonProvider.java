/*
 * Supplies a Person to callers without fixing where the Person comes from.
 */
package app.person;

import ru.syredex.android.prepay.entity.Person;

public interface PersonProvider {
    Person getPerson();
}
