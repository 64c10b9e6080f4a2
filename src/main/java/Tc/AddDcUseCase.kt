package Tc

import api.BackendApi
import app.ui.DateFormatter
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import ru.syredex.android.profile.entities.Dc
import usecase.SingleUseCase

/**
 * The issue date comes as the user typed it ("dd.MM.yyyy") and is sent as "yyyy-MM-dd".
 */
class AddDcUseCase(private val api: BackendApi) : SingleUseCase<AddDcUseCase.Params, Dc>() {

    override fun execute(params: Params): Single<Dc> =
        api.addDiagnosticCard(
            params.transportId,
            params.number,
            DateFormatter.formatDate(params.issueDate, "dd.MM.yyyy", "yyyy-MM-dd")
        ).map { it.dc }.subscribeOn(Schedulers.io())

    data class Params(val transportId: Long, val number: String, val issueDate: String)
}
