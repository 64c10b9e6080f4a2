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





import android.app.Application;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import android.app.DownloadManager;
import android.content.Context;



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
            Preconditions.checkBuilderRequirement(context, Context.class);
            return new ComponentImpl(new di.AppModule(), context);
        }

        @Override
        public Builder context(Context context) {
            // The argument passes through V5.f_2.b and is cast back to Context before being
            // stored; returning this lets callers write context(...).build() in one chain.
            this.context = (Context) Preconditions.checkNotNull(context);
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
        private Provider jsonConverterProvider;
        private Provider paymentTypesModelProvider;
        private Provider inAppUpdaterProvider;
        private Provider profileSyncProvider;
        private Provider galmelorWidgetUpdaterProvider;
        private Provider uinFormatterProvider;
        private Provider ndflkaAuthProvider;
        private Provider ndflkaProfileProvider;
        private Provider locationPermissionProvider;
        private Provider locationTrackerProvider;
        private Provider unreadCounterProvider;
        private Provider gasStationsFilterProvider;
        private Provider taxesUpdaterProvider;
        private Provider fuelFilterProvider;
        private Provider notificationProcessorProvider;
        private Provider paymentAvailabilityProvider;
        private Provider downloadManagerProvider;
        private Provider resourcesProvider;
        private Provider badgesManagerProvider;
        private Provider taxSettingsProvider;
        private Provider reviewManagerProvider;
        private Provider fileDownloaderProvider;
        private Provider googlePayRequestBuilderProvider;
        private Provider paymentsClientProvider;
        private Provider paymentMessagesProvider;
        private Provider fineDetailsStateProvider;
        private Provider secondaryApiProvider;
        private Provider contextProvider;
        private Provider serializerProvider;
        private Provider preferencesProvider;
        private Provider linkResolverProvider;
        private Provider databaseProvider;
        private Provider configProvider;
        private Provider finesUpdaterProvider;
        private Provider userDataProvider;
        private Provider addDocumentTrackerProvider;
        private Provider appStateProvider;
        private Provider policyRepositoryProvider;
        private Provider httpClientProvider;
        private Provider recognitionSessionProvider;
        private Provider apiProvider;
        private Provider notificationRegistrarProvider;
        private Provider imageLoaderProvider;
        private Provider activityTrackerProvider;
        private Provider fuelingSessionProvider;
        private Provider featureRepositoryProvider;
        private Provider bankCardsStateProvider;
        private Provider featureSourceProvider;
        private Provider passportScannerProvider;
        private Provider configsFeatureProvider;
        private Provider snilsScannerProvider;
        private Provider productTrackerProvider;
        private Provider snilsAuthenticatorProvider;
        private Provider photoViewerProvider;
        private Provider notificationSettingsProvider;
        private Provider cardScannerProvider;
        private Provider schedulersProvider;
        private Provider taxFiltersStateProvider;
        private Provider sessionProvider;
        private Provider analyticsProvider;
        private Provider finesListStateProvider;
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
        private app.feed.GetSupportUrlUseCase openLinkUseCase() {
            return new app.feed.GetSupportUrlUseCase((appconfig.ConfigStore) linkResolverProvider.get(),
                    webTokenProvider());
        }

        /**
         * Combines the raw Context, the database and the policy repository from its provider.
         * Because it is rebuilt per call, each profileTransportPresenter construction gets its own
         * copy.
         */
        private app.fines.PolicyStatusLoader policyDocumentsUseCase() {
            return new app.fines.PolicyStatusLoader(context,
                    (ru.syredex.android.common.database.Database) databaseProvider.get(),
                    (policy.galmelor.PolicyRepository) policyRepositoryProvider.get());
        }

        /**
         * Reads from the database alone; mainFragmentPresenter is its single caller, alongside
         * several other database readers.
         */
        private usecase.GetTaxDocCountUseCase bannersReader() {
            return new usecase.GetTaxDocCountUseCase((ru.syredex.android.common.database.Database) databaseProvider.get());
        }

        /**
         * Takes the database, the config manager and the AppStateHolder; taxDetailsPresenter gets
         * one on each construction.
         */
        private usecase.TaxUseCase taxDetailsReader() {
            return new usecase.TaxUseCase((api.BackendApi) apiProvider.get());
        }

        /**
         * Pairs the database with the TaxesUpdater from taxesUpdaterProvider; taxesPagerPresenter
         * is the caller.
         */
        private app.taxes.main.TaxesModel taxesPagerUseCase() {
            return new app.taxes.main.TaxesModel((ru.syredex.android.common.database.Database) databaseProvider.get(),
                    (sync.TaxSyncModel) taxesUpdaterProvider.get());
        }

        /**
         * Called both inside getPaymentInfoUseCase and directly by prepayPresenter. A
         * PrepayPresenter therefore holds two distinct GetPaymentDetailsUseCase instances: one
         * nested inside its GetPaymentInfoUseCase and one passed as a separate argument.
         */
        private ru.syredex.android.prepay.usecase.GetAmountForOrdinancesUseCase getPaymentDetailsUseCase() {
            return new ru.syredex.android.prepay.usecase.GetAmountForOrdinancesUseCase((api.BackendApi) apiProvider.get());
        }

        /**
         * Database-only reader handed to addOnlyStsPresenter.
         */
        private sts.sync.TransportLoadUseCase stsReader() {
            return new sts.sync.TransportLoadUseCase((ru.syredex.android.common.database.Database) databaseProvider.get());
        }

        /**
         * Takes both the api service and the database; profileDcPresenter receives it together
         * with dcReader and deleteDcUseCase, each built fresh.
         */
        private profile.usecase.RemoteDcUseCase saveDcUseCase() {
            return new profile.usecase.RemoteDcUseCase((api.BackendApi) apiProvider.get(),
                    (ru.syredex.android.common.database.Database) databaseProvider.get());
        }

        /**
         * Wraps the object from policyRepositoryProvider. profileCommonDocumentPresenter,
         * profilePresenter and mainFragmentPresenter each get a separate instance.
         */
        private app.policystatus.GetAndSavePolicyStatusesUseCase policyStateUseCase() {
            return new app.policystatus.GetAndSavePolicyStatusesUseCase((policy.galmelor.PolicyRepository) policyRepositoryProvider.get());
        }

        /**
         * Besides the database it takes the schedulers object; feedPresenter and
         * settingsAutoPaymentRegistrationPresenter call it.
         */
        private transports.GetTransportsUseCase userEmailReader() {
            return new transports.GetTransportsUseCase((ru.syredex.android.common.database.Database) databaseProvider.get());
        }

        /**
         * Uses the secondary api service rather than the main one and also takes the analytics
         * manager; paymentSuccessPresenter and settingsAutoPaymentPresenter call it.
         */
        private app.autopayment.GetAutoPaymentUseCase autoPaymentsLoader() {
            return new app.autopayment.GetAutoPaymentUseCase((api.AutoPaymentApi) secondaryApiProvider.get());
        }

        /**
         * One of the three Pts collaborators built for each profilePtsPresenter; it takes the api
         * service and the database.
         */
        private usecase.UpdatePtsUseCase savePtsUseCase() {
            return new usecase.UpdatePtsUseCase((api.BackendApi) apiProvider.get(),
                    (ru.syredex.android.common.database.Database) databaseProvider.get());
        }

        /**
         * Wraps the UserDataManager from userDataProvider. openLinkUseCase, feedLinkHandler and
         * webViewFeaturePresenter each build their own instance through this method.
         */
        private credentials.AddCredentialsUseCase webTokenProvider() {
            return new credentials.AddCredentialsUseCase((core.UserController) userDataProvider.get());
        }

        /**
         * Only prepayPresenter uses it, with the api service as its sole input.
         */
        private app.feed.GetBannerWidgetByScreenUseCase prepayFeedUseCase() {
            return new app.feed.GetBannerWidgetByScreenUseCase((api.BackendApi) apiProvider.get());
        }

        /**
         * Called by feedPresenter and taxesPagerPresenter, each getting its own instance built
         * from the database.
         */
        private popups.GetUnshownPopupsUseCase finesCountReader() {
            return new popups.GetUnshownPopupsUseCase(new popup.PopupRepository((managers.PreferencesManager) preferencesProvider.get(),
                    (com.squareup.moshi.Moshi) serializerProvider.get()));
        }

        /**
         * Paired with saveDcUseCase and dcReader in profileDcPresenter; it takes the api service
         * and the database.
         */
        private profile.usecase.CachedDcUseCase deleteDcUseCase() {
            return new profile.usecase.CachedDcUseCase((api.BackendApi) apiProvider.get(),
                    (ru.syredex.android.common.database.Database) databaseProvider.get());
        }

        /**
         * addBankCardOnboardingPresenter and sollaRixPresenter each receive a separately
         * built instance over the api service.
         */
        private app.sollarix.CardsRepository bindCardUseCase() {
            return new app.sollarix.CardsRepository((api.BackendApi) apiProvider.get());
        }

        /**
         * Takes the api service and the JSON converter; feedPresenter, showcasePresenter and
         * profilePresenter call it.
         */
        private usecases.GetUserNotificationsUseCase feedBannersUseCase() {
            return new usecases.GetUserNotificationsUseCase((api.BackendApi) apiProvider.get());
        }

        /**
         * Takes the FinesUpdater from finesUpdaterProvider in addition to the api service and the
         * database; profileStsPresenter is the caller.
         */
        private stsusecase.UpdateStsAndOwnerUseCase saveVeltaVelUseCase() {
            return new stsusecase.UpdateStsAndOwnerUseCase((api.BackendApi) apiProvider.get(),
                    (ru.syredex.android.common.database.Database) databaseProvider.get());
        }

        /**
         * Embeds a freshly built DocumentsUpdater, so addDlPresenter and
         * fullscreenAddDlPopupPresenter each get their own updater along with the use case.
         */
        private licenses.AddDlUseCase saveDlUseCase() {
            return new licenses.AddDlUseCase((api.BackendApi) apiProvider.get(),
                    new userdata.DocumentsUpdater((api.BackendApi) apiProvider.get()));
        }

        /**
         * Only meldetroEmailFormPresenter calls it, next to saveEmailUseCase.
         */
        private app.email.MeldetroEmailRepository loadEmailUseCase() {
            return new app.email.MeldetroEmailRepository((api.BackendApi) apiProvider.get());
        }

        /**
         * Built from userDataProvider alone; paymentSuccessPresenter,
         * settingsUserTransferPresenter, profileMenuPresenter, settingsNotificationPresenter and
         * splashPresenter call it.
         */
        private usecase.GetUserUseCase userInfoReader() {
            return new usecase.GetUserUseCase((api.BackendApi) apiProvider.get());
        }

        /**
         * Needs the raw Context besides the api service, the database and the FinesUpdater;
         * profileTransportPresenter is the caller.
         */
        private app.fines.TransportSyncUseCase carDeleteUseCase() {
            return new app.fines.TransportSyncUseCase(context, (api.BackendApi) apiProvider.get(),
                    (ru.syredex.android.common.database.Database) databaseProvider.get(),
                    (sync.FineSyncModel) finesUpdaterProvider.get());
        }

        /**
         * Gets its own DocumentsUpdater; zenroTixPresenter and lanneNoPresenter both call it.
         */
        private ru.syredex.android.taxes.add.inn.LanneNoUseCase lanneNoUseCase() {
            return new ru.syredex.android.taxes.add.inn.LanneNoUseCase((api.BackendApi) apiProvider.get(),
                    new userdata.DocumentsUpdater((api.BackendApi) apiProvider.get()), (sync.TaxSyncModel) taxesUpdaterProvider.get());
        }

        /**
         * Called by paymentSuccessPresenter and paymentPreSuccessPresenter, each getting a new
         * instance.
         */
        private usecases.GetCTAUseCase loadPaymentResultUseCase() {
            return new usecases.GetCTAUseCase((api.BackendApi) apiProvider.get());
        }

        /**
         * Built from the api service. Apart from loadPromoUseCase it is called directly by
         * addDlPresenter, addingPresenter, registrationPresenter and splashPresenter, so
         * splashPresenter ends up with two OnboardingUseCase instances, one of them inside its
         * LoadPromoUseCase.
         */
        private webview.GetWebViewFeatureDataUseCase onboardingUseCase() {
            return new webview.GetWebViewFeatureDataUseCase((api.BackendApi) apiProvider.get());
        }

        /**
         * Called by addOnlyGrzPresenter, addStsRemindBottomPresenter and addStsPresenter, each
         * with a separate instance.
         */
        private transport.AddOrUpdateTransportUseCase addGrzUseCase() {
            return new transport.AddOrUpdateTransportUseCase((api.BackendApi) apiProvider.get());
        }

        /**
         * Unlike addGrzUseCase it also takes the schedulers object; only addStsPresenter uses it.
         */
        private transport.fines.repository.TransportRepository addStsUseCase() {
            return new transport.fines.repository.TransportRepository((api.BackendApi) apiProvider.get(),
                    (ru.syredex.android.common.database.Database) databaseProvider.get(),
                    (coroutine.CoroutineDispatcherProvider) schedulersProvider.get());
        }

        /**
         * Takes the serializer as com.squareup.moshi.Moshi together with the api service and the database;
         * feedPresenter is the caller.
         */
        private usecases.GetWidgetByUrlUseCase feedItemsUseCase() {
            return new usecases.GetWidgetByUrlUseCase((api.BackendApi) apiProvider.get());
        }

        /**
         * Embeds a freshly built OrganizationsLoader; addOrganizationPresenter,
         * addManualOrganizationPresenter and getOrganizationByCarPresenter call it.
         */
        private addorganization.AddOrganizationUseCase addOrganizationUseCase() {
            return new addorganization.AddOrganizationUseCase((api.BackendApi) apiProvider.get());
        }

        /**
         * Only fullscreenStoryPresenter calls it.
         */
        private fullscreen.stories.EmailContentUseCase storyActionUseCase() {
            return new fullscreen.stories.EmailContentUseCase((api.BackendApi) apiProvider.get());
        }

        /**
         * Called by taxesPagerPresenter and mainFragmentPresenter.
         */
        private app.taxes.domain.UnpaidTaxesUseCase taxSummaryUseCase() {
            return new app.taxes.domain.UnpaidTaxesUseCase((api.BackendApi) apiProvider.get());
        }

        /**
         * Only addGalmelorPolicyPresenter uses it.
         */
        private ru.syredex.android.galmelor.policy.add.AddPolicyUseCase addPolicyUseCase() {
            return new ru.syredex.android.galmelor.policy.add.AddPolicyUseCase((api.BackendApi) apiProvider.get());
        }

        /**
         * Takes preferences, serializer and schedulers besides the api service;
         * taxesPagerPresenter and finesPagerPresenter each get a separate instance.
         */
        private app.popup.repository.CustomPopupRepository pagerConfigUseCase() {
            return new app.popup.repository.CustomPopupRepository((api.BackendApi) apiProvider.get(),
                    (managers.PreferencesManager) preferencesProvider.get(),
                    (com.squareup.moshi.Moshi) serializerProvider.get(),
                    (coroutine.CoroutineDispatcherProvider) schedulersProvider.get());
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
            NetworkModule networkModule = new NetworkModule(context);
            contextProvider = InstanceFactory.create(context);
            activityTrackerProvider = DoubleCheck.provider(app.auth.tracker.MainActivityTracker_Factory.create());
            preferencesProvider = DoubleCheck.provider(managers.PreferencesManager_Factory.create(contextProvider));
            addDocumentTrackerProvider = DoubleCheck.provider(app.ui.TermsOfUseManager_Factory.create(preferencesProvider));
            analyticsProvider = DoubleCheck.provider(analytics.AnalyticsManager_Factory.create(contextProvider));
            httpClientProvider = DoubleCheck.provider(ApiProviderFactory.create(networkModule));
            serializerProvider = DoubleCheck.provider(SerializerFactory.create(module));
            apiProvider = DoubleCheck.provider(RepositoryProviderFactory.create(networkModule,
                    GatewayProviderFactory.create(networkModule, httpClientProvider), serializerProvider));
            appStateProvider = DoubleCheck.provider(utils.AppStateHolder_Factory.create());
            bankCardsStateProvider = DoubleCheck.provider(app.card.ItemFactory.instance());
            cardScannerProvider = DoubleCheck.provider(app.card.GatewayFactory.instance());
            configProvider = DoubleCheck.provider(crashlytics.CrashlyticsManager_Factory.create());
            schedulersProvider = DoubleCheck.provider(coroutine.CoroutineDispatcherProvider_Factory.create());
            databaseProvider = DoubleCheck.provider(DatabaseFactory.create(module, contextProvider,
                    serializerProvider));
            badgesManagerProvider = DoubleCheck.provider(app.series.presenter.WidgetSyncModel_Factory.create(apiProvider,
                    analyticsProvider, databaseProvider, serializerProvider));
            productTrackerProvider = DoubleCheck.provider(app.format.CacheProvider.create(contextProvider));
            linkResolverProvider = DoubleCheck.provider(appconfig.AppConfigRepository_Factory.create(schedulersProvider,
                    apiProvider, configProvider, network.NetworkStateManager_Factory.create(contextProvider),
                    serializerProvider, databaseProvider, productTrackerProvider));
            configsFeatureProvider = DoubleCheck.provider(appconfig.ScreenConfigRepository_Factory.create(schedulersProvider,
                    apiProvider, serializerProvider, configProvider,
                    network.NetworkStateManager_Factory.create(contextProvider), linkResolverProvider));
            downloadManagerProvider = DoubleCheck.provider(DownloadManagerFactory.create(module, contextProvider));
            featureSourceProvider = DoubleCheck.provider(InstanceFactory.create(new router.AppRouter()));
            featureRepositoryProvider = DoubleCheck.provider(app.navigation.CompositeFactory.create(featureSourceProvider,
                    InstanceFactory.create(new app.navigation.TaxRouterImpl((router.AppRouter) featureSourceProvider.get())),
                    InstanceFactory.create(new app.navigation.PaymentRouterImpl((router.AppRouter) featureSourceProvider.get())),
                    InstanceFactory.create(new app.navigation.RegistrationRouterImpl((router.AppRouter) featureSourceProvider.get())),
                    InstanceFactory.create(new app.navigation.FinesRouterImpl((router.AppRouter) featureSourceProvider.get())),
                    InstanceFactory.create(new app.navigation.MainRouterImpl((router.AppRouter) featureSourceProvider.get()))));
            fileDownloaderProvider = DoubleCheck.provider(app.ui.AndroidVersionProvider_Factory.create());
            fineDetailsStateProvider = DoubleCheck.provider(usecase.PhotosUpdateSubject_Factory.create());
            jsonConverterProvider = DoubleCheck.provider(cache.MemCache_Factory.create());
            sessionProvider = DoubleCheck.provider(features.FeatureManager_Factory.create(preferencesProvider));
            resourcesProvider = DoubleCheck.provider(ResourcesFactory.create(module, contextProvider));
            finesListStateProvider = DoubleCheck.provider(banner.presentation.BannerWidgetPresenter_Factory.create(app.feed.GetBannerWidgetByScreenUseCase_Factory.create(apiProvider),
                    app.feed.GetUserNotificationsUseCase_Factory.create(apiProvider, jsonConverterProvider),
                    sessionProvider, analyticsProvider, resourcesProvider));
            finesUpdaterProvider = DoubleCheck.provider(sync.FineSyncModel_Factory.create(apiProvider, databaseProvider));
            fuelFilterProvider = DoubleCheck.provider(geodistance.GeoDistanceCalculator_Factory.create());
            fuelingSessionProvider = DoubleCheck.provider(carbox.prefs.FuelPreferences_Factory.create(contextProvider,
                    serializerProvider));
            galmelorWidgetUpdaterProvider = DoubleCheck.provider(feed.UpdateGalmelorWidgetSubject_Factory.create());
            gasStationsFilterProvider = DoubleCheck.provider(filters.FiltersManager_Factory.create(fuelingSessionProvider,
                    apiProvider));
            googlePayRequestBuilderProvider = DoubleCheck.provider(app.ui.GooglePaymentUtils_Factory.create(contextProvider,
                    schedulersProvider));
            imageLoaderProvider = DoubleCheck.provider(ImageLoaderFactory.create(module, contextProvider,
                    httpClientProvider));
            inAppUpdaterProvider = DoubleCheck.provider(app.ui.PlayServicesChecker_Factory.create());
            locationPermissionProvider = DoubleCheck.provider(app.location2.LocationManagerProvider.create(contextProvider));
            locationTrackerProvider = DoubleCheck.provider(app.location2.LocationServiceProvider.create(contextProvider,
                    (Provider) locationPermissionProvider));
            ndflkaAuthProvider = DoubleCheck.provider(settings.email.usecase.LoadEmailUseCase_Factory.create(apiProvider));
            ndflkaProfileProvider = DoubleCheck.provider(settings.email.usecase.UpdateUserDataUseCase_Factory.create(apiProvider));
            notificationProcessorProvider = DoubleCheck.provider(ru.syredex.android.common.notification.NotificationProcessor_Factory.create());
            notificationRegistrarProvider = DoubleCheck.provider(ru.syredex.android.common.notification.NotificationRegistrar_Factory.create(contextProvider,
                    apiProvider, push.GetPushTokenUseCase_Factory.create()));
            notificationSettingsProvider = DoubleCheck.provider(InstanceFactory.create(ru.syredex.android.common.notification.NotificationHelper.Companion.getInstance(context)));
            passportScannerProvider = DoubleCheck.provider(addpassport.PassportValidator_Factory.create(contextProvider,
                    analyticsProvider));
            paymentAvailabilityProvider = DoubleCheck.provider(app.di2.ContextBoundProvider.create(contextProvider));
            paymentMessagesProvider = DoubleCheck.provider(security.TrustManager_Factory.create());
            paymentTypesModelProvider = DoubleCheck.provider(ru.syredex.android.payment.PaymentTypesModel_Factory.create(apiProvider,
                    preferencesProvider, serializerProvider, schedulersProvider));
            paymentsClientProvider = DoubleCheck.provider(InstanceFactory.create(new com.google.android.gms.wallet.PaymentsClient()));
            photoViewerProvider = DoubleCheck.provider(jalbetia.InfoItemFactory_Factory.create(contextProvider));
            policyRepositoryProvider = DoubleCheck.provider(policy.galmelor.GalmelorPolicyRepository_Factory.create(apiProvider));
            profileSyncProvider = DoubleCheck.provider(managers.WidgetsByScreenManager_Factory.create(apiProvider));
            recognitionSessionProvider = DoubleCheck.provider(transport.AddGrzModel_Factory.create());
            reviewManagerProvider = DoubleCheck.provider(ru.syredex.android.common.managers.review.ReviewManager_Factory.create(contextProvider,
                    databaseProvider, sessionProvider, preferencesProvider, schedulersProvider));
            secondaryApiProvider = DoubleCheck.provider(ServiceProviderFactory.create(networkModule,
                    GatewayProviderFactory.create(networkModule, httpClientProvider), serializerProvider));
            snilsAuthenticatorProvider = DoubleCheck.provider(app.factory.CredentialsValidator_Factory.create(contextProvider,
                    analyticsProvider));
            snilsScannerProvider = DoubleCheck.provider(ru.syredex.android.taxes.add.snils.SnilsValidator_Factory.create(contextProvider,
                    analyticsProvider));
            taxFiltersStateProvider = DoubleCheck.provider(app.taxes.domain.VisibleTaxDocumentUseCase_Factory.create());
            taxSettingsProvider = DoubleCheck.provider(managers.TaxFeedbackManager_Factory.create(preferencesProvider));
            taxesUpdaterProvider = DoubleCheck.provider(sync.TaxSyncModel_Factory.create(apiProvider, databaseProvider));
            uinFormatterProvider = DoubleCheck.provider(core.SystemClockProvider_Factory.create());
            unreadCounterProvider = DoubleCheck.provider(sync.BonusesSyncModel_Factory.create(apiProvider));
            userDataProvider = DoubleCheck.provider(core.UserController_Factory.create(apiProvider));
        }

        /**
         * Only userTransferProcessPresenter uses it.
         */
        private usertransfer.UserTransferUseCase userTransferUseCase() {
            return new usertransfer.UserTransferUseCase((api.BackendApi) apiProvider.get());
        }

        /**
         * Embeds a fresh DocumentsUpdater; addPassportPresenter is the caller.
         */
        private passportusecase.AddPassportUseCase savePassportUseCase() {
            return new passportusecase.AddPassportUseCase((api.BackendApi) apiProvider.get(),
                    new userdata.DocumentsUpdater((api.BackendApi) apiProvider.get()), (sync.TaxSyncModel) taxesUpdaterProvider.get());
        }

        /**
         * Database-only reader for profileDcPresenter.
         */
        private profile.usecase.DcByIdUseCase dcReader() {
            return new profile.usecase.DcByIdUseCase((ru.syredex.android.common.database.Database) databaseProvider.get());
        }

        /**
         * Called by feedPresenter and galmelorInfoPresenter, each getting its own instance.
         */
        private usecase.InvalidatePolicyUseCase galmelorInfoUseCase() {
            return new usecase.InvalidatePolicyUseCase((api.BackendApi) apiProvider.get());
        }

        /**
         * Built for each profilePtsPresenter alongside ptsReader and savePtsUseCase.
         */
        private usecase.AddPtsUseCase deletePtsUseCase() {
            return new usecase.AddPtsUseCase((api.BackendApi) apiProvider.get(),
                    (ru.syredex.android.common.database.Database) databaseProvider.get());
        }

        /**
         * Database-only reader for profileDlPresenter.
         */
        private driverlicense.sync.DlLoadUseCase dlReader() {
            return new driverlicense.sync.DlLoadUseCase((ru.syredex.android.common.database.Database) databaseProvider.get());
        }

        /**
         * Reads from preferences; only mainFragmentPresenter uses it.
         */
        private mainscreen.MainModel mainTabsSettings() {
            return new mainscreen.MainModel((managers.PreferencesManager) preferencesProvider.get());
        }

        /**
         * Schedulers come first in this constructor's argument list, unlike most helpers here; it
         * also embeds a fresh DocumentsUpdater and is used by addSnilsPresenter.
         */
        private usecase.AddSnilsUseCase saveSnilsUseCase() {
            return new usecase.AddSnilsUseCase((api.BackendApi) apiProvider.get(),
                    new userdata.DocumentsUpdater((api.BackendApi) apiProvider.get()), (sync.TaxSyncModel) taxesUpdaterProvider.get());
        }

        /**
         * Used only by documentPresenter.
         */
        private ru.syredex.android.document.GetDocumentUrlUseCase loadDocumentUseCase() {
            return new ru.syredex.android.document.GetDocumentUrlUseCase((api.BackendApi) apiProvider.get(),
                    (appconfig.ConfigStore) linkResolverProvider.get());
        }

        /**
         * Takes the FinesUpdater as well; profileStsPresenter gets it together with
         * saveVeltaVelUseCase and veltaVelReader.
         */
        private stsusecase.AddStsAndOwnerUseCase deleteStsUseCase() {
            return new stsusecase.AddStsAndOwnerUseCase((api.BackendApi) apiProvider.get(),
                    (ru.syredex.android.common.database.Database) databaseProvider.get());
        }

        /**
         * Builds a LoadPromoUseCase through loadPromoUseCase(), which in turn builds an
         * OnboardingUseCase, so one call here creates three new objects; feedPresenter is the
         * caller.
         */
        private ru.syredex.android.feed.GetFeedPromoDataUseCase feedUseCase() {
            return new ru.syredex.android.feed.GetFeedPromoDataUseCase(new galberio.PromoRepository((api.BackendApi) apiProvider.get(),
                    onboardingUseCase(), (crashlytics.CrashlyticsManager) configProvider.get()));
        }

        /**
         * Database-only; feedPresenter and taxesPagerPresenter each get one.
         */
        private popups.MarkScreenPopupAsShownUseCase taxesCountReader() {
            return new popups.MarkScreenPopupAsShownUseCase(new popup.PopupRepository((managers.PreferencesManager) preferencesProvider.get(),
                    (com.squareup.moshi.Moshi) serializerProvider.get()));
        }

        /**
         * Besides api and database it takes the fines updater, the badges manager and the
         * schedulers; addStsPresenter uses it.
         */
        private sts.sync.StsSyncUseCase saveStsUseCase() {
            return new sts.sync.StsSyncUseCase((api.BackendApi) apiProvider.get(),
                    (ru.syredex.android.common.database.Database) databaseProvider.get(),
                    (sync.FineSyncModel) finesUpdaterProvider.get(),
                    (app.series.presenter.WidgetSyncModel) badgesManagerProvider.get(),
                    (coroutine.CoroutineDispatcherProvider) schedulersProvider.get());
        }

        /**
         * Used by fineDetailsPresenter only, with api, database and schedulers.
         */
        private usecase.GetPhotosUseCase fineDetailsLoader() {
            return new usecase.GetPhotosUseCase((api.BackendApi) apiProvider.get());
        }

        /**
         * Embeds a freshly built FinesRepository, separate from the one fineDetailsPresenter
         * receives.
         */
        private ru.syredex.android.fines.move.MoveToPaidUseCase moveToPaidUseCase() {
            return new ru.syredex.android.fines.move.MoveToPaidUseCase((api.BackendApi) apiProvider.get(),
                    new fines.detail.GetFineUseCase((api.BackendApi) apiProvider.get()));
        }

        /**
         * Only addStsPresenter uses it.
         */
        private vehicle.AddTransportUseCase driverInfoUseCase() {
            return new vehicle.AddTransportUseCase((api.BackendApi) apiProvider.get());
        }

        /**
         * Takes api, database, UserDataManager, JSON converter and schedulers; moveToPaidUseCase
         * and fineDetailsPresenter each construct their own.
         */
        private usecase.FineUseCase finesRepository() {
            return new usecase.FineUseCase((api.BackendApi) apiProvider.get(),
                    (ru.syredex.android.common.database.Database) databaseProvider.get());
        }

        /**
         * Needs the raw Context and six provider objects, including both updaters and the badges
         * manager; renbeLixPresenter, addByUinPresenter, renbeLixQrScanPresenter,
         * renbeLixFindPresenter and secondRenbeLixPresenter each receive a separate instance.
         */
        private uin.NumberModel findByUinUseCase() {
            return new uin.NumberModel((api.BackendApi) apiProvider.get(),
                    (managers.PreferencesManager) preferencesProvider.get(),
                    (ru.syredex.android.common.database.Database) databaseProvider.get());
        }

        /**
         * Called by addOrganizationUseCase, attachStsToOrganizationPresenter and
         * transportBottomMenuPresenter.
         */
        private attachsts.AttachStsToOrganizationUseCase organizationsLoader() {
            return new attachsts.AttachStsToOrganizationUseCase((api.BackendApi) apiProvider.get());
        }

        /**
         * Called by mainFragmentPresenter and fullscreenStoriesPresenter.
         */
        private uin.request.UinLookupUseCase loadStoriesUseCase() {
            return new uin.request.UinLookupUseCase((api.BackendApi) apiProvider.get());
        }

        /**
         * Called by selectSbpBankPresenter and prepayPresenter.
         */
        private app.payment.PaymentFormUseCase velriZaLoader() {
            return new app.payment.PaymentFormUseCase((api.BackendApi) apiProvider.get());
        }

        /**
         * Wraps the raw Context; the Uin presenters and renbeLixContainerPresenter take it.
         */
        private camera.CameraServiceManager contextServices() {
            return new camera.CameraServiceManager(context);
        }

        /**
         * Paired with loadGasStationColumnUseCase in gasStationColumnPresenter.
         */
        private app.meldetro.flow.ApiBalanceMapper loadColumnsUseCase() {
            return new app.meldetro.flow.ApiBalanceMapper((api.BackendApi) apiProvider.get());
        }

        /**
         * Each call builds a whole chain: a new PrepayInteractor and a new GetPaymentInfoUseCase
         * with its own sub-use-cases. paymentSuccessPresenter, paymentGooglePresenter,
         * nativePaymentPresenter, paymentPreSuccessPresenter and paymentWebPresenter each trigger
         * this chain once per construction.
         */
        private paymentmodel.PaymentModel paymentInteractor() {
            return new paymentmodel.PaymentModel((api.BackendApi) apiProvider.get());
        }

        /**
         * Called by nativePaymentPresenter and prepayPresenter.
         */
        private app.payment.PayDebtUseCase paymentInitializer() {
            return new app.payment.PayDebtUseCase((api.BackendApi) apiProvider.get(),
                    (cache.MemCache) jsonConverterProvider.get());
        }

        /**
         * Reads gasStationsFilterProvider in addition to the api service; fuelTypePresenter uses
         * it.
         */
        private gasstation.GetGasStationInfoUseCase loadFuelTypesUseCase() {
            return new gasstation.GetGasStationInfoUseCase((api.BackendApi) apiProvider.get());
        }

        /**
         * Combines the raw Context with both api services, preferences, payment settings, session,
         * database, schedulers and the taxes updater. prepayPresenter calls it directly, and
         * paymentInteractor embeds another instance.
         */
        private ru.syredex.android.prepay.PrepayModel prepayInteractor() {
            return new ru.syredex.android.prepay.PrepayModel((api.BackendApi) apiProvider.get(),
                    (api.AutoPaymentApi) secondaryApiProvider.get(),
                    (managers.PreferencesManager) preferencesProvider.get(),
                    (ru.syredex.android.common.database.Database) databaseProvider.get(),
                    (ru.syredex.android.payment.PaymentTypesModel) paymentTypesModelProvider.get(),
                    (sync.FineSyncModel) finesUpdaterProvider.get(), (sync.TaxSyncModel) taxesUpdaterProvider.get(),
                    (coroutine.CoroutineDispatcherProvider) schedulersProvider.get());
        }

        /**
         * Database-only reader used by profileStsPresenter, profileTransportPresenter and
         * profileDlPresenter.
         */
        private app.fines.FineExistsUseCase transportReader() {
            return new app.fines.FineExistsUseCase((ru.syredex.android.common.database.Database) databaseProvider.get());
        }

        /**
         * Only zenroTixPresenter uses it.
         */
        private hiddeninnsusecase.GetHiddenInnsContentUseCase showHiddenInnUseCase() {
            return new hiddeninnsusecase.GetHiddenInnsContentUseCase((api.BackendApi) apiProvider.get());
        }

        /**
         * Takes both updaters and the badges manager; profileInnPresenter is the caller.
         */
        private profileinn.ProfileInnModel innProfileUseCase() {
            return new profileinn.ProfileInnModel((api.BackendApi) apiProvider.get(), (ru.syredex.android.common.database.Database) databaseProvider.get());
        }

        /**
         * Used only by gasStationColumnPresenter, next to loadColumnsUseCase.
         */
        private ru.syredex.android.carbox.meldetro.before_payment.column.CheckGasStationColumnStatusUseCase loadGasStationColumnUseCase() {
            return new ru.syredex.android.carbox.meldetro.before_payment.column.CheckGasStationColumnStatusUseCase((api.BackendApi) apiProvider.get());
        }

        /**
         * Called by policyEditingPresenter and finesPagerPresenter.
         */
        private insurance.GetInsuranceLinkUseCase userSubscriptionUseCase() {
            return new insurance.GetInsuranceLinkUseCase();
        }

        /**
         * Only receiptPresenter uses it.
         */
        private receipt.DebtRepository loadReceiptUseCase() {
            return new receipt.DebtRepository((api.BackendApi) apiProvider.get());
        }

        /**
         * Used only by profileTransportPresenter; takes api and database.
         */
        private insurance.GetInsurancePoliciesUseCase transportSyncUseCase() {
            return new insurance.GetInsurancePoliciesUseCase((api.BackendApi) apiProvider.get(), (ru.syredex.android.common.database.Database) databaseProvider.get());
        }

        /**
         * Assembles the largest helper here. Beyond provider objects it builds contextResources,
         * configLoader, paymentConfigLoader, downloadsCleaner and userDataLoader fresh, so every
         * splashPresenter construction creates that whole set anew.
         */
        private usecase.RegisterUseCase appInitializer() {
            return new usecase.RegisterUseCase((api.BackendApi) apiProvider.get(),
                    (managers.PreferencesManager) preferencesProvider.get(), (features.FeatureManager) sessionProvider.get());
        }

        /**
         * Takes preferences, session and schedulers besides the api service; mainFragmentPresenter
         * is the caller.
         */
        private app.popup.repository.ContactFormRepository mainScreenUseCase() {
            return new app.popup.repository.ContactFormRepository((api.BackendApi) apiProvider.get(),
                    (managers.PreferencesManager) preferencesProvider.get(),
                    (features.FeatureManager) sessionProvider.get(),
                    (coroutine.CoroutineDispatcherProvider) schedulersProvider.get());
        }

        /**
         * Goes through the secondary api service; settingsAutoPaymentRegistrationPresenter uses
         * it.
         */
        private autopaymentregistration.RegistrationAutoPaymentUseCase autoPaymentRegistration() {
            return new autopaymentregistration.RegistrationAutoPaymentUseCase((api.AutoPaymentApi) secondaryApiProvider.get());
        }

        /**
         * Embeds a fresh FeedLoader; feedPresenter is the caller.
         */
        private usecases.CheckWidgetsTimestampAndGetPopupsUseCase feedCacheUseCase() {
            return new usecases.CheckWidgetsTimestampAndGetPopupsUseCase((api.BackendApi) apiProvider.get(),
                    (ru.syredex.android.common.database.Database) databaseProvider.get(),
                    (app.series.presenter.WidgetSyncModel) badgesManagerProvider.get(),
                    new popup.PopupRepository((managers.PreferencesManager) preferencesProvider.get(),
                    (com.squareup.moshi.Moshi) serializerProvider.get()),
                    (com.squareup.moshi.Moshi) serializerProvider.get());
        }

        /**
         * Takes resources and a fresh DocumentsUpdater; addDlPresenter receives it next to
         * saveDlUseCase, which carries a different updater.
         */
        private vehicle.RegistrationDlUseCase addDlUseCase() {
            return new vehicle.RegistrationDlUseCase((api.BackendApi) apiProvider.get());
        }

        /**
         * Used only by chooseModelPresenter.
         */
        private app.carsearch.ZenroTiaRepository loadCarModelsUseCase() {
            return new app.carsearch.ZenroTiaRepository((api.BackendApi) apiProvider.get());
        }

        /**
         * Used only by getOrganizationByCarPresenter, alongside addOrganizationUseCase.
         */
        private carorganization.GetOrganizationByCarUseCase findOrganizationByCarUseCase() {
            return new carorganization.GetOrganizationByCarUseCase((api.BackendApi) apiProvider.get());
        }

        /**
         * Combines api, database and resources; addStsPresenter is the caller.
         */
        private transport.RegistrationTransportUseCase stsValidator() {
            return new transport.RegistrationTransportUseCase((api.BackendApi) apiProvider.get());
        }

        /**
         * Database-only reader for profileOrganizationPresenter.
         */
        private organizationusecases.GetOrganizationUseCase organizationReader() {
            return new organizationusecases.GetOrganizationUseCase((api.BackendApi) apiProvider.get());
        }

        /**
         * Used only by addStsRemindBottomPresenter.
         */
        private usecase.RemindAddStsUseCase stsRemindUseCase() {
            return new usecase.RemindAddStsUseCase((api.BackendApi) apiProvider.get());
        }

        /**
         * Used only by meldetroPaymentTypePresenter.
         */
        private orders.CreateOrderUseCase loadPaymentTypesUseCase() {
            return new orders.CreateOrderUseCase((api.BackendApi) apiProvider.get());
        }

        /**
         * Database-only reader for profileTransportPresenter.
         */
        private app.fines.FineCountSource carsListReader() {
            return new app.fines.FineCountSource((ru.syredex.android.common.database.Database) databaseProvider.get());
        }

        /**
         * Called by restoredCarPresenter and galmelorInfoPresenter.
         */
        private app.feed.RemoveCarUseCase restoreCarUseCase() {
            return new app.feed.RemoveCarUseCase((api.BackendApi) apiProvider.get());
        }

        /**
         * Combines a LoadBankCardsUseCase and a DeleteBankCardUseCase, both over the secondary api
         * service; selectPayMethodPresenter and profileBankCardPresenter each get one.
         */
        private recurring.DeleteAndUpdateRecurringCardsUseCase cardsInteractor() {
            return new recurring.DeleteAndUpdateRecurringCardsUseCase((api.AutoPaymentApi) secondaryApiProvider.get());
        }

        /**
         * Database-only reader for attachStsToOrganizationPresenter.
         */
        private organizations.GetOrganizationsUseCase organizationStsReader() {
            return new organizations.GetOrganizationsUseCase((ru.syredex.android.common.database.Database) databaseProvider.get());
        }

        /**
         * Used only by removedCarPresenter.
         */
        private app.feed.WidgetLoadUseCase removeCarUseCase() {
            return new app.feed.WidgetLoadUseCase((api.BackendApi) apiProvider.get());
        }

        /**
         * Used only by meldetroCardDetailsPresenter.
         */
        private meldetro.ui.MeldetroPaymentInteractor deleteCardUseCase() {
            return new meldetro.ui.MeldetroPaymentInteractor((api.BackendApi) apiProvider.get());
        }

        /**
         * Uses the same two inputs as openLinkUseCase, the link resolver object and a fresh
         * WebTokenProvider; feedPresenter is the caller.
         */
        private osagosettings.GetGalmelorNotificationSettingsUrlUseCase feedLinkHandler() {
            return new osagosettings.GetGalmelorNotificationSettingsUrlUseCase((api.BackendApi) apiProvider.get());
        }

        /**
         * Takes the api service and UserDataManager; paymentSuccessPresenter,
         * contactFormPresenter, collectEmailPresenter and settingsNotificationPresenter call it.
         */
        private emailusecase.SaveEmailUseCase emailUseCase() {
            return new emailusecase.SaveEmailUseCase((api.BackendApi) apiProvider.get());
        }

        /**
         * Takes the badges manager besides api and database; profileDlPresenter uses it.
         */
        private driverlicense.sync.DlSyncUseCase deleteDlUseCase() {
            return new driverlicense.sync.DlSyncUseCase((api.BackendApi) apiProvider.get(),
                    (ru.syredex.android.common.database.Database) databaseProvider.get(),
                    (app.series.presenter.WidgetSyncModel) badgesManagerProvider.get());
        }

        /**
         * Database-only reader for galmelorPolicyInfoPresenter.
         */
        private app.permission.DatabaseItemLoader policyInfoReader() {
            return new app.permission.DatabaseItemLoader((ru.syredex.android.common.database.Database) databaseProvider.get());
        }

        /**
         * Used only by profileOrganizationPresenter.
         */
        private organizationusecases.DeleteOrganizationUseCase deleteOrganizationUseCase() {
            return new organizationusecases.DeleteOrganizationUseCase((api.BackendApi) apiProvider.get(),
                    (ru.syredex.android.common.database.Database) databaseProvider.get());
        }

        /**
         * Reads the payments client as x2.c_2 and builds its own GetPaymentInfoUseCase chain;
         * partialJalbeTiaPresenter and fineDetailsPresenter each receive a separate helper.
         */
        private paydata.GetPayDataUseCase googlePayHelper() {
            return new paydata.GetPayDataUseCase((ru.syredex.android.payment.PaymentTypesModel) paymentTypesModelProvider.get(),
                    getPaymentInfoUseCase());
        }

        /**
         * Takes the config manager with the api service; feedPresenter and promoDataPresenter call
         * it, the latter together with loadPromoUseCase, which is a different type.
         */
        private feedcore.SaveShowPromoBannersUseCase promoUseCase() {
            return new feedcore.SaveShowPromoBannersUseCase((managers.PreferencesManager) preferencesProvider.get());
        }

        /**
         * Takes the raw Context, the policy repository and the database; galmelorPolicyInfoPresenter
         * is the caller.
         */
        private ru.syredex.android.galmelor.policy.info.DeleteGalmelorPolicyUseCase policyPhotosUseCase() {
            return new ru.syredex.android.galmelor.policy.info.DeleteGalmelorPolicyUseCase(context,
                    (policy.galmelor.PolicyRepository) policyRepositoryProvider.get(),
                    (ru.syredex.android.common.database.Database) databaseProvider.get());
        }

        /**
         * Used only by addOrganizationPresenter.
         */
        private usecases.SearchOrganizationsUseCase organizationSuggestUseCase() {
            return new usecases.SearchOrganizationsUseCase((api.BackendApi) apiProvider.get());
        }

        /**
         * Takes the taxes updater along with api and database; profilePassportPresenter uses it.
         */
        private passportdomain.DeletePassportUseCase deletePassportUseCase() {
            return new passportdomain.DeletePassportUseCase((api.BackendApi) apiProvider.get(),
                    (ru.syredex.android.common.database.Database) databaseProvider.get(),
                    (sync.TaxSyncModel) taxesUpdaterProvider.get());
        }

        /**
         * Assembles five freshly built use cases plus the payment types model. Because every call
         * rebuilds them all, paymentInteractor, googlePayHelper and prepayPresenter never share
         * these sub-use-cases with one another.
         */
        private ru.syredex.android.prepay.usecase.GetPaymentInfoUseCase getPaymentInfoUseCase() {
            return new ru.syredex.android.prepay.usecase.GetPaymentInfoUseCase((api.BackendApi) apiProvider.get());
        }

        /**
         * Used only by meldetroEmailFormPresenter.
         */
        private app.email.MeldetroEmailUseCase saveEmailUseCase() {
            return new app.email.MeldetroEmailUseCase((api.BackendApi) apiProvider.get());
        }

        /**
         * Holds the api service plus a freshly built PaymentStatusLoader; paymentGooglePresenter,
         * nativePaymentPresenter, paymentSbpPresenter and paymentWebPresenter each construct their
         * own.
         */
        private app.payment.FinishPaymentStatusUseCase paymentStatusChecker() {
            return new app.payment.FinishPaymentStatusUseCase((api.BackendApi) apiProvider.get(),
                    new app.payment.PayDebtWithoutSchedulersUseCase((api.BackendApi) apiProvider.get(),
                    (cache.MemCache) jsonConverterProvider.get()));
        }

        /**
         * Used only by customBottomDialogPresenter.
         */
        private ru.syredex.android.main.usecases.SendCustomPopupSurveyResultUseCase sendCustomPopupSurveyResultUseCase() {
            return new ru.syredex.android.main.usecases.SendCustomPopupSurveyResultUseCase((api.BackendApi) apiProvider.get());
        }

        /**
         * Called by sollaRixPresenter and meldetroPaymentTypePresenter.
         */
        private meldetro.payment.types.PaymentTypesRepository loadSollaRixUseCase() {
            return new meldetro.payment.types.PaymentTypesRepository((api.BackendApi) apiProvider.get());
        }

        /**
         * Used only by reviewBottomDialogPresenter.
         */
        private app.popup.repository.SendReviewMessageUseCase sendReviewUseCase() {
            return new app.popup.repository.SendReviewMessageUseCase((api.BackendApi) apiProvider.get());
        }

        /**
         * Takes the taxes updater along with api and database; calriZaPresenter uses it.
         */
        private snilsusecase.DeleteSnilsUseCase deleteSnilsUseCase() {
            return new snilsusecase.DeleteSnilsUseCase((api.BackendApi) apiProvider.get(),
                    (ru.syredex.android.common.database.Database) databaseProvider.get(),
                    (sync.TaxSyncModel) taxesUpdaterProvider.get());
        }

        /**
         * Used only by paymentHistoryPresenter.
         */
        private paymenthistory.PaymentHistoryMapper loadPaymentHistoryUseCase() {
            return new paymenthistory.PaymentHistoryMapper((api.BackendApi) apiProvider.get());
        }

        /**
         * Needs the raw Context and the badges manager; profileTransportPresenter is the caller.
         */
        private app.fines.WidgetSyncUseCase carUpdateUseCase() {
            return new app.fines.WidgetSyncUseCase(context, (api.BackendApi) apiProvider.get(),
                    (ru.syredex.android.common.database.Database) databaseProvider.get(),
                    (app.series.presenter.WidgetSyncModel) badgesManagerProvider.get());
        }

        /**
         * Database-only reader for mainFragmentPresenter.
         */
        private usecase.SubscribeBadgeCountUseCase carsReader() {
            return new usecase.SubscribeBadgeCountUseCase((ru.syredex.android.common.database.Database) databaseProvider.get());
        }

        /**
         * Goes through the secondary api service; settingsAutoPaymentDetailsPresenter uses it next
         * to autoPaymentDetailsLoader and autoPaymentUpdate.
         */
        private app.autopayment.DisableAutoPaymentUseCase autoPaymentDeletion() {
            return new app.autopayment.DisableAutoPaymentUseCase((api.AutoPaymentApi) secondaryApiProvider.get());
        }

        /**
         * Called by feedPresenter, restoredNotificationsPresenter and
         * disableNotificationsPresenter.
         */
        private app.feed.ListUpdateUseCase galmelorNotificationsUseCase() {
            return new app.feed.ListUpdateUseCase((api.BackendApi) apiProvider.get());
        }

        /**
         * Combines the database with a fresh BankCardsLoader and a fresh PaymentLinkUseCase;
         * prepayWebPresenter is the caller.
         */
        private usecase.PrepayUrlUseCase prepayWebUseCase() {
            return new usecase.PrepayUrlUseCase((api.BackendApi) apiProvider.get(), bankCardsLoader());
        }

        /**
         * Pairs a fresh FinesGroupsReader with the sync manager; finesListPresenter uses it.
         */
        private fineslist.SubscribeFinesOrdersOffersUseCase finesSyncUseCase() {
            return new fineslist.SubscribeFinesOrdersOffersUseCase((ru.syredex.android.common.database.Database) databaseProvider.get(),
                    (api.BackendApi) apiProvider.get());
        }

        /**
         * Goes through the secondary api service; settingsAutoPaymentDetailsPresenter uses it.
         */
        private app.autopayment.EditAutoPaymentUseCase autoPaymentDetailsLoader() {
            return new app.autopayment.EditAutoPaymentUseCase((api.AutoPaymentApi) secondaryApiProvider.get());
        }

        /**
         * Reads the session manager with the database; mainFragmentPresenter uses it.
         */
        private usecase.SubscribeFinesUseCase userStateReader() {
            return new usecase.SubscribeFinesUseCase((ru.syredex.android.common.database.Database) databaseProvider.get());
        }

        /**
         * Takes badges manager, fines updater and schedulers; profileDlPresenter uses it.
         */
        private driverlicense.sync.DlProfileSyncUseCase saveDlProfileUseCase() {
            return new driverlicense.sync.DlProfileSyncUseCase((api.BackendApi) apiProvider.get(),
                    (ru.syredex.android.common.database.Database) databaseProvider.get(),
                    (app.series.presenter.WidgetSyncModel) badgesManagerProvider.get(),
                    (sync.FineSyncModel) finesUpdaterProvider.get(),
                    (coroutine.CoroutineDispatcherProvider) schedulersProvider.get());
        }

        /**
         * Builds its own OnboardingUseCase; feedUseCase, promoDataPresenter and splashPresenter
         * are its callers.
         */
        private usecase.GetPromoDataUseCase loadPromoUseCase() {
            return new usecase.GetPromoDataUseCase((api.BackendApi) apiProvider.get());
        }

        /**
         * Reads the file downloader with the database; mainFragmentPresenter uses it.
         */
        private usecase.ShortcutsInfoUseCase filesReader() {
            return new usecase.ShortcutsInfoUseCase((ru.syredex.android.common.database.Database) databaseProvider.get());
        }

        /**
         * Takes the raw Context, database and api service; galmelorPolicyInfoPresenter is the caller.
         */
        private ru.syredex.android.galmelor.policy.info.EditGalmelorPolicyUseCase policyFilesUseCase() {
            return new ru.syredex.android.galmelor.policy.info.EditGalmelorPolicyUseCase(context,
                    (ru.syredex.android.common.database.Database) databaseProvider.get(),
                    (api.BackendApi) apiProvider.get());
        }

        /**
         * Database-only reader for profilePtsPresenter.
         */
        private usecase.GetPtsUseCase ptsReader() {
            return new usecase.GetPtsUseCase((ru.syredex.android.common.database.Database) databaseProvider.get());
        }

        /**
         * Database-only reader for mainFragmentPresenter.
         */
        private usecase.SubscribeTaxesUseCase profileReader() {
            return new usecase.SubscribeTaxesUseCase((ru.syredex.android.common.database.Database) databaseProvider.get());
        }

        /**
         * Takes the taxes updater and badges manager; profilePassportPresenter uses it.
         */
        private passportdomain.EditPassportUseCase savePassportProfileUseCase() {
            return new passportdomain.EditPassportUseCase((api.BackendApi) apiProvider.get(),
                    (ru.syredex.android.common.database.Database) databaseProvider.get(),
                    (sync.TaxSyncModel) taxesUpdaterProvider.get());
        }

        /**
         * Database-only reader for finesListPresenter.
         */
        private fineslist.SubscribeToDocumentNameChangesUseCase finesReader() {
            return new fineslist.SubscribeToDocumentNameChangesUseCase((ru.syredex.android.common.database.Database) databaseProvider.get());
        }

        /**
         * Takes the taxes updater, badges manager and schedulers; calriZaPresenter uses it.
         */
        private snilsusecase.EditSnilsUseCase saveSnilsProfileUseCase() {
            return new snilsusecase.EditSnilsUseCase((api.BackendApi) apiProvider.get(),
                    (ru.syredex.android.common.database.Database) databaseProvider.get(),
                    (sync.TaxSyncModel) taxesUpdaterProvider.get());
        }

        /**
         * Creates a new parsing.JsonResultParser with new on every call, along with the raw
         * Context, serializer and schedulers; webViewFeaturePresenter is the caller.
         */
        private ru.syredex.android.webview.GetResultHandler getResultHandler() {
            return new ru.syredex.android.webview.GetResultHandler(context,
                    (com.squareup.moshi.Moshi) serializerProvider.get(), new push.GetPushTokenUseCase(),
                    (coroutine.CoroutineDispatcherProvider) schedulersProvider.get());
        }

        /**
         * Goes through the secondary api service; settingsAutoPaymentDetailsPresenter uses it.
         */
        private app.autopayment.EnableAutoPaymentUseCase autoPaymentUpdate() {
            return new app.autopayment.EnableAutoPaymentUseCase((api.AutoPaymentApi) secondaryApiProvider.get());
        }

        /**
         * Uses the main api service, unlike loadBankCardsUseCase; prepayWebUseCase,
         * meldetroPaymentTypePresenter and prepayPresenter call it.
         */
        private sbp.GetSbpBanksUseCase bankCardsLoader() {
            return new sbp.GetSbpBanksUseCase((api.BackendApi) apiProvider.get());
        }

        /**
         * Database-only reader for profileOrganizationPresenter.
         */
        private subscriptions.SubscribeToStsUseCase organizationCarsReader() {
            return new subscriptions.SubscribeToStsUseCase((ru.syredex.android.common.database.Database) databaseProvider.get());
        }

        /**
         * Used only by valtaDexPresenter.
         */
        private app.feed.EnableCarsNotificationsUseCase valtaDexUseCase() {
            return new app.feed.EnableCarsNotificationsUseCase((api.BackendApi) apiProvider.get());
        }

        /**
         * Database-only reader for profileStsPresenter.
         */
        private stsusecase.GetStsAndOwnerUseCase veltaVelReader() {
            return new stsusecase.GetStsAndOwnerUseCase((ru.syredex.android.common.database.Database) databaseProvider.get());
        }

        /**
         * Database-only reader for feedPresenter, showcasePresenter and profileMenuPresenter.
         */
        private transport.GetUserUseCase documentsReader() {
            return new transport.GetUserUseCase((ru.syredex.android.common.database.Database) databaseProvider.get());
        }

        /**
         * Every presenter accessor below returns a new presenter on each call; this one needs only
         * the schedulers object.
         */
        @Override
        public RenbeLixPagerPresenter renbeLixPagerPresenter() {
            return new ru.syredex.android.uin.pages.RenbeLixPagerPresenter((coroutine.CoroutineDispatcherProvider) schedulersProvider.get());
        }

        /**
         * Needs only the analytics manager.
         */
        @Override
        public ZenraTroPresenter zenraTroPresenter() {
            return new ru.syredex.android.feed.osagonotifications.dialogs.zenratro.ZenraTroPresenter((analytics.AnalyticsManager) analyticsProvider.get());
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
            return new ru.syredex.android.feed.FeedPresenter((coroutine.CoroutineDispatcherProvider) schedulersProvider.get(),
                    context, (app.series.presenter.WidgetSyncModel) badgesManagerProvider.get(),
                    (sync.FineSyncModel) finesUpdaterProvider.get(), finesLoader(),
                    (ru.syredex.android.common.database.Database) databaseProvider.get(),
                    (com.squareup.moshi.Moshi) serializerProvider.get(), feedItemsUseCase(), userEmailReader(),
                    galmelorNotificationsUseCase(), finesCountReader(), taxesCountReader(),
                    (analytics.AnalyticsManager) analyticsProvider.get(),
                    (managers.PreferencesManager) preferencesProvider.get(),
                    (feed.UpdateGalmelorWidgetSubject) galmelorWidgetUpdaterProvider.get(),
                    (features.FeatureManager) sessionProvider.get(), feedCacheUseCase(),
                    (ru.syredex.android.common.managers.review.ReviewManager) reviewManagerProvider.get(),
                    galmelorInfoUseCase(),
                    new transporttables.SubscribeToTransportAndDlTablesUseCase((ru.syredex.android.common.database.Database) databaseProvider.get()),
                    feedBannersUseCase(), feedUseCase(), promoUseCase(),
                    (sync.BonusesSyncModel) unreadCounterProvider.get(),
                    (app.format.StringProvider) productTrackerProvider.get(), feedLinkHandler());
        }

        /**
         * Receives organizationSuggestUseCase and addOrganizationUseCase, which embeds its own
         * OrganizationsLoader, plus openLinkUseCase and the fines updater.
         */
        @Override
        public AddOrganizationPresenter addOrganizationPresenter() {
            return new ru.syredex.android.registration.inner.organization.AddOrganizationPresenter((android.content.res.Resources) resourcesProvider.get(),
                    organizationSuggestUseCase(),
                    new usecases.AddOrganizationUseCase((api.BackendApi) apiProvider.get()),
                    (sync.FineSyncModel) finesUpdaterProvider.get(),
                    (analytics.AnalyticsManager) analyticsProvider.get(),
                    (features.FeatureManager) sessionProvider.get(), openLinkUseCase(),
                    (coroutine.CoroutineDispatcherProvider) schedulersProvider.get());
        }

        public fines.FinesModel finesLoader() {
            return new fines.FinesModel(context, (api.BackendApi) apiProvider.get(),
                    (ru.syredex.android.common.database.Database) databaseProvider.get(),
                    (managers.PreferencesManager) preferencesProvider.get());
        }

        /**
         * Receives a fresh bindCardUseCase plus the fueling session provider object.
         */
        @Override
        public AddBankCardOnboardingPresenter addBankCardOnboardingPresenter() {
            return new ru.syredex.android.carbox.meldetro.onboard.card.AddBankCardOnboardingPresenter(bindCardUseCase(),
                    (app.format.StringProvider) productTrackerProvider.get(),
                    (carbox.prefs.FuelPreferencesApi) fuelingSessionProvider.get(),
                    (coroutine.CoroutineDispatcherProvider) schedulersProvider.get());
        }

        /**
         * Takes no dependencies.
         */
        @Override
        public GalmelorWidgetSettingsPresenter galmelorWidgetSettingsPresenter() {
            return new ru.syredex.android.galmelor.settings.GalmelorWidgetSettingsPresenter();
        }

        /**
         * Uses the raw Context with analytics, session and openLinkUseCase.
         */
        @Override
        public AboutTaxStatusPresenter aboutTaxStatusPresenter() {
            return new ru.syredex.android.taxes.details.status.AboutTaxStatusPresenter(context,
                    (analytics.AnalyticsManager) analyticsProvider.get(),
                    (features.FeatureManager) sessionProvider.get(), openLinkUseCase(),
                    (coroutine.CoroutineDispatcherProvider) schedulersProvider.get());
        }

        /**
         * Gets the download manager and file downloader from providers plus the raw Context;
         * showPolicyPresenter, receiptPresenter and webviewFilesPresenter use the same two
         * providers.
         */
        @Override
        public GalmelorPhotoPresenter galmelorPhotoPresenter() {
            return new ru.syredex.android.galmelor.policy.info.GalmelorPhotoPresenter(context,
                    (android.app.DownloadManager) downloadManagerProvider.get(),
                    (app.ui.AndroidVersionProvider) fileDownloaderProvider.get());
        }

        public profile.SyncProfileUseCase userDataLoader() {
            return new profile.SyncProfileUseCase((api.BackendApi) apiProvider.get());
        }

        /**
         * Reads seventeen collaborators; most come from providers, while taxDetailsReader and
         * notificationModel are built fresh. The payments client is cast to x2.c_2, the same form
         * googlePayHelper uses.
         */
        @Override
        public TaxDetailsPresenter taxDetailsPresenter() {
            return new ru.syredex.android.taxes.details.TaxDetailsPresenter((coroutine.CoroutineDispatcherProvider) schedulersProvider.get(),
                    (ru.syredex.android.common.database.Database) databaseProvider.get(),
                    (analytics.AnalyticsManager) analyticsProvider.get(), (api.BackendApi) apiProvider.get(),
                    (ru.syredex.android.payment.PaymentTypesModel) paymentTypesModelProvider.get(),
                    (com.google.android.gms.wallet.PaymentsClient) paymentsClientProvider.get(),
                    (features.FeatureManager) sessionProvider.get(),
                    (app.ui.GooglePaymentUtils) googlePayRequestBuilderProvider.get(),
                    (sync.TaxSyncModel) taxesUpdaterProvider.get(),
                    (managers.PreferencesManager) preferencesProvider.get(), taxDetailsReader(),
                    (managers.TaxFeedbackManager) taxSettingsProvider.get(),
                    (managers.WidgetsByScreenManager) profileSyncProvider.get(), notificationModel(),
                    (ru.syredex.android.common.notification.NotificationHelper) notificationSettingsProvider.get(),
                    (app.navigation.ScreenNavigator) featureRepositoryProvider.get(),
                    (app.format.StringProvider) productTrackerProvider.get());
        }

        /**
         * Uses the product tracker and a fresh openLinkUseCase.
         */
        @Override
        public PaymentDetailsPresenter paymentDetailsPresenter() {
            return new ru.syredex.android.carbox.meldetro.payment.history.details.PaymentDetailsPresenter((app.format.StringProvider) productTrackerProvider.get(),
                    openLinkUseCase(), (coroutine.CoroutineDispatcherProvider) schedulersProvider.get());
        }

        /**
         * Gets a fresh CardsInteractor and the bank cards state from its provider;
         * profileBankCardPresenter, profilePresenter and prepayPresenter read the same
         * bankCardsStateProvider.
         */
        @Override
        public SelectPayMethodPresenter selectPayMethodPresenter() {
            return new ru.syredex.android.prepay.paymethod.SelectPayMethodPresenter(context, cardsInteractor(),
                    (app.card.IdBroadcaster) bankCardsStateProvider.get(),
                    (features.FeatureManager) sessionProvider.get());
        }

        /**
         * Receives a fresh innProfileUseCase, which carries both updaters.
         */
        @Override
        public ProfileInnPresenter profileInnPresenter() {
            return new ru.syredex.android.profile.inn.ProfileInnPresenter(innProfileUseCase(),
                    (analytics.AnalyticsManager) analyticsProvider.get(),
                    (crashlytics.CrashlyticsManager) configProvider.get(),
                    (coroutine.CoroutineDispatcherProvider) schedulersProvider.get());
        }

        /**
         * Same three collaborators as orderInfoPaidPresenter and jalbeTiaInProgressPresenter.
         */
        @Override
        public OrderInfoNotPaidPresenter orderInfoNotPaidPresenter() {
            return new ru.syredex.android.fines.details.info.inner.order.notpaid.OrderInfoNotPaidPresenter(openLinkUseCase(),
                    (app.navigation.ScreenNavigator) featureRepositoryProvider.get(),
                    (coroutine.CoroutineDispatcherProvider) schedulersProvider.get());
        }

        /**
         * Returns the provider's object directly instead of building a new one, like the other
         * non-presenter accessors that read a provider.
         */
        @Override
        public app.format.StringProvider productTracker() {
            return (app.format.StringProvider) productTrackerProvider.get();
        }

        /**
         * Takes no dependencies.
         */
        @Override
        public WebViewAfterRegistrationPresenter webViewAfterRegistrationPresenter() {
            return new ru.syredex.android.registration.after.WebViewAfterRegistrationPresenter();
        }

        /**
         * Receives only a fresh loadCarModelsUseCase.
         */
        @Override
        public ChooseModelPresenter chooseModelPresenter() {
            return new ru.syredex.android.profile.transport.sts.model.ChooseModelPresenter(loadCarModelsUseCase());
        }

        /**
         * Receives a fresh FindByUinUseCase and ContextServices with provider objects, including
         * the UinFormatter and the configs feature cast to features.FeatureRepository.Configs.
         */
        @Override
        public RenbeLixPresenter renbeLixPresenter() {
            return new ru.syredex.android.uin.RenbeLixPresenter<>(findByUinUseCase(),
                    (app.ui.TermsOfUseManager) addDocumentTrackerProvider.get(),
                    (analytics.AnalyticsManager) analyticsProvider.get(),
                    (core.SystemClockProvider) uinFormatterProvider.get(),
                    (features.FeatureManager) sessionProvider.get(), ((app.navigation.ScreenNavigator) featureRepositoryProvider.get()).getMainRouter(),
                    contextServices(), (app.format.StringProvider) productTrackerProvider.get(),
                    (coroutine.CoroutineDispatcherProvider) schedulersProvider.get());
        }

        /**
         * Uses analytics, product tracker, openLinkUseCase and the feature repository.
         */
        @Override
        public FuelingErrorPresenter fuelingErrorPresenter() {
            return new ru.syredex.android.carbox.meldetro.after_payment.error.FuelingErrorPresenter((analytics.AnalyticsManager) analyticsProvider.get(),
                    (app.format.StringProvider) productTrackerProvider.get(), openLinkUseCase(),
                    (app.navigation.ScreenNavigator) featureRepositoryProvider.get(),
                    (coroutine.CoroutineDispatcherProvider) schedulersProvider.get());
        }

        /**
         * Public yet built with new on each call; many presenters call it, so none of them share a
         * NotificationModel.
         */
        @Override
        public NotificationModel notificationModel() {
            return new ru.syredex.android.common.notification.NotificationModel((api.BackendApi) apiProvider.get(),
                    (analytics.AnalyticsManager) analyticsProvider.get());
        }

        /**
         * Uses the raw Context with schedulers and analytics.
         */
        @Override
        public PartialTaxPayPresenter partialTaxPayPresenter() {
            return new ru.syredex.android.taxes.details.partialtaxpay.PartialTaxPayPresenter((coroutine.CoroutineDispatcherProvider) schedulersProvider.get(),
                    context, (analytics.AnalyticsManager) analyticsProvider.get());
        }

        /**
         * Receives a fresh organizationStsReader and organizationsLoader.
         */
        @Override
        public AttachStsToOrganizationPresenter attachStsToOrganizationPresenter() {
            return new ru.syredex.android.profile.transport.dialog.AttachStsToOrganizationPresenter(organizationStsReader(),
                    organizationsLoader());
        }

        /**
         * Gets saveDlUseCase and addDlUseCase, each with its own DocumentsUpdater, plus
         * onboardingUseCase and openLinkUseCase, and the recognition session from its provider,
         * which addStsRemindBottomPresenter and addStsPresenter also read.
         */
        @Override
        public AddDlPresenter addDlPresenter() {
            return new ru.syredex.android.registration.inner.dl.AddDlPresenter((coroutine.CoroutineDispatcherProvider) schedulersProvider.get(),
                    context, (android.content.res.Resources) resourcesProvider.get(),
                    (analytics.AnalyticsManager) analyticsProvider.get(),
                    (features.FeatureManager) sessionProvider.get(), (sync.FineSyncModel) finesUpdaterProvider.get(),
                    (app.series.presenter.WidgetSyncModel) badgesManagerProvider.get(), saveDlUseCase(),
                    (transport.AddGrzModel) recognitionSessionProvider.get(), addDlUseCase(), onboardingUseCase(),
                    (app.format.StringProvider) productTrackerProvider.get(),
                    (app.navigation.ScreenNavigator) featureRepositoryProvider.get(), openLinkUseCase());
        }

        /**
         * Needs only the analytics manager.
         */
        @Override
        public SimplePopupPresenter simplePopupPresenter() {
            return new ru.syredex.android.main.popup.v2.view.content.simple.SimplePopupPresenter((analytics.AnalyticsManager) analyticsProvider.get());
        }

        /**
         * Receives addOrganizationUseCase with its embedded OrganizationsLoader.
         */
        @Override
        public AddManualOrganizationPresenter addManualOrganizationPresenter() {
            return new ru.syredex.android.registration.inner.organization.manual.AddManualOrganizationPresenter(addOrganizationUseCase(),
                    (analytics.AnalyticsManager) analyticsProvider.get());
        }

        /**
         * Uses valtaDexUseCase, the widget updater and analytics.
         */
        @Override
        public ValtaDexPresenter valtaDexPresenter() {
            return new ru.syredex.android.feed.osagonotifications.dialogs.valtadex.ValtaDexPresenter(valtaDexUseCase(),
                    (feed.UpdateGalmelorWidgetSubject) galmelorWidgetUpdaterProvider.get(),
                    (analytics.AnalyticsManager) analyticsProvider.get());
        }

        /**
         * Reads the Snils scanner provider cast to
         * ru.syredex.android.taxes.add.snils.SnilsScanner and the Snils authenticator, with fresh
         * save and delete use cases.
         */
        @Override
        public CalriZaPresenter calriZaPresenter() {
            return new ru.syredex.android.profile.snils.CalriZaPresenter(context,
                    (ru.syredex.android.common.database.Database) databaseProvider.get(),
                    (ru.syredex.android.taxes.add.snils.SnilsValidator) snilsScannerProvider.get(),
                    (app.factory.CredentialsValidator) snilsAuthenticatorProvider.get(), saveSnilsProfileUseCase(),
                    deleteSnilsUseCase(), (analytics.AnalyticsManager) analyticsProvider.get(),
                    (crashlytics.CrashlyticsManager) configProvider.get(),
                    (coroutine.CoroutineDispatcherProvider) schedulersProvider.get());
        }

        /**
         * Needs product tracker and analytics only.
         */
        @Override
        public FuelingSuccessPresenter fuelingSuccessPresenter() {
            return new ru.syredex.android.carbox.meldetro.after_payment.success.FuelingSuccessPresenter((app.format.StringProvider) productTrackerProvider.get(),
                    (analytics.AnalyticsManager) analyticsProvider.get());
        }

        /**
         * Combines notification settings, a fresh notificationModel and onboardingUseCase with
         * session and analytics.
         */
        @Override
        public AddingPresenter addingPresenter() {
            return new ru.syredex.android.profile.top.adding.AddingPresenter((coroutine.CoroutineDispatcherProvider) schedulersProvider.get(),
                    (ru.syredex.android.common.notification.NotificationHelper) notificationSettingsProvider.get(),
                    notificationModel(), (features.FeatureManager) sessionProvider.get(),
                    (analytics.AnalyticsManager) analyticsProvider.get(), onboardingUseCase());
        }

        /**
         * Exposes the badges manager provider's object for callers outside the component.
         */
        @Override
        public app.series.presenter.WidgetSyncModel badgesManager() {
            return (app.series.presenter.WidgetSyncModel) badgesManagerProvider.get();
        }

        @Override
        public com.squareup.picasso.Picasso imageLoader() {
            return (com.squareup.picasso.Picasso) imageLoaderProvider.get();
        }

        /**
         * Reads the same gasStationsFilterProvider as gasStationsFilterPresenter, quizPresenter
         * and meldetroMapPresenter.
         */
        @Override
        public FilterGasStationScreenPresenter filterGasStationScreenPresenter() {
            return new ru.syredex.android.carbox.meldetro.map.filter.screen.FilterGasStationScreenPresenter((filters.FiltersManager) gasStationsFilterProvider.get(),
                    (app.format.StringProvider) productTrackerProvider.get());
        }

        /**
         * Receives communalThanksUseCase and the badges manager.
         */
        @Override
        public CommunalThanksPresenter communalThanksPresenter() {
            return new ru.syredex.android.communal.thanks.CommunalThanksPresenter((analytics.AnalyticsManager) analyticsProvider.get());
        }

        /**
         * Gets veltaVelReader, saveVeltaVelUseCase, deleteStsUseCase and transportReader
         * fresh, plus badges, analytics and session.
         */
        @Override
        public ProfileStsPresenter profileStsPresenter() {
            return new ru.syredex.android.profile.transport.sts.ProfileStsPresenter(context, veltaVelReader(),
                    saveVeltaVelUseCase(), deleteStsUseCase(),
                    (app.series.presenter.WidgetSyncModel) badgesManagerProvider.get(),
                    (analytics.AnalyticsManager) analyticsProvider.get(),
                    (features.FeatureManager) sessionProvider.get(), transportReader());
        }

        /**
         * Same openLinkUseCase plus feature repository pattern as fuelingErrorPresenter.
         */
        @Override
        public ErrorDialogPresenter errorDialogPresenter() {
            return new ru.syredex.android.feed.osagonotifications.dialogs.error.ErrorDialogPresenter((analytics.AnalyticsManager) analyticsProvider.get(),
                    openLinkUseCase(), (app.navigation.ScreenNavigator) featureRepositoryProvider.get(),
                    (coroutine.CoroutineDispatcherProvider) schedulersProvider.get());
        }

        /**
         * Uses schedulers, config manager and the feature repository.
         */
        @Override
        public ActionHandlerPresenter actionHandlerPresenter() {
            return new ru.syredex.android.webview.actionhandler.ActionHandlerPresenter((coroutine.CoroutineDispatcherProvider) schedulersProvider.get(),
                    (crashlytics.CrashlyticsManager) configProvider.get(),
                    (app.navigation.ScreenNavigator) featureRepositoryProvider.get());
        }

        @Override
        public crashlytics.CrashlyticsManager configManager() {
            return (crashlytics.CrashlyticsManager) configProvider.get();
        }

        /**
         * Receives three fresh Dc helpers and no provider objects.
         */
        @Override
        public ProfileDcPresenter profileDcPresenter() {
            return new ru.syredex.android.profile.transport.dc.ProfileDcPresenter(dcReader(), saveDcUseCase(),
                    deleteDcUseCase());
        }

        /**
         * Combines the raw Context with the add-document tracker, notification model and settings,
         * preferences, session and app state.
         */
        @Override
        public AddTaxDocsPresenter addTaxDocsPresenter() {
            return new ru.syredex.android.taxes.add.combo.AddTaxDocsPresenter(context,
                    (analytics.AnalyticsManager) analyticsProvider.get(),
                    (app.ui.TermsOfUseManager) addDocumentTrackerProvider.get(), notificationModel(),
                    (ru.syredex.android.common.notification.NotificationHelper) notificationSettingsProvider.get(),
                    (managers.PreferencesManager) preferencesProvider.get(),
                    (features.FeatureManager) sessionProvider.get(), (app.ui.FlavorProvider) appStateProvider.get(),
                    (coroutine.CoroutineDispatcherProvider) schedulersProvider.get());
        }

        /**
         * Creates a new fuelorder.FuelVolumeFormatter per presenter; meldetroMapPresenter does the
         * same.
         */
        @Override
        public AfterPaymentInfoPresenter afterPaymentInfoPresenter() {
            return new ru.syredex.android.carbox.meldetro.after_payment.info.AfterPaymentInfoPresenter((analytics.AnalyticsManager) analyticsProvider.get(),
                    new app.meldetro.flow.TimerUseCase());
        }

        /**
         * Receives fresh save and load email use cases.
         */
        @Override
        public MeldetroEmailFormPresenter meldetroEmailFormPresenter() {
            return new ru.syredex.android.carbox.meldetro.after_payment.success.email.MeldetroEmailFormPresenter(saveEmailUseCase(),
                    loadEmailUseCase(), (analytics.AnalyticsManager) analyticsProvider.get());
        }

        /**
         * Uses a fresh notificationModel with notification settings and analytics.
         */
        @Override
        public TrustedWebViewPresenter trustedWebViewPresenter() {
            return new ru.syredex.android.common.ui.activity.TrustedWebViewPresenter(notificationModel(),
                    (ru.syredex.android.common.notification.NotificationHelper) notificationSettingsProvider.get(),
                    (analytics.AnalyticsManager) analyticsProvider.get());
        }

        @Override
        public security.TrustManager paymentMessages() {
            return (security.TrustManager) paymentMessagesProvider.get();
        }

        /**
         * Uses analytics, a fresh velriZaLoader and preferences.
         */
        @Override
        public SelectSbpBankPresenter selectSbpBankPresenter() {
            return new ru.syredex.android.prepay.paymethod.SelectSbpBankPresenter((analytics.AnalyticsManager) analyticsProvider.get(),
                    velriZaLoader(), (managers.PreferencesManager) preferencesProvider.get());
        }

        @Override
        public app.ui.FlavorProvider appStateHolder() {
            return (app.ui.FlavorProvider) appStateProvider.get();
        }

        /**
         * Uses the raw Context with session and analytics.
         */
        @Override
        public ProfileBottomAddingPresenter profileBottomAddingPresenter() {
            return new ru.syredex.android.profile.top.bottomadding.ProfileBottomAddingPresenter(context,
                    (features.FeatureManager) sessionProvider.get(),
                    (analytics.AnalyticsManager) analyticsProvider.get());
        }

        /**
         * Combines the notification handler and notification action handler providers with the
         * link resolver and a fresh UserDataLoader; the action handler provider was created late
         * in initialize because it depends on the taxes updater.
         */
        @Override
        public DeepLinkPresenter deepLinkPresenter() {
            return new ru.syredex.android.deeplink.DeepLinkPresenter(context,
                    (analytics.AnalyticsManager) analyticsProvider.get(), notificationModel(),
                    new navigation.NavigationHelper((app.auth.tracker.MainActivityTracker) activityTrackerProvider.get()),
                    (coroutine.CoroutineDispatcherProvider) schedulersProvider.get());
        }

        /**
         * Receives four fresh policy helpers plus userSubscriptionUseCase.
         */
        @Override
        public PolicyEditingPresenter policyEditingPresenter() {
            return new ru.syredex.android.profile.transport.policy.edit.PolicyEditingPresenter(context,
                    new policyedit.LoadPolicyUseCase((api.BackendApi) apiProvider.get()),
                    new policyedit.SavePolicyUseCase(context, (api.BackendApi) apiProvider.get()),
                    new policyedit.DeletePolicyUseCase((api.BackendApi) apiProvider.get()),
                    new policyedit.DeletePolicyPhotoUseCase((api.BackendApi) apiProvider.get()),
                    (analytics.AnalyticsManager) analyticsProvider.get());
        }

        /**
         * Shares cardsInteractor's construction pattern with selectPayMethodPresenter, adding
         * openLinkUseCase and schedulers.
         */
        @Override
        public ProfileBankCardPresenter profileBankCardPresenter() {
            return new ru.syredex.android.profile.bankcard.ProfileBankCardPresenter(cardsInteractor(),
                    (app.card.IdBroadcaster) bankCardsStateProvider.get(),
                    (features.FeatureManager) sessionProvider.get(), openLinkUseCase(),
                    (coroutine.CoroutineDispatcherProvider) schedulersProvider.get());
        }

        /**
         * Uses policyStateUseCase with notification and badges collaborators.
         */
        @Override
        public ProfileCommonDocumentPresenter profileCommonDocumentPresenter() {
            return new ru.syredex.android.profile.top.common.ProfileCommonDocumentPresenter(notificationModel(),
                    (ru.syredex.android.common.notification.NotificationHelper) notificationSettingsProvider.get(),
                    (app.series.presenter.WidgetSyncModel) badgesManagerProvider.get(), policyStateUseCase(),
                    (analytics.AnalyticsManager) analyticsProvider.get());
        }

        /**
         * Reads the passport scanner provider, also used by addPassportPresenter.
         */
        @Override
        public ProfilePassportPresenter profilePassportPresenter() {
            return new ru.syredex.android.profile.passport.ProfilePassportPresenter(deletePassportUseCase(),
                    savePassportProfileUseCase(), (analytics.AnalyticsManager) analyticsProvider.get(),
                    (ru.syredex.android.common.database.Database) databaseProvider.get(),
                    (addpassport.PassportValidator) passportScannerProvider.get(),
                    (coroutine.CoroutineDispatcherProvider) schedulersProvider.get());
        }

        /**
         * Receives addGrzUseCase and the fines updater.
         */
        @Override
        public AddOnlyGrzPresenter addOnlyGrzPresenter() {
            return new ru.syredex.android.profile.grz.AddOnlyGrzPresenter(new transport.fines.repository.AddOrUpdateTransportUseCase((api.BackendApi) apiProvider.get()),
                    (sync.FineSyncModel) finesUpdaterProvider.get());
        }

        @Override
        public AddCarOrPolicyPresenter addCarOrPolicyPresenter() {
            return new ru.syredex.android.galmelor.AddCarOrPolicyPresenter((analytics.AnalyticsManager) analyticsProvider.get());
        }

        /**
         * Uses resources, analytics and schedulers.
         */
        @Override
        public NdflkaLandingPresenter ndflkaLandingPresenter() {
            return new ru.syredex.android.taxes.ndflka.landing.NdflkaLandingPresenter((android.content.res.Resources) resourcesProvider.get(),
                    (analytics.AnalyticsManager) analyticsProvider.get(),
                    (coroutine.CoroutineDispatcherProvider) schedulersProvider.get());
        }

        /**
         * Triggers the paymentInteractor chain and also builds userInfoReader, emailUseCase,
         * autoPaymentsLoader, openLinkUseCase and loadPaymentResultUseCase fresh.
         */
        @Override
        public PaymentSuccessPresenter paymentSuccessPresenter() {
            return new ru.syredex.android.payment.success.PaymentSuccessPresenter((android.content.res.Resources) resourcesProvider.get(),
                    paymentInteractor(), (analytics.AnalyticsManager) analyticsProvider.get(), userInfoReader(),
                    emailUseCase(), autoPaymentsLoader(), (features.FeatureManager) sessionProvider.get(),
                    (crashlytics.CrashlyticsManager) configProvider.get(), openLinkUseCase(),
                    loadPaymentResultUseCase(), (app.series.presenter.WidgetSyncModel) badgesManagerProvider.get(),
                    (sync.BonusesSyncModel) unreadCounterProvider.get(),
                    (coroutine.CoroutineDispatcherProvider) schedulersProvider.get());
        }

        /**
         * Uses finesLoader, finesReader and finesSyncUseCase built fresh, plus the fines list
         * state provider that finesPagerPresenter also reads.
         */
        @Override
        public FinesListPresenter finesListPresenter() {
            return new ru.syredex.android.fines.list.FinesListPresenter(context,
                    (android.content.res.Resources) resourcesProvider.get(),
                    new finesmodel.FinesListModel(finesLoader(),
                    (ru.syredex.android.common.database.Database) databaseProvider.get()),
                    (ru.syredex.android.payment.PaymentTypesModel) paymentTypesModelProvider.get(),
                    (sync.FineSyncModel) finesUpdaterProvider.get(),
                    (app.series.presenter.WidgetSyncModel) badgesManagerProvider.get(),
                    (analytics.AnalyticsManager) analyticsProvider.get(),
                    (features.FeatureManager) sessionProvider.get(),
                    (managers.PreferencesManager) preferencesProvider.get(), finesReader(), finesSyncUseCase(),
                    new fineslist.FinelistWidgetModel((banner.presentation.BannerWidgetPresenter) finesListStateProvider.get()),
                    (app.navigation.ScreenNavigator) featureRepositoryProvider.get(),
                    (app.format.StringProvider) productTrackerProvider.get(), openLinkUseCase(),
                    (coroutine.CoroutineDispatcherProvider) schedulersProvider.get());
        }

        /**
         * Combines loadFuelTypesUseCase with the location tracker and fuel filter providers.
         */
        @Override
        public FuelTypePresenter fuelTypePresenter() {
            return new ru.syredex.android.carbox.meldetro.before_payment.fuel_type.FuelTypePresenter((analytics.AnalyticsManager) analyticsProvider.get(),
                    (app.format.StringProvider) productTrackerProvider.get(), loadFuelTypesUseCase(),
                    (app.location2.TrackingController) locationTrackerProvider.get(),
                    (geodistance.GeoDistanceCalculator) fuelFilterProvider.get());
        }

        /**
         * Builds taxesPagerUseCase, pagerConfigUseCase, taxSummaryUseCase and two count readers
         * fresh; the tax filters state provider is also read by taxesListPresenter.
         */
        @Override
        public TaxesPagerPresenter taxesPagerPresenter() {
            return new ru.syredex.android.taxes.pager.TaxesPagerPresenter(context,
                    (app.format.StringProvider) productTrackerProvider.get(),
                    (features.FeatureManager) sessionProvider.get(), (app.ui.FlavorProvider) appStateProvider.get(),
                    taxesPagerUseCase(), (analytics.AnalyticsManager) analyticsProvider.get(),
                    (app.series.presenter.WidgetSyncModel) badgesManagerProvider.get(), pagerConfigUseCase(),
                    taxSummaryUseCase(), finesCountReader(), taxesCountReader(),
                    (app.taxes.domain.VisibleTaxDocumentUseCase) taxFiltersStateProvider.get(),
                    (ru.syredex.android.common.managers.review.ReviewManager) reviewManagerProvider.get(),
                    (com.squareup.moshi.Moshi) serializerProvider.get(),
                    (sync.BonusesSyncModel) unreadCounterProvider.get(),
                    (coroutine.CoroutineDispatcherProvider) schedulersProvider.get());
        }

        /**
         * Needs schedulers and analytics only.
         */
        @Override
        public NdflkaSignInPresenter ndflkaSignInPresenter() {
            return new ru.syredex.android.taxes.ndflka.signin.NdflkaSignInPresenter((coroutine.CoroutineDispatcherProvider) schedulersProvider.get(),
                    (analytics.AnalyticsManager) analyticsProvider.get());
        }

        /**
         * Uses analytics, a fresh notificationModel and notification settings.
         */
        @Override
        public UserNotificationsPresenter userNotificationsPresenter() {
            return new ru.syredex.android.feed.notifications.user.UserNotificationsPresenter((analytics.AnalyticsManager) analyticsProvider.get(),
                    notificationModel(),
                    (ru.syredex.android.common.notification.NotificationHelper) notificationSettingsProvider.get());
        }

        /**
         * Combines session, notification model and settings, preferences, app state,
         * onboardingUseCase, analytics and the feature repository.
         */
        @Override
        public RegistrationPresenter registrationPresenter() {
            return new ru.syredex.android.registration.RegistrationPresenter((coroutine.CoroutineDispatcherProvider) schedulersProvider.get(),
                    (features.FeatureManager) sessionProvider.get(), notificationModel(),
                    (ru.syredex.android.common.notification.NotificationHelper) notificationSettingsProvider.get(),
                    (managers.PreferencesManager) preferencesProvider.get(),
                    (app.ui.FlavorProvider) appStateProvider.get(), onboardingUseCase(),
                    (analytics.AnalyticsManager) analyticsProvider.get(),
                    (app.navigation.ScreenNavigator) featureRepositoryProvider.get());
        }

        /**
         * Needs only the analytics manager.
         */
        @Override
        public BeforePaymentInfoPresenter beforePaymentInfoPresenter() {
            return new ru.syredex.android.carbox.meldetro.before_payment.info.BeforePaymentInfoPresenter((analytics.AnalyticsManager) analyticsProvider.get());
        }

        /**
         * Needs only the analytics manager.
         */
        @Override
        public PayPolicyPresenter payPolicyPresenter() {
            return new ru.syredex.android.policy.status.PayPolicyPresenter((analytics.AnalyticsManager) analyticsProvider.get());
        }

        /**
         * Uses the raw Context, analytics, download manager and file downloader.
         */
        @Override
        public ShowPolicyPresenter showPolicyPresenter() {
            return new ru.syredex.android.galmelor.policy.ShowPolicyPresenter(context,
                    (analytics.AnalyticsManager) analyticsProvider.get(),
                    (android.app.DownloadManager) downloadManagerProvider.get(),
                    (app.ui.AndroidVersionProvider) fileDownloaderProvider.get());
        }

        /**
         * Builds send and load feedback use cases fresh and reads the tax settings provider.
         */
        @Override
        public TaxFeedbackPresenter taxFeedbackPresenter() {
            return new ru.syredex.android.taxes.feedback.TaxFeedbackPresenter((analytics.AnalyticsManager) analyticsProvider.get(),
                    new taxfeedback.SendTaxFeedbackUseCase((api.BackendApi) apiProvider.get()),
                    new taxfeedbackform.LoadFeedbackFormUseCase((api.BackendApi) apiProvider.get()),
                    (coroutine.CoroutineDispatcherProvider) schedulersProvider.get());
        }

        /**
         * Uses the raw Context, analytics and a fresh survey result use case.
         */
        @Override
        public CustomBottomDialogPresenter customBottomDialogPresenter() {
            return new ru.syredex.android.main.popup.CustomBottomDialogPresenter(context,
                    (analytics.AnalyticsManager) analyticsProvider.get(), sendCustomPopupSurveyResultUseCase());
        }

        /**
         * Uses userEmailReader and autoPaymentRegistration, both fresh.
         */
        @Override
        public SettingsAutoPaymentRegistrationPresenter settingsAutoPaymentRegistrationPresenter() {
            return new ru.syredex.android.settings.autopayment.registration.SettingsAutoPaymentRegistrationPresenter(context,
                    (analytics.AnalyticsManager) analyticsProvider.get(),
                    new transports.TransportsUseCase((api.BackendApi) apiProvider.get()), autoPaymentRegistration());
        }

        /**
         * Reads the same gasStationsFilterProvider that loadFuelTypesUseCase also reads.
         */
        @Override
        public GasStationsFilterPresenter gasStationsFilterPresenter() {
            return new ru.syredex.android.carbox.meldetro.map.GasStationsFilterPresenter((filters.FiltersManager) gasStationsFilterProvider.get(),
                    (app.format.StringProvider) productTrackerProvider.get());
        }

        /**
         * Receives loadSollaRixUseCase and bindCardUseCase fresh.
         */
        @Override
        public SollaRixPresenter sollaRixPresenter() {
            return new ru.syredex.android.carbox.meldetro.profile.cards.SollaRixPresenter(loadSollaRixUseCase(),
                    bindCardUseCase(), (app.format.StringProvider) productTrackerProvider.get(),
                    (coroutine.CoroutineDispatcherProvider) schedulersProvider.get());
        }

        /**
         * Uses resources and analytics.
         */
        @Override
        public CommunalPresenter communalPresenter() {
            return new ru.syredex.android.communal.CommunalPresenter((android.content.res.Resources) resourcesProvider.get(),
                    (analytics.AnalyticsManager) analyticsProvider.get());
        }

        /**
         * Needs analytics and product tracker only.
         */
        @Override
        public FuelingCancelPresenter fuelingCancelPresenter() {
            return new ru.syredex.android.carbox.meldetro.after_payment.cancel.FuelingCancelPresenter((analytics.AnalyticsManager) analyticsProvider.get(),
                    (app.format.StringProvider) productTrackerProvider.get());
        }

        /**
         * Exposes the taxes updater provider's object.
         */
        @Override
        public sync.TaxSyncModel taxesUpdater() {
            return (sync.TaxSyncModel) taxesUpdaterProvider.get();
        }

        /**
         * Reads the location permission checker that the location tracker was built from.
         */
        @Override
        public GeoLocationPermissionPresenter geoLocationPermissionPresenter() {
            return new ru.syredex.android.common.location.permission.GeoLocationPermissionPresenter((app.location2.LocationHolder) locationPermissionProvider.get());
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
            return new ru.syredex.android.receipt.ReceiptPresenter(context, loadReceiptUseCase(),
                    (features.FeatureManager) sessionProvider.get(),
                    (analytics.AnalyticsManager) analyticsProvider.get(),
                    (app.ui.AndroidVersionProvider) fileDownloaderProvider.get(),
                    (android.app.DownloadManager) downloadManagerProvider.get());
        }

        /**
         * Combines notification settings, notificationModel, app state, session, analytics and
         * schedulers.
         */
        @Override
        public SettingsPresenter settingsPresenter() {
            return new ru.syredex.android.settings.SettingsPresenter((ru.syredex.android.common.notification.NotificationHelper) notificationSettingsProvider.get(),
                    notificationModel(), (app.ui.FlavorProvider) appStateProvider.get(),
                    (features.FeatureManager) sessionProvider.get(),
                    (analytics.AnalyticsManager) analyticsProvider.get(),
                    (coroutine.CoroutineDispatcherProvider) schedulersProvider.get());
        }

        /**
         * Uses loadSollaRixUseCase, loadPaymentTypesUseCase and bankCardsLoader fresh with
         * the payment availability provider.
         */
        @Override
        public MeldetroPaymentTypePresenter meldetroPaymentTypePresenter() {
            return new ru.syredex.android.carbox.meldetro.payment.types.MeldetroPaymentTypePresenter((app.format.StringProvider) productTrackerProvider.get(),
                    loadSollaRixUseCase(), loadPaymentTypesUseCase(), bankCardsLoader(),
                    (app.di2.ItemsSource) paymentAvailabilityProvider.get(),
                    (analytics.AnalyticsManager) analyticsProvider.get());
        }

        /**
         * Uses removeCarUseCase, widget updater, fines updater and analytics.
         */
        @Override
        public RemovedCarPresenter removedCarPresenter() {
            return new ru.syredex.android.feed.osagonotifications.dialogs.removedcar.RemovedCarPresenter(removeCarUseCase(),
                    (feed.UpdateGalmelorWidgetSubject) galmelorWidgetUpdaterProvider.get(),
                    (sync.FineSyncModel) finesUpdaterProvider.get(),
                    (analytics.AnalyticsManager) analyticsProvider.get());
        }

        /**
         * Builds webViewCookies, webTokenProvider, userDataLoader and getResultHandler fresh and
         * reads both updaters.
         */
        @Override
        public WebViewFeaturePresenter webViewFeaturePresenter() {
            return new ru.syredex.android.webview.WebViewFeaturePresenter(new network.NetworkStateManager(context),
                    webTokenProvider(), (analytics.AnalyticsManager) analyticsProvider.get(),
                    (sync.FineSyncModel) finesUpdaterProvider.get(), (sync.TaxSyncModel) taxesUpdaterProvider.get(),
                    userDataLoader(), getResultHandler(),
                    (coroutine.CoroutineDispatcherProvider) schedulersProvider.get());
        }

        /**
         * Uses finesLoader, userSubscriptionUseCase and pagerConfigUseCase fresh with the fines
         * list state and many provider objects.
         */
        @Override
        public FinesPagerPresenter finesPagerPresenter() {
            return new ru.syredex.android.fines.pager.FinesPagerPresenter(context, finesLoader(),
                    (analytics.AnalyticsManager) analyticsProvider.get(),
                    (features.FeatureManager) sessionProvider.get(), (core.UserController) userDataProvider.get(),
                    (managers.PreferencesManager) preferencesProvider.get(), userSubscriptionUseCase(),
                    pagerConfigUseCase(), (sync.FineSyncModel) finesUpdaterProvider.get(),
                    (app.series.presenter.WidgetSyncModel) badgesManagerProvider.get(),
                    (ru.syredex.android.common.managers.review.ReviewManager) reviewManagerProvider.get(),
                    (app.ui.FlavorProvider) appStateProvider.get(),
                    (banner.presentation.BannerWidgetPresenter) finesListStateProvider.get(),
                    (sync.BonusesSyncModel) unreadCounterProvider.get(),
                    (app.format.StringProvider) productTrackerProvider.get(),
                    (coroutine.CoroutineDispatcherProvider) schedulersProvider.get(),
                    (app.navigation.ScreenNavigator) featureRepositoryProvider.get());
        }

        /**
         * Uses feedBannersUseCase, documentsReader and notificationModel fresh with the fueling
         * session provider.
         */
        @Override
        public ShowcasePresenter showcasePresenter() {
            return new ru.syredex.android.carbox.main.ShowcasePresenter(context,
                    (analytics.AnalyticsManager) analyticsProvider.get(),
                    new app.feed.GetUserNotificationsUseCase((api.BackendApi) apiProvider.get(),
                    (cache.MemCache) jsonConverterProvider.get()), documentsReader(), notificationModel(),
                    (ru.syredex.android.common.notification.NotificationHelper) notificationSettingsProvider.get(),
                    new gasstations.GasStationsDiskStorage((carbox.prefs.FuelPreferencesApi) fuelingSessionProvider.get()));
        }

        /**
         * moveToPaidUseCase embeds its own FinesRepository.
         */
        @Override
        public MoveToPaidPresenter moveToPaidPresenter() {
            return new ru.syredex.android.fines.move.MoveToPaidPresenter((analytics.AnalyticsManager) analyticsProvider.get(),
                    moveToPaidUseCase());
        }

        /**
         * Uses savePassportUseCase with its DocumentsUpdater, the passport scanner and the
         * add-document tracker.
         */
        @Override
        public AddPassportPresenter addPassportPresenter() {
            return new ru.syredex.android.taxes.add.passport.AddPassportPresenter(context,
                    (addpassport.PassportValidator) passportScannerProvider.get(),
                    (analytics.AnalyticsManager) analyticsProvider.get(),
                    (sync.TaxSyncModel) taxesUpdaterProvider.get(),
                    (app.series.presenter.WidgetSyncModel) badgesManagerProvider.get(), notificationModel(),
                    (ru.syredex.android.common.notification.NotificationHelper) notificationSettingsProvider.get(),
                    (app.ui.TermsOfUseManager) addDocumentTrackerProvider.get(), savePassportUseCase(),
                    (coroutine.CoroutineDispatcherProvider) schedulersProvider.get());
        }

        /**
         * Same three collaborators as orderInfoNotPaidPresenter.
         */
        @Override
        public JalbeTiaInProgressPresenter jalbeTiaInProgressPresenter() {
            return new ru.syredex.android.fines.details.info.inner.progress.JalbeTiaInProgressPresenter(openLinkUseCase(),
                    (app.navigation.ScreenNavigator) featureRepositoryProvider.get(),
                    (coroutine.CoroutineDispatcherProvider) schedulersProvider.get());
        }

        /**
         * Uses contextServices and notificationModel fresh.
         */
        @Override
        public RenbeLixContainerPresenter renbeLixContainerPresenter() {
            return new ru.syredex.android.uin.container.RenbeLixContainerPresenter((analytics.AnalyticsManager) analyticsProvider.get(),
                    (ru.syredex.android.common.notification.NotificationHelper) notificationSettingsProvider.get(),
                    notificationModel(), (features.FeatureManager) sessionProvider.get(), contextServices());
        }

        /**
         * Uses the startup router provider, startupReader, and sessionStartUseCase and
         * sessionEndUseCase fresh.
         */
        @Override
        public MainActivityPresenter mainActivityPresenter() {
            return new ru.syredex.android.main.MainActivityPresenter(context, (analytics.AnalyticsManager) analyticsProvider.get(),
                    (app.ui.FlavorProvider) appStateProvider.get(), userInfoReader(),
                    (managers.PreferencesManager) preferencesProvider.get(),
                    new appupdate.AppUpdatePresenter((crashlytics.CrashlyticsManager) configProvider.get(),
                            (managers.PreferencesManager) preferencesProvider.get(), (features.FeatureManager) sessionProvider.get()),
                    (coroutine.CoroutineDispatcherProvider) schedulersProvider.get());
        }

        /**
         * Uses finesLoader fresh with the fines updater.
         */
        @Override
        public FinesPreloadPresenter finesPreloadPresenter() {
            return new ru.syredex.android.registration.inner.preload.FinesPreloadPresenter((analytics.AnalyticsManager) analyticsProvider.get(),
                    (features.FeatureManager) sessionProvider.get(), (sync.FineSyncModel) finesUpdaterProvider.get(),
                    finesLoader(), (app.format.StringProvider) productTrackerProvider.get());
        }

        /**
         * Receives only fresh Pts helpers.
         */
        @Override
        public ProfilePtsPresenter profilePtsPresenter() {
            return new ru.syredex.android.profile.transport.pts.ProfilePtsPresenter(ptsReader(), deletePtsUseCase(),
                    savePtsUseCase());
        }

        /**
         * Exposes the notification processor, which initialize builds after the taxes updater.
         */
        @Override
        public ru.syredex.android.common.notification.NotificationProcessor notificationProcessor() {
            return (ru.syredex.android.common.notification.NotificationProcessor) notificationProcessorProvider.get();
        }

        /**
         * Triggers the paymentInteractor chain and builds a fresh paymentStatusChecker.
         */
        @Override
        public PaymentGooglePresenter paymentGooglePresenter() {
            return new ru.syredex.android.payment.googlepay.PaymentGooglePresenter(paymentInteractor(),
                    (analytics.AnalyticsManager) analyticsProvider.get(),
                    (sync.TaxSyncModel) taxesUpdaterProvider.get(), (sync.FineSyncModel) finesUpdaterProvider.get(),
                    (app.series.presenter.WidgetSyncModel) badgesManagerProvider.get(), paymentStatusChecker());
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
            return new ru.syredex.android.profile.transport.sts.address.AddressPresenter(new address.AddressSuggestUseCase((api.BackendApi) apiProvider.get()));
        }

        /**
         * Uses loadMeldetroStateUseCase fresh with analytics, product tracker and config.
         */
        @Override
        public MeldetroFlowPresenter meldetroFlowPresenter() {
            return new ru.syredex.android.carbox.meldetro.MeldetroFlowPresenter((analytics.AnalyticsManager) analyticsProvider.get(),
                    (app.format.StringProvider) productTrackerProvider.get(),
                    new benzuberflow.LoadMeldetroStateUseCase((api.BackendApi) apiProvider.get()),
                    new app.meldetro.flow.TimerUseCase());
        }

        /**
         * Uses analytics, openLinkUseCase and schedulers.
         */
        @Override
        public AboutTaxesPresenter aboutTaxesPresenter() {
            return new ru.syredex.android.taxes.about.AboutTaxesPresenter((analytics.AnalyticsManager) analyticsProvider.get(),
                    openLinkUseCase(), (coroutine.CoroutineDispatcherProvider) schedulersProvider.get());
        }

        /**
         * Uses notification settings, notificationModel, analytics and stsReader.
         */
        @Override
        public AddOnlyStsPresenter addOnlyStsPresenter() {
            return new ru.syredex.android.profile.sts.AddOnlyStsPresenter((ru.syredex.android.common.notification.NotificationHelper) notificationSettingsProvider.get(),
                    notificationModel(), (analytics.AnalyticsManager) analyticsProvider.get(), stsReader());
        }

        /**
         * Uses addOrganizationUseCase and findOrganizationByCarUseCase fresh.
         */
        @Override
        public GetOrganizationByCarPresenter getOrganizationByCarPresenter() {
            return new ru.syredex.android.registration.inner.organization.bycar.GetOrganizationByCarPresenter(addOrganizationUseCase(),
                    findOrganizationByCarUseCase(), (analytics.AnalyticsManager) analyticsProvider.get(),
                    (app.navigation.ScreenNavigator) featureRepositoryProvider.get(),
                    (app.format.StringProvider) productTrackerProvider.get());
        }

        /**
         * Exposes the preferences provider's object.
         */
        @Override
        public managers.PreferencesManager preferences() {
            return (managers.PreferencesManager) preferencesProvider.get();
        }

        /**
         * Uses restoreCarUseCase, widget updater and analytics.
         */
        @Override
        public RestoredCarPresenter restoredCarPresenter() {
            return new ru.syredex.android.feed.osagonotifications.dialogs.restoredcar.RestoredCarPresenter(restoreCarUseCase(),
                    (feed.UpdateGalmelorWidgetSubject) galmelorWidgetUpdaterProvider.get(),
                    (analytics.AnalyticsManager) analyticsProvider.get());
        }

        /**
         * Uses the raw Context and analytics.
         */
        @Override
        public ConfirmBigSumPaymentPresenter confirmBigSumPaymentPresenter() {
            return new ru.syredex.android.prepay.dialog.ConfirmBigSumPaymentPresenter(context,
                    (analytics.AnalyticsManager) analyticsProvider.get());
        }

        /**
         * Uses analytics, openLinkUseCase, session, unread counter, product tracker and
         * schedulers.
         */
        @Override
        public PaymentErrorPresenter paymentErrorPresenter() {
            return new ru.syredex.android.payment.error.PaymentErrorPresenter((analytics.AnalyticsManager) analyticsProvider.get(),
                    openLinkUseCase(), (features.FeatureManager) sessionProvider.get(),
                    (sync.BonusesSyncModel) unreadCounterProvider.get(),
                    (app.format.StringProvider) productTrackerProvider.get(),
                    (coroutine.CoroutineDispatcherProvider) schedulersProvider.get());
        }

        /**
         * Uses the raw Context, user data, analytics, preferences, app state and session.
         */
        @Override
        public HelpPresenter helpPresenter() {
            return new ru.syredex.android.help.HelpPresenter(context, (core.UserController) userDataProvider.get(),
                    (analytics.AnalyticsManager) analyticsProvider.get(),
                    (managers.PreferencesManager) preferencesProvider.get(),
                    (app.ui.FlavorProvider) appStateProvider.get(), (features.FeatureManager) sessionProvider.get());
        }

        /**
         * Reads the taxes feature provider cast to features.FeatureRepository.Taxes rather than
         * the aggregate repository.
         */
        @Override
        public TaxesWelcomeTabPresenter taxesWelcomeTabPresenter() {
            return new ru.syredex.android.taxes.add.welcometab.TaxesWelcomeTabPresenter((analytics.AnalyticsManager) analyticsProvider.get(),
                    (features.FeatureManager) sessionProvider.get(),
                    (coroutine.CoroutineDispatcherProvider) schedulersProvider.get());
        }

        /**
         * Reads screenConfigSourceProvider, the last provider initialize creates.
         */
        @Override
        public BaseConfigurablePresenter baseConfigurablePresenter() {
            return new ru.syredex.android.common.ui.fragment.configurable.BaseConfigurablePresenter((coroutine.CoroutineDispatcherProvider) schedulersProvider.get(),
                    (appconfig.ConfigStore) linkResolverProvider.get());
        }

        /**
         * Uses analytics and app state.
         */
        @Override
        public RenneMexPresenter renneMexPresenter() {
            return new ru.syredex.android.registration.inner.fines.RenneMexPresenter((analytics.AnalyticsManager) analyticsProvider.get(),
                    (app.ui.FlavorProvider) appStateProvider.get());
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
            return new ru.syredex.android.common.ui.webview.ValvaRoPresenter((analytics.AnalyticsManager) analyticsProvider.get(),
                    notificationModel(),
                    (ru.syredex.android.common.notification.NotificationHelper) notificationSettingsProvider.get());
        }

        /**
         * Uses loadPromoUseCase and promoUseCase fresh with the configs feature as
         * features.FeatureRepository.Configs.
         */
        @Override
        public PromoDataPresenter promoDataPresenter() {
            return new ru.syredex.android.common.promo.PromoDataPresenter((coroutine.CoroutineDispatcherProvider) schedulersProvider.get(),
                    new promo.LoadPromoBannersUseCase((api.BackendApi) apiProvider.get()),
                    (analytics.AnalyticsManager) analyticsProvider.get());
        }

        /**
         * Exposes the file downloader provider's object.
         */
        @Override
        public app.ui.AndroidVersionProvider fileDownloader() {
            return (app.ui.AndroidVersionProvider) fileDownloaderProvider.get();
        }

        /**
         * Needs product tracker and analytics only.
         */
        @Override
        public FuelingProcessPresenter fuelingProcessPresenter() {
            return new ru.syredex.android.carbox.meldetro.after_payment.process.FuelingProcessPresenter((app.format.StringProvider) productTrackerProvider.get(),
                    (analytics.AnalyticsManager) analyticsProvider.get());
        }

        /**
         * Uses findByUinUseCase and contextServices fresh with the Uin formatter and configs
         * feature.
         */
        @Override
        public AddByUinPresenter addByUinPresenter() {
            return new ru.syredex.android.taxes.add.uin.AddByUinPresenter(findByUinUseCase(),
                    (app.ui.TermsOfUseManager) addDocumentTrackerProvider.get(),
                    (analytics.AnalyticsManager) analyticsProvider.get(),
                    (core.SystemClockProvider) uinFormatterProvider.get(),
                    (features.FeatureManager) sessionProvider.get(), ((app.navigation.ScreenNavigator) featureRepositoryProvider.get()).getMainRouter(),
                    contextServices(), (app.format.StringProvider) productTrackerProvider.get(),
                    (coroutine.CoroutineDispatcherProvider) schedulersProvider.get());
        }

        /**
         * Uses galmelorNotificationsUseCase, widget updater and analytics.
         */
        @Override
        public RestoredNotificationsPresenter restoredNotificationsPresenter() {
            return new ru.syredex.android.feed.osagonotifications.dialogs.restorednotifications.RestoredNotificationsPresenter(galmelorNotificationsUseCase(),
                    (feed.UpdateGalmelorWidgetSubject) galmelorWidgetUpdaterProvider.get(),
                    (analytics.AnalyticsManager) analyticsProvider.get());
        }

        /**
         * Uses resources, analytics and addPolicyUseCase.
         */
        @Override
        public AddGalmelorPolicyPresenter addGalmelorPolicyPresenter() {
            return new ru.syredex.android.galmelor.policy.add.AddGalmelorPolicyPresenter((android.content.res.Resources) resourcesProvider.get(),
                    (analytics.AnalyticsManager) analyticsProvider.get(), addPolicyUseCase());
        }

        /**
         * Exposes the database provider's object.
         */
        @Override
        public ru.syredex.android.common.database.Database database() {
            return (ru.syredex.android.common.database.Database) databaseProvider.get();
        }

        /**
         * Second view of the activity tracker provider, cast to app.auth.tracker.ActivityTracker.
         */
        @Override
        public app.auth.tracker.MainActivityTracker activityTracker() {
            return (app.auth.tracker.MainActivityTracker) activityTrackerProvider.get();
        }

        /**
         * Uses prepayWebUseCase, which embeds bankCardsLoader and paymentLinkUseCase.
         */
        @Override
        public PrepayWebPresenter prepayWebPresenter() {
            return new ru.syredex.android.prepay.web.PrepayWebPresenter(context, notificationModel(),
                    (ru.syredex.android.common.notification.NotificationHelper) notificationSettingsProvider.get(),
                    (analytics.AnalyticsManager) analyticsProvider.get(), prepayWebUseCase());
        }

        /**
         * Receives only loadPaymentHistoryUseCase.
         */
        @Override
        public PaymentHistoryPresenter paymentHistoryPresenter() {
            return new ru.syredex.android.carbox.meldetro.payment.history.PaymentHistoryPresenter(loadPaymentHistoryUseCase());
        }

        /**
         * Takes the api service and database directly rather than through a use case, plus the
         * taxes updater.
         */
        @Override
        public MoveToPaidTaxPresenter moveToPaidTaxPresenter() {
            return new ru.syredex.android.taxes.details.movetopaid.MoveToPaidTaxPresenter((api.BackendApi) apiProvider.get(),
                    (analytics.AnalyticsManager) analyticsProvider.get(),
                    (sync.TaxSyncModel) taxesUpdaterProvider.get(),
                    (app.format.StringProvider) productTrackerProvider.get(),
                    (coroutine.CoroutineDispatcherProvider) schedulersProvider.get());
        }

        /**
         * Uses deleteCardUseCase and openLinkUseCase fresh.
         */
        @Override
        public MeldetroCardDetailsPresenter meldetroCardDetailsPresenter() {
            return new ru.syredex.android.carbox.meldetro.profile.cards.details.MeldetroCardDetailsPresenter((analytics.AnalyticsManager) analyticsProvider.get(),
                    deleteCardUseCase(), openLinkUseCase(),
                    (coroutine.CoroutineDispatcherProvider) schedulersProvider.get());
        }

        /**
         * Reads the gas stations filter and fueling session providers.
         */
        @Override
        public QuizPresenter quizPresenter() {
            return new ru.syredex.android.carbox.meldetro.map.quiz.QuizPresenter((analytics.AnalyticsManager) analyticsProvider.get(),
                    (carbox.prefs.FuelPreferencesApi) fuelingSessionProvider.get());
        }

        /**
         * Calls prepayInteractor, getPaymentInfoUseCase and getPaymentDetailsUseCase separately,
         * so its own GetPaymentDetailsUseCase differs from the one nested in its
         * GetPaymentInfoUseCase; it also reads payments client, request builder and bank cards
         * state.
         */
        @Override
        public PrepayPresenter prepayPresenter() {
            return new ru.syredex.android.prepay.PrepayPresenter(context, prepayInteractor(), notificationModel(),
                    (com.google.android.gms.wallet.PaymentsClient) paymentsClientProvider.get(),
                    (ru.syredex.android.common.notification.NotificationHelper) notificationSettingsProvider.get(),
                    (managers.PreferencesManager) preferencesProvider.get(),
                    (features.FeatureManager) sessionProvider.get(), (sync.FineSyncModel) finesUpdaterProvider.get(),
                    (analytics.AnalyticsManager) analyticsProvider.get(),
                    (app.ui.GooglePaymentUtils) googlePayRequestBuilderProvider.get(), bankCardsLoader(),
                    velriZaLoader(), (app.card.IdBroadcaster) bankCardsStateProvider.get(), paymentInitializer(),
                    prepayFeedUseCase(), getPaymentInfoUseCase(), getPaymentDetailsUseCase(),
                    (app.format.StringProvider) productTrackerProvider.get());
        }

        /**
         * Builds policyDocumentsUseCase, carUpdateUseCase, carDeleteUseCase, carsListReader,
         * transportSyncUseCase and transportReader fresh.
         */
        @Override
        public ProfileTransportPresenter profileTransportPresenter() {
            return new ru.syredex.android.profile.transport.ProfileTransportPresenter(context,
                    policyDocumentsUseCase(), carUpdateUseCase(), carDeleteUseCase(), carsListReader(),
                    transportSyncUseCase(), (features.FeatureManager) sessionProvider.get(),
                    (analytics.AnalyticsManager) analyticsProvider.get(), transportReader(),
                    (app.series.presenter.WidgetSyncModel) badgesManagerProvider.get());
        }

        /**
         * Needs only schedulers.
         */
        @Override
        public TaxesPresenter taxesPresenter() {
            return new ru.syredex.android.taxes.root.TaxesPresenter((coroutine.CoroutineDispatcherProvider) schedulersProvider.get());
        }

        /**
         * Uses resources, session, analytics, product tracker and feature repository.
         */
        @Override
        public AddGrzPresenter addGrzPresenter() {
            return new ru.syredex.android.registration.inner.car.grz.AddGrzPresenter((android.content.res.Resources) resourcesProvider.get(),
                    (features.FeatureManager) sessionProvider.get(),
                    (analytics.AnalyticsManager) analyticsProvider.get(),
                    (app.format.StringProvider) productTrackerProvider.get(),
                    (app.navigation.ScreenNavigator) featureRepositoryProvider.get());
        }

        /**
         * Uses three fresh secondary-api helpers for details, update and deletion.
         */
        @Override
        public SettingsAutoPaymentDetailsPresenter settingsAutoPaymentDetailsPresenter() {
            return new ru.syredex.android.settings.autopayment.details.SettingsAutoPaymentDetailsPresenter(context,
                    autoPaymentDetailsLoader(), autoPaymentUpdate(), autoPaymentDeletion(),
                    (analytics.AnalyticsManager) analyticsProvider.get(),
                    (app.format.StringProvider) productTrackerProvider.get());
        }

        /**
         * Uses findByUinUseCase fresh with the feature repository.
         */
        @Override
        public RenbeLixQrScanPresenter renbeLixQrScanPresenter() {
            return new ru.syredex.android.uin.qr.RenbeLixQrScanPresenter((analytics.AnalyticsManager) analyticsProvider.get());
        }

        /**
         * Uses deleteOrganizationUseCase, organizationReader and organizationCarsReader fresh.
         */
        @Override
        public ProfileOrganizationPresenter profileOrganizationPresenter() {
            return new ru.syredex.android.profile.organization.ProfileOrganizationPresenter(context,
                    deleteOrganizationUseCase(), organizationReader(), organizationCarsReader(),
                    (features.FeatureManager) sessionProvider.get(),
                    (analytics.AnalyticsManager) analyticsProvider.get(), openLinkUseCase(),
                    (coroutine.CoroutineDispatcherProvider) schedulersProvider.get());
        }

        /**
         * Exposes the same provider that fineDetailsPresenter reads.
         */
        @Override
        public usecase.PhotosUpdateSubject fineDetailsState() {
            return (usecase.PhotosUpdateSubject) fineDetailsStateProvider.get();
        }

        /**
         * Casts the fueling session provider's object to fueling.FuelingCalculator, which requires
         * that object to implement it.
         */
        @Override
        public MeldetroCalculationPresenter meldetroCalculationPresenter() {
            return new ru.syredex.android.carbox.meldetro.before_payment.calculation.MeldetroCalculationPresenter((analytics.AnalyticsManager) analyticsProvider.get(),
                    (app.format.StringProvider) productTrackerProvider.get(),
                    new carbox.prefs.FuelPreferences(context, (com.squareup.moshi.Moshi) serializerProvider.get()));
        }

        /**
         * Uses profilePoliciesUseCase, policyStateUseCase, deleteBankCardUseCase and
         * feedBannersUseCase fresh with the card scanner provider.
         */
        @Override
        public ProfilePresenter profilePresenter() {
            return new ru.syredex.android.profile.top.ProfilePresenter((coroutine.CoroutineDispatcherProvider) schedulersProvider.get(),
                    (ru.syredex.android.common.database.Database) databaseProvider.get(),
                    (analytics.AnalyticsManager) analyticsProvider.get(),
                    (managers.PreferencesManager) preferencesProvider.get(), openLinkUseCase(),
                    (api.AutoPaymentApi) secondaryApiProvider.get(), (app.card.IdBroadcaster) bankCardsStateProvider.get());
        }

        /**
         * Uses loadDocumentUseCase and analytics.
         */
        @Override
        public DocumentPresenter documentPresenter() {
            return new ru.syredex.android.document.DocumentPresenter(loadDocumentUseCase(),
                    (analytics.AnalyticsManager) analyticsProvider.get());
        }

        /**
         * Uses the raw Context, recognition session, addGrzUseCase and stsRemindUseCase.
         */
        @Override
        public AddStsRemindBottomPresenter addStsRemindBottomPresenter() {
            return new ru.syredex.android.registration.inner.car.sts.remind.AddStsRemindBottomPresenter(context,
                    (transport.AddGrzModel) recognitionSessionProvider.get(),
                    (analytics.AnalyticsManager) analyticsProvider.get(),
                    (managers.PreferencesManager) preferencesProvider.get(), addGrzUseCase(), stsRemindUseCase());
        }

        /**
         * Receives only organizationsLoader.
         */
        @Override
        public TransportBottomMenuPresenter transportBottomMenuPresenter() {
            return new ru.syredex.android.profile.transport.dialog.menu.TransportBottomMenuPresenter(organizationsLoader());
        }

        /**
         * Needs only schedulers.
         */
        @Override
        public PartialTaxPayInfoPresenter partialTaxPayInfoPresenter() {
            return new ru.syredex.android.taxes.details.partialtaxpayinfo.PartialTaxPayInfoPresenter((coroutine.CoroutineDispatcherProvider) schedulersProvider.get());
        }

        /**
         * Uses emailUseCase and notificationSettingsUseCase fresh.
         */
        @Override
        public ContactFormPresenter contactFormPresenter() {
            return new ru.syredex.android.common.contact.ContactFormPresenter((android.content.res.Resources) resourcesProvider.get(),
                    (analytics.AnalyticsManager) analyticsProvider.get(), userInfoReader(), emailUseCase(),
                    (api.BackendApi) apiProvider.get(),
                    (coroutine.CoroutineDispatcherProvider) schedulersProvider.get());
        }

        /**
         * Uses saveSnilsUseCase with its DocumentsUpdater, the Snils scanner and authenticator.
         */
        @Override
        public AddSnilsPresenter addSnilsPresenter() {
            return new ru.syredex.android.taxes.add.snils.AddSnilsPresenter((analytics.AnalyticsManager) analyticsProvider.get(),
                    saveSnilsUseCase(),
                    (ru.syredex.android.taxes.add.snils.SnilsValidator) snilsScannerProvider.get(),
                    notificationModel(),
                    (ru.syredex.android.common.notification.NotificationHelper) notificationSettingsProvider.get(),
                    (app.ui.TermsOfUseManager) addDocumentTrackerProvider.get(),
                    (sync.TaxSyncModel) taxesUpdaterProvider.get(),
                    (app.series.presenter.WidgetSyncModel) badgesManagerProvider.get(),
                    (app.factory.CredentialsValidator) snilsAuthenticatorProvider.get(),
                    (coroutine.CoroutineDispatcherProvider) schedulersProvider.get());
        }

        /**
         * Uses product tracker and feature repository.
         */
        @Override
        public UserTransferPresenter userTransferPresenter() {
            return new ru.syredex.android.registration.inner.transfer.UserTransferPresenter((app.format.StringProvider) productTrackerProvider.get(),
                    (app.navigation.ScreenNavigator) featureRepositoryProvider.get());
        }

        /**
         * Needs analytics and product tracker only.
         */
        @Override
        public MeldetroVelriZaPresenter meldetroVelriZaPresenter() {
            return new ru.syredex.android.carbox.meldetro.payment.sbp_banks.MeldetroVelriZaPresenter((analytics.AnalyticsManager) analyticsProvider.get(),
                    (app.format.StringProvider) productTrackerProvider.get());
        }

        /**
         * Uses download manager and file downloader.
         */
        @Override
        public WebviewFilesPresenter webviewFilesPresenter() {
            return new ru.syredex.android.webview.files.WebviewFilesPresenter((android.app.DownloadManager) downloadManagerProvider.get());
        }

        /**
         * Uses resources, emailUseCase, analytics and schedulers.
         */
        @Override
        public CollectEmailPresenter collectEmailPresenter() {
            return new ru.syredex.android.settings.email.CollectEmailPresenter((android.content.res.Resources) resourcesProvider.get(),
                    emailUseCase(), (analytics.AnalyticsManager) analyticsProvider.get(),
                    (coroutine.CoroutineDispatcherProvider) schedulersProvider.get());
        }

        /**
         * Uses sendReviewUseCase fresh with review manager and config.
         */
        @Override
        public ReviewBottomDialogPresenter reviewBottomDialogPresenter() {
            return new ru.syredex.android.main.dialog.ReviewBottomDialogPresenter((coroutine.CoroutineDispatcherProvider) schedulersProvider.get(),
                    sendReviewUseCase(), (analytics.AnalyticsManager) analyticsProvider.get(),
                    (android.content.res.Resources) resourcesProvider.get(),
                    (ru.syredex.android.common.managers.review.ReviewManager) reviewManagerProvider.get(),
                    (crashlytics.CrashlyticsManager) configProvider.get());
        }

        /**
         * Uses the raw Context, userInfoReader, preferences and analytics.
         */
        @Override
        public SettingsUserTransferPresenter settingsUserTransferPresenter() {
            return new ru.syredex.android.settings.usertransfer.SettingsUserTransferPresenter((coroutine.CoroutineDispatcherProvider) schedulersProvider.get(),
                    context, userInfoReader(), (managers.PreferencesManager) preferencesProvider.get(),
                    (analytics.AnalyticsManager) analyticsProvider.get());
        }

        /**
         * Takes no dependencies.
         */
        @Override
        public NativePaymentInfoPresenter nativePaymentInfoPresenter() {
            return new ru.syredex.android.payment.nativePayment.info.NativePaymentInfoPresenter();
        }

        /**
         * Triggers the paymentInteractor chain and builds paymentStatusChecker and
         * paymentInitializer fresh.
         */
        @Override
        public NativePaymentPresenter nativePaymentPresenter() {
            return new ru.syredex.android.payment.nativePayment.NativePaymentPresenter((app.format.StringProvider) productTrackerProvider.get(),
                    paymentInteractor(), (ru.syredex.android.common.database.Database) databaseProvider.get(),
                    (sync.FineSyncModel) finesUpdaterProvider.get(),
                    (app.series.presenter.WidgetSyncModel) badgesManagerProvider.get(),
                    (analytics.AnalyticsManager) analyticsProvider.get(),
                    (security.TrustManager) paymentMessagesProvider.get(), paymentStatusChecker(),
                    paymentInitializer());
        }

        /**
         * Uses loadGasStationColumnUseCase and loadColumnsUseCase fresh.
         */
        @Override
        public GasStationColumnPresenter gasStationColumnPresenter() {
            return new ru.syredex.android.carbox.meldetro.before_payment.column.GasStationColumnPresenter(loadGasStationColumnUseCase(),
                    loadColumnsUseCase(), (app.format.StringProvider) productTrackerProvider.get(),
                    (analytics.AnalyticsManager) analyticsProvider.get());
        }

        /**
         * Uses the raw Context, analytics, preferences, app state and session.
         */
        @Override
        public WelcomePresenter welcomePresenter() {
            return new ru.syredex.android.registration.welcome.WelcomePresenter(context,
                    (analytics.AnalyticsManager) analyticsProvider.get(),
                    (managers.PreferencesManager) preferencesProvider.get(),
                    (app.ui.FlavorProvider) appStateProvider.get(), (features.FeatureManager) sessionProvider.get());
        }

        /**
         * Uses policyInfoReader, policyPhotosUseCase and policyFilesUseCase fresh.
         */
        @Override
        public GalmelorPolicyInfoPresenter galmelorPolicyInfoPresenter() {
            return new ru.syredex.android.galmelor.policy.info.GalmelorPolicyInfoPresenter(context,
                    (analytics.AnalyticsManager) analyticsProvider.get(), policyInfoReader(), policyPhotosUseCase(),
                    policyFilesUseCase());
        }

        /**
         * Uses userInfoReader, documentsReader and openLinkUseCase fresh.
         */
        @Override
        public ProfileMenuPresenter profileMenuPresenter() {
            return new ru.syredex.android.profile.top.ProfileMenuPresenter((coroutine.CoroutineDispatcherProvider) schedulersProvider.get(),
                    context, (analytics.AnalyticsManager) analyticsProvider.get(),
                    (managers.PreferencesManager) preferencesProvider.get(),
                    (features.FeatureManager) sessionProvider.get(), userInfoReader(),
                    new transport.SubscribeToTransportAndDlTablesUseCase((ru.syredex.android.common.database.Database) databaseProvider.get(),
                    (managers.PreferencesManager) preferencesProvider.get()), openLinkUseCase());
        }

        @Override
        public app.obvidex.LinkUrlResolver linkUrlResolver() {
            return new app.obvidex.LinkUrlResolver((appconfig.ConfigStore) linkResolverProvider.get(), webTokenProvider());
        }

        /**
         * Uses dlReader, saveDlProfileUseCase, deleteDlUseCase and transportReader fresh.
         */
        @Override
        public ProfileDlPresenter profileDlPresenter() {
            return new ru.syredex.android.profile.dl.ProfileDlPresenter(dlReader(), saveDlProfileUseCase(),
                    deleteDlUseCase(), transportReader(), (features.FeatureManager) sessionProvider.get());
        }

        /**
         * Uses analytics and resources.
         */
        @Override
        public InfoPresenter infoPresenter() {
            return new ru.syredex.android.fines.details.info.InfoPresenter((analytics.AnalyticsManager) analyticsProvider.get(),
                    (android.content.res.Resources) resourcesProvider.get());
        }

        /**
         * Takes no dependencies.
         */
        @Override
        public AddPolicyFormCarPresenter addPolicyFormCarPresenter() {
            return new ru.syredex.android.policy.add.car.AddPolicyFormCarPresenter();
        }

        /**
         * Builds a fresh paymentStatusChecker and reads both updaters.
         */
        @Override
        public PaymentSbpPresenter paymentSbpPresenter() {
            return new ru.syredex.android.payment.sbp.PaymentSbpPresenter((analytics.AnalyticsManager) analyticsProvider.get(),
                    (sync.TaxSyncModel) taxesUpdaterProvider.get(), (sync.FineSyncModel) finesUpdaterProvider.get(),
                    (app.series.presenter.WidgetSyncModel) badgesManagerProvider.get(), paymentStatusChecker());
        }

        /**
         * Casts the schedulers provider's object to schedulers.SchedulersProvider instead of
         * schedulers.AppSchedulers, so that object has to be both.
         */
        @Override
        public MeldetroPaymentWebviewPresenter meldetroPaymentWebviewPresenter() {
            return new ru.syredex.android.carbox.meldetro.payment.webview.MeldetroPaymentWebviewPresenter((analytics.AnalyticsManager) analyticsProvider.get(),
                    (app.format.StringProvider) productTrackerProvider.get(),
                    (carbox.prefs.FuelPreferencesApi) fuelingSessionProvider.get(),
                    (coroutine.CoroutineDispatcherProvider) schedulersProvider.get());
        }

        /**
         * Uses userInfoReader, notificationSettingsUseCase and emailUseCase fresh.
         */
        @Override
        public SettingsNotificationPresenter settingsNotificationPresenter() {
            return new ru.syredex.android.settings.notification.SettingsNotificationPresenter(context,
                    userInfoReader(), emailUseCase(), (api.BackendApi) apiProvider.get(),
                    (coroutine.CoroutineDispatcherProvider) schedulersProvider.get());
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
            return new ru.syredex.android.main.MainFragmentPresenter(context, mainTabsSettings(), notificationModel(),
                    (ru.syredex.android.common.notification.NotificationHelper) notificationSettingsProvider.get(),
                    (analytics.AnalyticsManager) analyticsProvider.get(),
                    (features.FeatureManager) sessionProvider.get(), (app.ui.FlavorProvider) appStateProvider.get(),
                    (app.ui.PlayServicesChecker) inAppUpdaterProvider.get(), userStateReader(), profileReader(),
                    carsReader(), filesReader(), bannersReader(),
                    new taxes.HasUnpaidTaxesInHiddenInnsUseCase((api.BackendApi) apiProvider.get()),
                    (app.series.presenter.WidgetSyncModel) badgesManagerProvider.get(), policyStateUseCase(),
                    mainScreenUseCase(), loadStoriesUseCase(),
                    new navigation.NavigationHelper((app.auth.tracker.MainActivityTracker) activityTrackerProvider.get()),
                    (app.navigation.ScreenNavigator) featureRepositoryProvider.get(),
                    (coroutine.CoroutineDispatcherProvider) schedulersProvider.get());
        }

        /**
         * Needs only the analytics manager.
         */
        @Override
        public MapPresenter mapPresenter() {
            return new ru.syredex.android.fines.details.map.MapPresenter((analytics.AnalyticsManager) analyticsProvider.get());
        }

        /**
         * Uses googlePayHelper, which carries its own GetPaymentInfoUseCase chain.
         */
        @Override
        public PartialJalbeTiaPresenter partialJalbeTiaPresenter() {
            return new ru.syredex.android.fines.details.info.inner.partial.PartialJalbeTiaPresenter(googlePayHelper(),
                    (app.format.StringProvider) productTrackerProvider.get(), openLinkUseCase(),
                    (app.navigation.ScreenNavigator) featureRepositoryProvider.get(),
                    (coroutine.CoroutineDispatcherProvider) schedulersProvider.get());
        }

        /**
         * Uses galmelorInfoUseCase and restoreCarUseCase fresh with widget and fines updaters.
         */
        @Override
        public GalmelorInfoPresenter galmelorInfoPresenter() {
            return new ru.syredex.android.feed.osagonotifications.dialogs.info.GalmelorInfoPresenter(galmelorInfoUseCase(),
                    restoreCarUseCase(), (feed.UpdateGalmelorWidgetSubject) galmelorWidgetUpdaterProvider.get(),
                    (sync.FineSyncModel) finesUpdaterProvider.get(),
                    (analytics.AnalyticsManager) analyticsProvider.get(),
                    (coroutine.CoroutineDispatcherProvider) schedulersProvider.get());
        }

        /**
         * Uses driverInfoUseCase, stsValidator, addGrzUseCase, saveStsUseCase and addStsUseCase
         * fresh with the recognition session.
         */
        @Override
        public AddStsPresenter addStsPresenter() {
            return new ru.syredex.android.registration.inner.car.sts.AddStsPresenter((android.content.res.Resources) resourcesProvider.get(),
                    context, (analytics.AnalyticsManager) analyticsProvider.get(), driverInfoUseCase(),
                    stsValidator(), addGrzUseCase(), (features.FeatureManager) sessionProvider.get(),
                    (sync.FineSyncModel) finesUpdaterProvider.get(),
                    (app.series.presenter.WidgetSyncModel) badgesManagerProvider.get(),
                    (transport.AddGrzModel) recognitionSessionProvider.get(), saveStsUseCase(), addStsUseCase(),
                    (app.navigation.ScreenNavigator) featureRepositoryProvider.get(),
                    (app.format.StringProvider) productTrackerProvider.get(), openLinkUseCase(),
                    (coroutine.CoroutineDispatcherProvider) schedulersProvider.get());
        }

        /**
         * Uses taxesLoader, taxesReader and taxesFilterReader fresh with tax filters state and
         * payment settings.
         */
        @Override
        public TaxesListPresenter taxesListPresenter() {
            return new ru.syredex.android.taxes.list.TaxesListPresenter((api.BackendApi) apiProvider.get(),
                    (analytics.AnalyticsManager) analyticsProvider.get(),
                    (sync.TaxSyncModel) taxesUpdaterProvider.get(),
                    (app.format.StringProvider) productTrackerProvider.get(),
                    (app.navigation.ScreenNavigator) featureRepositoryProvider.get(),
                    (coroutine.CoroutineDispatcherProvider) schedulersProvider.get());
        }

        /**
         * Exposes the serializer provider's object as s4.t_2.
         */
        @Override
        public com.squareup.moshi.Moshi serializer() {
            return (com.squareup.moshi.Moshi) serializerProvider.get();
        }

        /**
         * Uses lanneNoUseCase and showHiddenInnUseCase fresh.
         */
        @Override
        public ZenroTixPresenter zenroTixPresenter() {
            return new ru.syredex.android.taxes.add.showhidden.ZenroTixPresenter((app.format.StringProvider) productTrackerProvider.get(),
                    (sync.TaxSyncModel) taxesUpdaterProvider.get(), lanneNoUseCase(),
                    (app.series.presenter.WidgetSyncModel) badgesManagerProvider.get(), showHiddenInnUseCase(),
                    (analytics.AnalyticsManager) analyticsProvider.get(),
                    (coroutine.CoroutineDispatcherProvider) schedulersProvider.get());
        }

        /**
         * Same three collaborators as orderInfoNotPaidPresenter.
         */
        @Override
        public OrderInfoPaidPresenter orderInfoPaidPresenter() {
            return new ru.syredex.android.fines.details.info.inner.order.paid.OrderInfoPaidPresenter(openLinkUseCase(),
                    (app.navigation.ScreenNavigator) featureRepositoryProvider.get(),
                    (coroutine.CoroutineDispatcherProvider) schedulersProvider.get());
        }

        /**
         * Triggers appInitializer with its embedded loaders, and also passes loadPromoUseCase and
         * onboardingUseCase, so two OnboardingUseCase instances exist per construction.
         */
        @Override
        public SplashPresenter splashPresenter() {
            return new ru.syredex.android.splash.SplashPresenter(context, appInitializer(), userInfoReader(),
                    (features.FeatureManager) sessionProvider.get(),
                    (managers.PreferencesManager) preferencesProvider.get(),
                    (analytics.AnalyticsManager) analyticsProvider.get(),
                    (app.ui.FlavorProvider) appStateProvider.get(),
                    (crashlytics.CrashlyticsManager) configProvider.get(), loadPromoUseCase(), onboardingUseCase(),
                    (app.format.StringProvider) productTrackerProvider.get(),
                    (coroutine.CoroutineDispatcherProvider) schedulersProvider.get(),
                    (appconfig.ConfigStore) linkResolverProvider.get(), openLinkUseCase());
        }

        /**
         * Uses the raw Context and findByUinUseCase.
         */
        @Override
        public RenbeLixFindPresenter renbeLixFindPresenter() {
            return new ru.syredex.android.uin.find.RenbeLixFindPresenter(context, findByUinUseCase(),
                    (analytics.AnalyticsManager) analyticsProvider.get(),
                    (features.FeatureManager) sessionProvider.get(),
                    (coroutine.CoroutineDispatcherProvider) schedulersProvider.get());
        }

        /**
         * Triggers the paymentInteractor chain with loadPaymentResultUseCase.
         */
        @Override
        public PaymentPreSuccessPresenter paymentPreSuccessPresenter() {
            return new ru.syredex.android.payment.presuccess.PaymentPreSuccessPresenter((android.content.res.Resources) resourcesProvider.get(),
                    paymentInteractor(), (analytics.AnalyticsManager) analyticsProvider.get(),
                    (coroutine.CoroutineDispatcherProvider) schedulersProvider.get(), loadPaymentResultUseCase(),
                    (app.series.presenter.WidgetSyncModel) badgesManagerProvider.get(),
                    (sync.BonusesSyncModel) unreadCounterProvider.get());
        }

        /**
         * Uses saveDlUseCase fresh with fines updater and badges.
         */
        @Override
        public FullscreenAddDlPopupPresenter fullscreenAddDlPopupPresenter() {
            return new ru.syredex.android.main.popup.v2.view.content.fullscreen.dl.FullscreenAddDlPopupPresenter((analytics.AnalyticsManager) analyticsProvider.get(),
                    saveDlUseCase(), (sync.FineSyncModel) finesUpdaterProvider.get(),
                    (app.series.presenter.WidgetSyncModel) badgesManagerProvider.get());
        }

        /**
         * Uses userTransferUseCase and userDataLoader fresh.
         */
        @Override
        public UserTransferProcessPresenter userTransferProcessPresenter() {
            return new ru.syredex.android.registration.inner.transfer.process.UserTransferProcessPresenter((coroutine.CoroutineDispatcherProvider) schedulersProvider.get(),
                    context, (analytics.AnalyticsManager) analyticsProvider.get(),
                    (managers.PreferencesManager) preferencesProvider.get(), userTransferUseCase(), userDataLoader(),
                    (app.series.presenter.WidgetSyncModel) badgesManagerProvider.get(),
                    (sync.FineSyncModel) finesUpdaterProvider.get(),
                    (app.navigation.ScreenNavigator) featureRepositoryProvider.get());
        }

        /**
         * Triggers the paymentInteractor chain and paymentStatusChecker, and reads the card
         * scanner and download manager providers.
         */
        @Override
        public PaymentWebPresenter paymentWebPresenter() {
            return new ru.syredex.android.payment.web.PaymentWebPresenter((android.content.res.Resources) resourcesProvider.get(),
                    paymentInteractor(), (analytics.AnalyticsManager) analyticsProvider.get(),
                    (sync.TaxSyncModel) taxesUpdaterProvider.get(), (sync.FineSyncModel) finesUpdaterProvider.get(),
                    (app.series.presenter.WidgetSyncModel) badgesManagerProvider.get(),
                    (android.app.DownloadManager) downloadManagerProvider.get(),
                    (app.card.LatestIdHolder) cardScannerProvider.get(),
                    (security.TrustManager) paymentMessagesProvider.get(), paymentStatusChecker(),
                    (app.ui.AndroidVersionProvider) fileDownloaderProvider.get(),
                    (features.FeatureManager) sessionProvider.get());
        }

        /**
         * Uses galmelorNotificationsUseCase, widget updater and analytics.
         */
        @Override
        public DisableNotificationsPresenter disableNotificationsPresenter() {
            return new ru.syredex.android.feed.osagonotifications.dialogs.info.DisableNotificationsPresenter(galmelorNotificationsUseCase(),
                    (feed.UpdateGalmelorWidgetSubject) galmelorWidgetUpdaterProvider.get(),
                    (analytics.AnalyticsManager) analyticsProvider.get());
        }

        /**
         * Takes no dependencies.
         */
        @Override
        public MeldetroProfilePresenter meldetroProfilePresenter() {
            return new ru.syredex.android.carbox.meldetro.profile.MeldetroProfilePresenter();
        }

        /**
         * Needs product tracker and analytics only.
         */
        @Override
        public MeldetroCheckPaymentPresenter meldetroCheckPaymentPresenter() {
            return new ru.syredex.android.carbox.meldetro.payment.check.MeldetroCheckPaymentPresenter((app.format.StringProvider) productTrackerProvider.get(),
                    (analytics.AnalyticsManager) analyticsProvider.get());
        }

        /**
         * Needs only app state.
         */
        @Override
        public WebViewBeforeRegistrationPresenter webViewBeforeRegistrationPresenter() {
            return new ru.syredex.android.registration.before.WebViewBeforeRegistrationPresenter((app.ui.FlavorProvider) appStateProvider.get());
        }

        /**
         * Exposes the tax settings provider's object.
         */
        @Override
        public managers.TaxFeedbackManager taxSettingsManager() {
            return (managers.TaxFeedbackManager) taxSettingsProvider.get();
        }

        /**
         * Uses the configs feature, schedulers and link resolver.
         */
        @Override
        public ScreenConfigPresenter screenConfigPresenter() {
            return new ru.syredex.android.configurablefeatures.ScreenConfigPresenter((appconfig.ScreenConfigProvider) configsFeatureProvider.get(),
                    (coroutine.CoroutineDispatcherProvider) schedulersProvider.get());
        }

        /**
         * Needs product tracker and analytics only.
         */
        @Override
        public FuelTypesInfoPresenter fuelTypesInfoPresenter() {
            return new ru.syredex.android.carbox.meldetro.before_payment.fuel_type.info.FuelTypesInfoPresenter((app.format.StringProvider) productTrackerProvider.get(),
                    (analytics.AnalyticsManager) analyticsProvider.get());
        }

        /**
         * Uses lanneNoUseCase with its DocumentsUpdater and the add-document tracker.
         */
        @Override
        public LanneNoPresenter lanneNoPresenter() {
            return new ru.syredex.android.taxes.add.inn.LanneNoPresenter(context, lanneNoUseCase(),
                    (sync.TaxSyncModel) taxesUpdaterProvider.get(),
                    (app.series.presenter.WidgetSyncModel) badgesManagerProvider.get(),
                    (analytics.AnalyticsManager) analyticsProvider.get(), notificationModel(),
                    (ru.syredex.android.common.notification.NotificationHelper) notificationSettingsProvider.get(),
                    (app.ui.TermsOfUseManager) addDocumentTrackerProvider.get(),
                    (coroutine.CoroutineDispatcherProvider) schedulersProvider.get());
        }

        /**
         * Uses storyActionUseCase fresh with badges and resources.
         */
        @Override
        public FullscreenStoryPresenter fullscreenStoryPresenter() {
            return new ru.syredex.android.storiesfullscreen.pager.FullscreenStoryPresenter((analytics.AnalyticsManager) analyticsProvider.get(),
                    storyActionUseCase(), (app.series.presenter.WidgetSyncModel) badgesManagerProvider.get(),
                    (android.content.res.Resources) resourcesProvider.get());
        }

        /**
         * Uses loadStoriesUseCase and notificationModel fresh.
         */
        @Override
        public FullscreenStoriesPresenter fullscreenStoriesPresenter() {
            return new ru.syredex.android.storiesfullscreen.FullscreenStoriesPresenter(loadStoriesUseCase(),
                    (analytics.AnalyticsManager) analyticsProvider.get(), notificationModel(),
                    (ru.syredex.android.common.notification.NotificationHelper) notificationSettingsProvider.get());
        }

        /**
         * Uses findByUinUseCase and contextServices fresh.
         */
        @Override
        public SecondRenbeLixPresenter secondRenbeLixPresenter() {
            return new ru.syredex.android.uin.second.SecondRenbeLixPresenter(context, findByUinUseCase(),
                    (app.ui.TermsOfUseManager) addDocumentTrackerProvider.get(),
                    (analytics.AnalyticsManager) analyticsProvider.get(), contextServices(),
                    (app.format.StringProvider) productTrackerProvider.get(),
                    (coroutine.CoroutineDispatcherProvider) schedulersProvider.get());
        }

        /**
         * Reads both Ndflka repository providers.
         */
        @Override
        public NdflkaRegistrationPresenter ndflkaRegistrationPresenter() {
            return new ru.syredex.android.taxes.ndflka.signin.registration.NdflkaRegistrationPresenter((android.content.res.Resources) resourcesProvider.get(),
                    (settings.email.usecase.LoadEmailUseCase) ndflkaAuthProvider.get(),
                    (settings.email.usecase.UpdateUserDataUseCase) ndflkaProfileProvider.get(),
                    (app.series.presenter.WidgetSyncModel) badgesManagerProvider.get(),
                    (analytics.AnalyticsManager) analyticsProvider.get());
        }

        /**
         * Uses analytics and resources.
         */
        @Override
        public ChooseCarDialogPresenter chooseCarDialogPresenter() {
            return new ru.syredex.android.galmelor.ChooseCarDialogPresenter((analytics.AnalyticsManager) analyticsProvider.get(),
                    (android.content.res.Resources) resourcesProvider.get());
        }

        /**
         * Uses autoPaymentsLoader fresh.
         */
        @Override
        public SettingsAutoPaymentPresenter settingsAutoPaymentPresenter() {
            return new ru.syredex.android.settings.autopayment.SettingsAutoPaymentPresenter(context,
                    autoPaymentsLoader(), (analytics.AnalyticsManager) analyticsProvider.get());
        }

        /**
         * Reads location, gas station, fuel and fueling providers and builds its own
         * FuelVolumeFormatter and notificationModel.
         */
        @Override
        public MeldetroMapPresenter meldetroMapPresenter() {
            return new ru.syredex.android.carbox.meldetro.map.MeldetroMapPresenter((app.format.StringProvider) productTrackerProvider.get(),
                    (analytics.AnalyticsManager) analyticsProvider.get(),
                    (app.location2.TrackingController) locationTrackerProvider.get(),
                    (filters.FiltersManager) gasStationsFilterProvider.get(),
                    new gasstations.GasStationsRepository((api.BackendApi) apiProvider.get()),
                    (carbox.prefs.FuelPreferencesApi) fuelingSessionProvider.get());
        }

        /**
         * Uses fineDetailsLoader, googlePayHelper and finesRepository fresh, plus the photo viewer
         * and fine details state providers.
         */
        @Override
        public FineDetailsPresenter fineDetailsPresenter() {
            return new ru.syredex.android.fines.details.FineDetailsPresenter(context,
                    (ru.syredex.android.common.notification.NotificationHelper) notificationSettingsProvider.get(),
                    notificationModel(), fineDetailsLoader(), googlePayHelper(), finesRepository(),
                    (features.FeatureManager) sessionProvider.get(),
                    (analytics.AnalyticsManager) analyticsProvider.get(),
                    (jalbetia.InfoItemFactory) photoViewerProvider.get(),
                    (managers.PreferencesManager) preferencesProvider.get(),
                    (usecase.PhotosUpdateSubject) fineDetailsStateProvider.get(),
                    (app.navigation.ScreenNavigator) featureRepositoryProvider.get(),
                    (app.format.StringProvider) productTrackerProvider.get(), openLinkUseCase(),
                    (coroutine.CoroutineDispatcherProvider) schedulersProvider.get());
        }

        /**
         * Needs only the session manager.
         */
        @Override
        public PrepayContainerPresenter prepayContainerPresenter() {
            return new ru.syredex.android.prepay.container.PrepayContainerPresenter((features.FeatureManager) sessionProvider.get());
        }

        /**
         * Exposes the analytics provider's object.
         */
        @Override
        public analytics.AnalyticsManager analyticsManager() {
            return (analytics.AnalyticsManager) analyticsProvider.get();
        }

        @Override
        public ru.syredex.android.support.SupportReportProvider supportReportProvider() {
            return new ru.syredex.android.support.SupportReportProvider(context, (core.UserController) userDataProvider.get());
        }

        @Override
        public core.UserController sessionManager() {
            return (core.UserController) userDataProvider.get();
        }

        @Override
        public ru.syredex.android.common.app.AppSettings getSettings() {
            return new ru.syredex.android.common.app.AppSettings((features.FeatureManager) sessionProvider.get());
        }

        /** The app router's holder for the resumed activity's navigator (the router keeps the buffer). */
        @Override
        public com.github.terrakok.cicerone.Cicerone<router.AppRouter> cicerone() {
            return com.github.terrakok.cicerone.Cicerone.create((router.AppRouter) featureSourceProvider.get());
        }

        @Override
        public cache.MemCache cacheManager() {
            return (cache.MemCache) jsonConverterProvider.get();
        }

        @Override
        public app.format.StringProvider dependencies() {
            return productTracker();
        }

        @Override
        public okhttp3.OkHttpClient networkClient() {
            return (okhttp3.OkHttpClient) httpClientProvider.get();
        }

        @Override
        public managers.PreferencesManager accountStore() {
            return preferences();
        }

        @Override
        public app.series.presenter.WidgetSyncModel sessionStore() {
            return badgesManager();
        }

        @Override
        public appconfig.ConfigStore settingsStore() {
            return (appconfig.ConfigStore) linkResolverProvider.get();
        }

        @Override
        public com.squareup.moshi.Moshi preferenceStore() {
            return serializer();
        }

        @Override
        public app.ui.FlavorProvider dispatcher() {
            return appStateHolder();
        }

        @Override
        public managers.TaxFeedbackManager bankRepository() {
            return taxSettingsManager();
        }

        @Override
        public analytics.AnalyticsManager paymentCache() {
            return analyticsManager();
        }

        @Override
        public crashlytics.CrashlyticsManager deviceInfo() {
            return configManager();
        }

        @Override
        public sync.TaxSyncModel cardStore() {
            return taxesUpdater();
        }

        @Override
        public app.ui.AndroidVersionProvider analytics() {
            return fileDownloader();
        }

        @Override
        public ru.syredex.android.common.notification.NotificationHelper notificationSettings() {
            return (ru.syredex.android.common.notification.NotificationHelper) notificationSettingsProvider.get();
        }

        @Override
        public app.location2.LocationHolder locationStore() {
            return (app.location2.LocationHolder) locationPermissionProvider.get();
        }
    }
}
