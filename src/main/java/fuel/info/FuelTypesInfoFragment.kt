/*
 * Shows the fuel-type info screen, a list of offer items plus an address and a card brand, all
 * filled in by a Moxy presenter built from this fragment's arguments. The fragment only forwards
 * offer-item actions and the two button clicks to the presenter. The presenter calls back to fill
 * views, open the offer or discount-rules documents, go back or dismiss the enclosing dialog.
 * setupViews must run before showItems, because the adapter is created there.
 */
package fuel.info

import android.os.Build
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding2.FuelTypesInfoBinding
import app.decoration.VerticalSpaceDecoration
import app.fragment.base.BaseMvpFragment2
import navigation.putArgs as putArguments
import app.offers.ui.OfferListAdapter
import app.ui.requireArgument
import moxy.ktx.moxyPresenter
import ru.syredex.android.R
import ru.syredex.android.carbox.meldetro.before_payment.fuel_type.info.FuelTypesInfoPresenter
import ru.syredex.android.carbox.meldetro.before_payment.fuel_type.info.FuelTypesInfoScreenArgs
import ru.syredex.android.common.app.App
import ru.syredex.android.document.DocumentActivity
import ru.syredex.android.document.DocumentPresenter

class FuelTypesInfoFragment : BaseMvpFragment2<FuelTypesInfoBinding>(), FuelTypesInfoView {

    /**
     * The presenter comes from the app-wide factory and gets its screen arguments at creation,
     * read from the "args_key" entry of the fragment arguments.
     */
    private val presenter: FuelTypesInfoPresenter by moxyPresenter {
        App.get().fuelTypesInfoPresenter().apply {
            val bundle = requireArguments()
            // The typed getParcelable overload is only available from API 33
            val args = if (Build.VERSION.SDK_INT >= 33) {
                bundle.getParcelable("args_key", FuelTypesInfoScreenArgs::class.java)
            } else {
                bundle.getParcelable<Parcelable>("args_key") as? FuelTypesInfoScreenArgs
            }
            // A missing key, or a value of another type that the safe cast turns into null,
            // reaches requireArgument as null instead of reaching setArgs.
            setArgs(args.requireArgument())
        }
    }

    /**
     * Assigned only in setupAdapter, so a showItems call before setupViews would throw on the
     * unset lateinit property.
     */
    private lateinit var adapterItems: OfferListAdapter

    companion object {

        /**
         * Arguments are stored on the fragment instead of being passed to a constructor, so
         * Android can restore them when it recreates the fragment.
         */
        fun newInstance(args: FuelTypesInfoScreenArgs): FuelTypesInfoFragment = FuelTypesInfoFragment().apply {
            putArguments(args)
        }
    }

    override fun createBinding(inflater: LayoutInflater, group: ViewGroup?): FuelTypesInfoBinding =
        FuelTypesInfoBinding.inflate(inflater, group, false)

    override fun setupViews() {
        setupAdapter()
        bindClickListeners()
    }

    /**
     * Pops the back stack of the manager that holds this fragment; an empty back stack makes this
     * a no-op.
     */
    override fun goBack() {
        parentFragmentManager.popBackStack()
    }

    /**
     * Does nothing when this fragment is not hosted inside a DialogFragment.
     */
    override fun closeDialog() {
        (parentFragment as? DialogFragment)?.dismiss()
    }

    /**
     * Both document methods open DocumentActivity with a link from string resources and the
     * DocumentPresenter.Type that matches it.
     */
    override fun showOfferDocument() {
        startActivity(
            DocumentActivity.createIntent(
                requireContext(),
                getString(R.string.meldetro_payment_card_bind_dialog_document_link),
                DocumentPresenter.Type.MELDETRO_OFFER
            )
        )
    }

    override fun showAddress(address: String) {
        binding.address.text = address
    }

    override fun showCardBrand(brand: String) {
        binding.cardBrand.text = brand
    }

    private fun setupAdapter() {
        // Each item click passes a bundle whose "action_key" names the action; a missing key
        // reaches the presenter as an empty string, never null.
        adapterItems = OfferListAdapter { _, args ->
            presenter.onActionClick(args?.getString("action_key", "").orEmpty())
        }
        binding.offers.apply {
            adapter = adapterItems
            layoutManager = LinearLayoutManager(requireContext())
            addItemDecoration(VerticalSpaceDecoration(R.dimen.common_default_padding_x2))
        }
    }

    private fun bindClickListeners() {
        binding.action1.setOnClickListener(::onFirstButtonClick)
        binding.action2.setOnClickListener(::onSecondButtonClick)
    }

    private fun onFirstButtonClick(view: View) {
        presenter.onPrimaryButtonClick()
    }

    private fun onSecondButtonClick(view: View) {
        presenter.onSecondaryButtonClick()
    }

    override fun showItems(items: List<Any>) {
        adapterItems.submitList(items)


    }

    override fun showDiscountRulesDocument() {
        startActivity(
            DocumentActivity.createIntent(
                requireContext(),
                getString(R.string.meldetro_payment_card_bind_dialog_discount_rules_link),
                DocumentPresenter.Type.MELDETRO_DISCOUNT_RULES
            )
        )
    }
}
