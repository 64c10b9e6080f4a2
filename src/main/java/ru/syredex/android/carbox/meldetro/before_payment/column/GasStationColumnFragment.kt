/*
 * Shows gas station columns as a horizontal snapping list and hands all decisions to a presenter
 * that calls back into this view. The presenter is built lazily from the parcelable screen args in
 * the fragment arguments. It drives the list, the loading state, the scroll position and
 * navigation to one of three calculation screens. `setupViews` builds the adapter and list before
 * any click is wired. `showColumnDetails` is requested only once the list has a measured width,
 * after the side views have been sized from it.
 */
package ru.syredex.android.carbox.meldetro.before_payment.column

import adapters.GasStationColumnAdapter
import android.os.Build
import android.os.Parcelable
import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import extensions.isLaidOut
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import androidx.recyclerview.widget.LinearSnapHelper
import app.fragment.base.BaseMvpFragment2
import meldetro.paymentinfo.DetailedCalculationFragment
import meldetro.paymentinfo.RulesCalculationFragment
import meldetro.paymentinfo.SimpleCalculationFragment
import app.binding2.BeforePaymentColumnBinding
import ui.openFragment
import navigation.putArgs
import extensions.smoothScrollToCenter
import app.meldetro.flow.MeldetroFlowFragment
import moxy.ktx.moxyPresenter
import ru.syredex.android.R
import ru.syredex.android.carbox.meldetro.before_payment.CalculationScreenArgs
import ru.syredex.android.common.app.App
import app.ui.orThrow
import ui.setTextOrHide
import columnscreen.GasStationColumnView

class GasStationColumnFragment :
    BaseMvpFragment2<BeforePaymentColumnBinding>(),
    GasStationColumnView {

    private lateinit var adapter: GasStationColumnAdapter

    /**
     * Runs when moxy first needs the presenter, so the arguments must already hold the args under
     * "args_key". API 33+ uses the typed `getParcelable`, while older versions use the deprecated
     * call with a safe cast. `args` is null when the key is missing or holds another type, and it
     * goes through `orThrow` before `setArgs`.
     */
    private val presenter by moxyPresenter {
        val presenter = App.appComponent().gasStationColumnPresenter()
        val bundle = requireArguments()
        val args = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            bundle.getParcelable("args_key", GasStationColumnScreenArgs::class.java)
        } else {
            @Suppress("DEPRECATION")
            bundle.getParcelable<Parcelable>("args_key") as? GasStationColumnScreenArgs
        }
        presenter.setArgs(args.orThrow())
        return@moxyPresenter presenter
    }

    /**
     * On each snap the callback gets the snapped position and view. It gives a key-tap haptic,
     * then forwards the position to `selectPosition`, which drops `NO_POSITION`.
     */
    private fun createLayoutManager(snapHelper: SnapHelper): BgAlphaAndScaleLayoutManager {
        return BgAlphaAndScaleLayoutManager(requireContext(), snapHelper) { _, position, view ->
            view.performHapticFeedback()
            selectPosition(position)
        }
    }

    private fun setupRecyclerView() = with(binding.content) {
        // The adapter is `lateinit`, so `showItems` must not run before `setupViews`, or Kotlin
        // throws on the uninitialized property.
        adapter = GasStationColumnAdapter { item, bundle -> presenter.onSavedItemRestored(item, bundle) }
        val snapHelper: SnapHelper = LinearSnapHelper()
        rv.layoutManager = createLayoutManager(snapHelper)
        // The same `snapHelper` instance is given to the layout manager and attached to the list,
        // so both see the same snapping.
        snapHelper.attachToRecyclerView(rv)
        rv.adapter = adapter

        // The side views take half of the width left around the centered item
        if (rv.isLaidOut && !rv.isLayoutRequested) {
            // If the list is 1080 px wide and `sdk_dimen16` resolves to 48 px, each side view gets
            // (1080 - 48) / 2 = 516 px.
            val paddingPx = (rv.measuredWidth - resources.getDimension(R.dimen.sdk_dimen16).toInt()) / 2
            flipper.layoutParams.width = paddingPx
            btnError.layoutParams.width = paddingPx

            flipper.requestLayout()
            btnError.requestLayout()

            // Column details are requested only after the side widths are set, on whichever branch
            // runs.
            presenter.showColumnDetails()
        } else {
            // Before the first layout the width is still 0, so the sizing waits for a layout pass.
            // The listener removes itself first, so later layout changes don't resize the views or
            // request details again.
            rv.addOnLayoutChangeListener(
                object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        v: View,
                        left: Int, top: Int, right: Int, bottom: Int,
                        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int,
                    ) {
                        v.removeOnLayoutChangeListener(this)
                        val paddingPx = (v.measuredWidth - resources.getDimension(R.dimen.sdk_dimen16).toInt()) / 2
                        flipper.layoutParams.width = paddingPx
                        btnError.layoutParams.width = paddingPx

                        flipper.requestLayout()
                        btnError.requestLayout()

                        presenter.showColumnDetails()
                    }
                }
            )
        }
    }

    /**
     * The snap callback can pass a null view, and then no haptic feedback is played.
     */
    private fun View?.performHapticFeedback() {
        this?.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP)
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): BeforePaymentColumnBinding {
        return BeforePaymentColumnBinding.inflate(inflater, container, false)
    }

    override fun setupViews() {
        setupRecyclerView()
        bindClickListeners()
    }

    private fun bindClickListeners() = with(binding) {
        content.btnPrimary.setOnClickListener { presenter.onContinueClick() }
        // The info button is wired to the presenter's retry action.
        btnInfo.setOnClickListener { presenter.onRetryClick() }
        btnClose.setOnClickListener { presenter.onCloseClick() }
    }

    override fun showDescription(description: String?) {
        binding.content.tvDescription.setTextOrHide(description)
    }

    override fun showItems(items: List<ColumnItem>) {
        adapter.setItems(items)
    }

    override fun navigateToFuelTypeScreen(args: CalculationScreenArgs) {
        openFragment(fragment = DetailedCalculationFragment.newInstance(args))
    }

    override fun setLoading(isLoading: Boolean) = with(binding.content) {
        btnPrimary.isEnabled = !isLoading
        // The label is emptied while loading, so only the progress indicator shows, and it is
        // restored from the string resource afterwards.
        btnPrimary.text = if (isLoading) "" else getString(R.string.prepared_payment_primary_button)
        progressBtn.isVisible = isLoading
    }

    /**
     * Only a MeldetroFlowFragment parent is notified. With any other parent this call has no
     * effect.
     */
    override fun dismissParent() {
        (parentFragment as? MeldetroFlowFragment)?.loadFuelingStatus()
    }

    override fun navigateToColumnScreen(args: CalculationScreenArgs) {
        openFragment(fragment = SimpleCalculationFragment.newInstance(args))
    }

    override fun setSubtitle(subtitle: String) {
        binding.subtitle.text = subtitle
    }

    override fun goBack() {
        parentFragmentManager.popBackStack()
    }

    /**
     * Jumps straight to the index with no animation, unlike `smoothScrollToPosition`, which
     * animates the item to the center.
     */
    override fun scrollToPosition(index: Int) {
        binding
            .content
            .rv
            .scrollToPosition(index)
    }

    override fun navigateToGasScreen(args: CalculationScreenArgs) {
        openFragment(fragment = RulesCalculationFragment.newInstance(args))

    }

    override fun smoothScrollToPosition(index: Int) {
        binding
            .content
            .rv
            .smoothScrollToCenter(position = index)
    }

    private fun selectPosition(index: Int) {
        // The snap callback may report `NO_POSITION` when no item is snapped, and that value never
        // reaches the presenter.
        if (index == RecyclerView.NO_POSITION) return
        presenter.selectColumn(index)

    }

    companion object Factory {

        /**
         * Stores the screen args with `putArgs`. The presenter factory reads them back from the
         * arguments bundle under "args_key".
         */
        fun create(screenArgs: GasStationColumnScreenArgs): GasStationColumnFragment {
            return GasStationColumnFragment().also { fragment ->
                fragment.putArgs(screenArgs)
            }
        }
    }
}
