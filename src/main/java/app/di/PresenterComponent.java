/*
 * Declares the object graph's public surface. It holds infrastructure accessors (Database,
 * MemCache, StringProvider, OkHttpClient, Picasso, Moshi, preference, analytics and
 * crash-reporting managers, DownloadManager, LocationHolder) mixed with accessors for presenters
 * from the fines, taxes, uin, payment, prepay, meldetro, profile, registration, settings, feed and
 * webview packages. A caller gets an implementation through the nested Builder by passing a
 * Context and calling build(), then asks for objects through no-argument accessors. The interface
 * fixes only types; construction, scoping and instance sharing belong to the implementation.
 * Several accessor names do not match their return types, so read the return type to know what a
 * method yields.
 */
package app.di;

import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;

import com.squareup.picasso.Picasso;

import app.ui.AndroidVersionProvider;
import app.ui.FlavorProvider;

import appconfig.ConfigStore;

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
import ru.syredex.android.carbox.meldetro.map.MeldetroMapPresenter;
import ru.syredex.android.carbox.meldetro.map.GasStationsFilterPresenter;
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
import ru.syredex.android.carbox.main.ShowcasePresenter;
import ru.syredex.android.common.contact.ContactFormPresenter;
import ru.syredex.android.common.database.Database;
import ru.syredex.android.common.location.permission.GeoLocationPermissionPresenter;
import ru.syredex.android.common.notification.NotificationModel;
import ru.syredex.android.common.notification.NotificationProcessor;
import ru.syredex.android.common.notification.NotificationHelper;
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
import ru.syredex.android.feed.osagonotifications.dialogs.valtadex.ValtaDexPresenter;
import ru.syredex.android.feed.osagonotifications.dialogs.error.ErrorDialogPresenter;
import ru.syredex.android.feed.osagonotifications.dialogs.info.DisableNotificationsPresenter;
import ru.syredex.android.feed.osagonotifications.dialogs.info.GalmelorInfoPresenter;
import ru.syredex.android.feed.osagonotifications.dialogs.zenratro.ZenraTroPresenter;
import ru.syredex.android.feed.osagonotifications.dialogs.removedcar.RemovedCarPresenter;
import ru.syredex.android.feed.osagonotifications.dialogs.restoredcar.RestoredCarPresenter;
import ru.syredex.android.feed.osagonotifications.dialogs.restorednotifications.RestoredNotificationsPresenter;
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
import ru.syredex.android.help.HelpPresenter;
import ru.syredex.android.main.MainActivityPresenter;
import ru.syredex.android.main.MainFragmentPresenter;
import ru.syredex.android.main.dialog.ReviewBottomDialogPresenter;
import ru.syredex.android.main.popup.CustomBottomDialogPresenter;
import ru.syredex.android.main.popup.v2.view.content.fullscreen.dl.FullscreenAddDlPopupPresenter;
import ru.syredex.android.main.popup.v2.view.content.simple.SimplePopupPresenter;
import ru.syredex.android.galmelor.AddCarOrPolicyPresenter;
import ru.syredex.android.galmelor.ChooseCarDialogPresenter;
import ru.syredex.android.galmelor.policy.ShowPolicyPresenter;
import ru.syredex.android.galmelor.policy.add.AddGalmelorPolicyPresenter;
import ru.syredex.android.galmelor.policy.info.GalmelorPhotoPresenter;
import ru.syredex.android.galmelor.policy.info.GalmelorPolicyInfoPresenter;
import ru.syredex.android.galmelor.settings.GalmelorWidgetSettingsPresenter;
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

import app.series.presenter.WidgetSyncModel;
import crashlytics.CrashlyticsManager;
import managers.PreferencesManager;
import managers.TaxFeedbackManager;
import analytics.AnalyticsManager;
import sync.TaxSyncModel;
import app.format.StringProvider;
import app.location2.LocationHolder;
import core.UserController;
import okhttp3.OkHttpClient;
import cache.MemCache;
import com.squareup.moshi.Moshi;

/**
 * Method order carries no meaning in a Java interface, and presenter accessors are interleaved
 * with infrastructure ones, so search by return type when looking for a binding.
 */
public interface PresenterComponent {

    /**
     * Builder collects the one input this interface declares, a Context, before build() produces
     * the component.
     */
    interface Builder {
        /**
         * Returns the Builder itself so setContext(context).build() can be chained. Nothing here
         * says what build() does without a Context, so set it first.
         */
        Builder setContext(Context context);

        /**
         * Every accessor below needs an instance, so build() comes before any of them.
         */
        PresenterComponent build();
    }

    Database database();

    MemCache cacheManager();

    /**
     * dependencies() yields the app.format StringProvider; the return type, not the method name,
     * tells what callers get.
     */
    StringProvider dependencies();

    /**
     * Returns Application.ActivityLifecycleCallbacks, the platform type an Application registers
     * through registerActivityLifecycleCallbacks to be told of activity lifecycle events.
     */
    Application.ActivityLifecycleCallbacks activityLifecycleCallbacks();

    Context context();

    /**
     * imageLoader() returns a Picasso instance, that library's entry point for loading images into
     * views.
     */
    Picasso imageLoader();

    /**
     * Has the same OkHttpClient type that ApiProviderFactory obtains from NetworkModule. Whether
     * this accessor returns that very instance is decided by the implementation.
     */
    OkHttpClient networkClient();

    /**
     * accountStore() and preferences() both return PreferencesManager. Nothing here states whether
     * they yield the same object, so do not assume a change made through one is seen through the
     * other.
     */
    PreferencesManager accountStore();

    /**
     * Presenter accessors start here, but infrastructure accessors such as sessionStore(),
     * preferenceStore() and locationStore() still appear further down.
     */
    PromoDataPresenter promoDataPresenter();

    /**
     * The ndflka landing and sign-in presenters come from taxes.ndflka and its signin subpackage.
     * Their registration counterpart is declared after preferenceStore().
     */
    NdflkaLandingPresenter ndflkaLandingPresenter();

    NdflkaSignInPresenter ndflkaSignInPresenter();

    /**
     * sessionStore() returns WidgetSyncModel from app.series.presenter, and sessionManager() below
     * returns UserController from core; use those types, not the names, when choosing one.
     */
    WidgetSyncModel sessionStore();

    PreferencesManager preferences();

    UserController sessionManager();

    /**
     * settingsStore() returns the appconfig ConfigStore.
     */
    ConfigStore settingsStore();

    /**
     * preferenceStore() yields Moshi, the JSON adapter factory, not a preference store. The same
     * Moshi type is what RepositoryProviderFactory and ServiceProviderFactory pass into
     * NetworkModule.
     */
    Moshi preferenceStore();

    NdflkaRegistrationPresenter ndflkaRegistrationPresenter();

    /**
     * dispatcher() returns FlavorProvider from app.ui, and bankRepository() below returns
     * TaxFeedbackManager from managers.
     */
    FlavorProvider dispatcher();

    TaxFeedbackManager bankRepository();

    /**
     * downloadManager() exposes the Android system DownloadManager, which runs queued downloads in
     * the platform rather than in app code.
     */
    DownloadManager downloadManager();

    FuelTypesInfoPresenter fuelTypesInfoPresenter();

    /**
     * paymentCache() returns AnalyticsManager, deviceInfo() returns CrashlyticsManager and
     * cardStore() returns TaxSyncModel from sync.
     */
    AnalyticsManager paymentCache();

    ChooseModelPresenter chooseModelPresenter();

    CrashlyticsManager deviceInfo();

    AboutTaxesPresenter aboutTaxesPresenter();

    AboutTaxStatusPresenter aboutTaxStatusPresenter();

    TaxSyncModel cardStore();

    /**
     * analytics() returns AndroidVersionProvider from app.ui, not an analytics type;
     * AnalyticsManager is reached through paymentCache().
     */
    AndroidVersionProvider analytics();

    MoveToPaidTaxPresenter moveToPaidTaxPresenter();

    DeepLinkPresenter deepLinkPresenter();

    /**
     * notificationProcessor(), notificationModel() and notificationSettings() all come from
     * common.notification; the last returns NotificationHelper.
     */
    NotificationProcessor notificationProcessor();

    /**
     * GalmelorPhotoPresenter sits in galmelor.policy.info alongside GalmelorPolicyInfoPresenter,
     * which is declared further down.
     */
    GalmelorPhotoPresenter galmelorPhotoPresenter();

    GeoLocationPermissionPresenter geoLocationPermissionPresenter();

    /**
     * PaymentSbpPresenter (payment.sbp) is a different type from SelectSbpBankPresenter
     * (prepay.paymethod) and MeldetroVelriZaPresenter (meldetro.payment.sbp_banks); pick by return
     * type when wiring an sbp screen.
     */
    PaymentSbpPresenter paymentSbpPresenter();

    SplashPresenter splashPresenter();

    MainFragmentPresenter mainFragmentPresenter();

    /**
     * mapPresenter() returns the fines.details.map MapPresenter, not MeldetroMapPresenter from
     * meldetro.map.
     */
    MapPresenter mapPresenter();

    /**
     * CustomBottomDialogPresenter (main.popup) and SimplePopupPresenter
     * (main.popup.v2.view.content.simple) are separate types.
     */
    CustomBottomDialogPresenter customBottomDialogPresenter();

    /**
     * FilterGasStationScreenPresenter from meldetro.map.filter.screen is distinct from
     * GasStationsFilterPresenter in meldetro.map.
     */
    FilterGasStationScreenPresenter filterGasStationScreenPresenter();

    /**
     * ShowcasePresenter comes from carbox.main, not from android.main, where MainActivityPresenter
     * and MainFragmentPresenter live.
     */
    ShowcasePresenter showcasePresenter();

    /**
     * FullscreenStoriesPresenter (storiesfullscreen) and FullscreenStoryPresenter
     * (storiesfullscreen.pager) differ only by Stories versus Story.
     */
    FullscreenStoriesPresenter fullscreenStoriesPresenter();

    FullscreenStoryPresenter fullscreenStoryPresenter();

    /**
     * ErrorDialogPresenter is from feed.osagonotifications.dialogs.error. It is unrelated to
     * PaymentErrorPresenter and FuelingErrorPresenter.
     */
    ErrorDialogPresenter errorDialogPresenter();

    /**
     * The paid, in-progress, not-paid and partial presenters declared here all come from
     * fines.details.info.inner subpackages: order.paid, progress, order.notpaid and partial.
     */
    OrderInfoPaidPresenter orderInfoPaidPresenter();

    JalbeTiaInProgressPresenter jalbeTiaInProgressPresenter();

    OrderInfoNotPaidPresenter orderInfoNotPaidPresenter();

    /**
     * MoveToPaidPresenter (fines.move) and MoveToPaidTaxPresenter (taxes.details.movetopaid) are
     * separate types for fines and taxes.
     */
    MoveToPaidPresenter moveToPaidPresenter();

    NotificationModel notificationModel();

    PartialJalbeTiaPresenter partialJalbeTiaPresenter();

    NotificationHelper notificationSettings();

    MainActivityPresenter mainActivityPresenter();

    AddStsRemindBottomPresenter addStsRemindBottomPresenter();

    /**
     * infoPresenter() returns fines.details.info.InfoPresenter; the other Info presenters in
     * taxes, meldetro and feed carry longer names.
     */
    InfoPresenter infoPresenter();

    HelpPresenter helpPresenter();

    FullscreenAddDlPopupPresenter fullscreenAddDlPopupPresenter();

    FineDetailsPresenter fineDetailsPresenter();

    /**
     * PrepayContainerPresenter is the first of the prepay presenters; PrepayPresenter,
     * PrepayWebPresenter, ConfirmBigSumPaymentPresenter and the paymethod pair are declared later.
     */
    PrepayContainerPresenter prepayContainerPresenter();

    /**
     * The fines pager and list pair mirrors taxesPagerPresenter and taxesListPresenter below.
     */
    FinesPagerPresenter finesPagerPresenter();

    FinesListPresenter finesListPresenter();

    /**
     * ValvaRoPresenter is from common.ui.webview, one of several web view presenters also found in
     * webview, registration, payment and meldetro packages.
     */
    ValvaRoPresenter valvaRoPresenter();

    /**
     * NativePaymentInfoPresenter is in payment.nativePayment.info; NativePaymentPresenter itself
     * is declared further down.
     */
    NativePaymentInfoPresenter nativePaymentInfoPresenter();

    TaxesPagerPresenter taxesPagerPresenter();

    TaxesListPresenter taxesListPresenter();

    DocumentPresenter documentPresenter();

    PaymentGooglePresenter paymentGooglePresenter();

    PayPolicyPresenter payPolicyPresenter();

    /**
     * fuelingProcessPresenter is one of the meldetro.after_payment presenters; the error, cancel,
     * info and success ones appear later.
     */
    FuelingProcessPresenter fuelingProcessPresenter();

    PaymentErrorPresenter paymentErrorPresenter();

    /**
     * addOnlyStsPresenter (profile.sts) and addStsPresenter (registration.inner.car.sts) return
     * different types, and the same split holds for addOnlyGrzPresenter and addGrzPresenter.
     */
    AddOnlyStsPresenter addOnlyStsPresenter();

    /**
     * The uin package supplies the qr, find, container, pages and second presenters plus the base
     * RenbeLixPresenter, each through its own accessor.
     */
    RenbeLixQrScanPresenter renbeLixQrScanPresenter();

    RenbeLixFindPresenter renbeLixFindPresenter();

    /**
     * ActionHandlerPresenter is from webview.actionhandler.
     */
    ActionHandlerPresenter actionHandlerPresenter();

    RenbeLixContainerPresenter renbeLixContainerPresenter();

    RenbeLixPagerPresenter renbeLixPagerPresenter();

    /**
     * RenbeLixPresenter and SecondRenbeLixPresenter are separate types in uin and uin.second, so
     * neither accessor substitutes for the other.
     */
    RenbeLixPresenter renbeLixPresenter();

    SecondRenbeLixPresenter secondRenbeLixPresenter();

    /**
     * partialTaxPayInfoPresenter and partialTaxPayPresenter are distinct types under
     * taxes.details.
     */
    PartialTaxPayInfoPresenter partialTaxPayInfoPresenter();

    PartialTaxPayPresenter partialTaxPayPresenter();

    TaxesWelcomeTabPresenter taxesWelcomeTabPresenter();

    TaxFeedbackPresenter taxFeedbackPresenter();

    TaxDetailsPresenter taxDetailsPresenter();

    /**
     * taxesPresenter() returns the type from taxes.root.
     */
    TaxesPresenter taxesPresenter();

    UserNotificationsPresenter userNotificationsPresenter();

    FeedPresenter feedPresenter();

    /**
     * Every accessor from here through fuelingCancelPresenter returns a type from the
     * carbox.meldetro package tree; the flow, after-payment success and info, and payment ones are
     * scattered further down.
     */
    MeldetroProfilePresenter meldetroProfilePresenter();

    GasStationColumnPresenter gasStationColumnPresenter();

    GasStationsFilterPresenter gasStationsFilterPresenter();

    QuizPresenter quizPresenter();

    MeldetroMapPresenter meldetroMapPresenter();

    SollaRixPresenter sollaRixPresenter();

    MeldetroCardDetailsPresenter meldetroCardDetailsPresenter();

    MeldetroVelriZaPresenter meldetroVelriZaPresenter();

    FuelTypePresenter fuelTypePresenter();

    MeldetroCalculationPresenter meldetroCalculationPresenter();

    MeldetroEmailFormPresenter meldetroEmailFormPresenter();

    AddBankCardOnboardingPresenter addBankCardOnboardingPresenter();

    BeforePaymentInfoPresenter beforePaymentInfoPresenter();

    FuelingErrorPresenter fuelingErrorPresenter();

    FuelingCancelPresenter fuelingCancelPresenter();

    /**
     * The accessors from zenraTroPresenter through galmelorInfoPresenter all return types from
     * feed.osagonotifications.dialogs subpackages.
     */
    ZenraTroPresenter zenraTroPresenter();

    RestoredNotificationsPresenter restoredNotificationsPresenter();

    /**
     * DisableNotificationsPresenter (dialogs.info) and ValtaDexPresenter
     * (dialogs.valtadex) differ by one letter. Check the return type when wiring a
     * dialog.
     */
    DisableNotificationsPresenter disableNotificationsPresenter();

    ValtaDexPresenter valtaDexPresenter();

    RestoredCarPresenter restoredCarPresenter();

    RemovedCarPresenter removedCarPresenter();

    GalmelorInfoPresenter galmelorInfoPresenter();

    /**
     * LanneNoPresenter is in taxes.add.inn; ProfileInnPresenter in profile.inn is a separate type.
     */
    LanneNoPresenter lanneNoPresenter();

    ShowPolicyPresenter showPolicyPresenter();

    /**
     * ContactFormPresenter and TrustedWebViewPresenter both come from the common package tree.
     */
    ContactFormPresenter contactFormPresenter();

    TrustedWebViewPresenter trustedWebViewPresenter();

    /**
     * webviewFilesPresenter and webViewFeaturePresenter differ in the case of "view"; their types
     * live in webview.files and webview.
     */
    WebviewFilesPresenter webviewFilesPresenter();

    WebViewFeaturePresenter webViewFeaturePresenter();

    /**
     * The registration, welcome and the two web view accessors come from registration,
     * registration.welcome, registration.before and registration.after. meldetroFlowPresenter sits
     * among them but belongs to carbox.meldetro.
     */
    RegistrationPresenter registrationPresenter();

    WelcomePresenter welcomePresenter();

    /**
     * AddManualOrganizationPresenter is from registration.inner.organization.manual, a sibling of
     * the base and bycar organization presenters declared later.
     */
    AddManualOrganizationPresenter addManualOrganizationPresenter();

    FinesPreloadPresenter finesPreloadPresenter();

    WebViewBeforeRegistrationPresenter webViewBeforeRegistrationPresenter();

    MeldetroFlowPresenter meldetroFlowPresenter();

    WebViewAfterRegistrationPresenter webViewAfterRegistrationPresenter();

    /**
     * afterPaymentInfoPresenter and fuelingSuccessPresenter complete the meldetro.after_payment
     * set.
     */
    AfterPaymentInfoPresenter afterPaymentInfoPresenter();

    FuelingSuccessPresenter fuelingSuccessPresenter();

    /**
     * ProfilePresenter shares profile.top with ProfileMenuPresenter, AddingPresenter,
     * ProfileBottomAddingPresenter and ProfileCommonDocumentPresenter, yet each has its own
     * accessor.
     */
    ProfilePresenter profilePresenter();

    ProfileTransportPresenter profileTransportPresenter();

    ProfileBottomAddingPresenter profileBottomAddingPresenter();

    ReviewBottomDialogPresenter reviewBottomDialogPresenter();

    /**
     * ScreenConfigPresenter (configurablefeatures) and BaseConfigurablePresenter
     * (common.ui.fragment.configurable) are separate types.
     */
    ScreenConfigPresenter screenConfigPresenter();

    AddingPresenter addingPresenter();

    BaseConfigurablePresenter baseConfigurablePresenter();

    ChooseCarDialogPresenter chooseCarDialogPresenter();

    AddCarOrPolicyPresenter addCarOrPolicyPresenter();

    /**
     * AddByUinPresenter belongs to taxes.add.uin, not to the uin package.
     */
    AddByUinPresenter addByUinPresenter();

    AddStsPresenter addStsPresenter();

    AddGrzPresenter addGrzPresenter();

    AddOnlyGrzPresenter addOnlyGrzPresenter();

    /**
     * Organization presenters come from profile.organization, from registration.inner.organization
     * and from its bycar subpackage.
     */
    ProfileOrganizationPresenter profileOrganizationPresenter();

    AddOrganizationPresenter addOrganizationPresenter();

    GetOrganizationByCarPresenter getOrganizationByCarPresenter();

    /**
     * profileStsPresenter and profilePtsPresenter are under profile.transport and
     * profileDlPresenter under profile.dl, while addDlPresenter returns the registration.inner.dl
     * type.
     */
    ProfileStsPresenter profileStsPresenter();

    ProfilePtsPresenter profilePtsPresenter();

    ProfileDlPresenter profileDlPresenter();

    AddDlPresenter addDlPresenter();

    ProfileInnPresenter profileInnPresenter();

    /**
     * addPassportPresenter and addSnilsPresenter come from taxes.add, whereas
     * profilePassportPresenter and calriZaPresenter come from profile.passport and profile.snils.
     */
    AddPassportPresenter addPassportPresenter();

    ProfilePassportPresenter profilePassportPresenter();

    AddSnilsPresenter addSnilsPresenter();

    CalriZaPresenter calriZaPresenter();

    /**
     * addGalmelorPolicyPresenter is in galmelor.policy.add, but addPolicyFormCarPresenter comes
     * from the separate policy.add.car package tree.
     */
    AddGalmelorPolicyPresenter addGalmelorPolicyPresenter();

    GalmelorPolicyInfoPresenter galmelorPolicyInfoPresenter();

    AddPolicyFormCarPresenter addPolicyFormCarPresenter();

    /**
     * GalmelorWidgetSettingsPresenter is from galmelor.settings, not from the settings package.
     */
    GalmelorWidgetSettingsPresenter galmelorWidgetSettingsPresenter();

    /**
     * addTaxDocsPresenter (taxes.add.combo) and zenroTixPresenter (taxes.add.showhidden) are
     * further taxes.add presenters.
     */
    AddTaxDocsPresenter addTaxDocsPresenter();

    ZenroTixPresenter zenroTixPresenter();

    /**
     * AddressPresenter is under profile.transport.sts.address, and ProfileDcPresenter below is
     * under profile.transport.dc.
     */
    AddressPresenter addressPresenter();

    CommunalPresenter communalPresenter();

    CommunalThanksPresenter communalThanksPresenter();

    ProfileDcPresenter profileDcPresenter();

    /**
     * The web, success and pre-success payment presenters come from payment subpackages; the
     * ConfirmBigSumPaymentPresenter that follows is from prepay.dialog.
     */
    PaymentWebPresenter paymentWebPresenter();

    PaymentSuccessPresenter paymentSuccessPresenter();

    PaymentPreSuccessPresenter paymentPreSuccessPresenter();

    ConfirmBigSumPaymentPresenter confirmBigSumPaymentPresenter();

    NativePaymentPresenter nativePaymentPresenter();

    /**
     * Payment history and details come from meldetro.payment.history, and
     * meldetroCheckPaymentPresenter from meldetro.payment.check.
     */
    PaymentHistoryPresenter paymentHistoryPresenter();

    PaymentDetailsPresenter paymentDetailsPresenter();

    MeldetroCheckPaymentPresenter meldetroCheckPaymentPresenter();

    ReceiptPresenter receiptPresenter();

    /**
     * selectPayMethodPresenter and selectSbpBankPresenter both live in prepay.paymethod.
     */
    SelectPayMethodPresenter selectPayMethodPresenter();

    SelectSbpBankPresenter selectSbpBankPresenter();

    MeldetroPaymentTypePresenter meldetroPaymentTypePresenter();

    MeldetroPaymentWebviewPresenter meldetroPaymentWebviewPresenter();

    PrepayPresenter prepayPresenter();

    PrepayWebPresenter prepayWebPresenter();

    /**
     * Three autopayment presenters live under settings.autopayment: the registration one, the base
     * one and the details one.
     */
    SettingsAutoPaymentRegistrationPresenter settingsAutoPaymentRegistrationPresenter();

    SettingsAutoPaymentPresenter settingsAutoPaymentPresenter();

    SettingsAutoPaymentDetailsPresenter settingsAutoPaymentDetailsPresenter();

    SettingsNotificationPresenter settingsNotificationPresenter();

    /**
     * settingsUserTransferPresenter (settings.usertransfer) is distinct from userTransferPresenter
     * and userTransferProcessPresenter in registration.inner.transfer.
     */
    SettingsUserTransferPresenter settingsUserTransferPresenter();

    UserTransferPresenter userTransferPresenter();

    UserTransferProcessPresenter userTransferProcessPresenter();

    SettingsPresenter settingsPresenter();

    CollectEmailPresenter collectEmailPresenter();

    SimplePopupPresenter simplePopupPresenter();

    /**
     * attachStsToOrganizationPresenter, policyEditingPresenter and transportBottomMenuPresenter
     * come from profile.transport subpackages: dialog, policy.edit and dialog.menu.
     */
    AttachStsToOrganizationPresenter attachStsToOrganizationPresenter();

    PolicyEditingPresenter policyEditingPresenter();

    ProfileBankCardPresenter profileBankCardPresenter();

    ProfileCommonDocumentPresenter profileCommonDocumentPresenter();

    /**
     * locationStore() returns LocationHolder from app.location2, an infrastructure accessor placed
     * among the presenters.
     */
    LocationHolder locationStore();

    /**
     * RenneMexPresenter is from registration.inner.fines.
     */
    RenneMexPresenter renneMexPresenter();

    TransportBottomMenuPresenter transportBottomMenuPresenter();

    ProfileMenuPresenter profileMenuPresenter();

}
