/*
 * Drives the fines pager screen. On first view attach it reads feature flags into private fields,
 * pushes toolbar state, starts Rx subscriptions to the fines model and the bonuses sync, and loads
 * the tabs, popup and tooltips. Tab data always reaches the view through loadFineTabs, which
 * several observers call again when counts or flags change, and which reselects the tab held in
 * selectedTabId. The public flags needsUserCheck, needsTabRefresh, skipReview and hasPendingBanner
 * are only read here, apart from skipReview being reset, so callers must set them before the
 * methods that read them run. The latest bonuses result is cached so a later tap can act on it.
 */
package ru.syredex.android.fines.pager

import app.vehicle.User
import analytics.AnalyticsManager
import android.animation.ArgbEvaluator
import android.content.Context
import androidx.annotation.StringRes
import androidx.core.os.bundleOf
import banner.presentation.BannerWidgetPresenter
import app.ui.AppRateManager
import app.ui.FlavorProvider
import app.ui.getColorCompat
import app.ui.ignoreError
import app.card.DocumentType
import fines.FinesModel
import main.bonuses.MainView
import main.bonuses.TooltipData
import sync.FineSyncModel
import insurance.GetInsuranceLinkUseCase
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx3.rxSingle
import features.FeatureManager
import managers.PreferencesManager
import core.UserController
import app.navigation.ScreenNavigator
import callbacks.ResultCallback
import app.popup.repository.CustomPopupRepository
import coroutine.CoroutineDispatcherProvider
import coroutine.presenterScope
import util.result.Result2 as LoadResult
import ru.syredex.android.R
import ru.syredex.android.common.managers.review.Result
import ru.syredex.android.common.managers.review.ReviewManager2 as ReviewHelper
import ru.syredex.android.common.managers.review.ReviewManager
import ru.syredex.android.common.mvp.moxy.coroutine.BaseCoroutineWithRxPresenter
import ru.syredex.android.common.utils.Screen
import ru.syredex.android.profile.top.ProfilePresenter
import ru.syredex.android.taxes.add.TaxDocType
import presenter.SingleResultPresenter
import app.format.StringProvider
import sync.BonusesSyncModel
import app.series.presenter.WidgetSyncModel

class FinesPagerPresenter(
	private val context: Context,
	private val finesModel: FinesModel,
	private val analyticsManager: AnalyticsManager,
	private val featureManager: FeatureManager,
	private val userController: UserController,
	private val preferencesManager: PreferencesManager,

	private val getInsuranceLinkUseCase: GetInsuranceLinkUseCase,
	private val getCustomPopupUseCase: CustomPopupRepository,
	private val fineSyncModel: FineSyncModel,
	private val widgetSyncModel: WidgetSyncModel,
	private val reviewHelper: ReviewManager,
	private val flavorProvider: FlavorProvider,

	private val finelistWidgetModel: BannerWidgetPresenter,
	private val bonusesSyncModel: BonusesSyncModel,

	private val stringProvider: StringProvider,
	private val coroutineDispatcherProvider: CoroutineDispatcherProvider,
	private val navigator: ScreenNavigator,
) : BaseCoroutineWithRxPresenter<MainView>(coroutineDispatcherProvider) {

	companion object

	/**
	 * Reapplied after every tab reload. It starts at the ALL tab's id, as a Long to match
	 * FineTabItem ids.
	 */
	var selectedTabId: Long = FineTabItem.Type.ALL.value.toLong()

	/**
	 * Read only by showPendingBanner, which runs only during onFirstViewAttach.
	 */
	var hasPendingBanner: Boolean = false
	/**
	 * Gates the email check at first attach and also blocks requestReview while set.
	 */
	var needsUserCheck: Boolean = false
	/**
	 * Blocks requestReview while set.
	 */
	var needsTabRefresh: Boolean = false
	/**
	 * Suppresses a single requestReview call, after which requestReview clears it.
	 */
	var skipReview: Boolean = false

	/**
	 * These are set once in onFirstViewAttach from feature flags, before any method that reads
	 * them runs. Until then they are false.
	 */
	private var isWidgetEnabled: Boolean = false
	private var isTransportEnabled: Boolean = false
	private var hasFeatureBanner: Boolean = false

	/**
	 * Null until the first bonuses emission, and it stays null if hasFeatureBanner is off, because
	 * then no subscription is made.
	 */
	private var lastSyncResult: BonusesSyncModel.Result? = null

	private val argbEvaluator: ArgbEvaluator = ArgbEvaluator()
	private val activeColor: Int = context.getColorCompat(R.color.colorPrimary)
	private val inactiveColor: Int = context.getColorCompat(R.color.white)

	private fun showSyncStatus() {
		// The back arrow is shown only in the debug flavor.
		viewState.showBackArrow(flavorProvider.isDebug())
	}

	private fun showFeatureBanner() {
		// Depends on hasFeatureBanner, so it must run after onFirstViewAttach has read that flag.
		viewState.initToolbarView(hasFeatureBanner)
	}

	private fun observeFinesCount() {
		// Every emission reloads the tabs. Only a true value also refreshes the fine sync and
		// widget sync models.
		subscribeResult(finesModel.observeFlag(), object : ResultCallback<Boolean> {
			override fun onResult(data: Boolean) {
				loadFineTabs()
				if (data) {
					fineSyncModel.sync()
					widgetSyncModel.sync()
				}
			}

			override fun onProgress() {}

			override fun onError(e: Throwable) {
				e.printStackTrace()
			}
		})
	}

	private fun observeWidgetState() {
		// This second count observer exists only while that feature is enabled. Each count
		// emission, including zero, reloads the tabs.
		if (featureManager.isEnabled(319)) {
			subscribeResult(finesModel.observeCount(), object : ResultCallback<Int> {
				override fun onResult(data: Int) {
					loadFineTabs()
				}

				override fun onProgress() {}

				override fun onError(e: Throwable) {
					e.printStackTrace()
				}
			})
		}
	}

	private fun refreshFinelistWidget() {
		finelistWidgetModel.refresh()
	}

	fun loadFineTabs() {
		// Each call starts a new single. The view gets the data first, then the page count (for
		// example data.size 3), and the tab selection last, so that the selection applies to the
		// rebuilt tabs.
		subscribeSingle(finesModel.getFineTabItems(), object : SingleResultPresenter<List<FineTabItem>>() {
			override fun onSuccess(data: List<FineTabItem>) {
				viewState.setData(data, isWidgetEnabled)
				viewState.invalidateViews(data.size, isTransportEnabled)
				viewState.selectTab(selectedTabId)
			}

			override fun onError(e: Throwable) {
				e.printStackTrace()
			}
		})
	}

	private fun showTooltipState() {
		// The organisation FAB is visible only while that feature is disabled.
		viewState.setFabOrganizationVisibility(!featureManager.isEnabled(212))
	}

	private fun showQrScanTooltip() {
		// The stored preference makes the tooltip one-time. When the feature is off the preference
		// is left untouched, so the tooltip can still appear once the feature is enabled.
		val qrScanTooltipShown = preferencesManager.getBoolean("pref_qr_scan_tooltip_shown", false)
		if (featureManager.isEnabled(171) && !qrScanTooltipShown) {
			viewState.showTooltip(TooltipData.QR_SCAN)
			preferencesManager.putBoolean("pref_qr_scan_tooltip_shown", true)
		}
	}

	fun loadPopup() {
		presenterScope.launch {
			// A failure is passed to ignoreError and shows nothing. Only a successful load opens
			// the popup.
			when (val result = getCustomPopupUseCase.loadCustomPopup(Screen.FINE_LIST)) {
				is LoadResult.Failure -> ignoreError(result.failure)
				is LoadResult.Success -> viewState.showCustomPopup(result.success)
			}
		}
	}

	/**
	 * Both pending flags are cleared on every first attach.
	 */
	fun resetSyncFlags() {
		fineSyncModel.setSyncNeeded(false)
		widgetSyncModel.setSyncNeeded(false)
	}

	fun requestReview() {
		// A review is requested only when it is supported, the app is not rated, and none of the
		// three flags is set. Otherwise skipReview is cleared: if skipReview is true, the first
		// call only clears it and the next call can request a review.
		if (reviewHelper.isReviewSupported() && !AppRateManager.isRated() && !skipReview && !needsUserCheck && !needsTabRefresh) {
			presenterScope.launch {
				when (val result = reviewHelper.requestReview(ReviewHelper.ReviewTrigger.FINES)) {
					is LoadResult.Failure -> ignoreError(result.failure)
					is LoadResult.Success -> when (val reviewResult = result.success) {
						is Result.ReviewSuccess -> viewState.openReviewDialog(reviewResult)
						is Result.NotShown -> Unit
					}
				}
			}
		} else skipReview = false
	}

	// Получаем обновленные данные о списке штрафов
	fun observeNotifyList() {
		// The subscription is made only while the data is not yet loaded. Only the value
		// "NOTIFY_LIST" triggers a tab reload.
		if (!finesModel.isDataLoaded()) {
			subscribeResult(finesModel.observeByKey("COUNT_FINES"), object : ResultCallback<String> {
				override fun onResult(data: String) {
					if (data == "NOTIFY_LIST") loadFineTabs()
				}

				override fun onProgress() {}

				override fun onError(e: Throwable) {
					e.printStackTrace()
				}
			})
		}
	}

	private fun observeBonusesSync() {
		// Subscribes only when the banner feature is on. Stream errors are swallowed by the empty
		// onError.
		if (hasFeatureBanner) {
			subscribeResult(bonusesSyncModel.observeSyncResult().toObservable(), object : ResultCallback<BonusesSyncModel.Result> {
				override fun onResult(result: BonusesSyncModel.Result) {
					lastSyncResult = result

					// Idle and Loading both show the loading state. Success logs a "shown" event
					// with the value before displaying the limit.
					if (result is BonusesSyncModel.Result.Loading || result is BonusesSyncModel.Result.Idle) {
						viewState.showBonusesLoading()
					} else if (result is BonusesSyncModel.Result.Success) {
						val labelKey = stringProvider.getString(R.string.analytics_label_key)
						analyticsManager.logEvent(
							R.string.analytics_bonuses_card_shown,
							mapOf(labelKey to result.data.value)
						)
						viewState.showBonusesLimit(result.data.value.toLongOrNull() ?: 0L)
					} else if (result is BonusesSyncModel.Result.Error) {
						viewState.showBonusesError()
					}
				}

				override fun onProgress() {}

				override fun onError(e: Throwable) {}
			})
		}
	}

	fun onBonusesResultShown() {
		val result = lastSyncResult
		when {
			// A null cache passes this check but matches neither inner branch, so a tap before the
			// first emission, or during Loading or Idle, does nothing.
			result !is BonusesSyncModel.Result.Loading && result !is BonusesSyncModel.Result.Idle -> {
				if (result is BonusesSyncModel.Result.Success) {
					val labelKey = stringProvider.getString(R.string.analytics_label_key)
					analyticsManager.logEvent(
						R.string.analytics_bonuses_card_clicked,
						mapOf(labelKey to result.data.value)
					)
					navigator.getDocumentRouter().openTaxDocsWeb(result.data.url)
				} else if (result is BonusesSyncModel.Result.Error) {
					// After an error, a tap clears the sync model instead of navigating.
					bonusesSyncModel.clear()
				}
			}
		}
	}

	fun onQrScanClicked() {
		viewState.openQrScanner()
	}

	private fun checkUserProfile() {
		// Runs only from onFirstViewAttach, so needsUserCheck must already be set by then.
		if (needsUserCheck && featureManager.isEnabled(344)) {
			loadUserAndCheckVisibility()
		}
	}

	private fun loadUserAndCheckVisibility() {
		// The suspend getUser call is wrapped in rxSingle so it can go through the Rx
		// subscribeSingle path. Errors are passed to ignoreError.
		subscribeSingle(
			rxSingle { userController.getUser() },
			object : SingleResultPresenter<User>() {

				override fun onSuccess(user: User) {
					// The dialog opens only for a user with a valid id whose email is null or
					// empty.
					val shouldShowEmailDialog = user.hasValidId() && user.email.isNullOrEmpty()
					if (shouldShowEmailDialog) {
						viewState.openCollectEmailDialog()
					}
				}

				override fun onError(e: Throwable) {
					ignoreError(e)
				}
			})
	}

	private fun showPendingBanner() {
		if (hasPendingBanner) {
			viewState.openNotificationSettings()
		}
	}

	/**
	 * Logs a tap event whose label is the resolved text of the given string resource.
	 */
	private fun logLabelAndShow(logLabelId: Int) {
		analyticsManager.logEvent(
			R.string.analytics_action_tap,
			mapOf(
				"label" to context.getString(logLabelId)
			)
		)
	}

	fun openDocumentsScreen() {
		analyticsManager.logEvent(R.string.analytics_action_add_documents)
		navigator.getDocumentRouter().openTaxDocsOverview()
	}

	fun onAddButtonClicked(viewId: Int) {
		// The menu collapses before the id is matched, so an unmatched id still collapses it and
		// does nothing else.
		viewState.collapseMenu()
		val documentTitle = stringProvider.getString(R.string.registration_document)

		when (viewId) {
			R.id.fabColorDl -> {
				logLabelAndShow(R.string.analytics_label_syredex_add_driving_licence)
				navigator.getRegistrationRouter().openAddingScreen(DocumentType.DL, bundleOf("extra_title" to documentTitle), false, false, null, "", null, false)
			}

			R.id.fabColorOrganization -> {
				logLabelAndShow(R.string.analytics_label_syredex_add_legal_entity)
				navigator.getRegistrationRouter().openAddingScreen(DocumentType.ORGANIZATION, bundleOf("extra_title" to documentTitle), false, false, null, "", null, false)
			}

			R.id.fabColorAuto -> {
				logLabelAndShow(R.string.analytics_label_syredex_add_vehicle)
				// Only the transport screen receives isOcrEnabled, taken from isTransportEnabled.
				navigator.getRegistrationRouter().openAddingScreen(DocumentType.TRANSPORT, bundleOf("extra_title" to documentTitle, "is_ocr_enabled" to isTransportEnabled), false, false, null, "", null, false)
			}

			R.id.fabColorDocuments -> {
				logLabelAndShow(R.string.analytics_label_syredex_add_documents)
				navigator.getDocumentRouter().openTaxDocsOverview()
			}
		}
	}

	fun onAddDocumentResult(result: ProfilePresenter.AddingResult) {
		val documentTitle = stringProvider.getString(R.string.registration_document)
		// Tax document types open the tax-doc adding flow. The registration types open the adding
		// screen with the shared title. Any other type throws before the label is logged.
		when (result.toDocumentType()) {
			DocumentType.PASSPORT -> {
				navigator.getDocumentRouter().openAddingTaxDocs(TaxDocType.PASSPORT)
			}

			DocumentType.INN -> {
				navigator.getDocumentRouter().openAddingTaxDocs(TaxDocType.INN)
			}

			DocumentType.SNILS -> {
				navigator.getDocumentRouter().openAddingTaxDocs(TaxDocType.SNILS)
			}

			DocumentType.DL,
			DocumentType.TRANSPORT,
			DocumentType.ORGANIZATION -> {
				navigator.getRegistrationRouter().openAddingScreen(result.toDocumentType(), bundleOf("extra_title" to documentTitle), false, false, null, "", null, false)
			}

			else -> throw IllegalArgumentException("Unsupported DocumentType")
		}
		// Logged only after navigation has succeeded for a supported type.
		logLabel(result.labelRes)
	}

	private fun logLabel(@StringRes labelId: Int) {
		analyticsManager.logEvent(
			R.string.analytics_action_tap,
			mapOf("label" to context.getString(labelId))
		)
	}

	/**
	 * The flags are read first because showFeatureBanner, loadFineTabs and observeBonusesSync
	 * depend on them.
	 */
	override fun onFirstViewAttach() {
		isWidgetEnabled = featureManager.isEnabled(386)
		// Transport is enabled by its feature flag or, in any case, in the debug flavor.
		isTransportEnabled = featureManager.isEnabled(427) || flavorProvider.isDebug()
		hasFeatureBanner = featureManager.isEnabled(12006)

		showSyncStatus()
		showFeatureBanner()
		observeFinesCount()
		observeWidgetState()
		refreshFinelistWidget()
		loadFineTabs()
		resetSyncFlags()
		loadPopup()
		showQrScanTooltip()
		showTooltipState()
		showPendingBanner()
		checkUserProfile()
		observeBonusesSync()
	}
}
