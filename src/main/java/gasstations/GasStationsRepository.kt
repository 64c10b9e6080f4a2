package gasstations

import api.BackendApi
import io.reactivex.rxjava3.core.Single
import ru.syredex.android.carbox.meldetro.entity.filters.Filter
import ru.syredex.android.carbox.meldetro.entity.gasstation.GasStationsResponse
import ru.syredex.android.common.entities.location.LocationData

class GasStationsRepository(
    private val api: BackendApi,
) {

    /**
     * Stations inside the box between the two corners that match [filter]: an empty brand or fuel
     * list lets every station through on that count.
     */
    fun loadStations(topLeft: LocationData, bottomRight: LocationData, filter: Filter): Single<List<GasStationsResponse.Station>> =
        api.getGasStations(
            minOf(topLeft.latitude, bottomRight.latitude),
            minOf(topLeft.longitude, bottomRight.longitude),
            maxOf(topLeft.latitude, bottomRight.latitude),
            maxOf(topLeft.longitude, bottomRight.longitude),
        ).map { response ->
            response.stations.filter { station ->
                (filter.brands.isEmpty() || station.brand in filter.brands) &&
                    (filter.fuels.isEmpty() || station.fuels.any { fuel -> filter.fuels.any { it.code == fuel.code } })
            }
        }
}
