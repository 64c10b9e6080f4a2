/*
 * Before-payment variant. The title shows the awaited price for the column, and the subtitle shows
 * the upper-cased fuel name with its formatted price. Below these are a calculator banner and an
 * action button that opens the calculation screen with the same args.
 */
package meldetro.paymentinfo

import app.ui.formatPrice
import fragmentargs.withArgs
import ru.syredex.android.R
import ru.syredex.android.carbox.meldetro.before_payment.CalculationScreenArgs

class DetailedCalculationFragment : BeforePaymentInfoFragment() {

    override fun showDetails(args: CalculationScreenArgs) = binding.run {
        binding.title.text = getString(R.string.meldetro_before_payment_price_waiting, args.columnName)
        binding.subtitle.text =
            getString(R.string.meldetro_before_payment_text_2, args.fuelName.uppercase(), formatPrice(args.fuelPrice, resources))


        imageView.setImageResource(R.drawable.ic_calculator_right)
        textView.setText(R.string.meldetro_before_payment_calculation_banner_collection_text)
        tvSubBody.setText(R.string.meldetro_before_payment_calculation_banner_fuel_limit_text)

        actionButton.setText(R.string.meldetro_before_payment_get_calculation_button)
        actionButton.setOnClickListener { showCalculation(args) }
    }

    companion object {

        /**
         * The args passed through withArgs must end up under "args_key", because the base
         * presenter reads them from there when it is created.
         */
        fun newInstance(args: CalculationScreenArgs): DetailedCalculationFragment {
            val fragment = DetailedCalculationFragment()
            fragment.withArgs(args)
            return fragment
        }
    }
}
