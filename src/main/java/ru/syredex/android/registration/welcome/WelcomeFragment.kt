/*
 * Hosts the welcome pager: a ViewPager2 filled by WelcomePagerAdapter, plus a title, subtitle,
 * next button and skip button that the presenter drives. Pager scroll and selection events and
 * clicks on both buttons go straight to the presenter. The presenter answers through the
 * WelcomeView methods below to fill the adapter, set texts, tint backgrounds and move pages. The
 * presenter gets the arguments built by createArguments before it is first used, so the chosen
 * WelcomeType reaches it.
 */
package ru.syredex.android.registration.welcome

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.viewpager2.widget.ViewPager2
import app.fragment.base.BaseMvpFragment2
import app.binding2.WelcomeFragmentBinding
import kotlinx.parcelize.Parcelize
import moxy.ktx.moxyPresenter
import ru.syredex.android.common.app.App
import ru.syredex.android.registration.RegistrationActivity
import app.ui.setBackgroundTint

class WelcomeFragment : BaseMvpFragment2<WelcomeFragmentBinding>(), WelcomeView {

    /**
     * Built lazily by moxyPresenter, which hands over the arguments before any view callback; when
     * there are no arguments, an empty Bundle is passed and the presenter falls back to its
     * default type.
     */
    private val presenter by moxyPresenter {
        val presenter = App.appComponent().welcomePresenter()
        presenter.setArguments(arguments ?: Bundle.EMPTY)
        presenter
    }

    private var adapter: WelcomePagerAdapter? = null

    override fun shouldInterceptBack(): Boolean = true

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) = WelcomeFragmentBinding.inflate(inflater, container, false)

    override fun setupViews() {
        // Scroll offsets go to the presenter for colour blending while the user drags, and final
        // selections go to it for texts and the current page index.
        binding.vpContent.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                presenter.onPageScrolled(position, positionOffset)
            }

            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                presenter.onPageSelected(position)
            }
        })

        binding.btnNext.setOnClickListener { presenter.onNext() }
        binding.btnSkip.setOnClickListener { presenter.onSkip() }
    }

    /**
     * All four values come from the presenter, which hides the arrow only on the last page of a
     * non-ANIMATION flow.
     */
    override fun updateText(titleResId: Int, descriptionResId: Int, buttonName: Int, isButtonArrowVisible: Boolean) {
        binding.tvTitle.setText(titleResId)
        binding.tvSubtitle.setText(descriptionResId)
        binding.tvNextButton.setText(buttonName)
        binding.ivArrow.isVisible = isButtonArrowVisible
    }

    /**
     * Jumps to the first page without animation, unlike smoothScrollToPosition below.
     */
    override fun selectFirstPage() {
        binding.vpContent.currentItem = 0
    }

    /**
     * Animated moves fire onPageScrolled along the way, so the tint blends from one page colour to
     * the next.
     */
    override fun smoothScrollToPosition(position: Int) {
        binding.vpContent.setCurrentItem(position, true)
    }

    override fun updateBackgroundColor(@ColorInt color: Int) {
        binding.vpContent.setBackgroundTint(color)
        binding.btnNext.setBackgroundTint(color)
    }

    /**
     * Called from the presenter's first attach after its page list is built; the indicator is
     * bound to the pager only once the adapter is set.
     */
    override fun initAdapter(items: List<*>) {
        adapter = WelcomePagerAdapter(this, items.filterIsInstance<Item>())
        binding.vpContent.adapter = adapter
        binding.indicator.setupViewPager2(binding.vpContent)
    }

    /**
     * Finishing the hosting activity removes it from the back stack, so returning from
     * registration does not show the welcome screens again.
     */
    override fun openRegistration() {
        startActivity(RegistrationActivity.createIntent(requireContext()))
        requireActivity().finish()
    }

    /**
     * One pager page: title and subtitle feed updateText, color is the tint blended while
     * scrolling, and isAnimation chooses whether assetPath or imageResId is shown.
     */
    data class Item(
        @StringRes val title: Int,
        @StringRes val subtitle: Int,
        @ColorInt val color: Int,
        @DrawableRes val imageResId: Int = 0,
        val assetPath: String = "",
        val isAnimation: Boolean = false,
    )

    /**
     * Parcelable so it can travel in the arguments Bundle; the presenter chooses its page list by
     * this value.
     */
    @Parcelize
    enum class WelcomeType : Parcelable {
        GALMELOR,
        TAXES,
        ANIMATION
    }

    companion object {
        /**
         * The "extra_type" key must match the one the presenter reads in onFirstViewAttach.
         */
        fun createArguments(type: WelcomeType): Bundle {
            return bundleOf(
                "extra_type" to type,
            )
        }
    }
}
