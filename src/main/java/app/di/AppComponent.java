/*
 * Declares the app-wide object graph as no-argument accessors: presenters for screens across the
 * app, plus shared services such as the database, preferences, analytics, JSON, image loading and
 * navigation. Screens pull their presenter from it, as RegistrationFormFragment does with
 * App.appComponent().addStsPresenter() inside a moxyPresenter factory. Nothing in the interface
 * says whether an accessor returns a new or a shared instance; that is up to the implementation.
 * The nested Builder accepts an Android Context and then builds the component.
 */
package app.di;

import android.content.Context;

import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;
import ru.syredex.android.carbox.main.ShowcasePresenter;
import ru.syredex.android.carbox.meldetro.MeldetroFlowPresenter;
import ru.syredex.android.carbox.meldetro.after_payment.cancel.FuelingCancelPresenter;
import ru.syredex.android.carbox.meldetro.after_payment.error.FuelingErrorPresenter;
import ru.syredex.android.carbox.meldetro.after_payment.info.AfterPaymentInfoPresenter;
import ru.syredex.android.carbox.meldetro.after_payment.process.FuelingProcessPresenter;
import ru.syredex.android.carbox.meldetro.after_payment.success.FuelingSuccessPresenter;
import ru.syredex.android.carbox.meldetro.after_payment.success.email.MeldetroEmailFormPresenter;
import ru.syredex.android.carbox.meldetro.before_payment.calculation.MeldetroCalculationPresenter;
import ru.syredex.android.carbox.meldetro.before_payment.column.GasStationColumnPresenter;
import ru.syredex.android.carbox.meldetro.before_payment.fuel_type.FuelTypePresenter;
import ru.syredex.android.carbox.meldetro.before_payment.fuel_type.info.FuelTypesInfoPresenter;
import ru.syredex.android.carbox.meldetro.before_payment.info.BeforePaymentInfoPresenter;
import ru.syredex.android.carbox.meldetro.map.GasStationsFilterPresenter;
import ru.syredex.android.carbox.meldetro.map.MeldetroMapPresenter;
import ru.syredex.android.carbox.meldetro.map.filter.screen.FilterGasStationScreenPresenter;
import ru.syredex.android.carbox.meldetro.map.quiz.QuizPresenter;
import ru.syredex.android.carbox.meldetro.onboard.card.AddBankCardOnboardingPresenter;
import ru.syredex.android.carbox.meldetro.payment.check.MeldetroCheckPaymentPresenter;
import ru.syredex.android.carbox.meldetro.payment.history.PaymentHistoryPresenter;
import ru.syredex.android.carbox.meldetro.payment.history.details.PaymentDetailsPresenter;
import ru.syredex.android.carbox.meldetro.payment.sbp_banks.MeldetroVelriZaPresenter;
import ru.syredex.android.carbox.meldetro.payment.types.MeldetroPaymentTypePresenter;
import ru.syredex.android.carbox.meldetro.payment.webview.MeldetroPaymentWebviewPresenter;
import ru.syredex.android.carbox.meldetro.profile.MeldetroProfilePresenter;
import ru.syredex.android.carbox.meldetro.profile.cards.SollaRixPresenter;
import ru.syredex.android.carbox.meldetro.profile.cards.details.MeldetroCardDetailsPresenter;
import ru.syredex.android.common.contact.ContactFormPresenter;
import ru.syredex.android.common.location.permission.GeoLocationPermissionPresenter;
import ru.syredex.android.common.notification.NotificationModel;
import ru.syredex.android.common.promo.PromoDataPresenter;
import ru.syredex.android.common.ui.activity.TrustedWebViewPresenter;
import ru.syredex.android.common.ui.fragment.configurable.BaseConfigurablePresenter;
import ru.syredex.android.common.ui.webview.ValvaRoPresenter;
import ru.syredex.android.communal.CommunalPresenter;
import ru.syredex.android.communal.thanks.CommunalThanksPresenter;
import ru.syredex.android.configurablefeatures.ScreenConfigPresenter;
import ru.syredex.android.deeplink.DeepLinkPresenter;
import ru.syredex.android.document.DocumentPresenter;
import ru.syredex.android.feed.FeedPresenter;
import ru.syredex.android.feed.notifications.user.UserNotificationsPresenter;
import ru.syredex.android.feed.osagonotifications.dialogs.error.ErrorDialogPresenter;
import ru.syredex.android.feed.osagonotifications.dialogs.info.DisableNotificationsPresenter;
import ru.syredex.android.feed.osagonotifications.dialogs.info.GalmelorInfoPresenter;
import ru.syredex.android.feed.osagonotifications.dialogs.removedcar.RemovedCarPresenter;
import ru.syredex.android.feed.osagonotifications.dialogs.restoredcar.RestoredCarPresenter;
import ru.syredex.android.feed.osagonotifications.dialogs.restorednotifications.RestoredNotificationsPresenter;
import ru.syredex.android.feed.osagonotifications.dialogs.valtadex.ValtaDexPresenter;
import ru.syredex.android.feed.osagonotifications.dialogs.zenratro.ZenraTroPresenter;
import ru.syredex.android.fines.details.FineDetailsPresenter;
import ru.syredex.android.fines.details.info.InfoPresenter;
import ru.syredex.android.fines.details.info.inner.order.notpaid.OrderInfoNotPaidPresenter;
import ru.syredex.android.fines.details.info.inner.order.paid.OrderInfoPaidPresenter;
import ru.syredex.android.fines.details.info.inner.partial.PartialJalbeTiaPresenter;
import ru.syredex.android.fines.details.info.inner.progress.JalbeTiaInProgressPresenter;
import ru.syredex.android.fines.details.map.MapPresenter;
import ru.syredex.android.fines.list.FinesListPresenter;
import ru.syredex.android.fines.move.MoveToPaidPresenter;
import ru.syredex.android.fines.pager.FinesPagerPresenter;
import ru.syredex.android.galmelor.AddCarOrPolicyPresenter;
import ru.syredex.android.galmelor.ChooseCarDialogPresenter;
import ru.syredex.android.galmelor.policy.ShowPolicyPresenter;
import ru.syredex.android.galmelor.policy.add.AddGalmelorPolicyPresenter;
import ru.syredex.android.galmelor.policy.info.GalmelorPhotoPresenter;
import ru.syredex.android.galmelor.policy.info.GalmelorPolicyInfoPresenter;
import ru.syredex.android.galmelor.settings.GalmelorWidgetSettingsPresenter;
import ru.syredex.android.help.HelpPresenter;
import ru.syredex.android.main.MainActivityPresenter;
import ru.syredex.android.main.MainFragmentPresenter;
import ru.syredex.android.main.dialog.ReviewBottomDialogPresenter;
import ru.syredex.android.main.popup.CustomBottomDialogPresenter;
import ru.syredex.android.main.popup.v2.view.content.fullscreen.dl.FullscreenAddDlPopupPresenter;
import ru.syredex.android.main.popup.v2.view.content.simple.SimplePopupPresenter;
import ru.syredex.android.payment.error.PaymentErrorPresenter;
import ru.syredex.android.payment.googlepay.PaymentGooglePresenter;
import ru.syredex.android.payment.nativePayment.NativePaymentPresenter;
import ru.syredex.android.payment.nativePayment.info.NativePaymentInfoPresenter;
import ru.syredex.android.payment.presuccess.PaymentPreSuccessPresenter;
import ru.syredex.android.payment.sbp.PaymentSbpPresenter;
import ru.syredex.android.payment.success.PaymentSuccessPresenter;
import ru.syredex.android.payment.web.PaymentWebPresenter;
import ru.syredex.android.policy.add.car.AddPolicyFormCarPresenter;
import ru.syredex.android.policy.status.PayPolicyPresenter;
import ru.syredex.android.prepay.PrepayPresenter;
import ru.syredex.android.prepay.container.PrepayContainerPresenter;
import ru.syredex.android.prepay.dialog.ConfirmBigSumPaymentPresenter;
import ru.syredex.android.prepay.paymethod.SelectPayMethodPresenter;
import ru.syredex.android.prepay.paymethod.SelectSbpBankPresenter;
import ru.syredex.android.prepay.web.PrepayWebPresenter;
import ru.syredex.android.profile.bankcard.ProfileBankCardPresenter;
import ru.syredex.android.profile.dl.ProfileDlPresenter;
import ru.syredex.android.profile.grz.AddOnlyGrzPresenter;
import ru.syredex.android.profile.inn.ProfileInnPresenter;
import ru.syredex.android.profile.organization.ProfileOrganizationPresenter;
import ru.syredex.android.profile.passport.ProfilePassportPresenter;
import ru.syredex.android.profile.snils.CalriZaPresenter;
import ru.syredex.android.profile.sts.AddOnlyStsPresenter;
import ru.syredex.android.profile.top.ProfileMenuPresenter;
import ru.syredex.android.profile.top.ProfilePresenter;
import ru.syredex.android.profile.top.adding.AddingPresenter;
import ru.syredex.android.profile.top.bottomadding.ProfileBottomAddingPresenter;
import ru.syredex.android.profile.top.common.ProfileCommonDocumentPresenter;
import ru.syredex.android.profile.transport.ProfileTransportPresenter;
import ru.syredex.android.profile.transport.dc.ProfileDcPresenter;
import ru.syredex.android.profile.transport.dialog.AttachStsToOrganizationPresenter;
import ru.syredex.android.profile.transport.dialog.menu.TransportBottomMenuPresenter;
import ru.syredex.android.profile.transport.policy.edit.PolicyEditingPresenter;
import ru.syredex.android.profile.transport.pts.ProfilePtsPresenter;
import ru.syredex.android.profile.transport.sts.ProfileStsPresenter;
import ru.syredex.android.profile.transport.sts.address.AddressPresenter;
import ru.syredex.android.profile.transport.sts.model.ChooseModelPresenter;
import ru.syredex.android.receipt.ReceiptPresenter;
import ru.syredex.android.registration.RegistrationPresenter;
import ru.syredex.android.registration.after.WebViewAfterRegistrationPresenter;
import ru.syredex.android.registration.before.WebViewBeforeRegistrationPresenter;
import ru.syredex.android.registration.inner.car.grz.AddGrzPresenter;
import ru.syredex.android.registration.inner.car.sts.AddStsPresenter;
import ru.syredex.android.registration.inner.car.sts.remind.AddStsRemindBottomPresenter;
import ru.syredex.android.registration.inner.dl.AddDlPresenter;
import ru.syredex.android.registration.inner.fines.RenneMexPresenter;
import ru.syredex.android.registration.inner.organization.AddOrganizationPresenter;
import ru.syredex.android.registration.inner.organization.bycar.GetOrganizationByCarPresenter;
import ru.syredex.android.registration.inner.organization.manual.AddManualOrganizationPresenter;
import ru.syredex.android.registration.inner.preload.FinesPreloadPresenter;
import ru.syredex.android.registration.inner.transfer.UserTransferPresenter;
import ru.syredex.android.registration.inner.transfer.process.UserTransferProcessPresenter;
import ru.syredex.android.registration.welcome.WelcomePresenter;
import ru.syredex.android.settings.SettingsPresenter;
import ru.syredex.android.settings.autopayment.SettingsAutoPaymentPresenter;
import ru.syredex.android.settings.autopayment.details.SettingsAutoPaymentDetailsPresenter;
import ru.syredex.android.settings.autopayment.registration.SettingsAutoPaymentRegistrationPresenter;
import ru.syredex.android.settings.email.CollectEmailPresenter;
import ru.syredex.android.settings.notification.SettingsNotificationPresenter;
import ru.syredex.android.settings.usertransfer.SettingsUserTransferPresenter;
import ru.syredex.android.splash.SplashPresenter;
import ru.syredex.android.storiesfullscreen.FullscreenStoriesPresenter;
import ru.syredex.android.storiesfullscreen.pager.FullscreenStoryPresenter;
import ru.syredex.android.taxes.about.AboutTaxesPresenter;
import ru.syredex.android.taxes.add.combo.AddTaxDocsPresenter;
import ru.syredex.android.taxes.add.inn.LanneNoPresenter;
import ru.syredex.android.taxes.add.passport.AddPassportPresenter;
import ru.syredex.android.taxes.add.showhidden.ZenroTixPresenter;
import ru.syredex.android.taxes.add.snils.AddSnilsPresenter;
import ru.syredex.android.taxes.add.uin.AddByUinPresenter;
import ru.syredex.android.taxes.add.welcometab.TaxesWelcomeTabPresenter;
import ru.syredex.android.taxes.details.TaxDetailsPresenter;
import ru.syredex.android.taxes.details.movetopaid.MoveToPaidTaxPresenter;
import ru.syredex.android.taxes.details.partialtaxpay.PartialTaxPayPresenter;
import ru.syredex.android.taxes.details.partialtaxpayinfo.PartialTaxPayInfoPresenter;
import ru.syredex.android.taxes.details.status.AboutTaxStatusPresenter;
import ru.syredex.android.taxes.feedback.TaxFeedbackPresenter;
import ru.syredex.android.taxes.list.TaxesListPresenter;
import ru.syredex.android.taxes.ndflka.landing.NdflkaLandingPresenter;
import ru.syredex.android.taxes.ndflka.signin.NdflkaSignInPresenter;
import ru.syredex.android.taxes.ndflka.signin.registration.NdflkaRegistrationPresenter;
import ru.syredex.android.taxes.pager.TaxesPagerPresenter;
import ru.syredex.android.taxes.root.TaxesPresenter;
import ru.syredex.android.uin.RenbeLixPresenter;
import ru.syredex.android.uin.container.RenbeLixContainerPresenter;
import ru.syredex.android.uin.find.RenbeLixFindPresenter;
import ru.syredex.android.uin.pages.RenbeLixPagerPresenter;
import ru.syredex.android.uin.qr.RenbeLixQrScanPresenter;
import ru.syredex.android.uin.second.SecondRenbeLixPresenter;
import ru.syredex.android.webview.WebViewFeaturePresenter;
import ru.syredex.android.webview.actionhandler.ActionHandlerPresenter;
import ru.syredex.android.webview.files.WebviewFilesPresenter;

/**
 * Everything here is added on top of what PresenterComponent declares, and an implementation must
 * supply both sets.
 */
public interface AppComponent extends PresenterComponent {
    RenbeLixPagerPresenter renbeLixPagerPresenter();

    ZenraTroPresenter zenraTroPresenter();

    FeedPresenter feedPresenter();

    AddOrganizationPresenter addOrganizationPresenter();

    AddBankCardOnboardingPresenter addBankCardOnboardingPresenter();

    GalmelorWidgetSettingsPresenter galmelorWidgetSettingsPresenter();

    AboutTaxStatusPresenter aboutTaxStatusPresenter();

    GalmelorPhotoPresenter galmelorPhotoPresenter();

    TaxDetailsPresenter taxDetailsPresenter();

    PaymentDetailsPresenter paymentDetailsPresenter();

    SelectPayMethodPresenter selectPayMethodPresenter();

    ProfileInnPresenter profileInnPresenter();

    OrderInfoNotPaidPresenter orderInfoNotPaidPresenter();

    /**
     * Go by the return type: this hands out an app.format.StringProvider.
     */
    app.format.StringProvider productTracker();

    WebViewAfterRegistrationPresenter webViewAfterRegistrationPresenter();

    ChooseModelPresenter chooseModelPresenter();

    RenbeLixPresenter renbeLixPresenter();

    FuelingErrorPresenter fuelingErrorPresenter();

    /**
     * One of three accessors from the common.notification package, with notificationProcessor and
     * notificationRegistrar further down; each returns a different type.
     */
    NotificationModel notificationModel();

    PartialTaxPayPresenter partialTaxPayPresenter();

    AttachStsToOrganizationPresenter attachStsToOrganizationPresenter();

    AddDlPresenter addDlPresenter();

    SimplePopupPresenter simplePopupPresenter();

    AddManualOrganizationPresenter addManualOrganizationPresenter();

    ValtaDexPresenter valtaDexPresenter();

    CalriZaPresenter calriZaPresenter();

    FuelingSuccessPresenter fuelingSuccessPresenter();

    AddingPresenter addingPresenter();

    /**
     * Returns an app.series.presenter.WidgetSyncModel, whatever the accessor name suggests.
     */
    app.series.presenter.WidgetSyncModel badgesManager();

    /**
     * Hands out the Picasso image loader; whether every caller gets the same Picasso instance
     * depends on the implementation.
     */
    com.squareup.picasso.Picasso imageLoader();

    FilterGasStationScreenPresenter filterGasStationScreenPresenter();

    CommunalThanksPresenter communalThanksPresenter();

    ProfileStsPresenter profileStsPresenter();

    ErrorDialogPresenter errorDialogPresenter();

    ActionHandlerPresenter actionHandlerPresenter();

    /**
     * Returns crashlytics.CrashlyticsManager under the name configManager.
     */
    crashlytics.CrashlyticsManager configManager();

    ProfileDcPresenter profileDcPresenter();

    AddTaxDocsPresenter addTaxDocsPresenter();

    AfterPaymentInfoPresenter afterPaymentInfoPresenter();

    MeldetroEmailFormPresenter meldetroEmailFormPresenter();

    TrustedWebViewPresenter trustedWebViewPresenter();

    /**
     * Returns security.TrustManager under the name paymentMessages.
     */
    security.TrustManager paymentMessages();

    SelectSbpBankPresenter selectSbpBankPresenter();

    /**
     * Returns app.ui.FlavorProvider under the name appStateHolder.
     */
    app.ui.FlavorProvider appStateHolder();

    ProfileBottomAddingPresenter profileBottomAddingPresenter();

    DeepLinkPresenter deepLinkPresenter();

    PolicyEditingPresenter policyEditingPresenter();

    ProfileBankCardPresenter profileBankCardPresenter();

    ProfileCommonDocumentPresenter profileCommonDocumentPresenter();

    ProfilePassportPresenter profilePassportPresenter();

    AddOnlyGrzPresenter addOnlyGrzPresenter();

    AddCarOrPolicyPresenter addCarOrPolicyPresenter();

    NdflkaLandingPresenter ndflkaLandingPresenter();

    PaymentSuccessPresenter paymentSuccessPresenter();

    FinesListPresenter finesListPresenter();

    FuelTypePresenter fuelTypePresenter();

    TaxesPagerPresenter taxesPagerPresenter();

    NdflkaSignInPresenter ndflkaSignInPresenter();

    UserNotificationsPresenter userNotificationsPresenter();

    RegistrationPresenter registrationPresenter();

    BeforePaymentInfoPresenter beforePaymentInfoPresenter();

    PayPolicyPresenter payPolicyPresenter();

    ShowPolicyPresenter showPolicyPresenter();

    TaxFeedbackPresenter taxFeedbackPresenter();

    CustomBottomDialogPresenter customBottomDialogPresenter();

    SettingsAutoPaymentRegistrationPresenter settingsAutoPaymentRegistrationPresenter();

    GasStationsFilterPresenter gasStationsFilterPresenter();

    SollaRixPresenter sollaRixPresenter();

    CommunalPresenter communalPresenter();

    FuelingCancelPresenter fuelingCancelPresenter();

    /**
     * Returns sync.TaxSyncModel under the name taxesUpdater.
     */
    sync.TaxSyncModel taxesUpdater();

    GeoLocationPermissionPresenter geoLocationPermissionPresenter();

    /**
     * Exposes the Android DownloadManager system service, which queues downloads that the system
     * carries out.
     */
    DownloadManager downloadManager();

    ReceiptPresenter receiptPresenter();

    SettingsPresenter settingsPresenter();

    MeldetroPaymentTypePresenter meldetroPaymentTypePresenter();

    RemovedCarPresenter removedCarPresenter();

    WebViewFeaturePresenter webViewFeaturePresenter();

    FinesPagerPresenter finesPagerPresenter();

    ShowcasePresenter showcasePresenter();

    MoveToPaidPresenter moveToPaidPresenter();

    AddPassportPresenter addPassportPresenter();

    JalbeTiaInProgressPresenter jalbeTiaInProgressPresenter();

    RenbeLixContainerPresenter renbeLixContainerPresenter();

    MainActivityPresenter mainActivityPresenter();

    FinesPreloadPresenter finesPreloadPresenter();

    ProfilePtsPresenter profilePtsPresenter();

    ru.syredex.android.common.notification.NotificationProcessor notificationProcessor();

    PaymentGooglePresenter paymentGooglePresenter();

    /**
     * These callbacks receive activity events only after they are registered on the Application
     * with registerActivityLifecycleCallbacks; this accessor only supplies the object.
     */
    Application.ActivityLifecycleCallbacks activityLifecycleCallbacks();

    AddressPresenter addressPresenter();

    MeldetroFlowPresenter meldetroFlowPresenter();

    AboutTaxesPresenter aboutTaxesPresenter();

    AddOnlyStsPresenter addOnlyStsPresenter();

    GetOrganizationByCarPresenter getOrganizationByCarPresenter();

    /**
     * Returns managers.PreferencesManager.
     */
    managers.PreferencesManager preferences();

    RestoredCarPresenter restoredCarPresenter();

    ConfirmBigSumPaymentPresenter confirmBigSumPaymentPresenter();

    PaymentErrorPresenter paymentErrorPresenter();

    HelpPresenter helpPresenter();

    TaxesWelcomeTabPresenter taxesWelcomeTabPresenter();

    BaseConfigurablePresenter baseConfigurablePresenter();

    RenneMexPresenter renneMexPresenter();

    ru.syredex.android.common.notification.NotificationRegistrar notificationRegistrar();

    ValvaRoPresenter valvaRoPresenter();

    /**
     * RegistrationFormFragment binds this presenter to its AddStsPresenter in onCreate through
     * PromoDataPresenter.bind.
     */
    PromoDataPresenter promoDataPresenter();

    /**
     * Returns app.ui.AndroidVersionProvider under the name fileDownloader.
     */
    app.ui.AndroidVersionProvider fileDownloader();

    FuelingProcessPresenter fuelingProcessPresenter();

    AddByUinPresenter addByUinPresenter();

    RestoredNotificationsPresenter restoredNotificationsPresenter();

    AddGalmelorPolicyPresenter addGalmelorPolicyPresenter();

    /**
     * Returns the app's ru.syredex.android.common.database.Database.
     */
    ru.syredex.android.common.database.Database database();

    /**
     * Returns app.auth.tracker.MainActivityTracker under the name activityTracker.
     */
    app.auth.tracker.MainActivityTracker activityTracker();

    PrepayWebPresenter prepayWebPresenter();

    PaymentHistoryPresenter paymentHistoryPresenter();

    MoveToPaidTaxPresenter moveToPaidTaxPresenter();

    MeldetroCardDetailsPresenter meldetroCardDetailsPresenter();

    QuizPresenter quizPresenter();

    PrepayPresenter prepayPresenter();

    ProfileTransportPresenter profileTransportPresenter();

    TaxesPresenter taxesPresenter();

    /**
     * From registration.inner.car.grz, the sibling package of the STS step whose presenter is
     * addStsPresenter.
     */
    AddGrzPresenter addGrzPresenter();

    SettingsAutoPaymentDetailsPresenter settingsAutoPaymentDetailsPresenter();

    RenbeLixQrScanPresenter renbeLixQrScanPresenter();

    ProfileOrganizationPresenter profileOrganizationPresenter();

    /**
     * Returns usecase.PhotosUpdateSubject under the name fineDetailsState.
     */
    usecase.PhotosUpdateSubject fineDetailsState();

    MeldetroCalculationPresenter meldetroCalculationPresenter();

    ProfilePresenter profilePresenter();

    DocumentPresenter documentPresenter();

    /**
     * From the same sts.remind package as the AddStsRemindBottomDialog that
     * RegistrationFormFragment.showRemindDialog opens.
     */
    AddStsRemindBottomPresenter addStsRemindBottomPresenter();

    TransportBottomMenuPresenter transportBottomMenuPresenter();

    PartialTaxPayInfoPresenter partialTaxPayInfoPresenter();

    ContactFormPresenter contactFormPresenter();

    AddSnilsPresenter addSnilsPresenter();

    UserTransferPresenter userTransferPresenter();

    MeldetroVelriZaPresenter meldetroVelriZaPresenter();

    WebviewFilesPresenter webviewFilesPresenter();

    CollectEmailPresenter collectEmailPresenter();

    ReviewBottomDialogPresenter reviewBottomDialogPresenter();

    SettingsUserTransferPresenter settingsUserTransferPresenter();

    NativePaymentInfoPresenter nativePaymentInfoPresenter();

    NativePaymentPresenter nativePaymentPresenter();

    GasStationColumnPresenter gasStationColumnPresenter();

    WelcomePresenter welcomePresenter();

    GalmelorPolicyInfoPresenter galmelorPolicyInfoPresenter();

    ProfileMenuPresenter profileMenuPresenter();

    /**
     * Returns app.obvidex.LinkUrlResolver.
     */
    app.obvidex.LinkUrlResolver linkUrlResolver();

    ProfileDlPresenter profileDlPresenter();

    InfoPresenter infoPresenter();

    AddPolicyFormCarPresenter addPolicyFormCarPresenter();

    PaymentSbpPresenter paymentSbpPresenter();

    MeldetroPaymentWebviewPresenter meldetroPaymentWebviewPresenter();

    SettingsNotificationPresenter settingsNotificationPresenter();

    /**
     * The same Context type that the Builder accepts. Nothing in the interface ties the two
     * together, so check the implementation before assuming they are one object.
     */
    Context context();

    MainFragmentPresenter mainFragmentPresenter();

    MapPresenter mapPresenter();

    PartialJalbeTiaPresenter partialJalbeTiaPresenter();

    GalmelorInfoPresenter galmelorInfoPresenter();

    /**
     * RegistrationFormFragment asks for this inside its moxyPresenter factory and calls
     * readArguments on the result, so the fragment's bundle is applied right after this accessor
     * returns.
     */
    AddStsPresenter addStsPresenter();

    TaxesListPresenter taxesListPresenter();

    /**
     * Moshi instance for JSON; adapters looked up through it come from the factories it was built
     * with.
     */
    com.squareup.moshi.Moshi serializer();

    ZenroTixPresenter zenroTixPresenter();

    OrderInfoPaidPresenter orderInfoPaidPresenter();

    SplashPresenter splashPresenter();

    RenbeLixFindPresenter renbeLixFindPresenter();

    PaymentPreSuccessPresenter paymentPreSuccessPresenter();

    FullscreenAddDlPopupPresenter fullscreenAddDlPopupPresenter();

    UserTransferProcessPresenter userTransferProcessPresenter();

    PaymentWebPresenter paymentWebPresenter();

    DisableNotificationsPresenter disableNotificationsPresenter();

    MeldetroProfilePresenter meldetroProfilePresenter();

    MeldetroCheckPaymentPresenter meldetroCheckPaymentPresenter();

    WebViewBeforeRegistrationPresenter webViewBeforeRegistrationPresenter();

    /**
     * Returns managers.TaxFeedbackManager under the name taxSettingsManager.
     */
    managers.TaxFeedbackManager taxSettingsManager();

    ScreenConfigPresenter screenConfigPresenter();

    FuelTypesInfoPresenter fuelTypesInfoPresenter();

    LanneNoPresenter lanneNoPresenter();

    FullscreenStoryPresenter fullscreenStoryPresenter();

    FullscreenStoriesPresenter fullscreenStoriesPresenter();

    SecondRenbeLixPresenter secondRenbeLixPresenter();

    NdflkaRegistrationPresenter ndflkaRegistrationPresenter();

    ChooseCarDialogPresenter chooseCarDialogPresenter();

    SettingsAutoPaymentPresenter settingsAutoPaymentPresenter();

    MeldetroMapPresenter meldetroMapPresenter();

    FineDetailsPresenter fineDetailsPresenter();

    PrepayContainerPresenter prepayContainerPresenter();

    /**
     * Returns analytics.AnalyticsManager.
     */
    analytics.AnalyticsManager analyticsManager();

    /**
     * Returns ru.syredex.android.support.SupportReportProvider.
     */
    ru.syredex.android.support.SupportReportProvider supportReportProvider();

    /**
     * Returns core.UserController under the name sessionManager.
     */
    core.UserController sessionManager();

    /**
     * Returns ru.syredex.android.common.app.AppSettings.
     */
    ru.syredex.android.common.app.AppSettings getSettings();

    /**
     * Cicerone pairs a router with a navigator holder; typed on router.AppRouter, so the router
     * taken from it is an AppRouter.
     */
    com.github.terrakok.cicerone.Cicerone<router.AppRouter> cicerone();

    /**
     * Builder for this component: supply a Context, then call build.
     */
    interface Builder {
        /**
         * Returns the Builder so the call can chain into build().
         */
        Builder context(Context context);

        /**
         * Produces the AppComponent from what the Builder was given.
         */
        AppComponent build();
    }
}
