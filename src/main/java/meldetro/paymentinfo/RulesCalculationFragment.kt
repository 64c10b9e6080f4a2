/*
 * Before-payment variant. The title is the fuel name and the subtitle names the column. In the
 * banner's fuel-limit text, one substring is a link that opens the gas-filling rules document. The
 * action button opens the calculation screen with the same args.
 */
package meldetro.paymentinfo

import app.ui.linkifySubstring
import fragmentargs.withArgs
import ru.syredex.android.R
import ru.syredex.android.carbox.meldetro.before_payment.CalculationScreenArgs
import ru.syredex.android.document.DocumentActivity
import ru.syredex.android.document.DocumentPresenter

class RulesCalculationFragment : BeforePaymentInfoFragment() {

    override fun showDetails(args: CalculationScreenArgs) = binding.run {
        binding.title.text = args.fuelName
        binding.subtitle.text = getString(R.string.meldetro_before_payment_subtitle_2, args.columnName)

        imageView.setImageResource(R.drawable.ic_beznaliczner)
        textView.setText(R.string.meldetro_before_payment_banner_collection_text)
        with(tvSubBody) {
            // Only the fuel-limit link substring inside the full text is made tappable, and
            // tapping it runs the block below.
            linkifySubstring(
                originalText = getString(R.string.meldetro_before_payment_banner_fuel_limit_text),
                linkableText = getString(R.string.meldetro_before_payment_banner_fuel_limit_link)

            ) {
                openRulesDocument()
            }
        }

        actionButton.setText(R.string.meldetro_before_payment_get_calculation_button)
        actionButton.setOnClickListener { showCalculation(args) }
    }

    /**
     * The rules open in a separate DocumentActivity, titled with the rules-link string and using
     * the MELDETRO_GAS_FILLING_RULES document type. This fragment's back stack is left unchanged.
     */
    private fun openRulesDocument() {
        val rulesTitle = getString(R.string.meldetro_before_payment_rules_link)
        startActivity(
            DocumentActivity.createIntent(requireContext(), rulesTitle, DocumentPresenter.Type.MELDETRO_GAS_FILLING_RULES)
        )
    }

    companion object {

        /**
         * The factory attaches args so that the base presenter can read them under "args_key" when
         * it is created.
         */
        fun newInstance(args: CalculationScreenArgs): RulesCalculationFragment {
            val fragment = RulesCalculationFragment()
            fragment.withArgs(args)
            return fragment
        }
    }
}
