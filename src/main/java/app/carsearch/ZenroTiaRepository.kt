/*
 * Asks the backend API for all car brands, or for the models of one brand given by an integer, and
 * passes each response to o with a lambda picking its brands or models list.
 */
package app.carsearch

import X5.s_2
import api.BackendApi
import ru.syredex.android.profile.transport.sts.model.entities.CarBrand
import ru.syredex.android.profile.transport.sts.model.entities.CarModel

class ZenroTiaRepository(private val api: BackendApi) {

    fun getBrands(): s_2<List<CarBrand>> {
        return api.getCarBrands().o { it.brands }
    }

    fun getModels(brandSlug: Int): s_2<List<CarModel>> {
        return api.getCarModels(brandSlug).o { it.models }
    }

}
