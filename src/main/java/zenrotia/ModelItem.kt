/*
 * Wraps one car model as a value-compared data item.
 */
package zenrotia

import ru.syredex.android.profile.transport.sts.model.entities.CarModel

data class ModelItem(val model: CarModel)
