/*
 * Moxy view contract for a Snils entry screen. It shows the document, its number, field and
 * credential errors and progress, and it can open the error, info and help screens or close.
 */
package calriza

import android.os.Bundle
import moxy.MvpView
import ru.syredex.android.profile.entities.Snils

interface CalriZaView : MvpView {

    fun showSnils(snils: Snils)

    fun showSnilsNumber(number: String)

    fun showSnilsError(messageRes: Int)

    fun showCredentialErrors(errors: Map<Int, String>)

    fun clearErrors()

    fun showProgress()

    fun hideProgress()

    fun showError(payload: Bundle)

    fun showInfo()

    fun showHelp()

    fun close()
}
