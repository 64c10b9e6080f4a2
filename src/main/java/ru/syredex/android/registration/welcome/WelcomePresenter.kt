/*
 * Drives the welcome pager. On first attach it reads the WelcomeType from the arguments, builds
 * the matching page list, reports a show event and has the view install the adapter and select
 * page 0. After that the view forwards pager events: scrolling blends the tint between
 * neighbouring pages, selection updates the texts and the tracked page, and next or skip either
 * advance or finish. currentPage, maxVisitedPage and items are shared by these handlers and by the
 * analytics helpers, which count pages from 1.
 */
package ru.syredex.android.registration.welcome

import analytics.AnalyticsManager
import android.animation.ArgbEvaluator
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.annotation.StringRes
import features.FeatureManager
import managers.PreferencesManager
import ru.syredex.android.R
import ru.syredex.android.common.mvp.BasePresenter
import ru.syredex.android.registration.welcome.WelcomeFragment.Item
import ru.syredex.android.registration.welcome.WelcomeFragment.WelcomeType
import app.ui.FlavorProvider
import app.ui.getColorCompat

class WelcomePresenter(
    private val context: Context,
    private val analyticsManager: AnalyticsManager,
    private val preferencesManager: PreferencesManager,
    private val flavorProvider: FlavorProvider,
    private val featureManager: FeatureManager,
) : BasePresenter<WelcomeView>() {

    /**
     * Assigned through setArguments; reading it earlier throws
     * UninitializedPropertyAccessException, so onFirstViewAttach depends on setArguments having
     * run.
     */
    private lateinit var arguments: Bundle

    /**
     * Zero-based index of the selected page, changed only in onPageSelected.
     */
    private var currentPage: Int = 0
    private var welcomeType: WelcomeType = WelcomeType.TAXES

    private var items = emptyList<Item>()
    /**
     * Highest page index selected so far; finish events report it plus one as the number of
     * screens viewed.
     */
    private var maxVisitedPage = 0

    /**
     * One evaluator is reused for every scroll callback to interpolate between two ARGB colours.
     */
    private val argbEvaluator = ArgbEvaluator()

    override fun onFirstViewAttach() {
        // On API 33 and above the typed getParcelable overload is used, and older versions cast
        // the untyped result; in both cases a missing or foreign value falls back to TAXES.
        welcomeType = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments.getParcelable("extra_type", WelcomeType::class.java)
        } else {
            @Suppress("DEPRECATION")
            arguments.getParcelable<Parcelable>("extra_type") as? WelcomeType
        } ?: WelcomeType.TAXES

        // items must be built before initAdapter, because the adapter and every later handler
        // index into this list.
        items = buildItems()
        logEvent(R.string.analytics_event_welcome_app_show)
        viewState.initAdapter(items)
        viewState.selectFirstPage()
    }

    fun onNext() {
        // On the last page next counts as a completed pass: a finish event, the shown flag and
        // registration. Otherwise it animates to the next page, and the resulting onPageSelected
        // updates currentPage.
        if (isLastPage()) {
            trackFinishEvent(R.string.analytics_event_welcome_app_passing)
            markWelcomeShown()
            viewState.openRegistration()
        } else {
            trackPageEvent(R.string.analytics_event_welcome_app_next)
            viewState.smoothScrollToPosition(currentPage + 1)
        }
    }

    /**
     * Skip can finish from any page with the same steps as the last-page next; maxVisitedPage
     * tells the finish event how far the user got.
     */
    fun onSkip() {
        trackFinishEvent(R.string.analytics_event_welcome_app_skip)
        markWelcomeShown()
        viewState.openRegistration()
    }

    /**
     * positionOffset runs from 0 to 1 as the pager moves from position toward position + 1, so the
     * tint is a per-channel ARGB blend of those two pages. There is no next item on the last page,
     * so its own colour is used at both ends. For example, offset 0.5 gives the midpoint of each
     * channel.
     */
    fun onPageScrolled(position: Int, positionOffset: Float) {
        val currentItem = items[position]
        val nextItem = items.getOrElse(position + 1) { currentItem }
        val color = argbEvaluator.evaluate(positionOffset, currentItem.color, nextItem.color) as Int
        viewState.updateBackgroundColor(color)
    }

    fun onPageSelected(position: Int) {
        currentPage = position
        val currentItem = items[position]
        // The checks run in order: the tax flavour wins over any type, then ANIMATION, and every
        // other case gets the default registration label.
        val lastPageButtonName = when {
            flavorProvider.isTaxFlavor() -> R.string.kpp_request_tax_btn
            welcomeType == WelcomeType.ANIMATION -> R.string.registration
            else -> R.string.registration_to_be_registered
        }
        val buttonName = if (!isLastPage()) R.string.next else lastPageButtonName
        // The arrow shows on every page but the last, and on the last page as well for ANIMATION.
        val isButtonArrowVisible = !isLastPage() || welcomeType == WelcomeType.ANIMATION
        viewState.updateText(currentItem.title, currentItem.subtitle, buttonName, isButtonArrowVisible)
        // trackPageEvent reads currentPage, so it must run after the assignment above.
        trackPageEvent(R.string.analytics_event_welcome_app_screen)
        maxVisitedPage = maxOf(maxVisitedPage, currentPage)
    }

    /**
     * With four items, index 3 is the last page because 3 + 1 == 4.
     */
    private fun isLastPage() = (currentPage + 1) == items.size

    private fun markWelcomeShown() {
        // Set to true whenever the user leaves through next on the last page or through skip.
        preferencesManager.putBoolean("pref_was_shown_welcome", true)
    }

    private fun logEvent(@StringRes rid: Int) {
        analyticsManager.logEvent(rid)
    }

    private fun trackPageEvent(@StringRes rid: Int) {
        // The screen number is one-based, so currentPage 0 is reported as 1.
        analyticsManager.logEvent(
            eventId = rid,
            params = mapOf(context.getString(R.string.analytics_event_param_screen_number) to currentPage + 1)
        )
    }

    private fun trackFinishEvent(@StringRes rid: Int) {
        // For example, leaving the four-page GALMELOR list after reaching index 2 at most reports 3
        // screens viewed and 4 in total.
        analyticsManager.logEvent(
            eventId = rid,
            params = mapOf(
                context.getString(R.string.analytics_event_param_screens_viewed) to maxVisitedPage + 1,
                context.getString(R.string.analytics_event_param_total_amount_screen) to items.size
            )
        )
    }

    /**
     * The when covers every WelcomeType, so adding a type to the enum requires a page list here.
     */
    private fun buildItems() = when (welcomeType) {
        WelcomeType.GALMELOR -> galmelorItems()
        WelcomeType.TAXES -> taxesItems()
        WelcomeType.ANIMATION -> animationItems()
    }

    /**
     * Image pages set only imageResId; assetPath and isAnimation keep their defaults, so the
     * adapter shows each one as a static image.
     */
    private fun galmelorItems() = listOf(
        Item(
            title = R.string.welcome_name_galmelor,
            subtitle = R.string.welcome_text_galmelor,
            color = context.getColorCompat(R.color.red),
            imageResId = R.drawable.ill_welcome_01
        ),
        Item(
            title = R.string.welcome_name_galmelor_2,
            subtitle = R.string.welcome_text_galmelor_2,
            color = context.getColorCompat(R.color.lilac),
            imageResId = R.drawable.ill_welcome_02
        ),
        Item(
            title = R.string.welcome_name_galmelor_3,
            subtitle = R.string.welcome_text_galmelor_3,
            color = context.getColorCompat(R.color.violet),
            imageResId = R.drawable.ill_welcome_03
        ),
        Item(
            title = R.string.welcome_name_galmelor_4,
            subtitle = R.string.welcome_text_galmelor_4,
            color = context.getColorCompat(R.color.red_dark),
            imageResId = R.drawable.ill_welcome_04
        )
    )

    private fun taxesItems() = listOf(
        Item(
            title = R.string.welcome_name_taxes,
            subtitle = R.string.welcome_text_tax,
            color = context.getColorCompat(R.color.red),
            imageResId = R.drawable.ill_welcome_06
        ),
        Item(
            title = R.string.welcome_name_taxes_3,
            subtitle = R.string.welcome_text_tax_3,
            color = context.getColorCompat(R.color.violet),
            imageResId = R.drawable.ill_welcome_07
        ),
        Item(
            title = R.string.welcome_name_taxes_2,
            subtitle = R.string.welcome_text_tax_2,
            color = context.getColorCompat(R.color.lilac),
            imageResId = R.drawable.ill_welcome_05
        ),
        Item(
            title = R.string.welcome_name_taxes_4,
            subtitle = R.string.welcome_text_tax_4,
            color = context.getColorCompat(R.color.red_dark),
            imageResId = R.drawable.ill_welcome_08
        ),
    )

    /**
     * Pages with isAnimation true carry an asset path for WelcomeAnimationFragment instead of a
     * drawable. This list has five pages, so the last page is index 4.
     */
    private fun animationItems() = listOf(
        Item(
            title = R.string.welcome_name_main,
            subtitle = R.string.welcome_text_main,
            color = context.getColorCompat(R.color.red_dark),
            assetPath = "animation_first.zip",
            isAnimation = true,
        ),
        Item(
            title = R.string.welcome_name_animation_3,
            subtitle = R.string.welcome_text_animation_3,
            color = context.getColorCompat(R.color.violet),
            imageResId = R.drawable.ill_welcome_09
        ),
        Item(
            title = R.string.welcome_name_animation_2,
            subtitle = R.string.welcome_text_animation_2,
            color = context.getColorCompat(R.color.lilac),
            imageResId = R.drawable.ill_welcome_11
        ),
        Item(
            title = R.string.welcome_name_animation_4,
            subtitle = R.string.welcome_text_animation_4,
            color = context.getColorCompat(R.color.red),
            assetPath = "animation_second.zip",
            isAnimation = true,
        ),
        Item(
            title = R.string.welcome_name_animation,
            subtitle = R.string.welcome_text_animation,
            color = context.getColorCompat(R.color.red_dark),
            imageResId = R.drawable.ill_welcome_10
        ),
    )

    /**
     * Called from WelcomeFragment's moxyPresenter factory before the presenter is attached to a
     * view.
     */
    fun setArguments(arguments: Bundle) {
        this.arguments = arguments
    }
}
