/*
 * Asks the backend API for all car brands, or for the models of one brand given by an integer, and
 * maps each response with a lambda picking its brands or models list.
 */
package app.carsearch

import io.reactivex.rxjava3.core.Single
import api.BackendApi
import ru.syredex.android.profile.transport.sts.model.entities.CarBrand
import ru.syredex.android.profile.transport.sts.model.entities.CarModel

class ZenroTiaRepository(private val api: BackendApi) {

    fun getBrands(): Single<List<CarBrand>> {
        return api.getCarBrands().map { it.brands }
    }

    fun getModels(brandSlug: Int): Single<List<CarModel>> {
        return api.getCarModels(brandSlug).map { it.models }
    }

}
