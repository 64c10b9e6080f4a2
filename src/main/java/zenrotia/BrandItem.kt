/*
 * Wraps one car brand as a value-compared data item.
 */
package zenrotia

import ru.syredex.android.profile.transport.sts.model.entities.CarBrand

data class BrandItem(val brand: CarBrand)
