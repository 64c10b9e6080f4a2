/*
 * Assembles the application's object graph from a single Context. ComponentFactory.builder()
 * returns a Builder, context(...) stores the Context, and build() creates ComponentImpl, whose
 * constructor runs initialize to fill every provider field in dependency order before any accessor
 * can be reached. Long-lived collaborators come from those fields through get() and a cast. The
 * private helper methods call new on every invocation, so each presenter gets its own freshly
 * built use cases, readers and loaders alongside the provider objects. Some helpers call other
 * helpers, which forms chains such as getPaymentInfoUseCase feeding paymentInteractor and
 * googlePayHelper.
 */
package app.di;

import cardocs.StsValidator;
import cardocs.UserTransferUseCase;

import cards.CardScanner;
import cards.CardScannerFactory;

import app.feed.RemoveCarUseCase;
import feeds.FeedItemsUseCase;
import feeds.FeedSettingsFactory;
import feeds.OsagoInfoUseCase;
import feeds.RestoreCarUseCase;

import notifications.NotificationRegistrarFactory;

import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;
import android.content.res.Resources;

import utils.UinFormatter;
import utils.UinFormatterFactory;
import utils.AddDocumentTracker;
import utils.AddDocumentTrackerFactory;
import utils.AppStateHolder;
import utils.AppStateHolderFactory;
import utils.GooglePayRequestBuilder;

import finepay.GooglePayHelper;
import finepay.FineDetailsState;
import finepay.FineDetailsStateFactory;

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
import ru.syredex.android.main.usecases.SendCustomPopupSurveyResultUseCase;
import ru.syredex.android.galmelor.AddCarOrPolicyPresenter;
import ru.syredex.android.galmelor.ChooseCarDialogPresenter;
import ru.syredex.android.galmelor.policy.ShowPolicyPresenter;
import ru.syredex.android.galmelor.policy.add.AddGalmelorPolicyPresenter;
import ru.syredex.android.galmelor.policy.info.GalmelorPhotoPresenter;
import ru.syredex.android.galmelor.policy.info.GalmelorPolicyInfoPresenter;
import ru.syredex.android.galmelor.settings.GalmelorWidgetSettingsPresenter;
import ru.syredex.android.payment.PaymentTypesModel;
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
import ru.syredex.android.prepay.usecase.GetPaymentInfoUseCase;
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
import ru.syredex.android.webview.GetResultHandler;
import ru.syredex.android.webview.WebViewFeaturePresenter;
import ru.syredex.android.webview.actionhandler.ActionHandlerPresenter;
import ru.syredex.android.webview.files.WebviewFilesPresenter;

import osagowidget.GalmelorWidgetUpdater;

/**
 * Being abstract with only a static member, the class cannot be instantiated directly; callers
 * reach the private ComponentImpl only through builder() and only as an app.di.AppComponent.
 */
public abstract class ComponentFactory {
    /**
     * Each call returns a separate Builder, so two builds yield two ComponentImpl instances with
     * independent provider fields; nothing is cached at this level.
     */
    public static app.di.AppComponent.Builder builder() {
        return new Builder();
    }

    /**
     * Collects the one required input, the Context, and turns it into a component. context(...)
     * has to run before build(), because build() reads the stored field as it stands at that
     * moment.
     */
    private static final class Builder implements app.di.AppComponent.Builder {
        /**
         * Remains null until context(...) is called; a second call replaces the earlier value
         * rather than adding to it.
         */
        private Context context;

        @Override
        public app.di.AppComponent build() {
            // The stored context and Context.class are handed to V5.f_2.a before anything is
            // built. A fresh di.AppModule is then created for this component alone, and the same
            // Context goes to ComponentImpl both for its field and for initialize.
            V5.f_2.a(context, Context.class);
            return new ComponentImpl(new di.AppModule(), context);
        }

        @Override
        public Builder context(Context context) {
            // The argument passes through V5.f_2.b and is cast back to Context before being
            // stored; returning this lets callers write context(...).build() in one chain.
            this.context = (Context) V5.f_2.b(context);
            return this;
        }
    }

    /**
     * Holds every provider created by initialize plus the raw Context. Presenters and helpers are
     * assembled on demand: each provider is read with get() and cast to the type the receiving
     * constructor expects, so a provider wired to an object of another type would surface as a
     * ClassCastException at that call, not at startup.
     */
    private static final class ComponentImpl implements app.di.AppComponent {
        /**
         * Each provider field below is assigned once, inside initialize, and nowhere else.
         * initialize passes these fields into factories as plain values, so a field used before
         * its own assignment would be passed as null; the statement order there exists to prevent
         * that.
         */
        private V5.g_2 userDataSyncProvider;
        private V5.g_2 configLoaderProvider;
        private V5.g_2 jsonConverterProvider;
        private V5.g_2 paymentConfigLoaderProvider;
        private V5.g_2 updateRequestProvider;
        private V5.g_2 notificationActionHandlerProvider;
        private V5.g_2 paymentTypesModelProvider;
        private V5.g_2 inAppUpdaterProvider;
        private V5.g_2 syncManagerProvider;
        private V5.g_2 startupRouterFactoryProvider;
        private V5.g_2 feedSettingsProvider;
        private V5.g_2 startupRouterProvider;
        private V5.g_2 profileSyncProvider;
        private V5.g_2 galmelorWidgetUpdaterProvider;
        private V5.g_2 uinFormatterProvider;
        private V5.g_2 ndflkaAuthProvider;
        private V5.g_2 eventBufferProvider;
        private V5.g_2 ndflkaProfileProvider;
        private V5.g_2 analyticsSyncProvider;
        private V5.g_2 locationPermissionProvider;
        private V5.g_2 finesStateProvider;
        private V5.g_2 locationTrackerProvider;
        private V5.g_2 feedCounterProvider;
        private V5.g_2 gasStationsApiProvider;
        private V5.g_2 unreadCounterProvider;
        private V5.g_2 gasStationsFilterProvider;
        private V5.g_2 taxesLoaderProvider;
        private V5.g_2 gasStationsRepositoryProvider;
        private V5.g_2 taxesUpdaterProvider;
        private V5.g_2 fuelFilterProvider;
        private V5.g_2 notificationProcessorProvider;
        private V5.g_2 paymentAvailabilityProvider;
        private V5.g_2 downloadManagerProvider;
        private V5.g_2 screenLinksFactoryProvider;
        private V5.g_2 resourcesProvider;
        private V5.g_2 screenLinksProvider;
        private V5.g_2 badgesManagerProvider;
        private V5.g_2 screenConfigSourceProvider;
        private V5.g_2 taxSettingsProvider;
        private V5.g_2 reviewManagerProvider;
        private V5.g_2 fileDownloaderProvider;
        private V5.g_2 googlePayRequestBuilderProvider;
        private V5.g_2 paymentsClientProvider;
        private V5.g_2 paymentMessagesProvider;
        private V5.g_2 paymentSettingsProvider;
        private V5.g_2 fineDetailsStateProvider;
        private V5.g_2 secondaryApiProvider;
        private V5.g_2 contextProvider;
        private V5.g_2 locationSourceProvider;
        private V5.g_2 serializerProvider;
        private V5.g_2 linkResolverFactoryProvider;
        private V5.g_2 preferencesProvider;
        private V5.g_2 linkResolverProvider;
        private V5.g_2 databaseProvider;
        private V5.g_2 vehiclesLoaderProvider;
        private V5.g_2 configProvider;
        private V5.g_2 finesUpdaterProvider;
        private V5.g_2 userDataProvider;
        private V5.g_2 addDocumentTrackerProvider;
        private V5.g_2 requestHeadersProvider;
        private V5.g_2 policyRepositoryFactoryProvider;
        private V5.g_2 appStateProvider;
        private V5.g_2 policyRepositoryProvider;
        private V5.g_2 httpClientProvider;
        private V5.g_2 recognitionSessionProvider;
        private V5.g_2 apiProvider;
        private V5.g_2 taxesFeatureProvider;
        private V5.g_2 notificationRegistrarProvider;
        private V5.g_2 paymentFeatureProvider;
        private V5.g_2 imageLoaderProvider;
        private V5.g_2 profileFeatureProvider;
        private V5.g_2 activityTrackerProvider;
        private V5.g_2 finesFeatureProvider;
        private V5.g_2 fuelingSessionProvider;
        private V5.g_2 featureRepositoryProvider;
        private V5.g_2 keyValueStoreProvider;
        private V5.g_2 bankCardsStateProvider;
        private V5.g_2 featureSourceProvider;
        private V5.g_2 passportScannerProvider;
        private V5.g_2 configsFeatureProvider;
        private V5.g_2 snilsScannerProvider;
        private V5.g_2 productTrackerProvider;
        private V5.g_2 snilsAuthenticatorProvider;
        private V5.g_2 notificationHandlerProvider;
        private V5.g_2 photoViewerProvider;
        private V5.g_2 notificationSettingsProvider;
        private V5.g_2 cardScannerProvider;
        private V5.g_2 schedulersProvider;
        private V5.g_2 taxFiltersStateProvider;
        private V5.g_2 sessionProvider;
        private V5.g_2 galmelorEventsProvider;
        private V5.g_2 analyticsProvider;
        private V5.g_2 galmelorStatusProvider;
        private V5.g_2 notificationAnalyticsProvider;
        private V5.g_2 finesListStateProvider;
        private final ComponentImpl component = this;
        /**
         * The Context given to the builder, kept unchanged. Helpers such as webViewCookies,
         * contextServices, paymentInteractor and findByUinUseCase take it directly instead of
         * going through contextProvider, and context() returns it.
         */
        private final Context context;

        /**
         * The field is set before initialize runs, although initialize itself works from its
         * parameter. Once the constructor returns, every provider field is assigned, so any
         * accessor may be called in any order.
         */
        private ComponentImpl(di.AppModule module, Context context) {
            this.context = context;
            initialize(module, context);
        }

        /**
         * Builds a new OpenLinkUseCase on every call from the object linkResolverProvider supplies
         * plus a freshly built WebTokenProvider. Many presenters call this, and each receives its
         * own instance rather than a common one.
         */
        private feeds.OpenLinkUseCase openLinkUseCase() {
            return new feeds.OpenLinkUseCase((deeplinks.LinkResolver) linkResolverProvider.get(), webTokenProvider());
        }

        /**
         * Combines the raw Context, the database and the policy repository from its provider.
         * Because it is rebuilt per call, each profileTransportPresenter construction gets its own
         * copy.
         */
        private transport.PolicyDocumentsUseCase policyDocumentsUseCase() {
            return new transport.PolicyDocumentsUseCase(context, (Database) databaseProvider.get(),
                    (policies.PolicyRepository) policyRepositoryProvider.get());
        }

        /**
         * Only paymentStatusChecker calls this, so each PaymentStatusChecker carries its own
         * loader built from the api service and the JSON converter.
         */
        private sbp.PaymentStatusLoader paymentStatusLoader() {
            return new sbp.PaymentStatusLoader((api.ApiService) apiProvider.get(),
                    (json.JsonConverter) jsonConverterProvider.get());
        }

        /**
         * Reads from the database alone; mainFragmentPresenter is its single caller, alongside
         * several other database readers.
         */
        private home.BannersReader bannersReader() {
            return new home.BannersReader((Database) databaseProvider.get());
        }

        /**
         * One of the six inputs that getPaymentInfoUseCase assembles, and called nowhere else; it
         * needs only the api service.
         */
        private ru.syredex.android.prepay.usecase.GetPaymentMethodsUseCase getPaymentMethodsUseCase() {
            return new ru.syredex.android.prepay.usecase.GetPaymentMethodsUseCase((api.ApiService) apiProvider.get());
        }

        /**
         * Feeds taxFeedbackPresenter together with loadFeedbackFormUseCase; both are built per
         * presenter from the api service.
         */
        private taxfeedback.SendTaxFeedbackUseCase sendTaxFeedbackUseCase() {
            return new taxfeedback.SendTaxFeedbackUseCase((api.ApiService) apiProvider.get());
        }

        /**
         * Constructs a TaxesLoader with new, independently of the TaxesLoaderFactory created in
         * initialize. That factory object goes into taxesUpdater, whereas taxesListPresenter
         * receives the instance built here.
         */
        private taxes.TaxesLoader taxesLoader() {
            return new taxes.TaxesLoader((Database) databaseProvider.get(),
                    (managers.AppPreferences) preferencesProvider.get(),
                    (schedulers.AppSchedulers) schedulersProvider.get());
        }

        /**
         * Used only by addressPresenter, which takes nothing else.
         */
        private address.AddressSuggestUseCase addressSuggestUseCase() {
            return new address.AddressSuggestUseCase((api.ApiService) apiProvider.get());
        }

        /**
         * Takes the database, the config manager and the AppStateHolder; taxDetailsPresenter gets
         * one on each construction.
         */
        private taxdetails.TaxDetailsReader taxDetailsReader() {
            return new taxdetails.TaxDetailsReader((Database) databaseProvider.get(),
                    (managers.ConfigManager) configProvider.get(), (AppStateHolder) appStateProvider.get());
        }

        /**
         * Pairs the database with the TaxesUpdater from taxesUpdaterProvider; taxesPagerPresenter
         * is the caller.
         */
        private taxpager.TaxesPagerUseCase taxesPagerUseCase() {
            return new taxpager.TaxesPagerUseCase((Database) databaseProvider.get(),
                    (sync.TaxesUpdater) taxesUpdaterProvider.get());
        }

        /**
         * Called both inside getPaymentInfoUseCase and directly by prepayPresenter. A
         * PrepayPresenter therefore holds two distinct GetPaymentDetailsUseCase instances: one
         * nested inside its GetPaymentInfoUseCase and one passed as a separate argument.
         */
        private ru.syredex.android.prepay.usecase.GetPaymentDetailsUseCase getPaymentDetailsUseCase() {
            return new ru.syredex.android.prepay.usecase.GetPaymentDetailsUseCase((api.ApiService) apiProvider.get());
        }

        /**
         * Database-only reader handed to addOnlyStsPresenter.
         */
        private sts.StsReader stsReader() {
            return new sts.StsReader((Database) databaseProvider.get());
        }

        /**
         * Takes both the api service and the database; profileDcPresenter receives it together
         * with dcReader and deleteDcUseCase, each built fresh.
         */
        private diagnosticcard.SaveDcUseCase saveDcUseCase() {
            return new diagnosticcard.SaveDcUseCase((api.ApiService) apiProvider.get(),
                    (Database) databaseProvider.get());
        }

        /**
         * Wraps the object from policyRepositoryProvider. profileCommonDocumentPresenter,
         * profilePresenter and mainFragmentPresenter each get a separate instance.
         */
        private policyinfo.PolicyStateUseCase policyStateUseCase() {
            return new policyinfo.PolicyStateUseCase((policies.PolicyRepository) policyRepositoryProvider.get());
        }

        /**
         * Besides the database it takes the schedulers object; feedPresenter and
         * settingsAutoPaymentRegistrationPresenter call it.
         */
        private account.UserEmailReader userEmailReader() {
            return new account.UserEmailReader((Database) databaseProvider.get(),
                    (schedulers.AppSchedulers) schedulersProvider.get());
        }

        /**
         * Uses the secondary api service rather than the main one and also takes the analytics
         * manager; paymentSuccessPresenter and settingsAutoPaymentPresenter call it.
         */
        private autopayment.AutoPaymentsLoader autoPaymentsLoader() {
            return new autopayment.AutoPaymentsLoader((api.SecondaryApiService) secondaryApiProvider.get(),
                    (analytics.AnalyticsManager) analyticsProvider.get());
        }

        /**
         * Database-only reader passed to taxesListPresenter next to taxesFilterReader.
         */
        private home.TaxesReader taxesReader() {
            return new home.TaxesReader((Database) databaseProvider.get());
        }

        /**
         * One of the three Pts collaborators built for each profilePtsPresenter; it takes the api
         * service and the database.
         */
        private pts.SavePtsUseCase savePtsUseCase() {
            return new pts.SavePtsUseCase((api.ApiService) apiProvider.get(), (Database) databaseProvider.get());
        }

        /**
         * Wraps the UserDataManager from userDataProvider. openLinkUseCase, feedLinkHandler and
         * webViewFeaturePresenter each build their own instance through this method.
         */
        private webauth.WebTokenProvider webTokenProvider() {
            return new webauth.WebTokenProvider((managers.UserDataManager) userDataProvider.get());
        }

        /**
         * Only prepayPresenter uses it, with the api service as its sole input.
         */
        private feeds.PrepayFeedUseCase prepayFeedUseCase() {
            return new feeds.PrepayFeedUseCase((api.ApiService) apiProvider.get());
        }

        /**
         * Called by feedPresenter and taxesPagerPresenter, each getting its own instance built
         * from the database.
         */
        private home.FinesCountReader finesCountReader() {
            return new home.FinesCountReader((Database) databaseProvider.get());
        }

        /**
         * Paired with saveDcUseCase and dcReader in profileDcPresenter; it takes the api service
         * and the database.
         */
        private diagnosticcard.DeleteDcUseCase deleteDcUseCase() {
            return new diagnosticcard.DeleteDcUseCase((api.ApiService) apiProvider.get(),
                    (Database) databaseProvider.get());
        }

        /**
         * addBankCardOnboardingPresenter and sollaRixPresenter each receive a separately
         * built instance over the api service.
         */
        private sollarix.BindCardUseCase bindCardUseCase() {
            return new sollarix.BindCardUseCase((api.ApiService) apiProvider.get());
        }

        /**
         * Takes the api service and the JSON converter; feedPresenter, showcasePresenter and
         * profilePresenter call it.
         */
        private feeds.FeedBannersUseCase feedBannersUseCase() {
            return new feeds.FeedBannersUseCase((api.ApiService) apiProvider.get(),
                    (json.JsonConverter) jsonConverterProvider.get());
        }

        /**
         * Takes the FinesUpdater from finesUpdaterProvider in addition to the api service and the
         * database; profileStsPresenter is the caller.
         */
        private veltavel.SaveVeltaVelUseCase saveVeltaVelUseCase() {
            return new veltavel.SaveVeltaVelUseCase((api.ApiService) apiProvider.get(),
                    (Database) databaseProvider.get(), (sync.FinesUpdater) finesUpdaterProvider.get());
        }

        /**
         * Embeds a freshly built DocumentsUpdater, so addDlPresenter and
         * fullscreenAddDlPopupPresenter each get their own updater along with the use case.
         */
        private dl.SaveDlUseCase saveDlUseCase() {
            return new dl.SaveDlUseCase((api.ApiService) apiProvider.get(), (Database) databaseProvider.get(),
                    documentsUpdater(), (schedulers.AppSchedulers) schedulersProvider.get());
        }

        /**
         * Only meldetroEmailFormPresenter calls it, next to saveEmailUseCase.
         */
        private settings.email.usecase.LoadEmailUseCase loadEmailUseCase() {
            return new settings.email.usecase.LoadEmailUseCase((api.ApiService) apiProvider.get());
        }

        /**
         * Built from userDataProvider alone; paymentSuccessPresenter,
         * settingsUserTransferPresenter, profileMenuPresenter, settingsNotificationPresenter and
         * splashPresenter call it.
         */
        private account.UserInfoReader userInfoReader() {
            return new account.UserInfoReader((managers.UserDataManager) userDataProvider.get());
        }

        /**
         * Needs the raw Context besides the api service, the database and the FinesUpdater;
         * profileTransportPresenter is the caller.
         */
        private transport.CarDeleteUseCase carDeleteUseCase() {
            return new transport.CarDeleteUseCase(context, (api.ApiService) apiProvider.get(),
                    (Database) databaseProvider.get(), (sync.FinesUpdater) finesUpdaterProvider.get());
        }

        /**
         * Gets its own DocumentsUpdater; zenroTixPresenter and lanneNoPresenter both call it.
         */
        private ru.syredex.android.taxes.add.inn.LanneNoUseCase lanneNoUseCase() {
            return new ru.syredex.android.taxes.add.inn.LanneNoUseCase((api.ApiService) apiProvider.get(),
                    (Database) databaseProvider.get(), documentsUpdater());
        }

        /**
         * Called by paymentSuccessPresenter and paymentPreSuccessPresenter, each getting a new
         * instance.
         */
        private receipts.LoadPaymentResultUseCase loadPaymentResultUseCase() {
            return new receipts.LoadPaymentResultUseCase((api.ApiService) apiProvider.get());
        }

        /**
         * Built from the api service. Apart from loadPromoUseCase it is called directly by
         * addDlPresenter, addingPresenter, registrationPresenter and splashPresenter, so
         * splashPresenter ends up with two OnboardingUseCase instances, one of them inside its
         * LoadPromoUseCase.
         */
        private onboarding.OnboardingUseCase onboardingUseCase() {
            return new onboarding.OnboardingUseCase((api.ApiService) apiProvider.get());
        }

        /**
         * Used with sessionEndUseCase by mainActivityPresenter; both take the api service and the
         * UserDataManager.
         */
        private home.SessionStartUseCase sessionStartUseCase() {
            return new home.SessionStartUseCase((api.ApiService) apiProvider.get(),
                    (managers.UserDataManager) userDataProvider.get());
        }

        /**
         * Called by addOnlyGrzPresenter, addStsRemindBottomPresenter and addStsPresenter, each
         * with a separate instance.
         */
        private cardocs.AddGrzUseCase addGrzUseCase() {
            return new cardocs.AddGrzUseCase((api.ApiService) apiProvider.get(), (Database) databaseProvider.get());
        }

        /**
         * Unlike addGrzUseCase it also takes the schedulers object; only addStsPresenter uses it.
         */
        private cardocs.AddStsUseCase addStsUseCase() {
            return new cardocs.AddStsUseCase((api.ApiService) apiProvider.get(), (Database) databaseProvider.get(),
                    (schedulers.AppSchedulers) schedulersProvider.get());
        }

        /**
         * Takes the serializer as s4.t_2 together with the api service and the database;
         * feedPresenter is the caller.
         */
        private FeedItemsUseCase feedItemsUseCase() {
            return new FeedItemsUseCase((api.ApiService) apiProvider.get(), (s4.t_2) serializerProvider.get(),
                    (Database) databaseProvider.get());
        }

        /**
         * Counterpart of sessionStartUseCase, handed to mainActivityPresenter in the same
         * constructor call.
         */
        private home.SessionEndUseCase sessionEndUseCase() {
            return new home.SessionEndUseCase((api.ApiService) apiProvider.get(),
                    (managers.UserDataManager) userDataProvider.get());
        }

        /**
         * Embeds a freshly built OrganizationsLoader; addOrganizationPresenter,
         * addManualOrganizationPresenter and getOrganizationByCarPresenter call it.
         */
        private organizations.AddOrganizationUseCase addOrganizationUseCase() {
            return new organizations.AddOrganizationUseCase((api.ApiService) apiProvider.get(),
                    (Database) databaseProvider.get(), organizationsLoader(),
                    (schedulers.AppSchedulers) schedulersProvider.get());
        }

        /**
         * Only fullscreenStoryPresenter calls it.
         */
        private stories.StoryActionUseCase storyActionUseCase() {
            return new stories.StoryActionUseCase((api.ApiService) apiProvider.get());
        }

        /**
         * Called by taxesPagerPresenter and mainFragmentPresenter.
         */
        private taxreminders.TaxSummaryUseCase taxSummaryUseCase() {
            return new taxreminders.TaxSummaryUseCase((api.ApiService) apiProvider.get());
        }

        /**
         * Creates its own utils.DateFormatter with new on every call; policyEditingPresenter gets
         * it together with deletePolicyUseCase, policyReader and loadPolicyUseCase.
         */
        private policyedit.SavePolicyUseCase savePolicyUseCase() {
            return new policyedit.SavePolicyUseCase((api.ApiService) apiProvider.get(),
                    (Database) databaseProvider.get(), new utils.DateFormatter(),
                    (schedulers.AppSchedulers) schedulersProvider.get());
        }

        /**
         * Only addGalmelorPolicyPresenter uses it.
         */
        private ru.syredex.android.galmelor.policy.add.AddPolicyUseCase addPolicyUseCase() {
            return new ru.syredex.android.galmelor.policy.add.AddPolicyUseCase((api.ApiService) apiProvider.get());
        }

        /**
         * Takes preferences, serializer and schedulers besides the api service;
         * taxesPagerPresenter and finesPagerPresenter each get a separate instance.
         */
        private home.PagerConfigUseCase pagerConfigUseCase() {
            return new home.PagerConfigUseCase((api.ApiService) apiProvider.get(),
                    (managers.AppPreferences) preferencesProvider.get(), (s4.t_2) serializerProvider.get(),
                    (schedulers.AppSchedulers) schedulersProvider.get());
        }

        /**
         * Creates every provider in one pass. Statement order is dependency order: each factory
         * call receives provider fields as values, and a field not yet assigned would be passed as
         * null. Several fields, such as httpClientProvider and schedulersProvider, are assigned
         * inside another call's arguments, so they are set exactly where first needed. Most
         * results are wrapped with V5.c_2.c; some are stored directly as their factory returned
         * them.
         */
        private void initialize(di.AppModule module, Context context) {
            // contextProvider comes first because most later factories take it; it is built from
            // the parameter through V5.e_2.a rather than through a factory class.
            contextProvider = V5.e_2.a(context);
            // The serializer needs only the module and is consumed by the database, HTTP client
            // and api factories just below, so it must precede them.
            serializerProvider = V5.c_2.c(SerializerFactory.create(module));
            // Preferences are also kept in a local because DatabaseFactory on the next statement
            // takes them.
            V5.g_2 preferences = preferencesProvider = V5.c_2.c(managers.AppPreferencesFactory.create(contextProvider));
            // The database needs context, serializer and preferences, all assigned above.
            databaseProvider = V5.c_2.c(DatabaseFactory.create(module, contextProvider, serializerProvider, preferences));
            // ConfigManager has no inputs; it sits here because UserDataManagerFactory on the next
            // statement consumes it.
            V5.g_2 config = configProvider = V5.c_2.c(managers.ConfigManagerFactory.create());
            // UserDataManager depends on the database and config; the request headers below depend
            // on it in turn.
            V5.g_2 userData = userDataProvider = V5.c_2.c(managers.UserDataManagerFactory.create(databaseProvider, config));
            requestHeadersProvider = V5.c_2.c(RequestHeadersFactory.create(module, contextProvider, userData));
            // AppStateHolder must exist before the HTTP client, which receives it as a local.
            V5.g_2 appState = appStateProvider = V5.c_2.c(AppStateHolderFactory.create());
            // httpClientProvider is assigned inside the argument list, from request headers,
            // database, serializer and app state; the api service is then built from that client
            // and the serializer. imageLoaderProvider and secondaryApiProvider later reuse the
            // same httpClientProvider.
            V5.g_2 apiService = apiProvider = V5.c_2.c(ApiServiceFactory.create(module, httpClientProvider = V5.c_2.c(
                    HttpClientFactory.create(module, requestHeadersProvider, databaseProvider, serializerProvider, appState)),
                    serializerProvider));
            // The registrar receives a parser created inline by parsing.ParserFactory.create();
            // that parser is not kept in any field.
            notificationRegistrarProvider = V5.c_2.c(NotificationRegistrarFactory.create(contextProvider, apiService,
                    userDataProvider, parsing.ParserFactory.create(), preferencesProvider));
            // Reuses httpClientProvider, assigned two statements earlier.
            imageLoaderProvider = V5.c_2.c(ImageLoaderFactory.create(module, contextProvider, httpClientProvider));
            // Placed before the notification handler, which takes activityTrackerProvider.
            activityTrackerProvider = V5.c_2.c(lifecycle.ActivityTrackerFactory.create());
            // Built from context and serializer. Later code casts what this provider yields both
            // to fueling.FuelingSession and to fueling.FuelingCalculator, so the object behind it
            // has to be both.
            fuelingSessionProvider = V5.c_2.c(fueling.FuelingSessionFactory.create(contextProvider, serializerProvider));
            // Three providers are created inside one expression: the key-value store, then the
            // feature source from it, then the configs feature. featureSourceProvider must be set
            // here because the taxes, payment, profile and fines features and the feature
            // repository further down all take it.
            configsFeatureProvider = V5.c_2.c(features.ConfigsFeatureFactory.create(featureSourceProvider = V5.c_2.c(
                    FeatureSourceFactory.create(module, keyValueStoreProvider = V5.c_2.c(KeyValueStoreFactory.create(module))))));
            // productTracker is kept as a local for the notification handler; the same provider
            // later feeds the link resolver factory.
            V5.g_2 productTracker = productTrackerProvider = V5.c_2.c(tracking.ProductTrackerFactory.create(contextProvider));
            // Depends on app state, activity tracker, fueling session, configs feature and product
            // tracker, which is why those five are created just above.
            V5.g_2 notificationHandler = notificationHandlerProvider = V5.c_2.c(notifications.NotificationHandlerFactory
                    .create(contextProvider, appStateProvider, activityTrackerProvider, fuelingSessionProvider,
                            configsFeatureProvider, productTracker));
            // Needs the image loader and the notification handler, both already set.
            notificationSettingsProvider = V5.c_2.c(notifications.NotificationSettingsManagerFactory.create(contextProvider,
                    imageLoaderProvider, notificationHandler));
            // schedulersProvider is first assigned here, nested in the session manager's
            // arguments. Nothing earlier takes schedulers, and nearly every factory after this
            // statement does.
            V5.g_2 session = sessionProvider = V5.c_2.c(managers.SessionManagerFactory.create(
                    schedulersProvider = V5.c_2.c(schedulers.AppSchedulersFactory.create()), preferencesProvider));
            // Analytics takes the session local created on the previous statement, so it cannot
            // move above the session manager.
            V5.g_2 analyticsManager = analyticsProvider = V5.c_2.c(analytics.AnalyticsManagerFactory.create(contextProvider,
                    apiProvider, serializerProvider, preferencesProvider, session));
            // This and several following providers (user data sync, update request, feed settings,
            // analytics sync, fines state, feed counter, taxes loader) are stored exactly as their
            // factory returned them, without the V5.c_2.c wrapping most others receive.
            notificationAnalyticsProvider = notifications.NotificationAnalyticsFactory.create(apiProvider, analyticsManager);
            userDataSyncProvider = userdata.UserDataSyncFactory.create(apiProvider, databaseProvider, userDataProvider);
            // The JSON converter depends only on the module; it precedes the notification
            // processor and fines updater, which take it.
            jsonConverterProvider = V5.c_2.c(JsonConverterFactory.create(module));
            updateRequestProvider = sync.UpdateRequestFactory.create(apiProvider);
            // The payment types model and the sync manager both come before taxesUpdater, which
            // lists them among its inputs.
            paymentTypesModelProvider = V5.c_2.c(payments.PaymentTypesModelFactory.create(apiProvider, preferencesProvider,
                    serializerProvider, schedulersProvider));
            syncManagerProvider = V5.c_2.c(managers.SyncManagerFactory.create(preferencesProvider, apiProvider,
                    serializerProvider, schedulersProvider));
            // feedSettingsProvider is assigned inline as the first argument, so at this point it
            // exists only as an input to the profile sync manager.
            profileSyncProvider = V5.c_2.c(managers.ProfileSyncManagerFactory.create(
                    feedSettingsProvider = FeedSettingsFactory.create(apiProvider), databaseProvider, serializerProvider,
                    schedulersProvider));
            uinFormatterProvider = V5.c_2.c(UinFormatterFactory.create());
            // eventBuffer is kept as a local because the analytics sync factory on the next
            // statement takes it.
            V5.g_2 eventBuffer = eventBufferProvider = V5.c_2.c(analytics.EventBufferFactory.create());
            analyticsSyncProvider = userdata.AnalyticsSyncFactory.create(apiProvider, databaseProvider, eventBuffer);
            // The fines state provider is stored unwrapped and later feeds taxesUpdater, the
            // badges manager and nothing before them.
            finesStateProvider = home.FinesStateFactory.create(apiProvider, databaseProvider, serializerProvider,
                    schedulersProvider);
            // feedCounterProvider is assigned inline and, within initialize, consumed only by the
            // unread counter.
            unreadCounterProvider = V5.c_2.c(badges.UnreadCounterFactory.create(
                    feedCounterProvider = feeds.FeedCounterFactory.create(apiProvider)));
            // The factory result is stored in taxesLoaderProvider and the same object is kept as a
            // taxes.TaxesLoaderFactory local, which is the form passed to
            // TaxesUpdaterFactory.create below.
            taxes.TaxesLoaderFactory taxesLoaderFactory = (taxes.TaxesLoaderFactory) (taxesLoaderProvider = taxes.TaxesLoaderFactory
                    .create(databaseProvider, preferencesProvider, schedulersProvider));
            // The taxes updater takes sixteen inputs; every provider from updateRequestProvider
            // down to the taxes loader local has to be assigned first, which places this statement
            // between them and the notification processor that consumes it.
            V5.g_2 taxesUpdater = taxesUpdaterProvider = V5.c_2.c(sync.TaxesUpdaterFactory.create(contextProvider,
                    updateRequestProvider, paymentTypesModelProvider, databaseProvider, apiProvider, preferencesProvider,
                    syncManagerProvider, profileSyncProvider, uinFormatterProvider, analyticsSyncProvider,
                    finesStateProvider, configProvider, unreadCounterProvider, taxesLoaderFactory, analyticsProvider,
                    schedulersProvider));
            // Receives taxesUpdater as a local, the last input it needs; it also takes
            // notification settings, notification analytics and user data sync from above.
            notificationProcessorProvider = V5.c_2.c(notifications.NotificationProcessorFactory.create(contextProvider,
                    notificationSettingsProvider, notificationAnalyticsProvider, databaseProvider, userDataSyncProvider,
                    jsonConverterProvider, preferencesProvider, notificationHandlerProvider, taxesUpdater));
            // Download manager and resources need only the module and context; resources is kept
            // as a local for the badges manager.
            downloadManagerProvider = V5.c_2.c(DownloadManagerFactory.create(module, contextProvider));
            V5.g_2 resources = resourcesProvider = V5.c_2.c(ResourcesFactory.create(module, contextProvider));
            // The badges manager pulls together api, serializer, analytics, fines state,
            // resources, unread counter, database, config and schedulers, all assigned above.
            badgesManagerProvider = V5.c_2.c(badges.BadgesManagerFactory.create(apiProvider, serializerProvider,
                    analyticsProvider, finesStateProvider, resources, unreadCounterProvider, databaseProvider,
                    configProvider, schedulersProvider));
            // The tax settings manager reads preferences only; taxDetailsPresenter,
            // taxFeedbackPresenter, taxesListPresenter and taxSettingsManager() read this
            // provider.
            taxSettingsProvider = V5.c_2.c(managers.TaxSettingsManagerFactory.create(preferencesProvider));
            // The review manager takes the session manager in addition to context, database,
            // preferences and schedulers.
            reviewManagerProvider = V5.c_2.c(reviews.ReviewManagerFactory.create(contextProvider, databaseProvider,
                    sessionProvider, preferencesProvider, schedulersProvider));
            fileDownloaderProvider = V5.c_2.c(utils.FileDownloaderFactory.create());
            // The request builder is created before the payments client, which takes it as a
            // local; googlePayHelper and several presenters later read it again through
            // googlePayRequestBuilderProvider.
            V5.g_2 googlePayRequestBuilder = googlePayRequestBuilderProvider = V5.c_2.c(
                    utils.GooglePayRequestBuilderFactory.create(schedulersProvider));
            paymentsClientProvider = V5.c_2.c(PaymentsClientFactory.create(module, contextProvider, googlePayRequestBuilder));
            // Payment messages need only resources.
            paymentMessagesProvider = V5.c_2.c(payments.PaymentMessagesFactory.create(resourcesProvider));
            // Payment settings take preferences, serializer and schedulers; prepayInteractor,
            // paymentConfigLoader and taxesListPresenter read them.
            paymentSettingsProvider = V5.c_2.c(managers.PaymentSettingsManagerFactory.create(preferencesProvider,
                    serializerProvider, schedulersProvider));
            fineDetailsStateProvider = V5.c_2.c(FineDetailsStateFactory.create());
            // Built from the same httpClientProvider and serializer provider as the main api
            // service, so both services are wired to the same two providers.
            secondaryApiProvider = V5.c_2.c(SecondaryApiServiceFactory.create(module, httpClientProvider, serializerProvider));
            // locationSource is kept as a local for the link resolver factory; screen links at the
            // end of initialize read the field instead.
            V5.g_2 locationSource = locationSourceProvider = V5.c_2.c(geo.LocationSourceFactory.create(contextProvider));
            // linkResolverFactoryProvider stores the factory itself and linkResolverProvider its
            // V5.c_2.c wrapping. The resolver must exist before screen links, which take
            // linkResolverProvider.
            linkResolverProvider = V5.c_2.c(linkResolverFactoryProvider = deeplinks.LinkResolverFactory.create(
                    schedulersProvider, apiProvider, configProvider, locationSource, serializerProvider, databaseProvider,
                    productTrackerProvider));
            // Like the taxes loader, the vehicles loader factory is stored in its field and also
            // kept as its concrete type, which is the form passed to FinesUpdaterFactory.create.
            garage.VehiclesLoaderFactory vehiclesLoaderFactory = (garage.VehiclesLoaderFactory) (vehiclesLoaderProvider = garage.VehiclesLoaderFactory
                    .create(databaseProvider));
            // The fines updater takes fourteen inputs, including the vehicles loader local, the
            // sync manager, the session manager and the unread counter.
            finesUpdaterProvider = V5.c_2.c(sync.FinesUpdaterFactory.create(contextProvider, updateRequestProvider,
                    paymentTypesModelProvider, analyticsProvider, databaseProvider, apiProvider, jsonConverterProvider,
                    preferencesProvider, vehiclesLoaderFactory, syncManagerProvider, sessionProvider, configProvider,
                    unreadCounterProvider, schedulersProvider));
            // Built from preferences, session and app state; the add-document presenters and
            // appInitializer read it.
            addDocumentTrackerProvider = V5.c_2.c(AddDocumentTrackerFactory.create(preferencesProvider, sessionProvider,
                    appStateProvider));
            // policyRepositoryFactoryProvider keeps the factory, and policyRepositoryProvider its
            // wrapping, which the helpers read.
            policyRepositoryProvider = V5.c_2.c(policyRepositoryFactoryProvider = policies.PolicyRepositoryFactory
                    .create(apiProvider));
            // The recognition session has no inputs; addDlPresenter, addStsRemindBottomPresenter
            // and addStsPresenter read this provider.
            recognitionSessionProvider = V5.c_2.c(cardocs.RecognitionSessionFactory.create());
            // Each of the four feature providers wraps the same featureSourceProvider;
            // finesFeature is also kept as a local for the repository below.
            taxesFeatureProvider = V5.c_2.c(features.TaxesFeatureFactory.create(featureSourceProvider));
            paymentFeatureProvider = V5.c_2.c(features.PaymentFeatureFactory.create(featureSourceProvider));
            profileFeatureProvider = V5.c_2.c(features.ProfileFeatureFactory.create(featureSourceProvider));
            V5.g_2 finesFeature = finesFeatureProvider = V5.c_2.c(features.FinesFeatureFactory.create(featureSourceProvider));
            // The feature repository aggregates the feature source and all five feature providers,
            // so it has to follow every one of them.
            featureRepositoryProvider = V5.c_2.c(features.FeatureRepositoryFactory.create(featureSourceProvider,
                    taxesFeatureProvider, configsFeatureProvider, paymentFeatureProvider, profileFeatureProvider,
                    finesFeature));
            // Bank cards state has no inputs; selectPayMethodPresenter, profileBankCardPresenter,
            // profilePresenter and prepayPresenter read this provider.
            bankCardsStateProvider = V5.c_2.c(cards.BankCardsStateFactory.create());
            // The passport and Snils scanners and the Snils authenticator each take context and
            // analytics, both assigned earlier.
            passportScannerProvider = V5.c_2.c(passport.PassportScannerFactory.create(contextProvider, analyticsProvider));
            snilsScannerProvider = V5.c_2.c(snils.SnilsScannerFactory.create(contextProvider, analyticsProvider));
            snilsAuthenticatorProvider = V5.c_2.c(snilsauth.SnilsAuthenticatorFactory.create(contextProvider,
                    analyticsProvider));
            photoViewerProvider = V5.c_2.c(photos.PhotoViewerFactory.create(contextProvider));
            cardScannerProvider = V5.c_2.c(CardScannerFactory.create());
            taxFiltersStateProvider = V5.c_2.c(taxreminders.TaxFiltersStateFactory.create());
            // galmelorEventsProvider stays unwrapped, and galmelorStatusProvider is also kept as a
            // concrete factory local; both feed the fines list state on the following statement.
            galmelorEventsProvider = feeds.GalmelorEventsFactory.create(apiProvider);
            feeds.GalmelorStatusFactory galmelorStatusFactory = (feeds.GalmelorStatusFactory) (galmelorStatusProvider = feeds.GalmelorStatusFactory
                    .create(apiProvider, jsonConverterProvider));
            finesListStateProvider = V5.c_2.c(fineslist.FinesListStateFactory.create(galmelorEventsProvider,
                    galmelorStatusFactory, sessionProvider, analyticsProvider, resourcesProvider));
            // configLoaderProvider and paymentConfigLoaderProvider are stored unwrapped; the
            // payment config loader factory is also kept as a local because that typed form is
            // passed to the notification action handler.
            configLoaderProvider = appstate.ConfigLoaderFactory.create(apiProvider, preferencesProvider, schedulersProvider);
            appstate.PaymentConfigLoaderFactory paymentConfigLoaderFactory = (appstate.PaymentConfigLoaderFactory) (paymentConfigLoaderProvider = appstate.PaymentConfigLoaderFactory
                    .create(apiProvider, paymentSettingsProvider));
            // The notification action handler takes both loaders plus taxesUpdaterProvider, so it
            // must follow the taxes updater.
            notificationActionHandlerProvider = V5.c_2.c(notifications.NotificationActionHandlerFactory.create(
                    configLoaderProvider, paymentConfigLoaderFactory, apiProvider, jsonConverterProvider,
                    databaseProvider, taxesUpdaterProvider));
            inAppUpdaterProvider = V5.c_2.c(utils.InAppUpdaterFactory.create());
            // startupRouterFactoryProvider holds the factory and startupRouterProvider its
            // wrapping; the router takes config, preferences and session.
            startupRouterProvider = V5.c_2.c(startupRouterFactoryProvider = startup.StartupRouterFactory.create(
                    configProvider, preferencesProvider, sessionProvider));
            // The widget updater depends only on the module.
            galmelorWidgetUpdaterProvider = V5.c_2.c(GalmelorWidgetUpdaterFactory.create(module));
            ndflkaAuthProvider = V5.c_2.c(ndflka.NdflkaAuthRepositoryFactory.create(apiProvider));
            ndflkaProfileProvider = V5.c_2.c(ndflka.NdflkaProfileRepositoryFactory.create(apiProvider));
            // locationPermission is kept as a local because the location tracker on the next
            // statement takes it.
            V5.g_2 locationPermission = locationPermissionProvider = V5.c_2.c(
                    geolocation.LocationPermissionCheckerFactory.create(contextProvider));
            locationTrackerProvider = V5.c_2.c(geolocation.LocationTrackerFactory.create(contextProvider,
                    locationPermission));
            // The gas stations api factory is stored in gasStationsApiProvider and also kept as a
            // local of its concrete type; the filter receives the local and the repository
            // receives the field, and both hold the same object.
            gasstations.GasStationsApiFactory gasStationsApiFactory = (gasstations.GasStationsApiFactory) (gasStationsApiProvider = gasstations.GasStationsApiFactory
                    .create(apiProvider));
            gasStationsFilterProvider = V5.c_2.c(gasstations.GasStationsFilterFactory.create(fuelingSessionProvider,
                    gasStationsApiFactory));
            gasStationsRepositoryProvider = V5.c_2.c(gasstations.GasStationsRepositoryFactory.create(apiProvider,
                    gasStationsApiProvider));
            // Fuel filter and payment availability have few inputs and are read by the fuel type,
            // map and payment type presenters.
            fuelFilterProvider = V5.c_2.c(appstate.FuelFilterFactory.create());
            paymentAvailabilityProvider = V5.c_2.c(benzuberpay.PaymentAvailabilityFactory.create(contextProvider));
            // Placed last because screen links need linkResolverProvider and
            // locationSourceProvider. screenLinksFactoryProvider and screenLinksProvider are
            // assigned inline, and only screenConfigSourceProvider is read afterwards, by
            // baseConfigurablePresenter.
            screenConfigSourceProvider = V5.c_2.c(features.ScreenConfigSourceFactory.create(screenLinksProvider = V5.c_2
                    .c(screenLinksFactoryProvider = deeplinks.ScreenLinksFactory.create(schedulersProvider, apiProvider,
                            serializerProvider, configProvider, locationSourceProvider, linkResolverProvider))));
        }

        /**
         * Only userTransferProcessPresenter uses it.
         */
        private UserTransferUseCase userTransferUseCase() {
            return new UserTransferUseCase((api.ApiService) apiProvider.get());
        }

        /**
         * Embeds a fresh DocumentsUpdater; addPassportPresenter is the caller.
         */
        private passportadd.SavePassportUseCase savePassportUseCase() {
            return new passportadd.SavePassportUseCase((api.ApiService) apiProvider.get(),
                    (Database) databaseProvider.get(), documentsUpdater());
        }

        /**
         * Database-only reader for profileDcPresenter.
         */
        private diagnosticcard.DcReader dcReader() {
            return new diagnosticcard.DcReader((Database) databaseProvider.get());
        }

        /**
         * Called by feedPresenter and galmelorInfoPresenter, each getting its own instance.
         */
        private OsagoInfoUseCase galmelorInfoUseCase() {
            return new OsagoInfoUseCase((api.ApiService) apiProvider.get());
        }

        /**
         * Built for each profilePtsPresenter alongside ptsReader and savePtsUseCase.
         */
        private pts.DeletePtsUseCase deletePtsUseCase() {
            return new pts.DeletePtsUseCase((api.ApiService) apiProvider.get(), (Database) databaseProvider.get());
        }

        /**
         * Database-only reader for profileDlPresenter.
         */
        private dlprofile.DlReader dlReader() {
            return new dlprofile.DlReader((Database) databaseProvider.get());
        }

        /**
         * Reads from preferences; only mainFragmentPresenter uses it.
         */
        private mainscreen.MainTabsSettings mainTabsSettings() {
            return new mainscreen.MainTabsSettings((managers.AppPreferences) preferencesProvider.get());
        }

        /**
         * Schedulers come first in this constructor's argument list, unlike most helpers here; it
         * also embeds a fresh DocumentsUpdater and is used by addSnilsPresenter.
         */
        private snilsadd.SaveSnilsUseCase saveSnilsUseCase() {
            return new snilsadd.SaveSnilsUseCase((schedulers.AppSchedulers) schedulersProvider.get(),
                    (api.ApiService) apiProvider.get(), (Database) databaseProvider.get(), documentsUpdater());
        }

        /**
         * Used only by documentPresenter.
         */
        private ru.syredex.android.document.LoadDocumentUseCase loadDocumentUseCase() {
            return new ru.syredex.android.document.LoadDocumentUseCase((api.ApiService) apiProvider.get());
        }

        /**
         * Database-only reader for taxesListPresenter.
         */
        private home.TaxesFilterReader taxesFilterReader() {
            return new home.TaxesFilterReader((Database) databaseProvider.get());
        }

        /**
         * Takes the FinesUpdater as well; profileStsPresenter gets it together with
         * saveVeltaVelUseCase and veltaVelReader.
         */
        private veltavel.DeleteStsUseCase deleteStsUseCase() {
            return new veltavel.DeleteStsUseCase((api.ApiService) apiProvider.get(),
                    (Database) databaseProvider.get(), (sync.FinesUpdater) finesUpdaterProvider.get());
        }

        /**
         * Builds a LoadPromoUseCase through loadPromoUseCase(), which in turn builds an
         * OnboardingUseCase, so one call here creates three new objects; feedPresenter is the
         * caller.
         */
        private ru.syredex.android.feed.FeedUseCase feedUseCase() {
            return new ru.syredex.android.feed.FeedUseCase((schedulers.AppSchedulers) schedulersProvider.get(),
                    loadPromoUseCase(), (analytics.AnalyticsManager) analyticsProvider.get(),
                    (managers.ConfigManager) configProvider.get());
        }

        /**
         * Database-only; feedPresenter and taxesPagerPresenter each get one.
         */
        private home.TaxesCountReader taxesCountReader() {
            return new home.TaxesCountReader((Database) databaseProvider.get());
        }

        /**
         * Besides api and database it takes the fines updater, the badges manager and the
         * schedulers; addStsPresenter uses it.
         */
        private sts.SaveStsUseCase saveStsUseCase() {
            return new sts.SaveStsUseCase((api.ApiService) apiProvider.get(), (Database) databaseProvider.get(),
                    (sync.FinesUpdater) finesUpdaterProvider.get(), (badges.BadgesManager) badgesManagerProvider.get(),
                    (schedulers.AppSchedulers) schedulersProvider.get());
        }

        /**
         * Used by fineDetailsPresenter only, with api, database and schedulers.
         */
        private finepay.FineDetailsLoader fineDetailsLoader() {
            return new finepay.FineDetailsLoader((api.ApiService) apiProvider.get(), (Database) databaseProvider.get(),
                    (schedulers.AppSchedulers) schedulersProvider.get());
        }

        /**
         * Embeds a freshly built FinesRepository, separate from the one fineDetailsPresenter
         * receives.
         */
        private ru.syredex.android.fines.move.MoveToPaidUseCase moveToPaidUseCase() {
            return new ru.syredex.android.fines.move.MoveToPaidUseCase((api.ApiService) apiProvider.get(),
                    finesRepository());
        }

        /**
         * Only addStsPresenter uses it.
         */
        private dl.DriverInfoUseCase driverInfoUseCase() {
            return new dl.DriverInfoUseCase((api.ApiService) apiProvider.get(), (Database) databaseProvider.get());
        }

        /**
         * Takes api, database, UserDataManager, JSON converter and schedulers; moveToPaidUseCase
         * and fineDetailsPresenter each construct their own.
         */
        private finepay.FinesRepository finesRepository() {
            return new finepay.FinesRepository((api.ApiService) apiProvider.get(), (Database) databaseProvider.get(),
                    (managers.UserDataManager) userDataProvider.get(), (json.JsonConverter) jsonConverterProvider.get(),
                    (schedulers.AppSchedulers) schedulersProvider.get());
        }

        /**
         * Built from the raw Context; webViewFeaturePresenter is the caller.
         */
        private webviewutils.WebViewCookies webViewCookies() {
            return new webviewutils.WebViewCookies(context);
        }

        /**
         * Wraps the raw Context; appInitializer is its only caller.
         */
        private managers.ContextResources contextResources() {
            return new managers.ContextResources(context);
        }

        /**
         * One of the pieces assembled by getPaymentInfoUseCase and called nowhere else.
         */
        private ru.syredex.android.prepay.usecase.GetCommissionUseCase getCommissionUseCase() {
            return new ru.syredex.android.prepay.usecase.GetCommissionUseCase((api.ApiService) apiProvider.get());
        }

        /**
         * Needs the raw Context and six provider objects, including both updaters and the badges
         * manager; renbeLixPresenter, addByUinPresenter, renbeLixQrScanPresenter,
         * renbeLixFindPresenter and secondRenbeLixPresenter each receive a separate instance.
         */
        private uinsearch.FindByUinUseCase findByUinUseCase() {
            return new uinsearch.FindByUinUseCase(context, (api.ApiService) apiProvider.get(),
                    (Database) databaseProvider.get(), (sync.TaxesUpdater) taxesUpdaterProvider.get(),
                    (sync.FinesUpdater) finesUpdaterProvider.get(), (badges.BadgesManager) badgesManagerProvider.get(),
                    (schedulers.AppSchedulers) schedulersProvider.get());
        }

        /**
         * Called by addOrganizationUseCase, attachStsToOrganizationPresenter and
         * transportBottomMenuPresenter.
         */
        private veltavel.OrganizationsLoader organizationsLoader() {
            return new veltavel.OrganizationsLoader((api.ApiService) apiProvider.get(),
                    (Database) databaseProvider.get());
        }

        /**
         * Called by mainFragmentPresenter and fullscreenStoriesPresenter.
         */
        private storieslist.LoadStoriesUseCase loadStoriesUseCase() {
            return new storieslist.LoadStoriesUseCase((api.ApiService) apiProvider.get());
        }

        /**
         * Called by selectSbpBankPresenter and prepayPresenter.
         */
        private sbp.VelriZaLoader velriZaLoader() {
            return new sbp.VelriZaLoader((api.ApiService) apiProvider.get());
        }

        /**
         * Wraps the raw Context; the Uin presenters and renbeLixContainerPresenter take it.
         */
        private managers.ContextServices contextServices() {
            return new managers.ContextServices(context);
        }

        /**
         * Paired with loadGasStationColumnUseCase in gasStationColumnPresenter.
         */
        private fuelorder.LoadColumnsUseCase loadColumnsUseCase() {
            return new fuelorder.LoadColumnsUseCase((api.ApiService) apiProvider.get());
        }

        /**
         * Each call builds a whole chain: a new PrepayInteractor and a new GetPaymentInfoUseCase
         * with its own sub-use-cases. paymentSuccessPresenter, paymentGooglePresenter,
         * nativePaymentPresenter, paymentPreSuccessPresenter and paymentWebPresenter each trigger
         * this chain once per construction.
         */
        private paymentflow.PaymentInteractor paymentInteractor() {
            return new paymentflow.PaymentInteractor(context, prepayInteractor(), (api.ApiService) apiProvider.get(),
                    (Database) databaseProvider.get(), (s4.t_2) serializerProvider.get(), getPaymentInfoUseCase());
        }

        /**
         * Called by nativePaymentPresenter and prepayPresenter.
         */
        private sbp.PaymentInitializer paymentInitializer() {
            return new sbp.PaymentInitializer((api.ApiService) apiProvider.get(),
                    (json.JsonConverter) jsonConverterProvider.get());
        }

        /**
         * Reads gasStationsFilterProvider in addition to the api service; fuelTypePresenter uses
         * it.
         */
        private fuelorder.LoadFuelTypesUseCase loadFuelTypesUseCase() {
            return new fuelorder.LoadFuelTypesUseCase((api.ApiService) apiProvider.get(),
                    (gasstations.GasStationsFilter) gasStationsFilterProvider.get());
        }

        /**
         * Combines the raw Context with both api services, preferences, payment settings, session,
         * database, schedulers and the taxes updater. prepayPresenter calls it directly, and
         * paymentInteractor embeds another instance.
         */
        private ru.syredex.android.prepay.PrepayInteractor prepayInteractor() {
            return new ru.syredex.android.prepay.PrepayInteractor(context, (api.ApiService) apiProvider.get(),
                    (api.SecondaryApiService) secondaryApiProvider.get(),
                    (managers.AppPreferences) preferencesProvider.get(),
                    (managers.PaymentSettingsManager) paymentSettingsProvider.get(),
                    (managers.SessionManager) sessionProvider.get(), (Database) databaseProvider.get(),
                    (schedulers.AppSchedulers) schedulersProvider.get(), (sync.TaxesUpdater) taxesUpdaterProvider.get());
        }

        /**
         * Database-only reader used by profileStsPresenter, profileTransportPresenter and
         * profileDlPresenter.
         */
        private transport.TransportReader transportReader() {
            return new transport.TransportReader((Database) databaseProvider.get());
        }

        /**
         * Only zenroTixPresenter uses it.
         */
        private hiddeninns.ShowHiddenInnUseCase showHiddenInnUseCase() {
            return new hiddeninns.ShowHiddenInnUseCase((api.ApiService) apiProvider.get());
        }

        /**
         * Takes both updaters and the badges manager; profileInnPresenter is the caller.
         */
        private innprofile.InnProfileUseCase innProfileUseCase() {
            return new innprofile.InnProfileUseCase((api.ApiService) apiProvider.get(),
                    (Database) databaseProvider.get(), (sync.TaxesUpdater) taxesUpdaterProvider.get(),
                    (badges.BadgesManager) badgesManagerProvider.get(), (sync.FinesUpdater) finesUpdaterProvider.get(),
                    (schedulers.AppSchedulers) schedulersProvider.get());
        }

        /**
         * Used only by gasStationColumnPresenter, next to loadColumnsUseCase.
         */
        private ru.syredex.android.carbox.meldetro.before_payment.column.LoadGasStationColumnUseCase loadGasStationColumnUseCase() {
            return new ru.syredex.android.carbox.meldetro.before_payment.column.LoadGasStationColumnUseCase(
                    (api.ApiService) apiProvider.get());
        }

        /**
         * Called by policyEditingPresenter and finesPagerPresenter.
         */
        private account.UserSubscriptionUseCase userSubscriptionUseCase() {
            return new account.UserSubscriptionUseCase((api.ApiService) apiProvider.get());
        }

        /**
         * Only receiptPresenter uses it.
         */
        private receiptloading.LoadReceiptUseCase loadReceiptUseCase() {
            return new receiptloading.LoadReceiptUseCase((api.ApiService) apiProvider.get());
        }

        /**
         * Built from the raw Context, file downloader, database and schedulers; appInitializer
         * embeds one per call.
         */
        private splashinit.DownloadsCleaner downloadsCleaner() {
            return new splashinit.DownloadsCleaner(context, (utils.FileDownloader) fileDownloaderProvider.get(),
                    (Database) databaseProvider.get(), (schedulers.AppSchedulers) schedulersProvider.get());
        }

        /**
         * Used only by profileTransportPresenter; takes api and database.
         */
        private app.fines.TransportSyncUseCase transportSyncUseCase() {
            return new app.fines.TransportSyncUseCase((api.ApiService) apiProvider.get(),
                    (Database) databaseProvider.get());
        }

        /**
         * Assembles the largest helper here. Beyond provider objects it builds contextResources,
         * configLoader, paymentConfigLoader, downloadsCleaner and userDataLoader fresh, so every
         * splashPresenter construction creates that whole set anew.
         */
        private splashinit.AppInitializer appInitializer() {
            return new splashinit.AppInitializer((api.ApiService) apiProvider.get(), (Database) databaseProvider.get(),
                    contextResources(), (managers.UserDataManager) userDataProvider.get(),
                    (managers.AppPreferences) preferencesProvider.get(),
                    (AddDocumentTracker) addDocumentTrackerProvider.get(), (AppStateHolder) appStateProvider.get(),
                    configLoader(), paymentConfigLoader(), downloadsCleaner(), userDataLoader(),
                    (network.RequestHeaders) requestHeadersProvider.get(),
                    (analytics.AnalyticsManager) analyticsProvider.get(),
                    (schedulers.AppSchedulers) schedulersProvider.get(), (managers.ConfigManager) configProvider.get());
        }

        /**
         * Used only by meldetroFlowPresenter.
         */
        private benzuberflow.LoadMeldetroStateUseCase loadMeldetroStateUseCase() {
            return new benzuberflow.LoadMeldetroStateUseCase((api.ApiService) apiProvider.get());
        }

        /**
         * Takes preferences, session and schedulers besides the api service; mainFragmentPresenter
         * is the caller.
         */
        private home.MainScreenUseCase mainScreenUseCase() {
            return new home.MainScreenUseCase((api.ApiService) apiProvider.get(),
                    (managers.AppPreferences) preferencesProvider.get(),
                    (managers.SessionManager) sessionProvider.get(),
                    (schedulers.AppSchedulers) schedulersProvider.get());
        }

        /**
         * Goes through the secondary api service; settingsAutoPaymentRegistrationPresenter uses
         * it.
         */
        private autopayment.AutoPaymentRegistration autoPaymentRegistration() {
            return new autopayment.AutoPaymentRegistration((api.SecondaryApiService) secondaryApiProvider.get(),
                    (analytics.AnalyticsManager) analyticsProvider.get());
        }

        /**
         * Embeds a fresh FeedLoader; feedPresenter is the caller.
         */
        private feeds.FeedCacheUseCase feedCacheUseCase() {
            return new feeds.FeedCacheUseCase((Database) databaseProvider.get(), feedLoader());
        }

        /**
         * Built from the api service and the database. saveDlUseCase, lanneNoUseCase,
         * savePassportUseCase, saveSnilsUseCase and addDlUseCase each embed one, so no two of them
         * hold the same updater.
         */
        private userdata.DocumentsUpdater documentsUpdater() {
            return new userdata.DocumentsUpdater((api.ApiService) apiProvider.get(), (Database) databaseProvider.get());
        }

        /**
         * Takes resources and a fresh DocumentsUpdater; addDlPresenter receives it next to
         * saveDlUseCase, which carries a different updater.
         */
        private cardocs.AddDlUseCase addDlUseCase() {
            return new cardocs.AddDlUseCase((api.ApiService) apiProvider.get(), (Resources) resourcesProvider.get(),
                    (Database) databaseProvider.get(), documentsUpdater(),
                    (schedulers.AppSchedulers) schedulersProvider.get());
        }

        /**
         * Used only by chooseModelPresenter.
         */
        private carmodels.LoadCarModelsUseCase loadCarModelsUseCase() {
            return new carmodels.LoadCarModelsUseCase((api.ApiService) apiProvider.get());
        }

        /**
         * Used only by getOrganizationByCarPresenter, alongside addOrganizationUseCase.
         */
        private organizationprofile.FindOrganizationByCarUseCase findOrganizationByCarUseCase() {
            return new organizationprofile.FindOrganizationByCarUseCase((api.ApiService) apiProvider.get(),
                    (Database) databaseProvider.get());
        }

        /**
         * Combines api, database and resources; addStsPresenter is the caller.
         */
        private StsValidator stsValidator() {
            return new StsValidator((api.ApiService) apiProvider.get(), (Database) databaseProvider.get(),
                    (Resources) resourcesProvider.get());
        }

        /**
         * Database-only reader passed to mainActivityPresenter.
         */
        private appstate.StartupReader startupReader() {
            return new appstate.StartupReader((Database) databaseProvider.get());
        }

        /**
         * Database-only reader for profileOrganizationPresenter.
         */
        private organizationprofile.OrganizationReader organizationReader() {
            return new organizationprofile.OrganizationReader((Database) databaseProvider.get());
        }

        /**
         * Used only by addStsRemindBottomPresenter.
         */
        private stsremind.StsRemindUseCase stsRemindUseCase() {
            return new stsremind.StsRemindUseCase((api.ApiService) apiProvider.get());
        }

        /**
         * Used only by meldetroPaymentTypePresenter.
         */
        private benzuberflow.LoadPaymentTypesUseCase loadPaymentTypesUseCase() {
            return new benzuberflow.LoadPaymentTypesUseCase((api.ApiService) apiProvider.get());
        }

        /**
         * Database-only reader for profileTransportPresenter.
         */
        private transport.CarsListReader carsListReader() {
            return new transport.CarsListReader((Database) databaseProvider.get());
        }

        /**
         * Called by restoredCarPresenter and galmelorInfoPresenter.
         */
        private RestoreCarUseCase restoreCarUseCase() {
            return new RestoreCarUseCase((api.ApiService) apiProvider.get());
        }

        /**
         * Combines a LoadBankCardsUseCase and a DeleteBankCardUseCase, both over the secondary api
         * service; selectPayMethodPresenter and profileBankCardPresenter each get one.
         */
        private bankcards.CardsInteractor cardsInteractor() {
            return new bankcards.CardsInteractor(loadBankCardsUseCase(), deleteBankCardUseCase());
        }

        /**
         * Database-only reader for attachStsToOrganizationPresenter.
         */
        private organizationprofile.OrganizationStsReader organizationStsReader() {
            return new organizationprofile.OrganizationStsReader((Database) databaseProvider.get());
        }

        /**
         * Used only by removedCarPresenter.
         */
        private RemoveCarUseCase removeCarUseCase() {
            return new RemoveCarUseCase((api.ApiService) apiProvider.get());
        }

        /**
         * Used only by meldetroCardDetailsPresenter.
         */
        private benzubercarddetails.DeleteCardUseCase deleteCardUseCase() {
            return new benzubercarddetails.DeleteCardUseCase((api.ApiService) apiProvider.get());
        }

        /**
         * Uses the same two inputs as openLinkUseCase, the link resolver object and a fresh
         * WebTokenProvider; feedPresenter is the caller.
         */
        private feedlinks.FeedLinkHandler feedLinkHandler() {
            return new feedlinks.FeedLinkHandler((deeplinks.LinkResolver) linkResolverProvider.get(), webTokenProvider());
        }

        /**
         * Takes the api service and UserDataManager; paymentSuccessPresenter,
         * contactFormPresenter, collectEmailPresenter and settingsNotificationPresenter call it.
         */
        private emailsettings.EmailUseCase emailUseCase() {
            return new emailsettings.EmailUseCase((api.ApiService) apiProvider.get(),
                    (managers.UserDataManager) userDataProvider.get());
        }

        /**
         * Takes the badges manager besides api and database; profileDlPresenter uses it.
         */
        private dlprofile.DeleteDlUseCase deleteDlUseCase() {
            return new dlprofile.DeleteDlUseCase((api.ApiService) apiProvider.get(), (Database) databaseProvider.get(),
                    (badges.BadgesManager) badgesManagerProvider.get());
        }

        /**
         * Database-only reader for galmelorPolicyInfoPresenter.
         */
        private osagopolicy.PolicyInfoReader policyInfoReader() {
            return new osagopolicy.PolicyInfoReader((Database) databaseProvider.get());
        }

        /**
         * Called by contactFormPresenter and settingsNotificationPresenter.
         */
        private emailsettings.NotificationSettingsUseCase notificationSettingsUseCase() {
            return new emailsettings.NotificationSettingsUseCase((api.ApiService) apiProvider.get(),
                    (managers.UserDataManager) userDataProvider.get());
        }

        /**
         * Used only by profileOrganizationPresenter.
         */
        private organizationprofile.DeleteOrganizationUseCase deleteOrganizationUseCase() {
            return new organizationprofile.DeleteOrganizationUseCase((api.ApiService) apiProvider.get(),
                    (Database) databaseProvider.get());
        }

        /**
         * Reads the payments client as x2.c_2 and builds its own GetPaymentInfoUseCase chain;
         * partialJalbeTiaPresenter and fineDetailsPresenter each receive a separate helper.
         */
        private GooglePayHelper googlePayHelper() {
            return new GooglePayHelper((x2.c_2) paymentsClientProvider.get(),
                    (PaymentTypesModel) paymentTypesModelProvider.get(),
                    (GooglePayRequestBuilder) googlePayRequestBuilderProvider.get(),
                    (json.JsonConverter) jsonConverterProvider.get(), getPaymentInfoUseCase());
        }

        /**
         * Takes the config manager with the api service; feedPresenter and promoDataPresenter call
         * it, the latter together with loadPromoUseCase, which is a different type.
         */
        private osagowidget.PromoUseCase promoUseCase() {
            return new osagowidget.PromoUseCase((api.ApiService) apiProvider.get(),
                    (managers.ConfigManager) configProvider.get());
        }

        /**
         * Takes the raw Context, the policy repository and the database; galmelorPolicyInfoPresenter
         * is the caller.
         */
        private ru.syredex.android.galmelor.policy.info.PolicyPhotosUseCase policyPhotosUseCase() {
            return new ru.syredex.android.galmelor.policy.info.PolicyPhotosUseCase(context,
                    (policies.PolicyRepository) policyRepositoryProvider.get(), (Database) databaseProvider.get());
        }

        /**
         * Another piece assembled only by getPaymentInfoUseCase.
         */
        private ru.syredex.android.prepay.usecase.GetPaymentBonusesUseCase getPaymentBonusesUseCase() {
            return new ru.syredex.android.prepay.usecase.GetPaymentBonusesUseCase((api.ApiService) apiProvider.get());
        }

        /**
         * Used only by addOrganizationPresenter.
         */
        private organizations.OrganizationSuggestUseCase organizationSuggestUseCase() {
            return new organizations.OrganizationSuggestUseCase((api.ApiService) apiProvider.get());
        }

        /**
         * Takes the taxes updater along with api and database; profilePassportPresenter uses it.
         */
        private passportprofile.DeletePassportUseCase deletePassportUseCase() {
            return new passportprofile.DeletePassportUseCase((api.ApiService) apiProvider.get(),
                    (Database) databaseProvider.get(), (sync.TaxesUpdater) taxesUpdaterProvider.get());
        }

        /**
         * Assembles five freshly built use cases plus the payment types model. Because every call
         * rebuilds them all, paymentInteractor, googlePayHelper and prepayPresenter never share
         * these sub-use-cases with one another.
         */
        private GetPaymentInfoUseCase getPaymentInfoUseCase() {
            return new GetPaymentInfoUseCase(getCommissionUseCase(), getPaymentDetailsUseCase(),
                    getPaymentDocumentsUseCase(), getPaymentMethodsUseCase(),
                    (PaymentTypesModel) paymentTypesModelProvider.get(), getPaymentBonusesUseCase());
        }

        /**
         * Used only by meldetroEmailFormPresenter.
         */
        private benzuberemail.SaveEmailUseCase saveEmailUseCase() {
            return new benzuberemail.SaveEmailUseCase((api.ApiService) apiProvider.get());
        }

        /**
         * Takes schedulers along with api and database; policyEditingPresenter uses it.
         */
        private policyedit.DeletePolicyUseCase deletePolicyUseCase() {
            return new policyedit.DeletePolicyUseCase((api.ApiService) apiProvider.get(),
                    (Database) databaseProvider.get(), (schedulers.AppSchedulers) schedulersProvider.get());
        }

        /**
         * Holds the api service plus a freshly built PaymentStatusLoader; paymentGooglePresenter,
         * nativePaymentPresenter, paymentSbpPresenter and paymentWebPresenter each construct their
         * own.
         */
        private sbp.PaymentStatusChecker paymentStatusChecker() {
            return new sbp.PaymentStatusChecker((api.ApiService) apiProvider.get(), paymentStatusLoader());
        }

        /**
         * Used only by communalThanksPresenter.
         */
        private communal.CommunalThanksUseCase communalThanksUseCase() {
            return new communal.CommunalThanksUseCase((api.ApiService) apiProvider.get());
        }

        /**
         * Used only by policyEditingPresenter.
         */
        private policyedit.LoadPolicyUseCase loadPolicyUseCase() {
            return new policyedit.LoadPolicyUseCase((api.ApiService) apiProvider.get(),
                    (Database) databaseProvider.get());
        }

        /**
         * Another piece assembled only by getPaymentInfoUseCase.
         */
        private ru.syredex.android.prepay.usecase.GetPaymentDocumentsUseCase getPaymentDocumentsUseCase() {
            return new ru.syredex.android.prepay.usecase.GetPaymentDocumentsUseCase((api.ApiService) apiProvider.get());
        }

        /**
         * Used only by customBottomDialogPresenter.
         */
        private SendCustomPopupSurveyResultUseCase sendCustomPopupSurveyResultUseCase() {
            return new SendCustomPopupSurveyResultUseCase((api.ApiService) apiProvider.get());
        }

        /**
         * Uses the secondary api service; cardsInteractor is its only caller.
         */
        private bankcards.LoadBankCardsUseCase loadBankCardsUseCase() {
            return new bankcards.LoadBankCardsUseCase((api.SecondaryApiService) secondaryApiProvider.get());
        }

        /**
         * Called by sollaRixPresenter and meldetroPaymentTypePresenter.
         */
        private benzuberpaycards.LoadSollaRixUseCase loadSollaRixUseCase() {
            return new benzuberpaycards.LoadSollaRixUseCase((api.ApiService) apiProvider.get());
        }

        /**
         * Used only by reviewBottomDialogPresenter.
         */
        private home.SendReviewUseCase sendReviewUseCase() {
            return new home.SendReviewUseCase((api.ApiService) apiProvider.get());
        }

        /**
         * Takes the taxes updater along with api and database; calriZaPresenter uses it.
         */
        private snilsprofile.DeleteSnilsUseCase deleteSnilsUseCase() {
            return new snilsprofile.DeleteSnilsUseCase((api.ApiService) apiProvider.get(),
                    (Database) databaseProvider.get(), (sync.TaxesUpdater) taxesUpdaterProvider.get());
        }

        /**
         * Used only by paymentHistoryPresenter.
         */
        private benzuberhistory.LoadPaymentHistoryUseCase loadPaymentHistoryUseCase() {
            return new benzuberhistory.LoadPaymentHistoryUseCase((api.ApiService) apiProvider.get());
        }

        /**
         * Used only by taxFeedbackPresenter.
         */
        private taxfeedbackform.LoadFeedbackFormUseCase loadFeedbackFormUseCase() {
            return new taxfeedbackform.LoadFeedbackFormUseCase((api.ApiService) apiProvider.get());
        }

        /**
         * Needs the raw Context and the badges manager; profileTransportPresenter is the caller.
         */
        private transport.CarUpdateUseCase carUpdateUseCase() {
            return new transport.CarUpdateUseCase(context, (api.ApiService) apiProvider.get(),
                    (Database) databaseProvider.get(), (badges.BadgesManager) badgesManagerProvider.get());
        }

        /**
         * Database-only reader for policyEditingPresenter.
         */
        private policyedit.PolicyReader policyReader() {
            return new policyedit.PolicyReader((Database) databaseProvider.get());
        }

        /**
         * Database-only reader for mainFragmentPresenter.
         */
        private home.CarsReader carsReader() {
            return new home.CarsReader((Database) databaseProvider.get());
        }

        /**
         * Goes through the secondary api service; settingsAutoPaymentDetailsPresenter uses it next
         * to autoPaymentDetailsLoader and autoPaymentUpdate.
         */
        private autopayment.AutoPaymentDeletion autoPaymentDeletion() {
            return new autopayment.AutoPaymentDeletion((api.SecondaryApiService) secondaryApiProvider.get(),
                    (analytics.AnalyticsManager) analyticsProvider.get());
        }

        /**
         * Embedded only inside feedCacheUseCase; takes api, database, serializer and schedulers.
         */
        private home.FeedLoader feedLoader() {
            return new home.FeedLoader((api.ApiService) apiProvider.get(), (Database) databaseProvider.get(),
                    (s4.t_2) serializerProvider.get(), (schedulers.AppSchedulers) schedulersProvider.get());
        }

        /**
         * Reads the session manager along with the database; finesSyncUseCase embeds one.
         */
        private fineslist.FinesGroupsReader finesGroupsReader() {
            return new fineslist.FinesGroupsReader((Database) databaseProvider.get(),
                    (managers.SessionManager) sessionProvider.get());
        }

        /**
         * Called by feedPresenter, restoredNotificationsPresenter and
         * disableNotificationsPresenter.
         */
        private feeds.GalmelorNotificationsUseCase galmelorNotificationsUseCase() {
            return new feeds.GalmelorNotificationsUseCase((api.ApiService) apiProvider.get());
        }

        /**
         * Combines the database with a fresh BankCardsLoader and a fresh PaymentLinkUseCase;
         * prepayWebPresenter is the caller.
         */
        private prepayweb.PrepayWebUseCase prepayWebUseCase() {
            return new prepayweb.PrepayWebUseCase((Database) databaseProvider.get(), bankCardsLoader(),
                    paymentLinkUseCase());
        }

        /**
         * Pairs a fresh FinesGroupsReader with the sync manager; finesListPresenter uses it.
         */
        private fineslist.FinesSyncUseCase finesSyncUseCase() {
            return new fineslist.FinesSyncUseCase(finesGroupsReader(),
                    (managers.SyncManager) syncManagerProvider.get());
        }

        /**
         * Goes through the secondary api service; settingsAutoPaymentDetailsPresenter uses it.
         */
        private autopayment.AutoPaymentDetailsLoader autoPaymentDetailsLoader() {
            return new autopayment.AutoPaymentDetailsLoader((api.SecondaryApiService) secondaryApiProvider.get(),
                    (analytics.AnalyticsManager) analyticsProvider.get());
        }

        /**
         * Embedded only inside prepayWebUseCase.
         */
        private ru.syredex.android.prepay.usecase.PaymentLinkUseCase paymentLinkUseCase() {
            return new ru.syredex.android.prepay.usecase.PaymentLinkUseCase((api.ApiService) apiProvider.get());
        }

        /**
         * Reads the session manager with the database; mainFragmentPresenter uses it.
         */
        private home.UserStateReader userStateReader() {
            return new home.UserStateReader((Database) databaseProvider.get(),
                    (managers.SessionManager) sessionProvider.get());
        }

        /**
         * Takes badges manager, fines updater and schedulers; profileDlPresenter uses it.
         */
        private dlprofile.SaveDlProfileUseCase saveDlProfileUseCase() {
            return new dlprofile.SaveDlProfileUseCase((api.ApiService) apiProvider.get(),
                    (Database) databaseProvider.get(), (badges.BadgesManager) badgesManagerProvider.get(),
                    (sync.FinesUpdater) finesUpdaterProvider.get(), (schedulers.AppSchedulers) schedulersProvider.get());
        }

        /**
         * Builds its own OnboardingUseCase; feedUseCase, promoDataPresenter and splashPresenter
         * are its callers.
         */
        private promo.LoadPromoUseCase loadPromoUseCase() {
            return new promo.LoadPromoUseCase((api.ApiService) apiProvider.get(), onboardingUseCase(),
                    (managers.ConfigManager) configProvider.get());
        }

        /**
         * Reads the file downloader with the database; mainFragmentPresenter uses it.
         */
        private home.FilesReader filesReader() {
            return new home.FilesReader((Database) databaseProvider.get(),
                    (utils.FileDownloader) fileDownloaderProvider.get());
        }

        /**
         * Takes the raw Context, database and api service; galmelorPolicyInfoPresenter is the caller.
         */
        private ru.syredex.android.galmelor.policy.info.PolicyFilesUseCase policyFilesUseCase() {
            return new ru.syredex.android.galmelor.policy.info.PolicyFilesUseCase(context,
                    (Database) databaseProvider.get(), (api.ApiService) apiProvider.get());
        }

        /**
         * Database-only reader for profilePtsPresenter.
         */
        private pts.PtsReader ptsReader() {
            return new pts.PtsReader((Database) databaseProvider.get());
        }

        /**
         * Database-only reader for mainFragmentPresenter.
         */
        private home.ProfileReader profileReader() {
            return new home.ProfileReader((Database) databaseProvider.get());
        }

        /**
         * Takes the taxes updater and badges manager; profilePassportPresenter uses it.
         */
        private passportprofile.SavePassportProfileUseCase savePassportProfileUseCase() {
            return new passportprofile.SavePassportProfileUseCase((api.ApiService) apiProvider.get(),
                    (Database) databaseProvider.get(), (sync.TaxesUpdater) taxesUpdaterProvider.get(),
                    (badges.BadgesManager) badgesManagerProvider.get());
        }

        /**
         * Uses the secondary api service; cardsInteractor and profilePresenter each build their
         * own.
         */
        private bankcards.DeleteBankCardUseCase deleteBankCardUseCase() {
            return new bankcards.DeleteBankCardUseCase((api.SecondaryApiService) secondaryApiProvider.get());
        }

        /**
         * Database-only reader for finesListPresenter.
         */
        private fineslist.FinesReader finesReader() {
            return new fineslist.FinesReader((Database) databaseProvider.get());
        }

        /**
         * Takes the taxes updater, badges manager and schedulers; calriZaPresenter uses it.
         */
        private snilsprofile.SaveSnilsProfileUseCase saveSnilsProfileUseCase() {
            return new snilsprofile.SaveSnilsProfileUseCase((api.ApiService) apiProvider.get(),
                    (Database) databaseProvider.get(), (sync.TaxesUpdater) taxesUpdaterProvider.get(),
                    (badges.BadgesManager) badgesManagerProvider.get(),
                    (schedulers.AppSchedulers) schedulersProvider.get());
        }

        /**
         * Creates a new parsing.JsonResultParser with new on every call, along with the raw
         * Context, serializer and schedulers; webViewFeaturePresenter is the caller.
         */
        private GetResultHandler getResultHandler() {
            return new GetResultHandler(context, (s4.t_2) serializerProvider.get(), new parsing.JsonResultParser(),
                    (schedulers.AppSchedulers) schedulersProvider.get());
        }

        /**
         * Takes database, policy repository and schedulers; profilePresenter uses it.
         */
        private profilepolicies.ProfilePoliciesUseCase profilePoliciesUseCase() {
            return new profilepolicies.ProfilePoliciesUseCase((Database) databaseProvider.get(),
                    (policies.PolicyRepository) policyRepositoryProvider.get(),
                    (schedulers.AppSchedulers) schedulersProvider.get());
        }

        /**
         * Goes through the secondary api service; settingsAutoPaymentDetailsPresenter uses it.
         */
        private autopayment.AutoPaymentUpdate autoPaymentUpdate() {
            return new autopayment.AutoPaymentUpdate((api.SecondaryApiService) secondaryApiProvider.get(),
                    (analytics.AnalyticsManager) analyticsProvider.get());
        }

        /**
         * Uses the main api service, unlike loadBankCardsUseCase; prepayWebUseCase,
         * meldetroPaymentTypePresenter and prepayPresenter call it.
         */
        private bankcards.BankCardsLoader bankCardsLoader() {
            return new bankcards.BankCardsLoader((api.ApiService) apiProvider.get());
        }

        /**
         * Database-only reader for profileOrganizationPresenter.
         */
        private transport.OrganizationCarsReader organizationCarsReader() {
            return new transport.OrganizationCarsReader((Database) databaseProvider.get());
        }

        /**
         * Used only by valtaDexPresenter.
         */
        private feeds.ValtaDexUseCase valtaDexUseCase() {
            return new feeds.ValtaDexUseCase((api.ApiService) apiProvider.get());
        }

        /**
         * Database-only reader for profileStsPresenter.
         */
        private veltavel.VeltaVelReader veltaVelReader() {
            return new veltavel.VeltaVelReader((Database) databaseProvider.get());
        }

        /**
         * Database-only reader for feedPresenter, showcasePresenter and profileMenuPresenter.
         */
        private userdata.DocumentsReader documentsReader() {
            return new userdata.DocumentsReader((Database) databaseProvider.get());
        }

        /**
         * Every presenter accessor below returns a new presenter on each call; this one needs only
         * the schedulers object.
         */
        @Override
        public RenbeLixPagerPresenter renbeLixPagerPresenter() {
            return new RenbeLixPagerPresenter((schedulers.AppSchedulers) schedulersProvider.get());
        }

        /**
         * Needs only the analytics manager.
         */
        @Override
        public ZenraTroPresenter zenraTroPresenter() {
            return new ZenraTroPresenter((analytics.AnalyticsManager) analyticsProvider.get());
        }

        /**
         * Assembles the widest set of fresh helpers in this component: feedItemsUseCase,
         * userEmailReader, galmelorNotificationsUseCase, the two count readers, feedCacheUseCase with
         * its FeedLoader, galmelorInfoUseCase, documentsReader, feedBannersUseCase, feedUseCase with
         * its promo chain, promoUseCase, finesLoader and feedLinkHandler, alongside provider
         * objects such as the badges manager, fines updater and review manager.
         */
        @Override
        public FeedPresenter feedPresenter() {
            return new FeedPresenter((schedulers.AppSchedulers) schedulersProvider.get(), context,
                    (badges.BadgesManager) badgesManagerProvider.get(), (sync.FinesUpdater) finesUpdaterProvider.get(),
                    finesLoader(), (Database) databaseProvider.get(), (s4.t_2) serializerProvider.get(),
                    feedItemsUseCase(), userEmailReader(), galmelorNotificationsUseCase(), finesCountReader(),
                    taxesCountReader(), (analytics.AnalyticsManager) analyticsProvider.get(),
                    (managers.AppPreferences) preferencesProvider.get(),
                    (GalmelorWidgetUpdater) galmelorWidgetUpdaterProvider.get(),
                    (managers.SessionManager) sessionProvider.get(), feedCacheUseCase(),
                    (ru.syredex.android.common.managers.review.ReviewManager) reviewManagerProvider.get(),
                    galmelorInfoUseCase(), documentsReader(), feedBannersUseCase(), feedUseCase(), promoUseCase(),
                    (badges.UnreadCounter) unreadCounterProvider.get(),
                    (tracking.ProductTracker) productTrackerProvider.get(), feedLinkHandler());
        }

        /**
         * Receives organizationSuggestUseCase and addOrganizationUseCase, which embeds its own
         * OrganizationsLoader, plus openLinkUseCase and the fines updater.
         */
        @Override
        public AddOrganizationPresenter addOrganizationPresenter() {
            return new AddOrganizationPresenter((Resources) resourcesProvider.get(), organizationSuggestUseCase(),
                    addOrganizationUseCase(), (sync.FinesUpdater) finesUpdaterProvider.get(),
                    (analytics.AnalyticsManager) analyticsProvider.get(),
                    (managers.SessionManager) sessionProvider.get(), openLinkUseCase(),
                    (schedulers.AppSchedulers) schedulersProvider.get());
        }

        public finesync.FinesLoader finesLoader() {
            return new finesync.FinesLoader(context, (Database) databaseProvider.get(),
                    (api.ApiService) apiProvider.get(), (json.JsonConverter) jsonConverterProvider.get(),
                    (managers.SessionManager) sessionProvider.get(), (schedulers.AppSchedulers) schedulersProvider.get());
        }

        /**
         * Receives a fresh bindCardUseCase plus the fueling session provider object.
         */
        @Override
        public AddBankCardOnboardingPresenter addBankCardOnboardingPresenter() {
            return new AddBankCardOnboardingPresenter(bindCardUseCase(),
                    (tracking.ProductTracker) productTrackerProvider.get(),
                    (fueling.FuelingSession) fuelingSessionProvider.get(),
                    (schedulers.AppSchedulers) schedulersProvider.get());
        }

        /**
         * Takes no dependencies.
         */
        @Override
        public GalmelorWidgetSettingsPresenter galmelorWidgetSettingsPresenter() {
            return new GalmelorWidgetSettingsPresenter();
        }

        /**
         * Uses the raw Context with analytics, session and openLinkUseCase.
         */
        @Override
        public AboutTaxStatusPresenter aboutTaxStatusPresenter() {
            return new AboutTaxStatusPresenter(context, (analytics.AnalyticsManager) analyticsProvider.get(),
                    (managers.SessionManager) sessionProvider.get(), openLinkUseCase(),
                    (schedulers.AppSchedulers) schedulersProvider.get());
        }

        /**
         * Gets the download manager and file downloader from providers plus the raw Context;
         * showPolicyPresenter, receiptPresenter and webviewFilesPresenter use the same two
         * providers.
         */
        @Override
        public GalmelorPhotoPresenter galmelorPhotoPresenter() {
            return new GalmelorPhotoPresenter(context, (DownloadManager) downloadManagerProvider.get(),
                    (utils.FileDownloader) fileDownloaderProvider.get());
        }

        public userdata.UserDataLoader userDataLoader() {
            return new userdata.UserDataLoader((api.ApiService) apiProvider.get(), (Database) databaseProvider.get(),
                    (managers.UserDataManager) userDataProvider.get());
        }

        /**
         * Reads seventeen collaborators; most come from providers, while taxDetailsReader and
         * notificationModel are built fresh. The payments client is cast to x2.c_2, the same form
         * googlePayHelper uses.
         */
        @Override
        public TaxDetailsPresenter taxDetailsPresenter() {
            return new TaxDetailsPresenter((schedulers.AppSchedulers) schedulersProvider.get(),
                    (Database) databaseProvider.get(), (analytics.AnalyticsManager) analyticsProvider.get(),
                    (api.ApiService) apiProvider.get(), (PaymentTypesModel) paymentTypesModelProvider.get(),
                    (x2.c_2) paymentsClientProvider.get(), (managers.SessionManager) sessionProvider.get(),
                    (GooglePayRequestBuilder) googlePayRequestBuilderProvider.get(),
                    (sync.TaxesUpdater) taxesUpdaterProvider.get(), (managers.AppPreferences) preferencesProvider.get(),
                    taxDetailsReader(), (managers.TaxSettingsManager) taxSettingsProvider.get(),
                    (managers.ProfileSyncManager) profileSyncProvider.get(), notificationModel(),
                    (ru.syredex.android.common.notification.NotificationSettingsManager) notificationSettingsProvider.get(),
                    (features.FeatureRepository) featureRepositoryProvider.get(),
                    (tracking.ProductTracker) productTrackerProvider.get());
        }

        /**
         * Uses the product tracker and a fresh openLinkUseCase.
         */
        @Override
        public PaymentDetailsPresenter paymentDetailsPresenter() {
            return new PaymentDetailsPresenter((tracking.ProductTracker) productTrackerProvider.get(), openLinkUseCase(),
                    (schedulers.AppSchedulers) schedulersProvider.get());
        }

        /**
         * Gets a fresh CardsInteractor and the bank cards state from its provider;
         * profileBankCardPresenter, profilePresenter and prepayPresenter read the same
         * bankCardsStateProvider.
         */
        @Override
        public SelectPayMethodPresenter selectPayMethodPresenter() {
            return new SelectPayMethodPresenter(context, cardsInteractor(), (cards.BankCardsState) bankCardsStateProvider.get(),
                    (managers.SessionManager) sessionProvider.get());
        }

        /**
         * Receives a fresh innProfileUseCase, which carries both updaters.
         */
        @Override
        public ProfileInnPresenter profileInnPresenter() {
            return new ProfileInnPresenter(innProfileUseCase(), (analytics.AnalyticsManager) analyticsProvider.get(),
                    (managers.ConfigManager) configProvider.get(), (schedulers.AppSchedulers) schedulersProvider.get());
        }

        /**
         * Same three collaborators as orderInfoPaidPresenter and jalbeTiaInProgressPresenter.
         */
        @Override
        public OrderInfoNotPaidPresenter orderInfoNotPaidPresenter() {
            return new OrderInfoNotPaidPresenter(openLinkUseCase(),
                    (features.FeatureRepository) featureRepositoryProvider.get(),
                    (schedulers.AppSchedulers) schedulersProvider.get());
        }

        /**
         * Returns the provider's object directly instead of building a new one, like the other
         * non-presenter accessors that read a provider.
         */
        @Override
        public tracking.ProductTracker productTracker() {
            return (tracking.ProductTracker) productTrackerProvider.get();
        }

        /**
         * Takes no dependencies.
         */
        @Override
        public WebViewAfterRegistrationPresenter webViewAfterRegistrationPresenter() {
            return new WebViewAfterRegistrationPresenter();
        }

        /**
         * Receives only a fresh loadCarModelsUseCase.
         */
        @Override
        public ChooseModelPresenter chooseModelPresenter() {
            return new ChooseModelPresenter(loadCarModelsUseCase());
        }

        /**
         * Receives a fresh FindByUinUseCase and ContextServices with provider objects, including
         * the UinFormatter and the configs feature cast to features.FeatureRepository.Configs.
         */
        @Override
        public RenbeLixPresenter renbeLixPresenter() {
            return new RenbeLixPresenter<>(findByUinUseCase(), (AddDocumentTracker) addDocumentTrackerProvider.get(),
                    (analytics.AnalyticsManager) analyticsProvider.get(), (UinFormatter) uinFormatterProvider.get(),
                    (managers.SessionManager) sessionProvider.get(),
                    (features.FeatureRepository.Configs) configsFeatureProvider.get(), contextServices(),
                    (tracking.ProductTracker) productTrackerProvider.get(),
                    (schedulers.AppSchedulers) schedulersProvider.get());
        }

        /**
         * Uses analytics, product tracker, openLinkUseCase and the feature repository.
         */
        @Override
        public FuelingErrorPresenter fuelingErrorPresenter() {
            return new FuelingErrorPresenter((analytics.AnalyticsManager) analyticsProvider.get(),
                    (tracking.ProductTracker) productTrackerProvider.get(), openLinkUseCase(),
                    (features.FeatureRepository) featureRepositoryProvider.get(),
                    (schedulers.AppSchedulers) schedulersProvider.get());
        }

        /**
         * Public yet built with new on each call; many presenters call it, so none of them share a
         * NotificationModel.
         */
        @Override
        public NotificationModel notificationModel() {
            return new NotificationModel((api.ApiService) apiProvider.get(),
                    (analytics.AnalyticsManager) analyticsProvider.get());
        }

        /**
         * Uses the raw Context with schedulers and analytics.
         */
        @Override
        public PartialTaxPayPresenter partialTaxPayPresenter() {
            return new PartialTaxPayPresenter((schedulers.AppSchedulers) schedulersProvider.get(), context,
                    (analytics.AnalyticsManager) analyticsProvider.get());
        }

        /**
         * Receives a fresh organizationStsReader and organizationsLoader.
         */
        @Override
        public AttachStsToOrganizationPresenter attachStsToOrganizationPresenter() {
            return new AttachStsToOrganizationPresenter(organizationStsReader(), organizationsLoader());
        }

        /**
         * Gets saveDlUseCase and addDlUseCase, each with its own DocumentsUpdater, plus
         * onboardingUseCase and openLinkUseCase, and the recognition session from its provider,
         * which addStsRemindBottomPresenter and addStsPresenter also read.
         */
        @Override
        public AddDlPresenter addDlPresenter() {
            return new AddDlPresenter((schedulers.AppSchedulers) schedulersProvider.get(), context,
                    (Resources) resourcesProvider.get(), (analytics.AnalyticsManager) analyticsProvider.get(),
                    (managers.SessionManager) sessionProvider.get(), (sync.FinesUpdater) finesUpdaterProvider.get(),
                    (badges.BadgesManager) badgesManagerProvider.get(), saveDlUseCase(),
                    (cardocs.RecognitionSession) recognitionSessionProvider.get(), addDlUseCase(), onboardingUseCase(),
                    (tracking.ProductTracker) productTrackerProvider.get(),
                    (features.FeatureRepository) featureRepositoryProvider.get(), openLinkUseCase());
        }

        /**
         * Needs only the analytics manager.
         */
        @Override
        public SimplePopupPresenter simplePopupPresenter() {
            return new SimplePopupPresenter((analytics.AnalyticsManager) analyticsProvider.get());
        }

        /**
         * Receives addOrganizationUseCase with its embedded OrganizationsLoader.
         */
        @Override
        public AddManualOrganizationPresenter addManualOrganizationPresenter() {
            return new AddManualOrganizationPresenter(addOrganizationUseCase(),
                    (analytics.AnalyticsManager) analyticsProvider.get());
        }

        public appstate.ConfigLoader configLoader() {
            return new appstate.ConfigLoader((api.ApiService) apiProvider.get(),
                    (managers.AppPreferences) preferencesProvider.get(),
                    (schedulers.AppSchedulers) schedulersProvider.get());
        }

        /**
         * Uses valtaDexUseCase, the widget updater and analytics.
         */
        @Override
        public ValtaDexPresenter valtaDexPresenter() {
            return new ValtaDexPresenter(valtaDexUseCase(),
                    (GalmelorWidgetUpdater) galmelorWidgetUpdaterProvider.get(),
                    (analytics.AnalyticsManager) analyticsProvider.get());
        }

        /**
         * Reads the Snils scanner provider cast to
         * ru.syredex.android.taxes.add.snils.SnilsScanner and the Snils authenticator, with fresh
         * save and delete use cases.
         */
        @Override
        public CalriZaPresenter calriZaPresenter() {
            return new CalriZaPresenter(context, (Database) databaseProvider.get(),
                    (ru.syredex.android.taxes.add.snils.SnilsScanner) snilsScannerProvider.get(),
                    (snilsauth.SnilsAuthenticator) snilsAuthenticatorProvider.get(), saveSnilsProfileUseCase(),
                    deleteSnilsUseCase(), (analytics.AnalyticsManager) analyticsProvider.get(),
                    (managers.ConfigManager) configProvider.get(), (schedulers.AppSchedulers) schedulersProvider.get());
        }

        /**
         * Needs product tracker and analytics only.
         */
        @Override
        public FuelingSuccessPresenter fuelingSuccessPresenter() {
            return new FuelingSuccessPresenter((tracking.ProductTracker) productTrackerProvider.get(),
                    (analytics.AnalyticsManager) analyticsProvider.get());
        }

        /**
         * Combines notification settings, a fresh notificationModel and onboardingUseCase with
         * session and analytics.
         */
        @Override
        public AddingPresenter addingPresenter() {
            return new AddingPresenter((schedulers.AppSchedulers) schedulersProvider.get(),
                    (ru.syredex.android.common.notification.NotificationSettingsManager) notificationSettingsProvider.get(),
                    notificationModel(), (managers.SessionManager) sessionProvider.get(),
                    (analytics.AnalyticsManager) analyticsProvider.get(), onboardingUseCase());
        }

        /**
         * Exposes the badges manager provider's object for callers outside the component.
         */
        @Override
        public badges.BadgesManager badgesManager() {
            return (badges.BadgesManager) badgesManagerProvider.get();
        }

        @Override
        public com.squareup.picasso.u_2 imageLoader() {
            return (com.squareup.picasso.u_2) imageLoaderProvider.get();
        }

        /**
         * Reads the same gasStationsFilterProvider as gasStationsFilterPresenter, quizPresenter
         * and meldetroMapPresenter.
         */
        @Override
        public FilterGasStationScreenPresenter filterGasStationScreenPresenter() {
            return new FilterGasStationScreenPresenter((gasstations.GasStationsFilter) gasStationsFilterProvider.get(),
                    (tracking.ProductTracker) productTrackerProvider.get());
        }

        public appstate.PaymentConfigLoader paymentConfigLoader() {
            return new appstate.PaymentConfigLoader((api.ApiService) apiProvider.get(),
                    (managers.PaymentSettingsManager) paymentSettingsProvider.get());
        }

        /**
         * Receives communalThanksUseCase and the badges manager.
         */
        @Override
        public CommunalThanksPresenter communalThanksPresenter() {
            return new CommunalThanksPresenter(communalThanksUseCase(), (badges.BadgesManager) badgesManagerProvider.get());
        }

        /**
         * Gets veltaVelReader, saveVeltaVelUseCase, deleteStsUseCase and transportReader
         * fresh, plus badges, analytics and session.
         */
        @Override
        public ProfileStsPresenter profileStsPresenter() {
            return new ProfileStsPresenter(context, veltaVelReader(), saveVeltaVelUseCase(), deleteStsUseCase(),
                    (badges.BadgesManager) badgesManagerProvider.get(), (analytics.AnalyticsManager) analyticsProvider.get(),
                    (managers.SessionManager) sessionProvider.get(), transportReader());
        }

        /**
         * Same openLinkUseCase plus feature repository pattern as fuelingErrorPresenter.
         */
        @Override
        public ErrorDialogPresenter errorDialogPresenter() {
            return new ErrorDialogPresenter((analytics.AnalyticsManager) analyticsProvider.get(), openLinkUseCase(),
                    (features.FeatureRepository) featureRepositoryProvider.get(),
                    (schedulers.AppSchedulers) schedulersProvider.get());
        }

        /**
         * Uses schedulers, config manager and the feature repository.
         */
        @Override
        public ActionHandlerPresenter actionHandlerPresenter() {
            return new ActionHandlerPresenter((schedulers.AppSchedulers) schedulersProvider.get(),
                    (managers.ConfigManager) configProvider.get(),
                    (features.FeatureRepository) featureRepositoryProvider.get());
        }

        @Override
        public managers.ConfigManager configManager() {
            return (managers.ConfigManager) configProvider.get();
        }

        /**
         * Receives three fresh Dc helpers and no provider objects.
         */
        @Override
        public ProfileDcPresenter profileDcPresenter() {
            return new ProfileDcPresenter(dcReader(), saveDcUseCase(), deleteDcUseCase());
        }

        /**
         * Combines the raw Context with the add-document tracker, notification model and settings,
         * preferences, session and app state.
         */
        @Override
        public AddTaxDocsPresenter addTaxDocsPresenter() {
            return new AddTaxDocsPresenter(context, (analytics.AnalyticsManager) analyticsProvider.get(),
                    (AddDocumentTracker) addDocumentTrackerProvider.get(), notificationModel(),
                    (ru.syredex.android.common.notification.NotificationSettingsManager) notificationSettingsProvider.get(),
                    (managers.AppPreferences) preferencesProvider.get(), (managers.SessionManager) sessionProvider.get(),
                    (AppStateHolder) appStateProvider.get(), (schedulers.AppSchedulers) schedulersProvider.get());
        }

        /**
         * Creates a new fuelorder.FuelVolumeFormatter per presenter; meldetroMapPresenter does the
         * same.
         */
        @Override
        public AfterPaymentInfoPresenter afterPaymentInfoPresenter() {
            return new AfterPaymentInfoPresenter((analytics.AnalyticsManager) analyticsProvider.get(),
                    new fuelorder.FuelVolumeFormatter());
        }

        /**
         * Receives fresh save and load email use cases.
         */
        @Override
        public MeldetroEmailFormPresenter meldetroEmailFormPresenter() {
            return new MeldetroEmailFormPresenter(saveEmailUseCase(), loadEmailUseCase(),
                    (analytics.AnalyticsManager) analyticsProvider.get());
        }

        /**
         * Uses a fresh notificationModel with notification settings and analytics.
         */
        @Override
        public TrustedWebViewPresenter trustedWebViewPresenter() {
            return new TrustedWebViewPresenter(notificationModel(),
                    (ru.syredex.android.common.notification.NotificationSettingsManager) notificationSettingsProvider.get(),
                    (analytics.AnalyticsManager) analyticsProvider.get());
        }

        @Override
        public payments.PaymentMessages paymentMessages() {
            return (payments.PaymentMessages) paymentMessagesProvider.get();
        }

        /**
         * Uses analytics, a fresh velriZaLoader and preferences.
         */
        @Override
        public SelectSbpBankPresenter selectSbpBankPresenter() {
            return new SelectSbpBankPresenter((analytics.AnalyticsManager) analyticsProvider.get(), velriZaLoader(),
                    (managers.AppPreferences) preferencesProvider.get());
        }

        @Override
        public AppStateHolder appStateHolder() {
            return (AppStateHolder) appStateProvider.get();
        }

        /**
         * Uses the raw Context with session and analytics.
         */
        @Override
        public ProfileBottomAddingPresenter profileBottomAddingPresenter() {
            return new ProfileBottomAddingPresenter(context, (managers.SessionManager) sessionProvider.get(),
                    (analytics.AnalyticsManager) analyticsProvider.get());
        }

        /**
         * Combines the notification handler and notification action handler providers with the
         * link resolver and a fresh UserDataLoader; the action handler provider was created late
         * in initialize because it depends on the taxes updater.
         */
        @Override
        public DeepLinkPresenter deepLinkPresenter() {
            return new DeepLinkPresenter((schedulers.AppSchedulers) schedulersProvider.get(), context,
                    (tracking.ProductTracker) productTrackerProvider.get(),
                    (managers.UserDataManager) userDataProvider.get(), (api.ApiService) apiProvider.get(),
                    (analytics.AnalyticsManager) analyticsProvider.get(), (AppStateHolder) appStateProvider.get(),
                    (ru.syredex.android.common.notification.NotificationHandler) notificationHandlerProvider.get(),
                    userDataLoader(),
                    (ru.syredex.android.common.notification.NotificationActionHandler) notificationActionHandlerProvider.get(),
                    (deeplinks.LinkResolver) linkResolverProvider.get());
        }

        /**
         * Receives four fresh policy helpers plus userSubscriptionUseCase.
         */
        @Override
        public PolicyEditingPresenter policyEditingPresenter() {
            return new PolicyEditingPresenter(context, deletePolicyUseCase(), savePolicyUseCase(), policyReader(),
                    (analytics.AnalyticsManager) analyticsProvider.get(), userSubscriptionUseCase(), loadPolicyUseCase());
        }

        /**
         * Shares cardsInteractor's construction pattern with selectPayMethodPresenter, adding
         * openLinkUseCase and schedulers.
         */
        @Override
        public ProfileBankCardPresenter profileBankCardPresenter() {
            return new ProfileBankCardPresenter(cardsInteractor(), (cards.BankCardsState) bankCardsStateProvider.get(),
                    (managers.SessionManager) sessionProvider.get(), openLinkUseCase(),
                    (schedulers.AppSchedulers) schedulersProvider.get());
        }

        /**
         * Uses policyStateUseCase with notification and badges collaborators.
         */
        @Override
        public ProfileCommonDocumentPresenter profileCommonDocumentPresenter() {
            return new ProfileCommonDocumentPresenter(notificationModel(),
                    (ru.syredex.android.common.notification.NotificationSettingsManager) notificationSettingsProvider.get(),
                    (badges.BadgesManager) badgesManagerProvider.get(), policyStateUseCase(),
                    (analytics.AnalyticsManager) analyticsProvider.get());
        }

        /**
         * Reads the passport scanner provider, also used by addPassportPresenter.
         */
        @Override
        public ProfilePassportPresenter profilePassportPresenter() {
            return new ProfilePassportPresenter(deletePassportUseCase(), savePassportProfileUseCase(),
                    (analytics.AnalyticsManager) analyticsProvider.get(), (Database) databaseProvider.get(),
                    (passport.PassportScanner) passportScannerProvider.get(),
                    (schedulers.AppSchedulers) schedulersProvider.get());
        }

        /**
         * Receives addGrzUseCase and the fines updater.
         */
        @Override
        public AddOnlyGrzPresenter addOnlyGrzPresenter() {
            return new AddOnlyGrzPresenter(addGrzUseCase(), (sync.FinesUpdater) finesUpdaterProvider.get());
        }

        @Override
        public AddCarOrPolicyPresenter addCarOrPolicyPresenter() {
            return new AddCarOrPolicyPresenter((analytics.AnalyticsManager) analyticsProvider.get());
        }

        /**
         * Uses resources, analytics and schedulers.
         */
        @Override
        public NdflkaLandingPresenter ndflkaLandingPresenter() {
            return new NdflkaLandingPresenter((Resources) resourcesProvider.get(),
                    (analytics.AnalyticsManager) analyticsProvider.get(),
                    (schedulers.AppSchedulers) schedulersProvider.get());
        }

        /**
         * Triggers the paymentInteractor chain and also builds userInfoReader, emailUseCase,
         * autoPaymentsLoader, openLinkUseCase and loadPaymentResultUseCase fresh.
         */
        @Override
        public PaymentSuccessPresenter paymentSuccessPresenter() {
            return new PaymentSuccessPresenter((Resources) resourcesProvider.get(), paymentInteractor(),
                    (analytics.AnalyticsManager) analyticsProvider.get(), userInfoReader(), emailUseCase(),
                    autoPaymentsLoader(), (managers.SessionManager) sessionProvider.get(),
                    (managers.ConfigManager) configProvider.get(), openLinkUseCase(), loadPaymentResultUseCase(),
                    (badges.BadgesManager) badgesManagerProvider.get(), (badges.UnreadCounter) unreadCounterProvider.get(),
                    (schedulers.AppSchedulers) schedulersProvider.get());
        }

        /**
         * Uses finesLoader, finesReader and finesSyncUseCase built fresh, plus the fines list
         * state provider that finesPagerPresenter also reads.
         */
        @Override
        public FinesListPresenter finesListPresenter() {
            return new FinesListPresenter(context, (Resources) resourcesProvider.get(), finesLoader(),
                    (PaymentTypesModel) paymentTypesModelProvider.get(), (sync.FinesUpdater) finesUpdaterProvider.get(),
                    (badges.BadgesManager) badgesManagerProvider.get(), (analytics.AnalyticsManager) analyticsProvider.get(),
                    (managers.SessionManager) sessionProvider.get(), (managers.AppPreferences) preferencesProvider.get(),
                    finesReader(), finesSyncUseCase(), (fineslist.FinesListState) finesListStateProvider.get(),
                    (features.FeatureRepository) featureRepositoryProvider.get(),
                    (tracking.ProductTracker) productTrackerProvider.get(), openLinkUseCase(),
                    (schedulers.AppSchedulers) schedulersProvider.get());
        }

        /**
         * Combines loadFuelTypesUseCase with the location tracker and fuel filter providers.
         */
        @Override
        public FuelTypePresenter fuelTypePresenter() {
            return new FuelTypePresenter((analytics.AnalyticsManager) analyticsProvider.get(),
                    (tracking.ProductTracker) productTrackerProvider.get(), loadFuelTypesUseCase(),
                    (geolocation.LocationTracker) locationTrackerProvider.get(),
                    (appstate.FuelFilter) fuelFilterProvider.get());
        }

        /**
         * Builds taxesPagerUseCase, pagerConfigUseCase, taxSummaryUseCase and two count readers
         * fresh; the tax filters state provider is also read by taxesListPresenter.
         */
        @Override
        public TaxesPagerPresenter taxesPagerPresenter() {
            return new TaxesPagerPresenter(context, (tracking.ProductTracker) productTrackerProvider.get(),
                    (managers.SessionManager) sessionProvider.get(), (AppStateHolder) appStateProvider.get(),
                    taxesPagerUseCase(), (analytics.AnalyticsManager) analyticsProvider.get(),
                    (badges.BadgesManager) badgesManagerProvider.get(), pagerConfigUseCase(), taxSummaryUseCase(),
                    finesCountReader(), taxesCountReader(), (taxreminders.TaxFiltersState) taxFiltersStateProvider.get(),
                    (ru.syredex.android.common.managers.review.ReviewManager) reviewManagerProvider.get(),
                    (s4.t_2) serializerProvider.get(), (badges.UnreadCounter) unreadCounterProvider.get(),
                    (schedulers.AppSchedulers) schedulersProvider.get());
        }

        /**
         * Needs schedulers and analytics only.
         */
        @Override
        public NdflkaSignInPresenter ndflkaSignInPresenter() {
            return new NdflkaSignInPresenter((schedulers.AppSchedulers) schedulersProvider.get(),
                    (analytics.AnalyticsManager) analyticsProvider.get());
        }

        /**
         * Uses analytics, a fresh notificationModel and notification settings.
         */
        @Override
        public UserNotificationsPresenter userNotificationsPresenter() {
            return new UserNotificationsPresenter((analytics.AnalyticsManager) analyticsProvider.get(), notificationModel(),
                    (ru.syredex.android.common.notification.NotificationSettingsManager) notificationSettingsProvider.get());
        }

        /**
         * Combines session, notification model and settings, preferences, app state,
         * onboardingUseCase, analytics and the feature repository.
         */
        @Override
        public RegistrationPresenter registrationPresenter() {
            return new RegistrationPresenter((schedulers.AppSchedulers) schedulersProvider.get(),
                    (managers.SessionManager) sessionProvider.get(), notificationModel(),
                    (ru.syredex.android.common.notification.NotificationSettingsManager) notificationSettingsProvider.get(),
                    (managers.AppPreferences) preferencesProvider.get(), (AppStateHolder) appStateProvider.get(),
                    onboardingUseCase(), (analytics.AnalyticsManager) analyticsProvider.get(),
                    (features.FeatureRepository) featureRepositoryProvider.get());
        }

        /**
         * Needs only the analytics manager.
         */
        @Override
        public BeforePaymentInfoPresenter beforePaymentInfoPresenter() {
            return new BeforePaymentInfoPresenter((analytics.AnalyticsManager) analyticsProvider.get());
        }

        /**
         * Needs only the analytics manager.
         */
        @Override
        public PayPolicyPresenter payPolicyPresenter() {
            return new PayPolicyPresenter((analytics.AnalyticsManager) analyticsProvider.get());
        }

        /**
         * Uses the raw Context, analytics, download manager and file downloader.
         */
        @Override
        public ShowPolicyPresenter showPolicyPresenter() {
            return new ShowPolicyPresenter(context, (analytics.AnalyticsManager) analyticsProvider.get(),
                    (DownloadManager) downloadManagerProvider.get(), (utils.FileDownloader) fileDownloaderProvider.get());
        }

        /**
         * Builds send and load feedback use cases fresh and reads the tax settings provider.
         */
        @Override
        public TaxFeedbackPresenter taxFeedbackPresenter() {
            return new TaxFeedbackPresenter((tracking.ProductTracker) productTrackerProvider.get(),
                    (managers.TaxSettingsManager) taxSettingsProvider.get(),
                    (analytics.AnalyticsManager) analyticsProvider.get(), sendTaxFeedbackUseCase(),
                    loadFeedbackFormUseCase(), (schedulers.AppSchedulers) schedulersProvider.get());
        }

        /**
         * Uses the raw Context, analytics and a fresh survey result use case.
         */
        @Override
        public CustomBottomDialogPresenter customBottomDialogPresenter() {
            return new CustomBottomDialogPresenter(context, (analytics.AnalyticsManager) analyticsProvider.get(),
                    sendCustomPopupSurveyResultUseCase());
        }

        /**
         * Uses userEmailReader and autoPaymentRegistration, both fresh.
         */
        @Override
        public SettingsAutoPaymentRegistrationPresenter settingsAutoPaymentRegistrationPresenter() {
            return new SettingsAutoPaymentRegistrationPresenter(context,
                    (analytics.AnalyticsManager) analyticsProvider.get(), userEmailReader(), autoPaymentRegistration());
        }

        /**
         * Reads the same gasStationsFilterProvider that loadFuelTypesUseCase also reads.
         */
        @Override
        public GasStationsFilterPresenter gasStationsFilterPresenter() {
            return new GasStationsFilterPresenter((gasstations.GasStationsFilter) gasStationsFilterProvider.get(),
                    (tracking.ProductTracker) productTrackerProvider.get());
        }

        /**
         * Receives loadSollaRixUseCase and bindCardUseCase fresh.
         */
        @Override
        public SollaRixPresenter sollaRixPresenter() {
            return new SollaRixPresenter(loadSollaRixUseCase(), bindCardUseCase(),
                    (tracking.ProductTracker) productTrackerProvider.get(),
                    (schedulers.AppSchedulers) schedulersProvider.get());
        }

        /**
         * Uses resources and analytics.
         */
        @Override
        public CommunalPresenter communalPresenter() {
            return new CommunalPresenter((Resources) resourcesProvider.get(),
                    (analytics.AnalyticsManager) analyticsProvider.get());
        }

        /**
         * Needs analytics and product tracker only.
         */
        @Override
        public FuelingCancelPresenter fuelingCancelPresenter() {
            return new FuelingCancelPresenter((analytics.AnalyticsManager) analyticsProvider.get(),
                    (tracking.ProductTracker) productTrackerProvider.get());
        }

        /**
         * Exposes the taxes updater provider's object.
         */
        @Override
        public sync.TaxesUpdater taxesUpdater() {
            return (sync.TaxesUpdater) taxesUpdaterProvider.get();
        }

        /**
         * Reads the location permission checker that the location tracker was built from.
         */
        @Override
        public GeoLocationPermissionPresenter geoLocationPermissionPresenter() {
            return new GeoLocationPermissionPresenter(
                    (geolocation.LocationPermissionChecker) locationPermissionProvider.get());
        }

        /**
         * Exposes the download manager provider's object.
         */
        @Override
        public DownloadManager downloadManager() {
            return (DownloadManager) downloadManagerProvider.get();
        }

        /**
         * Uses the raw Context, loadReceiptUseCase, session, analytics, file downloader and
         * download manager.
         */
        @Override
        public ReceiptPresenter receiptPresenter() {
            return new ReceiptPresenter(context, loadReceiptUseCase(), (managers.SessionManager) sessionProvider.get(),
                    (analytics.AnalyticsManager) analyticsProvider.get(),
                    (utils.FileDownloader) fileDownloaderProvider.get(), (DownloadManager) downloadManagerProvider.get());
        }

        /**
         * Combines notification settings, notificationModel, app state, session, analytics and
         * schedulers.
         */
        @Override
        public SettingsPresenter settingsPresenter() {
            return new SettingsPresenter(
                    (ru.syredex.android.common.notification.NotificationSettingsManager) notificationSettingsProvider.get(),
                    notificationModel(), (AppStateHolder) appStateProvider.get(),
                    (managers.SessionManager) sessionProvider.get(), (analytics.AnalyticsManager) analyticsProvider.get(),
                    (schedulers.AppSchedulers) schedulersProvider.get());
        }

        /**
         * Uses loadSollaRixUseCase, loadPaymentTypesUseCase and bankCardsLoader fresh with
         * the payment availability provider.
         */
        @Override
        public MeldetroPaymentTypePresenter meldetroPaymentTypePresenter() {
            return new MeldetroPaymentTypePresenter((tracking.ProductTracker) productTrackerProvider.get(),
                    loadSollaRixUseCase(), loadPaymentTypesUseCase(), bankCardsLoader(),
                    (benzuberpay.PaymentAvailability) paymentAvailabilityProvider.get(),
                    (analytics.AnalyticsManager) analyticsProvider.get());
        }

        /**
         * Uses removeCarUseCase, widget updater, fines updater and analytics.
         */
        @Override
        public RemovedCarPresenter removedCarPresenter() {
            return new RemovedCarPresenter(removeCarUseCase(), (GalmelorWidgetUpdater) galmelorWidgetUpdaterProvider.get(),
                    (sync.FinesUpdater) finesUpdaterProvider.get(), (analytics.AnalyticsManager) analyticsProvider.get());
        }

        /**
         * Returns the key-value store created inside the configs feature expression in initialize.
         */
        @Override
        public n1.d_2 keyValueStore() {
            return (n1.d_2) keyValueStoreProvider.get();
        }

        /**
         * Builds webViewCookies, webTokenProvider, userDataLoader and getResultHandler fresh and
         * reads both updaters.
         */
        @Override
        public WebViewFeaturePresenter webViewFeaturePresenter() {
            return new WebViewFeaturePresenter(webViewCookies(), webTokenProvider(),
                    (analytics.AnalyticsManager) analyticsProvider.get(), (sync.FinesUpdater) finesUpdaterProvider.get(),
                    (sync.TaxesUpdater) taxesUpdaterProvider.get(), userDataLoader(), getResultHandler(),
                    (schedulers.AppSchedulers) schedulersProvider.get());
        }

        /**
         * Uses finesLoader, userSubscriptionUseCase and pagerConfigUseCase fresh with the fines
         * list state and many provider objects.
         */
        @Override
        public FinesPagerPresenter finesPagerPresenter() {
            return new FinesPagerPresenter(context, finesLoader(), (analytics.AnalyticsManager) analyticsProvider.get(),
                    (managers.SessionManager) sessionProvider.get(), (managers.UserDataManager) userDataProvider.get(),
                    (managers.AppPreferences) preferencesProvider.get(), userSubscriptionUseCase(), pagerConfigUseCase(),
                    (sync.FinesUpdater) finesUpdaterProvider.get(), (badges.BadgesManager) badgesManagerProvider.get(),
                    (ru.syredex.android.common.managers.review.ReviewManager) reviewManagerProvider.get(),
                    (AppStateHolder) appStateProvider.get(), (fineslist.FinesListState) finesListStateProvider.get(),
                    (badges.UnreadCounter) unreadCounterProvider.get(),
                    (tracking.ProductTracker) productTrackerProvider.get(),
                    (schedulers.AppSchedulers) schedulersProvider.get(),
                    (features.FeatureRepository) featureRepositoryProvider.get());
        }

        /**
         * Uses feedBannersUseCase, documentsReader and notificationModel fresh with the fueling
         * session provider.
         */
        @Override
        public ShowcasePresenter showcasePresenter() {
            return new ShowcasePresenter(context, (analytics.AnalyticsManager) analyticsProvider.get(),
                    feedBannersUseCase(), documentsReader(), notificationModel(),
                    (ru.syredex.android.common.notification.NotificationSettingsManager) notificationSettingsProvider.get(),
                    (fueling.FuelingSession) fuelingSessionProvider.get());
        }

        /**
         * moveToPaidUseCase embeds its own FinesRepository.
         */
        @Override
        public MoveToPaidPresenter moveToPaidPresenter() {
            return new MoveToPaidPresenter((analytics.AnalyticsManager) analyticsProvider.get(), moveToPaidUseCase());
        }

        /**
         * Uses savePassportUseCase with its DocumentsUpdater, the passport scanner and the
         * add-document tracker.
         */
        @Override
        public AddPassportPresenter addPassportPresenter() {
            return new AddPassportPresenter(context, (passport.PassportScanner) passportScannerProvider.get(),
                    (analytics.AnalyticsManager) analyticsProvider.get(), (sync.TaxesUpdater) taxesUpdaterProvider.get(),
                    (badges.BadgesManager) badgesManagerProvider.get(), notificationModel(),
                    (ru.syredex.android.common.notification.NotificationSettingsManager) notificationSettingsProvider.get(),
                    (AddDocumentTracker) addDocumentTrackerProvider.get(), savePassportUseCase(),
                    (schedulers.AppSchedulers) schedulersProvider.get());
        }

        /**
         * Same three collaborators as orderInfoNotPaidPresenter.
         */
        @Override
        public JalbeTiaInProgressPresenter jalbeTiaInProgressPresenter() {
            return new JalbeTiaInProgressPresenter(openLinkUseCase(),
                    (features.FeatureRepository) featureRepositoryProvider.get(),
                    (schedulers.AppSchedulers) schedulersProvider.get());
        }

        /**
         * Uses contextServices and notificationModel fresh.
         */
        @Override
        public RenbeLixContainerPresenter renbeLixContainerPresenter() {
            return new RenbeLixContainerPresenter((analytics.AnalyticsManager) analyticsProvider.get(),
                    (ru.syredex.android.common.notification.NotificationSettingsManager) notificationSettingsProvider.get(),
                    notificationModel(), (managers.SessionManager) sessionProvider.get(), contextServices());
        }

        /**
         * Uses the startup router provider, startupReader, and sessionStartUseCase and
         * sessionEndUseCase fresh.
         */
        @Override
        public MainActivityPresenter mainActivityPresenter() {
            return new MainActivityPresenter(context, (analytics.AnalyticsManager) analyticsProvider.get(),
                    (startup.StartupRouter) startupRouterProvider.get(), (managers.SessionManager) sessionProvider.get(),
                    (AppStateHolder) appStateProvider.get(), startupReader(),
                    (managers.AppPreferences) preferencesProvider.get(),
                    (PaymentTypesModel) paymentTypesModelProvider.get(), sessionStartUseCase(), sessionEndUseCase(),
                    (schedulers.AppSchedulers) schedulersProvider.get());
        }

        /**
         * Uses finesLoader fresh with the fines updater.
         */
        @Override
        public FinesPreloadPresenter finesPreloadPresenter() {
            return new FinesPreloadPresenter((analytics.AnalyticsManager) analyticsProvider.get(),
                    (managers.SessionManager) sessionProvider.get(), (sync.FinesUpdater) finesUpdaterProvider.get(),
                    finesLoader(), (tracking.ProductTracker) productTrackerProvider.get());
        }

        /**
         * Receives only fresh Pts helpers.
         */
        @Override
        public ProfilePtsPresenter profilePtsPresenter() {
            return new ProfilePtsPresenter(ptsReader(), deletePtsUseCase(), savePtsUseCase());
        }

        /**
         * Exposes the notification processor, which initialize builds after the taxes updater.
         */
        @Override
        public NotificationProcessor notificationProcessor() {
            return (NotificationProcessor) notificationProcessorProvider.get();
        }

        /**
         * Triggers the paymentInteractor chain and builds a fresh paymentStatusChecker.
         */
        @Override
        public PaymentGooglePresenter paymentGooglePresenter() {
            return new PaymentGooglePresenter(paymentInteractor(), (analytics.AnalyticsManager) analyticsProvider.get(),
                    (sync.TaxesUpdater) taxesUpdaterProvider.get(), (sync.FinesUpdater) finesUpdaterProvider.get(),
                    (badges.BadgesManager) badgesManagerProvider.get(), paymentStatusChecker());
        }

        /**
         * Returns the activity tracker provider's object cast to
         * Application.ActivityLifecycleCallbacks; activityTracker() casts the same provider to
         * app.auth.tracker.ActivityTracker, so that object has to be both.
         */
        @Override
        public Application.ActivityLifecycleCallbacks activityLifecycleCallbacks() {
            return (Application.ActivityLifecycleCallbacks) activityTrackerProvider.get();
        }

        /**
         * Receives only addressSuggestUseCase.
         */
        @Override
        public AddressPresenter addressPresenter() {
            return new AddressPresenter(addressSuggestUseCase());
        }

        /**
         * Uses loadMeldetroStateUseCase fresh with analytics, product tracker and config.
         */
        @Override
        public MeldetroFlowPresenter meldetroFlowPresenter() {
            return new MeldetroFlowPresenter((analytics.AnalyticsManager) analyticsProvider.get(),
                    (tracking.ProductTracker) productTrackerProvider.get(), loadMeldetroStateUseCase(),
                    (managers.ConfigManager) configProvider.get());
        }

        /**
         * Uses analytics, openLinkUseCase and schedulers.
         */
        @Override
        public AboutTaxesPresenter aboutTaxesPresenter() {
            return new AboutTaxesPresenter((analytics.AnalyticsManager) analyticsProvider.get(), openLinkUseCase(),
                    (schedulers.AppSchedulers) schedulersProvider.get());
        }

        /**
         * Uses notification settings, notificationModel, analytics and stsReader.
         */
        @Override
        public AddOnlyStsPresenter addOnlyStsPresenter() {
            return new AddOnlyStsPresenter(
                    (ru.syredex.android.common.notification.NotificationSettingsManager) notificationSettingsProvider.get(),
                    notificationModel(), (analytics.AnalyticsManager) analyticsProvider.get(), stsReader());
        }

        /**
         * Builds a fresh AppDataCleaner from the raw Context, database and UserDataManager.
         */
        @Override
        public appstate.AppDataCleaner appDataCleaner() {
            return new appstate.AppDataCleaner(context, (Database) databaseProvider.get(),
                    (managers.UserDataManager) userDataProvider.get());
        }

        /**
         * Uses addOrganizationUseCase and findOrganizationByCarUseCase fresh.
         */
        @Override
        public GetOrganizationByCarPresenter getOrganizationByCarPresenter() {
            return new GetOrganizationByCarPresenter(addOrganizationUseCase(), findOrganizationByCarUseCase(),
                    (analytics.AnalyticsManager) analyticsProvider.get(),
                    (features.FeatureRepository) featureRepositoryProvider.get(),
                    (tracking.ProductTracker) productTrackerProvider.get());
        }

        /**
         * Exposes the preferences provider's object.
         */
        @Override
        public managers.AppPreferences preferences() {
            return (managers.AppPreferences) preferencesProvider.get();
        }

        /**
         * Uses restoreCarUseCase, widget updater and analytics.
         */
        @Override
        public RestoredCarPresenter restoredCarPresenter() {
            return new RestoredCarPresenter(restoreCarUseCase(), (GalmelorWidgetUpdater) galmelorWidgetUpdaterProvider.get(),
                    (analytics.AnalyticsManager) analyticsProvider.get());
        }

        /**
         * Uses the raw Context and analytics.
         */
        @Override
        public ConfirmBigSumPaymentPresenter confirmBigSumPaymentPresenter() {
            return new ConfirmBigSumPaymentPresenter(context, (analytics.AnalyticsManager) analyticsProvider.get());
        }

        /**
         * Uses analytics, openLinkUseCase, session, unread counter, product tracker and
         * schedulers.
         */
        @Override
        public PaymentErrorPresenter paymentErrorPresenter() {
            return new PaymentErrorPresenter((analytics.AnalyticsManager) analyticsProvider.get(), openLinkUseCase(),
                    (managers.SessionManager) sessionProvider.get(), (badges.UnreadCounter) unreadCounterProvider.get(),
                    (tracking.ProductTracker) productTrackerProvider.get(),
                    (schedulers.AppSchedulers) schedulersProvider.get());
        }

        /**
         * Uses the raw Context, user data, analytics, preferences, app state and session.
         */
        @Override
        public HelpPresenter helpPresenter() {
            return new HelpPresenter(context, (managers.UserDataManager) userDataProvider.get(),
                    (analytics.AnalyticsManager) analyticsProvider.get(),
                    (managers.AppPreferences) preferencesProvider.get(), (AppStateHolder) appStateProvider.get(),
                    (managers.SessionManager) sessionProvider.get());
        }

        /**
         * Reads the taxes feature provider cast to features.FeatureRepository.Taxes rather than
         * the aggregate repository.
         */
        @Override
        public TaxesWelcomeTabPresenter taxesWelcomeTabPresenter() {
            return new TaxesWelcomeTabPresenter((analytics.AnalyticsManager) analyticsProvider.get(),
                    (features.FeatureRepository.Taxes) taxesFeatureProvider.get(),
                    (schedulers.AppSchedulers) schedulersProvider.get());
        }

        /**
         * Reads screenConfigSourceProvider, the last provider initialize creates.
         */
        @Override
        public BaseConfigurablePresenter baseConfigurablePresenter() {
            return new BaseConfigurablePresenter((schedulers.AppSchedulers) schedulersProvider.get(),
                    (features.ScreenConfigSource) screenConfigSourceProvider.get());
        }

        /**
         * Uses analytics and app state.
         */
        @Override
        public RenneMexPresenter renneMexPresenter() {
            return new RenneMexPresenter((analytics.AnalyticsManager) analyticsProvider.get(),
                    (AppStateHolder) appStateProvider.get());
        }

        /**
         * Exposes the notification registrar provider's object.
         */
        @Override
        public ru.syredex.android.common.notification.NotificationRegistrar notificationRegistrar() {
            return (ru.syredex.android.common.notification.NotificationRegistrar) notificationRegistrarProvider.get();
        }

        /**
         * Uses analytics, notificationModel and notification settings.
         */
        @Override
        public ValvaRoPresenter valvaRoPresenter() {
            return new ValvaRoPresenter((analytics.AnalyticsManager) analyticsProvider.get(), notificationModel(),
                    (ru.syredex.android.common.notification.NotificationSettingsManager) notificationSettingsProvider.get());
        }

        /**
         * Uses loadPromoUseCase and promoUseCase fresh with the configs feature as
         * features.FeatureRepository.Configs.
         */
        @Override
        public PromoDataPresenter promoDataPresenter() {
            return new PromoDataPresenter((schedulers.AppSchedulers) schedulersProvider.get(),
                    (managers.SessionManager) sessionProvider.get(), loadPromoUseCase(), promoUseCase(),
                    (features.FeatureRepository.Configs) configsFeatureProvider.get(),
                    (analytics.AnalyticsManager) analyticsProvider.get(), (managers.ConfigManager) configProvider.get());
        }

        /**
         * Exposes the file downloader provider's object.
         */
        @Override
        public utils.FileDownloader fileDownloader() {
            return (utils.FileDownloader) fileDownloaderProvider.get();
        }

        /**
         * Needs product tracker and analytics only.
         */
        @Override
        public FuelingProcessPresenter fuelingProcessPresenter() {
            return new FuelingProcessPresenter((tracking.ProductTracker) productTrackerProvider.get(),
                    (analytics.AnalyticsManager) analyticsProvider.get());
        }

        /**
         * Uses findByUinUseCase and contextServices fresh with the Uin formatter and configs
         * feature.
         */
        @Override
        public AddByUinPresenter addByUinPresenter() {
            return new AddByUinPresenter(findByUinUseCase(), (AddDocumentTracker) addDocumentTrackerProvider.get(),
                    (analytics.AnalyticsManager) analyticsProvider.get(), (UinFormatter) uinFormatterProvider.get(),
                    (managers.SessionManager) sessionProvider.get(),
                    (features.FeatureRepository.Configs) configsFeatureProvider.get(),
                    (schedulers.AppSchedulers) schedulersProvider.get(), contextServices(),
                    (tracking.ProductTracker) productTrackerProvider.get());
        }

        /**
         * Uses galmelorNotificationsUseCase, widget updater and analytics.
         */
        @Override
        public RestoredNotificationsPresenter restoredNotificationsPresenter() {
            return new RestoredNotificationsPresenter(galmelorNotificationsUseCase(),
                    (GalmelorWidgetUpdater) galmelorWidgetUpdaterProvider.get(),
                    (analytics.AnalyticsManager) analyticsProvider.get());
        }

        /**
         * Uses resources, analytics and addPolicyUseCase.
         */
        @Override
        public AddGalmelorPolicyPresenter addGalmelorPolicyPresenter() {
            return new AddGalmelorPolicyPresenter((Resources) resourcesProvider.get(),
                    (analytics.AnalyticsManager) analyticsProvider.get(), addPolicyUseCase());
        }

        /**
         * Exposes the database provider's object.
         */
        @Override
        public Database database() {
            return (Database) databaseProvider.get();
        }

        /**
         * Second view of the activity tracker provider, cast to app.auth.tracker.ActivityTracker.
         */
        @Override
        public app.auth.tracker.ActivityTracker activityTracker() {
            return (app.auth.tracker.ActivityTracker) activityTrackerProvider.get();
        }

        /**
         * Uses prepayWebUseCase, which embeds bankCardsLoader and paymentLinkUseCase.
         */
        @Override
        public PrepayWebPresenter prepayWebPresenter() {
            return new PrepayWebPresenter(context, notificationModel(),
                    (ru.syredex.android.common.notification.NotificationSettingsManager) notificationSettingsProvider.get(),
                    (analytics.AnalyticsManager) analyticsProvider.get(), prepayWebUseCase());
        }

        /**
         * Receives only loadPaymentHistoryUseCase.
         */
        @Override
        public PaymentHistoryPresenter paymentHistoryPresenter() {
            return new PaymentHistoryPresenter(loadPaymentHistoryUseCase());
        }

        /**
         * Takes the api service and database directly rather than through a use case, plus the
         * taxes updater.
         */
        @Override
        public MoveToPaidTaxPresenter moveToPaidTaxPresenter() {
            return new MoveToPaidTaxPresenter((api.ApiService) apiProvider.get(), (Database) databaseProvider.get(),
                    (analytics.AnalyticsManager) analyticsProvider.get(), (sync.TaxesUpdater) taxesUpdaterProvider.get(),
                    (tracking.ProductTracker) productTrackerProvider.get(),
                    (schedulers.AppSchedulers) schedulersProvider.get());
        }

        /**
         * Uses deleteCardUseCase and openLinkUseCase fresh.
         */
        @Override
        public MeldetroCardDetailsPresenter meldetroCardDetailsPresenter() {
            return new MeldetroCardDetailsPresenter((analytics.AnalyticsManager) analyticsProvider.get(),
                    deleteCardUseCase(), openLinkUseCase(), (schedulers.AppSchedulers) schedulersProvider.get());
        }

        /**
         * Reads the gas stations filter and fueling session providers.
         */
        @Override
        public QuizPresenter quizPresenter() {
            return new QuizPresenter((tracking.ProductTracker) productTrackerProvider.get(),
                    (analytics.AnalyticsManager) analyticsProvider.get(),
                    (gasstations.GasStationsFilter) gasStationsFilterProvider.get(),
                    (fueling.FuelingSession) fuelingSessionProvider.get());
        }

        /**
         * Calls prepayInteractor, getPaymentInfoUseCase and getPaymentDetailsUseCase separately,
         * so its own GetPaymentDetailsUseCase differs from the one nested in its
         * GetPaymentInfoUseCase; it also reads payments client, request builder and bank cards
         * state.
         */
        @Override
        public PrepayPresenter prepayPresenter() {
            return new PrepayPresenter(context, prepayInteractor(), notificationModel(),
                    (x2.c_2) paymentsClientProvider.get(),
                    (ru.syredex.android.common.notification.NotificationSettingsManager) notificationSettingsProvider.get(),
                    (managers.AppPreferences) preferencesProvider.get(), (managers.SessionManager) sessionProvider.get(),
                    (sync.FinesUpdater) finesUpdaterProvider.get(), (analytics.AnalyticsManager) analyticsProvider.get(),
                    (GooglePayRequestBuilder) googlePayRequestBuilderProvider.get(), bankCardsLoader(), velriZaLoader(),
                    (cards.BankCardsState) bankCardsStateProvider.get(), paymentInitializer(), prepayFeedUseCase(),
                    getPaymentInfoUseCase(), getPaymentDetailsUseCase(),
                    (tracking.ProductTracker) productTrackerProvider.get());
        }

        /**
         * Builds policyDocumentsUseCase, carUpdateUseCase, carDeleteUseCase, carsListReader,
         * transportSyncUseCase and transportReader fresh.
         */
        @Override
        public ProfileTransportPresenter profileTransportPresenter() {
            return new ProfileTransportPresenter(context, policyDocumentsUseCase(), carUpdateUseCase(),
                    carDeleteUseCase(), carsListReader(), transportSyncUseCase(),
                    (managers.SessionManager) sessionProvider.get(), (analytics.AnalyticsManager) analyticsProvider.get(),
                    transportReader(), (badges.BadgesManager) badgesManagerProvider.get());
        }

        /**
         * Needs only schedulers.
         */
        @Override
        public TaxesPresenter taxesPresenter() {
            return new TaxesPresenter((schedulers.AppSchedulers) schedulersProvider.get());
        }

        /**
         * Uses resources, session, analytics, product tracker and feature repository.
         */
        @Override
        public AddGrzPresenter addGrzPresenter() {
            return new AddGrzPresenter((Resources) resourcesProvider.get(), (managers.SessionManager) sessionProvider.get(),
                    (analytics.AnalyticsManager) analyticsProvider.get(),
                    (tracking.ProductTracker) productTrackerProvider.get(),
                    (features.FeatureRepository) featureRepositoryProvider.get());
        }

        /**
         * Uses three fresh secondary-api helpers for details, update and deletion.
         */
        @Override
        public SettingsAutoPaymentDetailsPresenter settingsAutoPaymentDetailsPresenter() {
            return new SettingsAutoPaymentDetailsPresenter(context, autoPaymentDetailsLoader(), autoPaymentUpdate(),
                    autoPaymentDeletion(), (analytics.AnalyticsManager) analyticsProvider.get(),
                    (tracking.ProductTracker) productTrackerProvider.get());
        }

        /**
         * Uses findByUinUseCase fresh with the feature repository.
         */
        @Override
        public RenbeLixQrScanPresenter renbeLixQrScanPresenter() {
            return new RenbeLixQrScanPresenter(findByUinUseCase(), (analytics.AnalyticsManager) analyticsProvider.get(),
                    (features.FeatureRepository) featureRepositoryProvider.get(),
                    (schedulers.AppSchedulers) schedulersProvider.get());
        }

        /**
         * Builds a fresh ProfileLoader with its own utils.DateFormatter.
         */
        @Override
        public appstate.ProfileLoader profileLoader() {
            return new appstate.ProfileLoader((api.ApiService) apiProvider.get(), new utils.DateFormatter());
        }

        /**
         * Uses deleteOrganizationUseCase, organizationReader and organizationCarsReader fresh.
         */
        @Override
        public ProfileOrganizationPresenter profileOrganizationPresenter() {
            return new ProfileOrganizationPresenter(context, deleteOrganizationUseCase(), organizationReader(),
                    organizationCarsReader(), (managers.SessionManager) sessionProvider.get(),
                    (analytics.AnalyticsManager) analyticsProvider.get(), openLinkUseCase(),
                    (schedulers.AppSchedulers) schedulersProvider.get());
        }

        /**
         * Exposes the same provider that fineDetailsPresenter reads.
         */
        @Override
        public FineDetailsState fineDetailsState() {
            return (FineDetailsState) fineDetailsStateProvider.get();
        }

        /**
         * Casts the fueling session provider's object to fueling.FuelingCalculator, which requires
         * that object to implement it.
         */
        @Override
        public MeldetroCalculationPresenter meldetroCalculationPresenter() {
            return new MeldetroCalculationPresenter((analytics.AnalyticsManager) analyticsProvider.get(),
                    (tracking.ProductTracker) productTrackerProvider.get(),
                    (fueling.FuelingCalculator) fuelingSessionProvider.get(),
                    (schedulers.AppSchedulers) schedulersProvider.get());
        }

        /**
         * Uses profilePoliciesUseCase, policyStateUseCase, deleteBankCardUseCase and
         * feedBannersUseCase fresh with the card scanner provider.
         */
        @Override
        public ProfilePresenter profilePresenter() {
            return new ProfilePresenter((schedulers.AppSchedulers) schedulersProvider.get(),
                    (badges.BadgesManager) badgesManagerProvider.get(), context,
                    (managers.SessionManager) sessionProvider.get(), profilePoliciesUseCase(), policyStateUseCase(),
                    (analytics.AnalyticsManager) analyticsProvider.get(),
                    (managers.AppPreferences) preferencesProvider.get(), deleteBankCardUseCase(),
                    (cards.BankCardsState) bankCardsStateProvider.get(), (CardScanner) cardScannerProvider.get(),
                    feedBannersUseCase());
        }

        /**
         * Uses loadDocumentUseCase and analytics.
         */
        @Override
        public DocumentPresenter documentPresenter() {
            return new DocumentPresenter(loadDocumentUseCase(), (analytics.AnalyticsManager) analyticsProvider.get());
        }

        /**
         * Uses the raw Context, recognition session, addGrzUseCase and stsRemindUseCase.
         */
        @Override
        public AddStsRemindBottomPresenter addStsRemindBottomPresenter() {
            return new AddStsRemindBottomPresenter(context, (cardocs.RecognitionSession) recognitionSessionProvider.get(),
                    (analytics.AnalyticsManager) analyticsProvider.get(),
                    (managers.AppPreferences) preferencesProvider.get(), addGrzUseCase(), stsRemindUseCase());
        }

        /**
         * Receives only organizationsLoader.
         */
        @Override
        public TransportBottomMenuPresenter transportBottomMenuPresenter() {
            return new TransportBottomMenuPresenter(organizationsLoader());
        }

        /**
         * Needs only schedulers.
         */
        @Override
        public PartialTaxPayInfoPresenter partialTaxPayInfoPresenter() {
            return new PartialTaxPayInfoPresenter((schedulers.AppSchedulers) schedulersProvider.get());
        }

        /**
         * Uses emailUseCase and notificationSettingsUseCase fresh.
         */
        @Override
        public ContactFormPresenter contactFormPresenter() {
            return new ContactFormPresenter((Resources) resourcesProvider.get(),
                    (analytics.AnalyticsManager) analyticsProvider.get(), (AppStateHolder) appStateProvider.get(),
                    (managers.UserDataManager) userDataProvider.get(), emailUseCase(), notificationSettingsUseCase(),
                    (badges.BadgesManager) badgesManagerProvider.get(), (schedulers.AppSchedulers) schedulersProvider.get());
        }

        /**
         * Uses saveSnilsUseCase with its DocumentsUpdater, the Snils scanner and authenticator.
         */
        @Override
        public AddSnilsPresenter addSnilsPresenter() {
            return new AddSnilsPresenter((analytics.AnalyticsManager) analyticsProvider.get(), saveSnilsUseCase(),
                    (ru.syredex.android.taxes.add.snils.SnilsScanner) snilsScannerProvider.get(), notificationModel(),
                    (ru.syredex.android.common.notification.NotificationSettingsManager) notificationSettingsProvider.get(),
                    (AddDocumentTracker) addDocumentTrackerProvider.get(), (sync.TaxesUpdater) taxesUpdaterProvider.get(),
                    (badges.BadgesManager) badgesManagerProvider.get(),
                    (snilsauth.SnilsAuthenticator) snilsAuthenticatorProvider.get(),
                    (schedulers.AppSchedulers) schedulersProvider.get());
        }

        /**
         * Uses product tracker and feature repository.
         */
        @Override
        public UserTransferPresenter userTransferPresenter() {
            return new UserTransferPresenter((tracking.ProductTracker) productTrackerProvider.get(),
                    (features.FeatureRepository) featureRepositoryProvider.get());
        }

        /**
         * Needs analytics and product tracker only.
         */
        @Override
        public MeldetroVelriZaPresenter meldetroVelriZaPresenter() {
            return new MeldetroVelriZaPresenter((analytics.AnalyticsManager) analyticsProvider.get(),
                    (tracking.ProductTracker) productTrackerProvider.get());
        }

        /**
         * Uses download manager and file downloader.
         */
        @Override
        public WebviewFilesPresenter webviewFilesPresenter() {
            return new WebviewFilesPresenter((DownloadManager) downloadManagerProvider.get(),
                    (utils.FileDownloader) fileDownloaderProvider.get());
        }

        /**
         * Uses resources, emailUseCase, analytics and schedulers.
         */
        @Override
        public CollectEmailPresenter collectEmailPresenter() {
            return new CollectEmailPresenter((Resources) resourcesProvider.get(), emailUseCase(),
                    (analytics.AnalyticsManager) analyticsProvider.get(),
                    (schedulers.AppSchedulers) schedulersProvider.get());
        }

        /**
         * Uses sendReviewUseCase fresh with review manager and config.
         */
        @Override
        public ReviewBottomDialogPresenter reviewBottomDialogPresenter() {
            return new ReviewBottomDialogPresenter((schedulers.AppSchedulers) schedulersProvider.get(),
                    sendReviewUseCase(), (analytics.AnalyticsManager) analyticsProvider.get(),
                    (Resources) resourcesProvider.get(),
                    (ru.syredex.android.common.managers.review.ReviewManager) reviewManagerProvider.get(),
                    (managers.ConfigManager) configProvider.get());
        }

        /**
         * Uses the raw Context, userInfoReader, preferences and analytics.
         */
        @Override
        public SettingsUserTransferPresenter settingsUserTransferPresenter() {
            return new SettingsUserTransferPresenter((schedulers.AppSchedulers) schedulersProvider.get(), context,
                    userInfoReader(), (managers.AppPreferences) preferencesProvider.get(),
                    (analytics.AnalyticsManager) analyticsProvider.get());
        }

        /**
         * Takes no dependencies.
         */
        @Override
        public NativePaymentInfoPresenter nativePaymentInfoPresenter() {
            return new NativePaymentInfoPresenter();
        }

        /**
         * Triggers the paymentInteractor chain and builds paymentStatusChecker and
         * paymentInitializer fresh.
         */
        @Override
        public NativePaymentPresenter nativePaymentPresenter() {
            return new NativePaymentPresenter((tracking.ProductTracker) productTrackerProvider.get(), paymentInteractor(),
                    (Database) databaseProvider.get(), (sync.FinesUpdater) finesUpdaterProvider.get(),
                    (badges.BadgesManager) badgesManagerProvider.get(), (analytics.AnalyticsManager) analyticsProvider.get(),
                    (payments.PaymentMessages) paymentMessagesProvider.get(), paymentStatusChecker(),
                    paymentInitializer());
        }

        /**
         * Uses loadGasStationColumnUseCase and loadColumnsUseCase fresh.
         */
        @Override
        public GasStationColumnPresenter gasStationColumnPresenter() {
            return new GasStationColumnPresenter(loadGasStationColumnUseCase(), loadColumnsUseCase(),
                    (tracking.ProductTracker) productTrackerProvider.get(),
                    (analytics.AnalyticsManager) analyticsProvider.get());
        }

        /**
         * Uses the raw Context, analytics, preferences, app state and session.
         */
        @Override
        public WelcomePresenter welcomePresenter() {
            return new WelcomePresenter(context, (analytics.AnalyticsManager) analyticsProvider.get(),
                    (managers.AppPreferences) preferencesProvider.get(), (AppStateHolder) appStateProvider.get(),
                    (managers.SessionManager) sessionProvider.get());
        }

        /**
         * Uses policyInfoReader, policyPhotosUseCase and policyFilesUseCase fresh.
         */
        @Override
        public GalmelorPolicyInfoPresenter galmelorPolicyInfoPresenter() {
            return new GalmelorPolicyInfoPresenter(context, (analytics.AnalyticsManager) analyticsProvider.get(),
                    policyInfoReader(), policyPhotosUseCase(), policyFilesUseCase());
        }

        /**
         * Uses userInfoReader, documentsReader and openLinkUseCase fresh.
         */
        @Override
        public ProfileMenuPresenter profileMenuPresenter() {
            return new ProfileMenuPresenter((schedulers.AppSchedulers) schedulersProvider.get(), context,
                    (analytics.AnalyticsManager) analyticsProvider.get(),
                    (managers.AppPreferences) preferencesProvider.get(), (managers.SessionManager) sessionProvider.get(),
                    userInfoReader(), documentsReader(), openLinkUseCase());
        }

        /**
         * Uses dlReader, saveDlProfileUseCase, deleteDlUseCase and transportReader fresh.
         */
        @Override
        public ProfileDlPresenter profileDlPresenter() {
            return new ProfileDlPresenter(dlReader(), saveDlProfileUseCase(), deleteDlUseCase(), transportReader(),
                    (managers.SessionManager) sessionProvider.get());
        }

        /**
         * Uses analytics and resources.
         */
        @Override
        public InfoPresenter infoPresenter() {
            return new InfoPresenter((analytics.AnalyticsManager) analyticsProvider.get(),
                    (Resources) resourcesProvider.get());
        }

        /**
         * Takes no dependencies.
         */
        @Override
        public AddPolicyFormCarPresenter addPolicyFormCarPresenter() {
            return new AddPolicyFormCarPresenter();
        }

        /**
         * Builds a fresh paymentStatusChecker and reads both updaters.
         */
        @Override
        public PaymentSbpPresenter paymentSbpPresenter() {
            return new PaymentSbpPresenter((analytics.AnalyticsManager) analyticsProvider.get(),
                    (sync.TaxesUpdater) taxesUpdaterProvider.get(), (sync.FinesUpdater) finesUpdaterProvider.get(),
                    (badges.BadgesManager) badgesManagerProvider.get(), paymentStatusChecker());
        }

        /**
         * Casts the schedulers provider's object to schedulers.SchedulersProvider instead of
         * schedulers.AppSchedulers, so that object has to be both.
         */
        @Override
        public MeldetroPaymentWebviewPresenter meldetroPaymentWebviewPresenter() {
            return new MeldetroPaymentWebviewPresenter((analytics.AnalyticsManager) analyticsProvider.get(),
                    (tracking.ProductTracker) productTrackerProvider.get(),
                    (fueling.FuelingSession) fuelingSessionProvider.get(),
                    (schedulers.SchedulersProvider) schedulersProvider.get());
        }

        /**
         * Uses userInfoReader, notificationSettingsUseCase and emailUseCase fresh.
         */
        @Override
        public SettingsNotificationPresenter settingsNotificationPresenter() {
            return new SettingsNotificationPresenter(context, userInfoReader(), notificationSettingsUseCase(),
                    emailUseCase(), (analytics.AnalyticsManager) analyticsProvider.get(),
                    (managers.ConfigManager) configProvider.get(), (schedulers.AppSchedulers) schedulersProvider.get());
        }

        /**
         * Returns the stored Context itself rather than reading contextProvider.
         */
        @Override
        public Context context() {
            return context;
        }

        /**
         * Builds mainTabsSettings, userStateReader, profileReader, carsReader, filesReader,
         * bannersReader, taxSummaryUseCase, policyStateUseCase, mainScreenUseCase and
         * loadStoriesUseCase fresh, and reads the in-app updater and activity tracker providers.
         */
        @Override
        public MainFragmentPresenter mainFragmentPresenter() {
            return new MainFragmentPresenter(context, mainTabsSettings(), notificationModel(),
                    (ru.syredex.android.common.notification.NotificationSettingsManager) notificationSettingsProvider.get(),
                    (analytics.AnalyticsManager) analyticsProvider.get(), (managers.SessionManager) sessionProvider.get(),
                    (AppStateHolder) appStateProvider.get(), (utils.InAppUpdater) inAppUpdaterProvider.get(),
                    userStateReader(), profileReader(), carsReader(), filesReader(), bannersReader(),
                    taxSummaryUseCase(), (badges.BadgesManager) badgesManagerProvider.get(), policyStateUseCase(),
                    mainScreenUseCase(), loadStoriesUseCase(), (app.auth.tracker.ActivityTracker) activityTrackerProvider.get(),
                    (features.FeatureRepository) featureRepositoryProvider.get(),
                    (schedulers.AppSchedulers) schedulersProvider.get());
        }

        /**
         * Needs only the analytics manager.
         */
        @Override
        public MapPresenter mapPresenter() {
            return new MapPresenter((analytics.AnalyticsManager) analyticsProvider.get());
        }

        /**
         * Uses googlePayHelper, which carries its own GetPaymentInfoUseCase chain.
         */
        @Override
        public PartialJalbeTiaPresenter partialJalbeTiaPresenter() {
            return new PartialJalbeTiaPresenter(googlePayHelper(), (tracking.ProductTracker) productTrackerProvider.get(),
                    openLinkUseCase(), (features.FeatureRepository) featureRepositoryProvider.get(),
                    (schedulers.AppSchedulers) schedulersProvider.get());
        }

        /**
         * Uses galmelorInfoUseCase and restoreCarUseCase fresh with widget and fines updaters.
         */
        @Override
        public GalmelorInfoPresenter galmelorInfoPresenter() {
            return new GalmelorInfoPresenter(galmelorInfoUseCase(), restoreCarUseCase(),
                    (GalmelorWidgetUpdater) galmelorWidgetUpdaterProvider.get(), (sync.FinesUpdater) finesUpdaterProvider.get(),
                    (analytics.AnalyticsManager) analyticsProvider.get(),
                    (schedulers.AppSchedulers) schedulersProvider.get());
        }

        /**
         * Uses driverInfoUseCase, stsValidator, addGrzUseCase, saveStsUseCase and addStsUseCase
         * fresh with the recognition session.
         */
        @Override
        public AddStsPresenter addStsPresenter() {
            return new AddStsPresenter((Resources) resourcesProvider.get(), context,
                    (analytics.AnalyticsManager) analyticsProvider.get(), driverInfoUseCase(), stsValidator(),
                    addGrzUseCase(), (managers.SessionManager) sessionProvider.get(),
                    (sync.FinesUpdater) finesUpdaterProvider.get(), (badges.BadgesManager) badgesManagerProvider.get(),
                    (cardocs.RecognitionSession) recognitionSessionProvider.get(), saveStsUseCase(), addStsUseCase(),
                    (features.FeatureRepository) featureRepositoryProvider.get(),
                    (tracking.ProductTracker) productTrackerProvider.get(), openLinkUseCase(),
                    (schedulers.AppSchedulers) schedulersProvider.get());
        }

        /**
         * Uses taxesLoader, taxesReader and taxesFilterReader fresh with tax filters state and
         * payment settings.
         */
        @Override
        public TaxesListPresenter taxesListPresenter() {
            return new TaxesListPresenter(taxesLoader(), (analytics.AnalyticsManager) analyticsProvider.get(),
                    (managers.SessionManager) sessionProvider.get(), (managers.SyncManager) syncManagerProvider.get(),
                    (sync.TaxesUpdater) taxesUpdaterProvider.get(), taxesReader(), taxesFilterReader(),
                    (taxreminders.TaxFiltersState) taxFiltersStateProvider.get(),
                    (managers.TaxSettingsManager) taxSettingsProvider.get(),
                    (managers.ProfileSyncManager) profileSyncProvider.get(), (s4.t_2) serializerProvider.get(),
                    (features.FeatureRepository) featureRepositoryProvider.get(),
                    (managers.PaymentSettingsManager) paymentSettingsProvider.get(),
                    (tracking.ProductTracker) productTrackerProvider.get(),
                    (schedulers.AppSchedulers) schedulersProvider.get());
        }

        /**
         * Exposes the serializer provider's object as s4.t_2.
         */
        @Override
        public s4.t_2 serializer() {
            return (s4.t_2) serializerProvider.get();
        }

        /**
         * Uses lanneNoUseCase and showHiddenInnUseCase fresh.
         */
        @Override
        public ZenroTixPresenter zenroTixPresenter() {
            return new ZenroTixPresenter((tracking.ProductTracker) productTrackerProvider.get(),
                    (sync.TaxesUpdater) taxesUpdaterProvider.get(), lanneNoUseCase(),
                    (badges.BadgesManager) badgesManagerProvider.get(), showHiddenInnUseCase(),
                    (analytics.AnalyticsManager) analyticsProvider.get(),
                    (schedulers.AppSchedulers) schedulersProvider.get());
        }

        /**
         * Same three collaborators as orderInfoNotPaidPresenter.
         */
        @Override
        public OrderInfoPaidPresenter orderInfoPaidPresenter() {
            return new OrderInfoPaidPresenter(openLinkUseCase(),
                    (features.FeatureRepository) featureRepositoryProvider.get(),
                    (schedulers.AppSchedulers) schedulersProvider.get());
        }

        /**
         * Triggers appInitializer with its embedded loaders, and also passes loadPromoUseCase and
         * onboardingUseCase, so two OnboardingUseCase instances exist per construction.
         */
        @Override
        public SplashPresenter splashPresenter() {
            return new SplashPresenter(context, appInitializer(), userInfoReader(),
                    (managers.SessionManager) sessionProvider.get(), (managers.AppPreferences) preferencesProvider.get(),
                    (analytics.AnalyticsManager) analyticsProvider.get(), (AppStateHolder) appStateProvider.get(),
                    (managers.ConfigManager) configProvider.get(), loadPromoUseCase(), onboardingUseCase(),
                    (tracking.ProductTracker) productTrackerProvider.get(),
                    (schedulers.AppSchedulers) schedulersProvider.get(),
                    (deeplinks.LinkResolver) linkResolverProvider.get(), openLinkUseCase());
        }

        /**
         * Uses the raw Context and findByUinUseCase.
         */
        @Override
        public RenbeLixFindPresenter renbeLixFindPresenter() {
            return new RenbeLixFindPresenter(context, findByUinUseCase(),
                    (analytics.AnalyticsManager) analyticsProvider.get(), (managers.SessionManager) sessionProvider.get(),
                    (schedulers.AppSchedulers) schedulersProvider.get());
        }

        /**
         * Triggers the paymentInteractor chain with loadPaymentResultUseCase.
         */
        @Override
        public PaymentPreSuccessPresenter paymentPreSuccessPresenter() {
            return new PaymentPreSuccessPresenter((Resources) resourcesProvider.get(), paymentInteractor(),
                    (analytics.AnalyticsManager) analyticsProvider.get(),
                    (schedulers.AppSchedulers) schedulersProvider.get(), loadPaymentResultUseCase(),
                    (badges.BadgesManager) badgesManagerProvider.get(), (badges.UnreadCounter) unreadCounterProvider.get());
        }

        /**
         * Uses saveDlUseCase fresh with fines updater and badges.
         */
        @Override
        public FullscreenAddDlPopupPresenter fullscreenAddDlPopupPresenter() {
            return new FullscreenAddDlPopupPresenter((analytics.AnalyticsManager) analyticsProvider.get(), saveDlUseCase(),
                    (sync.FinesUpdater) finesUpdaterProvider.get(), (badges.BadgesManager) badgesManagerProvider.get());
        }

        /**
         * Uses userTransferUseCase and userDataLoader fresh.
         */
        @Override
        public UserTransferProcessPresenter userTransferProcessPresenter() {
            return new UserTransferProcessPresenter((schedulers.AppSchedulers) schedulersProvider.get(), context,
                    (analytics.AnalyticsManager) analyticsProvider.get(),
                    (managers.AppPreferences) preferencesProvider.get(), userTransferUseCase(), userDataLoader(),
                    (badges.BadgesManager) badgesManagerProvider.get(), (sync.FinesUpdater) finesUpdaterProvider.get(),
                    (features.FeatureRepository) featureRepositoryProvider.get());
        }

        /**
         * Triggers the paymentInteractor chain and paymentStatusChecker, and reads the card
         * scanner and download manager providers.
         */
        @Override
        public PaymentWebPresenter paymentWebPresenter() {
            return new PaymentWebPresenter((Resources) resourcesProvider.get(), paymentInteractor(),
                    (analytics.AnalyticsManager) analyticsProvider.get(), (sync.TaxesUpdater) taxesUpdaterProvider.get(),
                    (sync.FinesUpdater) finesUpdaterProvider.get(), (badges.BadgesManager) badgesManagerProvider.get(),
                    (DownloadManager) downloadManagerProvider.get(), (CardScanner) cardScannerProvider.get(),
                    (payments.PaymentMessages) paymentMessagesProvider.get(), paymentStatusChecker(),
                    (utils.FileDownloader) fileDownloaderProvider.get(), (managers.SessionManager) sessionProvider.get());
        }

        /**
         * Uses galmelorNotificationsUseCase, widget updater and analytics.
         */
        @Override
        public DisableNotificationsPresenter disableNotificationsPresenter() {
            return new DisableNotificationsPresenter(galmelorNotificationsUseCase(),
                    (GalmelorWidgetUpdater) galmelorWidgetUpdaterProvider.get(),
                    (analytics.AnalyticsManager) analyticsProvider.get());
        }

        /**
         * Takes no dependencies.
         */
        @Override
        public MeldetroProfilePresenter meldetroProfilePresenter() {
            return new MeldetroProfilePresenter();
        }

        /**
         * Needs product tracker and analytics only.
         */
        @Override
        public MeldetroCheckPaymentPresenter meldetroCheckPaymentPresenter() {
            return new MeldetroCheckPaymentPresenter((tracking.ProductTracker) productTrackerProvider.get(),
                    (analytics.AnalyticsManager) analyticsProvider.get());
        }

        /**
         * Needs only app state.
         */
        @Override
        public WebViewBeforeRegistrationPresenter webViewBeforeRegistrationPresenter() {
            return new WebViewBeforeRegistrationPresenter((AppStateHolder) appStateProvider.get());
        }

        /**
         * Exposes the tax settings provider's object.
         */
        @Override
        public managers.TaxSettingsManager taxSettingsManager() {
            return (managers.TaxSettingsManager) taxSettingsProvider.get();
        }

        /**
         * Uses the configs feature, schedulers and link resolver.
         */
        @Override
        public ScreenConfigPresenter screenConfigPresenter() {
            return new ScreenConfigPresenter((features.FeatureRepository.Configs) configsFeatureProvider.get(),
                    (schedulers.AppSchedulers) schedulersProvider.get(),
                    (deeplinks.LinkResolver) linkResolverProvider.get());
        }

        /**
         * Needs product tracker and analytics only.
         */
        @Override
        public FuelTypesInfoPresenter fuelTypesInfoPresenter() {
            return new FuelTypesInfoPresenter((tracking.ProductTracker) productTrackerProvider.get(),
                    (analytics.AnalyticsManager) analyticsProvider.get());
        }

        /**
         * Uses lanneNoUseCase with its DocumentsUpdater and the add-document tracker.
         */
        @Override
        public LanneNoPresenter lanneNoPresenter() {
            return new LanneNoPresenter(context, lanneNoUseCase(), (sync.TaxesUpdater) taxesUpdaterProvider.get(),
                    (badges.BadgesManager) badgesManagerProvider.get(), (analytics.AnalyticsManager) analyticsProvider.get(),
                    notificationModel(),
                    (ru.syredex.android.common.notification.NotificationSettingsManager) notificationSettingsProvider.get(),
                    (AddDocumentTracker) addDocumentTrackerProvider.get(),
                    (schedulers.AppSchedulers) schedulersProvider.get());
        }

        /**
         * Uses storyActionUseCase fresh with badges and resources.
         */
        @Override
        public FullscreenStoryPresenter fullscreenStoryPresenter() {
            return new FullscreenStoryPresenter((analytics.AnalyticsManager) analyticsProvider.get(), storyActionUseCase(),
                    (badges.BadgesManager) badgesManagerProvider.get(), (Resources) resourcesProvider.get());
        }

        /**
         * Uses loadStoriesUseCase and notificationModel fresh.
         */
        @Override
        public FullscreenStoriesPresenter fullscreenStoriesPresenter() {
            return new FullscreenStoriesPresenter(loadStoriesUseCase(), (analytics.AnalyticsManager) analyticsProvider.get(),
                    notificationModel(),
                    (ru.syredex.android.common.notification.NotificationSettingsManager) notificationSettingsProvider.get());
        }

        /**
         * Uses findByUinUseCase and contextServices fresh.
         */
        @Override
        public SecondRenbeLixPresenter secondRenbeLixPresenter() {
            return new SecondRenbeLixPresenter(context, findByUinUseCase(),
                    (AddDocumentTracker) addDocumentTrackerProvider.get(),
                    (analytics.AnalyticsManager) analyticsProvider.get(), contextServices(),
                    (tracking.ProductTracker) productTrackerProvider.get(),
                    (schedulers.AppSchedulers) schedulersProvider.get());
        }

        /**
         * Reads both Ndflka repository providers.
         */
        @Override
        public NdflkaRegistrationPresenter ndflkaRegistrationPresenter() {
            return new NdflkaRegistrationPresenter((Resources) resourcesProvider.get(),
                    (ndflka.NdflkaAuthRepository) ndflkaAuthProvider.get(),
                    (ndflka.NdflkaProfileRepository) ndflkaProfileProvider.get(),
                    (badges.BadgesManager) badgesManagerProvider.get(), (analytics.AnalyticsManager) analyticsProvider.get());
        }

        /**
         * Uses analytics and resources.
         */
        @Override
        public ChooseCarDialogPresenter chooseCarDialogPresenter() {
            return new ChooseCarDialogPresenter((analytics.AnalyticsManager) analyticsProvider.get(),
                    (Resources) resourcesProvider.get());
        }

        /**
         * Uses autoPaymentsLoader fresh.
         */
        @Override
        public SettingsAutoPaymentPresenter settingsAutoPaymentPresenter() {
            return new SettingsAutoPaymentPresenter(context, autoPaymentsLoader(),
                    (analytics.AnalyticsManager) analyticsProvider.get());
        }

        /**
         * Reads location, gas station, fuel and fueling providers and builds its own
         * FuelVolumeFormatter and notificationModel.
         */
        @Override
        public MeldetroMapPresenter meldetroMapPresenter() {
            return new MeldetroMapPresenter((tracking.ProductTracker) productTrackerProvider.get(),
                    (analytics.AnalyticsManager) analyticsProvider.get(),
                    (geolocation.LocationTracker) locationTrackerProvider.get(),
                    (gasstations.GasStationsFilter) gasStationsFilterProvider.get(),
                    (gasstations.GasStationsRepository) gasStationsRepositoryProvider.get(),
                    (appstate.FuelFilter) fuelFilterProvider.get(), (geo.LocationSource) locationSourceProvider.get(),
                    (fueling.FuelingSession) fuelingSessionProvider.get(), new fuelorder.FuelVolumeFormatter(),
                    notificationModel(),
                    (ru.syredex.android.common.notification.NotificationSettingsManager) notificationSettingsProvider.get(),
                    (features.FeatureRepository) featureRepositoryProvider.get());
        }

        /**
         * Uses fineDetailsLoader, googlePayHelper and finesRepository fresh, plus the photo viewer
         * and fine details state providers.
         */
        @Override
        public FineDetailsPresenter fineDetailsPresenter() {
            return new FineDetailsPresenter(context,
                    (ru.syredex.android.common.notification.NotificationSettingsManager) notificationSettingsProvider.get(),
                    notificationModel(), fineDetailsLoader(), googlePayHelper(), finesRepository(),
                    (managers.SessionManager) sessionProvider.get(), (analytics.AnalyticsManager) analyticsProvider.get(),
                    (photos.PhotoViewer) photoViewerProvider.get(), (managers.AppPreferences) preferencesProvider.get(),
                    (FineDetailsState) fineDetailsStateProvider.get(),
                    (features.FeatureRepository) featureRepositoryProvider.get(),
                    (tracking.ProductTracker) productTrackerProvider.get(), openLinkUseCase(),
                    (schedulers.AppSchedulers) schedulersProvider.get());
        }

        /**
         * Needs only the session manager.
         */
        @Override
        public PrepayContainerPresenter prepayContainerPresenter() {
            return new PrepayContainerPresenter((managers.SessionManager) sessionProvider.get());
        }

        /**
         * Exposes the analytics provider's object.
         */
        @Override
        public analytics.AnalyticsManager analyticsManager() {
            return (analytics.AnalyticsManager) analyticsProvider.get();
        }
    }
}
