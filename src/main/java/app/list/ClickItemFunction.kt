/*
 * Function object given to the item adapter that forwards each clicked item, with its bundle, to
 * the presenter's clickItem.
 */
package app.list

import android.os.Bundle
import ru.syredex.android.profile.transport.dialog.AttachStsToOrganizationPresenter

class ClickItemFunction(private val presenter: AttachStsToOrganizationPresenter) : (Any, Bundle) -> Unit {

    override fun invoke(item: Any, bundle: Bundle) {
        presenter.onOrganizationSelected(item, bundle)
    }
}
