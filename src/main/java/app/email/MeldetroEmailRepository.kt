/*
 * Supplies the user info request from BackendApi, passed through observeOnMainThreadSingle, as a
 * BenzuberSource.
 */
package app.email

import domain.BenzuberSource
import api.BackendApi
import app.ui.observeOnMainThreadSingle

class MeldetroEmailRepository(
    private val api: BackendApi,
) : BenzuberSource() {

    override fun getSource() = api.getMeldetroUserInfo()
        .observeOnMainThreadSingle()
}
