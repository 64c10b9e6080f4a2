/*
 * Wraps the presenter's clickItem as a two-argument function that the photos adapter can hold.
 */
package app.photos

import android.os.Bundle
import ru.syredex.android.profile.transport.policy.edit.PolicyEditingPresenter

internal class ItemClickFunction(
	private val presenter: PolicyEditingPresenter
) : (Any, Bundle) -> Unit {

	override fun invoke(p1: Any, p2: Bundle) {
		presenter.clickItem(p1, p2)
	}
}
