/*
 * Shows a bottom sheet with fixed title, message and button texts, and passes the button tap to a
 * presenter taken from the app component; the presenter can call close() back through
 * ZenraTroView to dismiss the sheet.
 */
package zenratro.dialog

import android.os.Bundle
import android.view.View
import app.mvp.ActionBottomSheetFragment
import moxy.ktx.moxyPresenter
import ru.syredex.android.common.app.App
import ru.syredex.android.feed.osagonotifications.dialogs.zenratro.ZenraTroPresenter

class PolicyInfoDialog : ActionBottomSheetFragment(), ZenraTroView {

    /**
     * The presenter is built by moxyPresenter from the app-wide component, so Moxy ties its
     * lifetime to this fragment rather than to one view instance.
     */
    private val presenter: ZenraTroPresenter by moxyPresenter {
        App.appComponent()
            .zenraTroPresenter()
    }

    override val titleResId: Int
        get() = 2132018857

    override val messageResId: Int
        get() = 2132018856

    override val buttonResId: Int
        get() = 2132017419

    override fun close() {
        dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.button.setOnClickListener { onConfirmClick() }
    }

    private fun onConfirmClick() {
        presenter.onCloseButtonClick()
    }
}
