/*
 * Hosts the screen where the user picks a tax document type from a ViewPager2 of pages with
 * matching tabs, acting as the view for AddTaxDocsPresenter alongside promo-banner and
 * screen-config presenters. The presenter pushes in pages, banners, texts and onboarding commands,
 * while tab selections, help clicks, tooltip buttons and child fragment results flow back to it.
 * setupViewPager must run before setPages, because the adapter and mediator are lateinit and the
 * tab configurator reads taxDocsAdapter.items by position. Tooltips are placed from the tabs'
 * screen coordinates, so onboarding waits for layout, and the pager height follows the current
 * page whenever scrolling settles.
 */
package ru.syredex.android.taxes.add.combo

import app.taxes.pager.TaxDocsPagerAdapter
import android.app.Activity
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewpager2.widget.ViewPager2
import appconfig.HelpScreens
import ru.syredex.android.common.entities.featureconfigs.TextConfig as HelpText
import appconfig.ProgressView
import banners.setPromoBanners
import app.fragment.base.BaseMvpFragment2
import binding.AddTaxDocsBinding
import com.daasuu.bl.ArrowDirection
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import help.PaymentInfoSheet
import kotlinx.parcelize.Parcelize
import moxy.ktx.moxyPresenter
import app.base2.BottomSheetNavigator
import ru.syredex.android.R
import ru.syredex.android.common.app.App
import ru.syredex.android.common.promo.PromoDataPresenter
import ru.syredex.android.configurablefeatures.ScreenConfigPresenter
import ru.syredex.android.main.MainActivity
import ru.syredex.android.taxes.add.TaxDocType
import ru.syredex.android.taxes.add.combo.pager.AddTaxDocsPagerItem
import app.navigation.ScreenId
import taxdocs.AddTaxDocsView
import com.takusemba.spotlight.Spotlight as SbpHintPopup
import com.takusemba.spotlight.Target as WalkthroughTarget
import app.ui.createBubble
import app.ui.getErrorMessage
import app.ui.hideKeyboardFor
import app.ui.scrollHorizontallyTo
import app.ui.setImageTintRes
import app.ui.ext.setTextColorRes
import app.ui.setTextIfNotNull
import app.ui.showToastMessage

/**
 * [AddTaxDocsFragment] экран выбора документа с типом: ИНН, СНИЛС, паспорт или УИН
 */
class AddTaxDocsFragment : BaseMvpFragment2<AddTaxDocsBinding>(), AddTaxDocsView, ProgressView {
    /**
     * The presenter gets its arguments as soon as moxy first creates it, so the KEY_ARGS entry
     * must already be in the fragment arguments by then.
     */
    private val presenter: AddTaxDocsPresenter by moxyPresenter {
        App.appComponent().addTaxDocsPresenter().apply {
            val arguments = requireArguments()
            // API 33 added the type-checked getParcelable overload; older versions use the
            // deprecated call plus a safe cast, so a value of the wrong type also yields null.
            val args = if (Build.VERSION.SDK_INT >= 33) {
                arguments.getParcelable(KEY_ARGS, AddTaxDocsArgs::class.java)
            } else {
                @Suppress("DEPRECATION")
                arguments.getParcelable<Parcelable>(KEY_ARGS) as? AddTaxDocsArgs
            }
            // A missing or mistyped argument makes requireNotNull throw IllegalArgumentException
            // right away, instead of the presenter running without its configuration.
            this.arguments = requireNotNull(args)
        }
    }

    private val promoBannerPresenter: PromoDataPresenter by moxyPresenter { App.appComponent().promoDataPresenter() }

    private val screenConfigPresenter: ScreenConfigPresenter by moxyPresenter {
        // screenId is set inside apply, so the presenter already has it on the instance the
        // delegate returns.
        App.appComponent().screenConfigPresenter().apply { screenId = ScreenId.SCREEN_ID_ADD_TAX_DOCS }
    }

    /**
     * Created in setupTabLayout and attached only once, in setPages, after the adapter has items
     * to build tabs from.
     */
    private lateinit var tlMediator: TabLayoutMediator
    private lateinit var taxDocsAdapter: TaxDocsPagerAdapter
    /**
     * Holds the running onboarding walkthrough so it can be finished before a new one starts or
     * when the presenter ends onboarding.
     */
    private var tooltip: SbpHintPopup? = null
    /**
     * Main-thread handler for the delayed tab scroll animation steps.
     */
    private val uiHandler = Handler(Looper.getMainLooper())

    // MVP

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        PromoDataPresenter.bind(promoBannerPresenter, presenter)
    }

    // BaseMvpFragment2

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): AddTaxDocsBinding =
        AddTaxDocsBinding.inflate(inflater, container, false)

    override fun View.onViewBound() {
        // The toolbar routes menu clicks through onOptionsItemSelected, the same way activity menu
        // items are handled.
        with(binding.toolbarContainer.toolbar) {
            inflateMenu(R.menu.menu)
            setOnMenuItemClickListener(::onOptionsItemSelected)
        }
        subscribeToResults()
        // The result listener is registered before the pager is built, so results from page
        // fragments created during setup are not missed.
        setupViewPager()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        R.id.menuItemHelp -> {
            presenter.onHelpClick()
            true
        }
        else -> super.onOptionsItemSelected(item)
    }

    /**
     * Начало онбординга
     */
    override fun startOnboarding() {
        // Tooltip anchors are read with getLocationOnScreen, which gives meaningful coordinates
        // only after layout, so the first tooltip waits until the view is laid out and no new
        // layout is pending.
        view?.let { fragmentView ->
            if (ViewCompat.isLaidOut(fragmentView) && !fragmentView.isLayoutRequested) {
                showTooltips(START_TOOLTIP_INDEX)
            } else {
                fragmentView
                    .addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                        override fun onLayoutChange(
                            v: View?,
                            oldLeft: Int,
                            oldTop: Int,
                            oldRight: Int,
                            oldBottom: Int,
                            left: Int,
                            top: Int,
                            right: Int,
                            bottom: Int
                        ) {
                            // The listener removes itself on the first layout change, so the
                            // tooltips start only once even though later layouts fire the same
                            // callback.
                            v?.removeOnLayoutChangeListener(this)
                            showTooltips(START_TOOLTIP_INDEX)
                        }
                    })
            }
        }
    }

    /**
     * Переход по следующей вкладке онбординга
     * @param startIndexTooltip индекс с какого tooltip должен продолжаться онбординг
     */
    override fun nextOnboarding(startIndexTooltip: Int) {
        // The 200 ms delay lets the previous tab change settle before tooltips from
        // startIndexTooltip onward are shown.
        Handler(Looper.getMainLooper()).postDelayed({ showTooltips(startIndexTooltip) }, DELAY)
    }

    /**
     * Завершение онбординга
     */
    override fun finishOnboarding() {
        tooltip?.finish()
    }

    /**
     * Переход к вкладке с выбранным типом документа
     * @param type тип документа, которое нужно показать
     */
    override fun selectTabByDocType(type: TaxDocType) {
        // If no page has the requested type, getTabForType falls back to the first tab.
        binding.tlTaxDocs.selectTab(getTabForType(type))
    }

    /**
     * Переход к вкладке с определённым индексом
     * @param index индекс вкладки
     */
    override fun selectTabByIndex(index: Int) {
        binding.tlTaxDocs.getTabAt(index)?.select()
    }

    /**
     * Прокрутка к началу экрана
     */
    override fun scrollToTop() {
        binding.scrollContainer.smoothScrollTo(0, 0)
    }

    /**
     * Установка всех страниц [AddTaxDocsPagerItem]
     * @param pages список страниц типов документов о налогах
     */
    override fun setPages(pages: List<*>) {
        // Only AddTaxDocsPagerItem entries are kept, so other element types in the list are
        // dropped silently and tab positions match the filtered list.
        taxDocsAdapter.items = pages.filterIsInstance<AddTaxDocsPagerItem>()
        // TabLayoutMediator.attach throws if it is already attached, so later page updates only
        // replace the adapter items.
        if (!tlMediator.isAttached) {
            tlMediator.attach()
        }
    }

    /**
     * Закрытие клавиатуры
     */
    override fun hideKeyboard() {
        // Returns quietly when the fragment is detached or its view is gone, because both a
        // context and a view are needed.
        val context = context ?: return
        view?.let { context.hideKeyboardFor(it) }
    }

    /**
     * Отображение ошибки
     * @param payload данные ошибки
     */
    override fun showError(payload: Bundle) {
        context?.let { context ->
            context.showToastMessage(payload.getErrorMessage(context))
        }
    }

    /**
     * Изменение заголовка и контента отображаемых полей
     * @param dictionary словарь значений
     */
    override fun setDictionary(dictionary: Map<String, HelpText>) {
        binding.run {
            val keys = HelpScreens.identificationTexts
            // The toolbar title falls back to a string resource when the dictionary has no entry,
            // whereas the title and subtitle below get no resource fallback in this method.
            toolbarContainer.toolbar.title =
                dictionary[keys.toolbarTitleKey]?.text
                    ?: getString(R.string.taxes_toolbar_documents_title)
            tvTitle.setTextIfNotNull(
                dictionary[keys.titleKey]?.text
            )
            tvChooseDoc.setTextIfNotNull(
                dictionary[keys.subtitleKey]?.text
            )
        }
    }

    /**
     * Открытие главного экрана
     */
    override fun openMainScreen() {
        // The early return keeps requireContext from throwing when the fragment is no longer
        // attached.
        context ?: return
        startActivity(
            MainActivity.createIntent(
                context = requireContext()
            )
        )
    }

    /**
     * Отображение диалога для помощи по выбору налогов
     */
    override fun showTaxesHelpDialog() {
        PaymentInfoSheet().show(childFragmentManager, null)
    }

    /**
     * Установка баннеров продвижения
     * @param banners список баннеров продвижения
     */
    override fun setBanners(banners: List<*>) {
        binding.run {
            // An empty list shows the static image in place of the banner container, so exactly
            // one of the two is visible after each call.
            if (banners.isEmpty()) {
                llBanners.isVisible = false
                ivImage.isVisible = true
            } else {
                ivImage.isVisible = false
                // Banner clicks go to the promo presenter, not the screen presenter.
                llBanners.setPromoBanners(banners) { item, bundle ->
                    promoBannerPresenter.onBannerClick(item, bundle)
                }
                llBanners.isVisible = true
            }
        }
    }

    /**
     * Отображение назад стрелки
     * @param show отображать или нет назад стрелку
     */
    override fun showBackArrow(show: Boolean) {
        with(binding.toolbarContainer.toolbar) {
            // When show is true, only the click listener is set and the icon is left as it is;
            // when false, the icon is cleared.
            if (show) {
                setNavigationOnClickListener {
                    activity?.onBackPressed()
                }
            } else {
                navigationIcon = null
            }
        }
    }

    override fun openLink(url: String) = Unit

    override fun showLoading() {
        BottomSheetNavigator.show(childFragmentManager)
    }

    override fun showContent() {
        BottomSheetNavigator.dismiss(childFragmentManager)
    }

    override fun showTabsAnimation() {
        // After a 1000 ms delay the tab strip scrolls out and back, hinting that there are more
        // tabs off screen.
        uiHandler.postDelayed({
            animateTabsScroll()
        }, DELAY_SHORT)
    }

    /**
     * Обновление высоты на высоту фрагмента с изображением документа
     */
    override fun updatePagerHeight() {
        // Only the visible page is measured, so the pager takes that page's height instead of the
        // tallest page.
        val currentFragment = getCurrentPageFragment(binding.vpTaxDocs, childFragmentManager)
        // UNSPECIFIED in both directions lets the page report its full content height regardless
        // of the pager's current size.
        currentFragment?.view?.let { currentFragmentView ->
            currentFragmentView.measure(
                View.MeasureSpec.UNSPECIFIED,
                View.MeasureSpec.UNSPECIFIED
            )
            // Posting puts the size change after the current layout pass instead of inside it; the
            // measured height plus the calibration dimension becomes the pager's fixed height.
            binding.vpTaxDocs.post {
                binding.vpTaxDocs.updateLayoutParams {
                    height = currentFragmentView.measuredHeight +
                        currentFragmentView.resources.getDimensionPixelSize(R.dimen.height_calibration)
                }
            }
        }
    }

    // ViewPager2 tags its page fragments as "f" + position
    private fun getCurrentPageFragment(viewPager: ViewPager2, fm: FragmentManager): Fragment? =
        fm.findFragmentByTag("f" + viewPager.currentItem)

    private fun subscribeToResults() {
        // Page fragments post results to the parent with this key on childFragmentManager; the
        // listener is bound to this fragment's lifecycle, and each key and bundle is forwarded to
        // the presenter.
        childFragmentManager.setFragmentResultListener(
            "request_key_tax_docs",
            this
        ) { key, args -> presenter.onFragmentResult(key, args) }
    }

    private fun setupViewPager() {
        binding.vpTaxDocs.apply {
            // With a limit of 3, up to three pages on each side of the current one stay created.
            offscreenPageLimit = PAGE_LIMIT
            taxDocsAdapter =
                TaxDocsPagerAdapter(this@AddTaxDocsFragment)
            adapter = taxDocsAdapter
        }

        // The tab layout is configured after the adapter is set, because the mediator reads the
        // adapter when it attaches.
        setupTabLayout()

        binding.vpTaxDocs.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrollStateChanged(state: Int) {
                // The height is updated only once a swipe or programmatic scroll comes to rest,
                // not on every scroll frame.
                if (state == ViewPager2.SCROLL_STATE_IDLE) {
                    updatePagerHeight()
                }
            }
        })
    }

    private fun setupTabLayout() {
        tlMediator = TabLayoutMediator(binding.tlTaxDocs, binding.vpTaxDocs) { tab, position ->
            tab.setCustomView(R.layout.item_tax_docs_tab)
            // The cast works because every tab gets the item_tax_docs_tab layout on the line
            // above.
            val tabCustomView = tab.customView as LinearLayout

            // Tab position maps directly to the adapter item index, so tabs always mirror the
            // current items.
            val type = taxDocsAdapter.items[position].type

            val tabTitleView = tabCustomView.findViewById<TextView>(R.id.tvTitle)
            tabTitleView?.text = getString(type.getTabTitleRes())

            val tabIconView = tabCustomView.findViewById<ImageView>(R.id.ivImageView)
            tabIconView?.setImageResource(type.getTabIconRes())
        }

        binding.tlTaxDocs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            // Title text and icon tint share one color, so a tab changes appearance as a whole.
            private fun updateTabColor(tab: TabLayout.Tab, colorRes: Int) {
                val tabCustomView = tab.customView as LinearLayout
                tabCustomView.findViewById<TextView>(R.id.tvTitle)?.setTextColorRes(colorRes)
                tabCustomView.findViewById<ImageView>(R.id.ivImageView)?.setImageTintRes(colorRes)
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
                // Reselecting keeps the active color and does not ask for the page hint again.
                updateTabColor(tab, R.color.tab_text_active)
            }

            override fun onTabSelected(tab: TabLayout.Tab) {
                updateTabColor(tab, R.color.tab_text_active)
                // Each selection also asks the presenter for the hint of the newly selected page.
                presenter.showPageHint(tab.position)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                updateTabColor(tab, R.color.tab_text_inactive)
            }
        })
    }

    /**
     * Анимация прокрутки и скрола вкладок
     */
    private fun animateTabsScroll() = withBinding {
        // For a HorizontalScrollView such as TabLayout, this value comes from the view's width and
        // not from the content width; zero means there is nothing to animate.
        val maxScroll = tlTaxDocs.getMaxScrollAmount()
        if (maxScroll > 0) {
            // Scrolls by maxScroll over 1000 ms, waits 500 ms after it ends, then scrolls by
            // -maxScroll; withBinding is used again inside the delayed block because the view may
            // have changed during the wait.
            tlTaxDocs.scrollHorizontallyTo(maxScroll, SCROLL_TIME) {
                uiHandler.postDelayed({
                    withBinding {
                        tlTaxDocs.scrollHorizontallyTo(-maxScroll, SCROLL_TIME)
                    }
                }, SCROLL_DELAY)
            }
        }
    }

    /**
     * Показ нужных тултипов
     * @param startTooltipIndex индекс с которого нужно начать
     */
    private fun showTooltips(startTooltipIndex: Int) {
        // Any running walkthrough is finished first, so two sets of tooltips never stack.
        tooltip?.finish()

        val data = collectTooltipItems(startTooltipIndex)
        // If no targets were collected, nothing starts and tooltip keeps the previous, already
        // finished instance.
        if (data.isNotEmpty()) {
            tooltip =
                SbpHintPopup.Builder(activity as Activity)
                    .setTargets(data)
                    .setBackgroundColorRes(R.color.background)
                    .setDuration(0L)
                    .setAnimation(DecelerateInterpolator(2f))
                    .build()

            // Zero duration makes target transitions instant; the interpolator has no time span to
            // act on.
            tooltip?.start()
        }
    }

    /**
     * Формирование данных для показа тултипов
     * @param startTooltipIndex индекс с которого нужно начать
     */
    private fun collectTooltipItems(
        startTooltipIndex: Int,
    ): ArrayList<WalkthroughTarget> {
        val list = arrayListOf<WalkthroughTarget>()

        // Runs from the given tab to the last one; for example, with four tabs and a start of 2,
        // only tabs 2 and 3 get tooltips.
        for (index in startTooltipIndex until binding.tlTaxDocs.tabCount) {

            // Tabs whose view is not available are skipped without failing the whole walkthrough.
            val anchorView = binding.tlTaxDocs.getTabAt(index)?.view ?: continue
            val tooltipText =
                when (taxDocsAdapter.items[index].type) {
                    TaxDocType.INN -> R.string.taxes_inn_tooltip_key
                    TaxDocType.SNILS -> R.string.taxes_snils_tooltip_key
                    TaxDocType.PASSPORT -> R.string.taxes_passport_tooltip_key
                    TaxDocType.UIN -> R.string.taxes_uin_tooltip_key
                }

            val anchorViewLocation = IntArray(2)
            anchorView.getLocationOnScreen(anchorViewLocation)

            // The arrow points at the tab's horizontal centre minus a calibration offset; for
            // example, a tab at x 300 with width 200 and an offset of 24 px gives 300 + 100 - 24 =
            // 376.
            val x: Float = (anchorViewLocation[0] + (anchorView.measuredWidth / 2) -
                resources.getDimensionPixelSize(R.dimen.calibrationBubbleX)).toFloat()

            list.add(
                anchorView.createBubble(
                    context = requireContext(),
                    layoutInflater = layoutInflater,
                    message = tooltipText,
                    leftButtonAction = { presenter.onPageSelected(index) },
                    arrowDirection = ArrowDirection.TOP,
                    arrowPosition = x,
                    verticalOffsetResource = R.dimen.calibrationBubbleY,
                    marginResource = R.dimen.space_m,
                    layoutResource = R.layout.layout_bubble
                ) { presenter.onLaterClick() }
            )
        }

        return list
    }

    /**
     * The when expression has one branch for each TaxDocType value, with no else, so a new enum
     * value must be added here before the code compiles.
     */
    private fun TaxDocType.getTabTitleRes(): Int =
        when (this) {
            TaxDocType.INN -> R.string.taxes_tab_tax_payer_id_number
            TaxDocType.SNILS -> R.string.taxes_tab_insurance_number_document
            TaxDocType.PASSPORT -> R.string.taxes_tab_passport
            TaxDocType.UIN -> R.string.taxes_tab_uin
        }

    private fun TaxDocType.getTabIconRes(): Int {
        return when (this) {
            TaxDocType.INN -> R.drawable.ico_inn
            TaxDocType.SNILS -> R.drawable.ico_snils
            TaxDocType.PASSPORT -> R.drawable.ico_passport
            TaxDocType.UIN -> R.drawable.ico_uin
        }
    }

    /**
     * For example, pages INN, SNILS, PASSPORT with type SNILS give index 1 and tab 1; a type not
     * present gives -1, which becomes null and then tab 0.
     */
    private fun getTabForType(type: TaxDocType): TabLayout.Tab? =
        taxDocsAdapter.items
            .indexOfFirst { it.type == type }
            .takeIf { it != -1 }
            .run { binding.tlTaxDocs.getTabAt(this ?: 0) }

    companion object {
        /**
         * @property DELAY задержка
         * @property DELAY_SHORT короткая задержка
         * @property SCROLL_DELAY задержка скролла вкладок
         * @property SCROLL_TIME время скролла вкладок
         */
        private const val DELAY = 200L
        private const val DELAY_SHORT = 1_000L
        private const val SCROLL_DELAY = 500L
        private const val SCROLL_TIME = 1_000L

        /**
         * Passed to ViewPager2.offscreenPageLimit in setupViewPager.
         */
        private const val PAGE_LIMIT = 3

        /**
         * Onboarding started from scratch always begins with the first tab.
         */
        private const val START_TOOLTIP_INDEX = 0

        @Parcelize
        data class AddTaxDocsArgs(
            val additionalData: Bundle = Bundle(),
            val isRegistration: Boolean = false,
            val isShowBackArrow: Boolean = !isRegistration,
            val addType: TaxDocType? = null
        ) : Parcelable

        /**
         * The bundle key under which the presenter delegate expects AddTaxDocsArgs.
         */
        const val KEY_ARGS = "args_key"
    }
}
