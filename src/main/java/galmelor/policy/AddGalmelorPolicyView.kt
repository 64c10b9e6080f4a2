/*
 * Moxy view for adding a Galmelor policy: series selection, field errors, date picker, loading, an
 * error dialog, completion, keyboard hiding and closing.
 */
package galmelor.policy

import android.os.Bundle
import moxy.MvpView

interface AddGalmelorPolicyView : MvpView {

    fun setSeries(series: String)

    fun showSeriesMenu()

    fun showSeriesError(error: String)

    fun showNumberError(error: String)

    fun showExpirationDateError(error: String)

    fun showDatePicker()

    fun setExpirationDate(date: String)

    fun showGalmelorInfoDialog()

    fun showLoading()

    fun hideLoading()

    fun showErrorDialog(payload: Bundle)

    fun onPolicyAdded()

    fun hideKeyboard()

    fun close()
}
