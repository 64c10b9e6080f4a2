/*
 * A Person with debt type and title, plus a mutable isError flag that starts false.
 */
package viewobjects

import ru.syredex.android.common.entities.DebtType
import ru.syredex.android.prepay.entity.Person

class NameVO(
    override val person: Person,
    val debtType: DebtType,
    val title: String,
    var isError: Boolean = false,
) : NameObject
