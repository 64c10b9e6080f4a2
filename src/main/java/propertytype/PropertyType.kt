/*
 * Lists the property types a user can pick. Each carries the string resource shown as its label,
 * and InputItem pairs a type with whether it is selected.
 */
package propertytype

import androidx.annotation.StringRes
import ru.syredex.android.R

enum class PropertyType(@StringRes val textRes: Int) {
    MORTGAGE(R.string.ndflka_property_type_mortgage),
    INSURANCE(R.string.ndflka_property_type_insurance),
    REAL_ESTATE(R.string.ndflka_property_type_real_estate),
    FITNESS(R.string.ndflka_property_type_fitness),
    EDUCATION(R.string.ndflka_property_type_education),
    MEDICAL(R.string.ndflka_property_type_medical),
    INVESTMENTS(R.string.ndflka_property_type_investments),
    NPF(R.string.ndflka_property_type_npf),
}
