/*
 * Dialog that, on initialize, places a MeldetroEmailFormFragment in its container through the
 * child fragment manager.
 */
package app.email

import app.meldetro.flow.BaseFlowDialog
import ru.syredex.android.R
import ru.syredex.android.carbox.meldetro.after_payment.success.email.MeldetroEmailFormArgs

class InfoDialogFragment : BaseFlowDialog() {

    override fun getTheme(): Int = 2132083005

    override fun onInitialize() {
        showEmailForm()
    }

    private fun showEmailForm() {
        // replace swaps out any fragment already in R.id.container, so a repeated onInitialize
        // still leaves a single form.
        childFragmentManager.beginTransaction()
            .replace(
                R.id.container, MeldetroEmailFormFragment.create(
                    MeldetroEmailFormArgs(
                        true,
                    )
                )
            )
            .commit()
    }
}
