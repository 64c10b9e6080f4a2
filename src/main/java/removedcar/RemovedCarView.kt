/*
 * Moxy view contract; RemovedCarViewState queues each of its calls.
 */
package removedcar

import moxy.MvpView

interface RemovedCarView : MvpView {

    fun showCarNumber(carNumber: String)

    fun showCarRestored(carNumber: String)

    fun showError()

    fun close()
}
