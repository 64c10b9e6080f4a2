/*
 * Suspends on BackendApi.getAddCardInfo and returns its result unchanged.
 */
package app.sollarix

import api.BackendApi

class CardsRepository(
    private val apiService: BackendApi
) {

    suspend fun fetchCards() = apiService.getAddCardInfo()

}
