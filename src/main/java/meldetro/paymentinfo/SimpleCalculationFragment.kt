/*
 * Before-payment variant. The title shows the upper-cased fuel name and the subtitle names the
 * column. A cards banner sits above an action button that opens the calculation screen with the
 * same args.
 */
package meldetro.paymentinfo

import fragmentargs.withArgs
import ru.syredex.android.R
import ru.syredex.android.carbox.meldetro.before_payment.CalculationScreenArgs

class SimpleCalculationFragment : BeforePaymentInfoFragment() {

    override fun showDetails(args: CalculationScreenArgs) = binding.run {
        // The fuel name is upper-cased here, while RulesCalculationFragment shows it as given.
        binding.title.text = args.fuelName.uppercase()
        binding.subtitle.text = getString(R.string.meldetro_before_payment_subtitle_2, args.columnName)


        imageView.setImageResource(R.drawable.ic_cards)
        textView.setText(R.string.meldetro_before_payment_calculation_banner_title)
        tvSubBody.setText(R.string.meldetro_before_payment_calculation_banner_text)

        // Uses the general main_get_calculation label rather than the meldetro button text the
        // sibling screens use.
        actionButton.setText(R.string.main_get_calculation)
        actionButton.setOnClickListener { showCalculation(args) }
    }

    companion object {

        /**
         * The factory attaches args so that the base presenter can read them under "args_key" when
         * it is created.
         */
        fun newInstance(args: CalculationScreenArgs): SimpleCalculationFragment {
            val fragment = SimpleCalculationFragment()
            fragment.withArgs(args)
            return fragment
        }
    }
}
