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



import app.feed.RemoveCarUseCase;



import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import android.app.DownloadManager;
import android.content.Context;
import android.content.res.Resources;



import ru.syredex.android.carbox.meldetro.MeldetroFlowPresenter;
import ru.syredex.android.carbox.meldetro.after_payment.cancel.FuelingCancelPresenter;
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
import ru.syredex.android.common.promo.PromoDataPresenter;
import ru.syredex.android.common.ui.activity.TrustedWebViewPresenter;
import ru.syredex.android.common.ui.fragment.configurable.BaseConfigurablePresenter;
import ru.syredex.android.common.ui.webview.ValvaRoPresenter;
import ru.syredex.android.communal.CommunalPresenter;
import ru.syredex.android.communal.thanks.CommunalThanksPresenter;
import ru.syredex.android.configurablefeatures.ScreenConfigPresenter;
import ru.syredex.android.document.DocumentPresenter;
import ru.syredex.android.feed.notifications.user.UserNotificationsPresenter;
import ru.syredex.android.feed.osagonotifications.dialogs.valtadex.ValtaDexPresenter;
import ru.syredex.android.feed.osagonotifications.dialogs.info.DisableNotificationsPresenter;
import ru.syredex.android.feed.osagonotifications.dialogs.info.GalmelorInfoPresenter;
import ru.syredex.android.feed.osagonotifications.dialogs.zenratro.ZenraTroPresenter;
import ru.syredex.android.feed.osagonotifications.dialogs.removedcar.RemovedCarPresenter;
import ru.syredex.android.feed.osagonotifications.dialogs.restoredcar.RestoredCarPresenter;
import ru.syredex.android.feed.osagonotifications.dialogs.restorednotifications.RestoredNotificationsPresenter;
import ru.syredex.android.fines.details.map.MapPresenter;
import ru.syredex.android.fines.move.MoveToPaidPresenter;
import ru.syredex.android.help.HelpPresenter;
import ru.syredex.android.main.MainActivityPresenter;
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
import ru.syredex.android.galmelor.settings.GalmelorWidgetSettingsPresenter;
import ru.syredex.android.payment.error.PaymentErrorPresenter;
import ru.syredex.android.payment.googlepay.PaymentGooglePresenter;
import ru.syredex.android.payment.nativePayment.info.NativePaymentInfoPresenter;
import ru.syredex.android.payment.sbp.PaymentSbpPresenter;
import ru.syredex.android.payment.web.PaymentWebPresenter;
import ru.syredex.android.policy.add.car.AddPolicyFormCarPresenter;
import ru.syredex.android.policy.status.PayPolicyPresenter;
import ru.syredex.android.prepay.container.PrepayContainerPresenter;
import ru.syredex.android.prepay.dialog.ConfirmBigSumPaymentPresenter;
import ru.syredex.android.prepay.paymethod.SelectSbpBankPresenter;
import ru.syredex.android.prepay.usecase.GetPaymentInfoUseCase;
import ru.syredex.android.profile.bankcard.ProfileBankCardPresenter;
import ru.syredex.android.profile.dl.ProfileDlPresenter;
import ru.syredex.android.profile.grz.AddOnlyGrzPresenter;
import ru.syredex.android.profile.inn.ProfileInnPresenter;
import ru.syredex.android.profile.passport.ProfilePassportPresenter;
import ru.syredex.android.profile.snils.CalriZaPresenter;
import ru.syredex.android.profile.sts.AddOnlyStsPresenter;
import ru.syredex.android.profile.top.ProfilePresenter;
import ru.syredex.android.profile.top.adding.AddingPresenter;
import ru.syredex.android.profile.top.bottomadding.ProfileBottomAddingPresenter;
import ru.syredex.android.profile.transport.dc.ProfileDcPresenter;
import ru.syredex.android.profile.transport.dialog.menu.TransportBottomMenuPresenter;
import ru.syredex.android.profile.transport.pts.ProfilePtsPresenter;
import ru.syredex.android.profile.transport.sts.address.AddressPresenter;
import ru.syredex.android.profile.transport.sts.model.ChooseModelPresenter;
import ru.syredex.android.registration.after.WebViewAfterRegistrationPresenter;
import ru.syredex.android.registration.before.WebViewBeforeRegistrationPresenter;
import ru.syredex.android.registration.inner.car.sts.remind.AddStsRemindBottomPresenter;
import ru.syredex.android.registration.inner.organization.manual.AddManualOrganizationPresenter;
import ru.syredex.android.registration.inner.preload.FinesPreloadPresenter;
import ru.syredex.android.settings.SettingsPresenter;
import ru.syredex.android.settings.autopayment.SettingsAutoPaymentPresenter;
import ru.syredex.android.settings.autopayment.details.SettingsAutoPaymentDetailsPresenter;
import ru.syredex.android.settings.autopayment.registration.SettingsAutoPaymentRegistrationPresenter;
import ru.syredex.android.settings.email.CollectEmailPresenter;
import ru.syredex.android.settings.notification.SettingsNotificationPresenter;
import ru.syredex.android.settings.usertransfer.SettingsUserTransferPresenter;
import ru.syredex.android.storiesfullscreen.FullscreenStoriesPresenter;
import ru.syredex.android.storiesfullscreen.pager.FullscreenStoryPresenter;
import ru.syredex.android.taxes.about.AboutTaxesPresenter;
import ru.syredex.android.taxes.add.inn.LanneNoPresenter;
import ru.syredex.android.taxes.add.passport.AddPassportPresenter;
import ru.syredex.android.taxes.add.showhidden.ZenroTixPresenter;
import ru.syredex.android.taxes.add.snils.AddSnilsPresenter;
import ru.syredex.android.taxes.add.welcometab.TaxesWelcomeTabPresenter;
import ru.syredex.android.taxes.details.movetopaid.MoveToPaidTaxPresenter;
import ru.syredex.android.taxes.details.partialtaxpay.PartialTaxPayPresenter;
import ru.syredex.android.taxes.details.partialtaxpayinfo.PartialTaxPayInfoPresenter;
import ru.syredex.android.taxes.details.status.AboutTaxStatusPresenter;
import ru.syredex.android.taxes.feedback.TaxFeedbackPresenter;
import ru.syredex.android.taxes.list.TaxesListPresenter;
import ru.syredex.android.taxes.ndflka.landing.NdflkaLandingPresenter;
import ru.syredex.android.taxes.ndflka.signin.registration.NdflkaRegistrationPresenter;
import ru.syredex.android.taxes.root.TaxesPresenter;
import ru.syredex.android.uin.container.RenbeLixContainerPresenter;
import ru.syredex.android.uin.pages.RenbeLixPagerPresenter;
import ru.syredex.android.uin.qr.RenbeLixQrScanPresenter;
import ru.syredex.android.uin.second.SecondRenbeLixPresenter;
import ru.syredex.android.webview.GetResultHandler;
import ru.syredex.android.webview.WebViewFeaturePresenter;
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
        private Provider galmelorWidgetUpdaterProvider;
        private Provider ndflkaAuthProvider;
        private Provider ndflkaProfileProvider;
        private Provider locationPermissionProvider;
        private Provider locationTrackerProvider;
        private Provider unreadCounterProvider;
        private Provider gasStationsFilterProvider;
        private Provider taxesUpdaterProvider;
        private Provider fuelFilterProvider;
        private Provider paymentAvailabilityProvider;
        private Provider downloadManagerProvider;
        private Provider resourcesProvider;
        private Provider badgesManagerProvider;
        private Provider reviewManagerProvider;
        private Provider fileDownloaderProvider;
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
        private Provider httpClientProvider;
        private Provider recognitionSessionProvider;
        private Provider apiProvider;
        private Provider imageLoaderProvider;
        private Provider fuelingSessionProvider;
        private Provider bankCardsStateProvider;
        private Provider passportScannerProvider;
        private Provider configsFeatureProvider;
        private Provider snilsScannerProvider;
        private Provider productTrackerProvider;
        private Provider snilsAuthenticatorProvider;
        private Provider notificationSettingsProvider;
        private Provider cardScannerProvider;
        private Provider schedulersProvider;
        private Provider sessionProvider;
        private Provider analyticsProvider;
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
         * Database-only reader handed to addOnlyStsPresenter.
         */
        private sts.sync.TransportLoadUseCase stsReader() {
            return new sts.sync.TransportLoadUseCase((ru.syredex.android.common.database.Database) databaseProvider.get());
        }

        /**
         * Takes both the api service and the database; profileDcPresenter receives it together
         * with dcReader and deleteDcUseCase, each built fresh.
         */
        private Tc.UpdateDcUseCase saveDcUseCase() {
            return new Tc.UpdateDcUseCase((api.BackendApi) apiProvider.get());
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
            return new usecase.UpdatePtsUseCase((api.BackendApi) apiProvider.get());
        }

        /**
         * Wraps the UserDataManager from userDataProvider. openLinkUseCase, feedLinkHandler and
         * webViewFeaturePresenter each build their own instance through this method.
         */
        private credentials.AddCredentialsUseCase webTokenProvider() {
            return new credentials.AddCredentialsUseCase((core.UserController) userDataProvider.get());
        }

        /**
         * Paired with saveDcUseCase and dcReader in profileDcPresenter; it takes the api service
         * and the database.
         */
        private Tc.AddDcUseCase deleteDcUseCase() {
            return new Tc.AddDcUseCase((api.BackendApi) apiProvider.get());
        }

        /**
         * addBankCardOnboardingPresenter and sollaRixPresenter each receive a separately
         * built instance over the api service.
         */
        private app.sollarix.CardsRepository bindCardUseCase() {
            return new app.sollarix.CardsRepository((api.BackendApi) apiProvider.get());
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
         * Gets its own DocumentsUpdater; zenroTixPresenter and lanneNoPresenter both call it.
         */
        private ru.syredex.android.taxes.add.inn.LanneNoUseCase lanneNoUseCase() {
            return new ru.syredex.android.taxes.add.inn.LanneNoUseCase((api.BackendApi) apiProvider.get(),
                    new userdata.DocumentsUpdater((api.BackendApi) apiProvider.get()));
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
         * Only addGalmelorPolicyPresenter uses it.
         */
        private ru.syredex.android.galmelor.policy.add.AddPolicyUseCase addPolicyUseCase() {
            return new ru.syredex.android.galmelor.policy.add.AddPolicyUseCase((api.BackendApi) apiProvider.get());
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
            NetworkModule networkModule = new NetworkModule();
            contextProvider = InstanceFactory.create(context);
            preferencesProvider = DoubleCheck.provider(managers.PreferencesManager_Factory.create(contextProvider));
            addDocumentTrackerProvider = DoubleCheck.provider(app.ui.TermsOfUseManager_Factory.create(preferencesProvider));
            analyticsProvider = DoubleCheck.provider(analytics.AnalyticsManager_Factory.create(contextProvider));
            httpClientProvider = DoubleCheck.provider(ApiProviderFactory.create(networkModule));
            serializerProvider = DoubleCheck.provider(SerializerFactory.create(module));
            apiProvider = DoubleCheck.provider(RepositoryProviderFactory.create(networkModule,
                    GatewayProviderFactory.create(networkModule, httpClientProvider), serializerProvider));
            appStateProvider = DoubleCheck.provider(utils.AppStateHolder_Factory.create());
            badgesManagerProvider = DoubleCheck.provider(app.series.presenter.WidgetSyncModel_Factory.create(apiProvider,
                    analyticsProvider));
            bankCardsStateProvider = DoubleCheck.provider(app.card.ItemFactory.instance());
            cardScannerProvider = DoubleCheck.provider(app.card.GatewayFactory.instance());
            configProvider = DoubleCheck.provider(crashlytics.CrashlyticsManager_Factory.create());
            schedulersProvider = DoubleCheck.provider(coroutine.CoroutineDispatcherProvider_Factory.create());
            databaseProvider = DoubleCheck.provider(DatabaseFactory.create(module, contextProvider,
                    serializerProvider));
            productTrackerProvider = DoubleCheck.provider(app.format.CacheProvider.create(contextProvider));
            linkResolverProvider = DoubleCheck.provider(appconfig.AppConfigRepository_Factory.create(schedulersProvider,
                    apiProvider, configProvider, network.NetworkStateManager_Factory.create(contextProvider),
                    serializerProvider, databaseProvider, productTrackerProvider));
            configsFeatureProvider = DoubleCheck.provider(appconfig.ScreenConfigRepository_Factory.create(schedulersProvider,
                    apiProvider, serializerProvider, configProvider,
                    network.NetworkStateManager_Factory.create(contextProvider), linkResolverProvider));
            downloadManagerProvider = DoubleCheck.provider(DownloadManagerFactory.create(module, contextProvider));
            fileDownloaderProvider = DoubleCheck.provider(app.ui.AndroidVersionProvider_Factory.create());
            fineDetailsStateProvider = DoubleCheck.provider(usecase.PhotosUpdateSubject_Factory.create());
            finesUpdaterProvider = DoubleCheck.provider(sync.FineSyncModel_Factory.create(apiProvider));
            fuelFilterProvider = DoubleCheck.provider(geodistance.GeoDistanceCalculator_Factory.create());
            fuelingSessionProvider = DoubleCheck.provider(carbox.prefs.FuelPreferences_Factory.create(contextProvider,
                    serializerProvider));
            galmelorWidgetUpdaterProvider = DoubleCheck.provider(feed.UpdateGalmelorWidgetSubject_Factory.create());
            gasStationsFilterProvider = DoubleCheck.provider(filters.FiltersManager_Factory.create(fuelingSessionProvider,
                    apiProvider));
            imageLoaderProvider = DoubleCheck.provider(ImageLoaderFactory.create(module, contextProvider,
                    httpClientProvider));
            jsonConverterProvider = DoubleCheck.provider(cache.MemCache_Factory.create());
            locationPermissionProvider = DoubleCheck.provider(app.location2.LocationManagerProvider.create(contextProvider));
            locationTrackerProvider = DoubleCheck.provider(app.location2.LocationServiceProvider.create(contextProvider,
                    (Provider) locationPermissionProvider));
            ndflkaAuthProvider = DoubleCheck.provider(settings.email.usecase.LoadEmailUseCase_Factory.create(apiProvider));
            ndflkaProfileProvider = DoubleCheck.provider(settings.email.usecase.UpdateUserDataUseCase_Factory.create(apiProvider));
            notificationSettingsProvider = DoubleCheck.provider(InstanceFactory.create(ru.syredex.android.common.notification.NotificationHelper.Companion.getInstance(context)));
            passportScannerProvider = DoubleCheck.provider(addpassport.PassportValidator_Factory.create(contextProvider,
                    analyticsProvider));
            paymentAvailabilityProvider = DoubleCheck.provider(app.di2.ContextBoundProvider.create(contextProvider));
            paymentMessagesProvider = DoubleCheck.provider(security.TrustManager_Factory.create());
            recognitionSessionProvider = DoubleCheck.provider(transport.AddGrzModel_Factory.create());
            resourcesProvider = DoubleCheck.provider(ResourcesFactory.create(module, contextProvider));
            sessionProvider = DoubleCheck.provider(features.FeatureManager_Factory.create(preferencesProvider));
            reviewManagerProvider = DoubleCheck.provider(ru.syredex.android.common.managers.review.ReviewManager_Factory.create(contextProvider,
                    databaseProvider, sessionProvider, preferencesProvider, schedulersProvider));
            secondaryApiProvider = DoubleCheck.provider(ServiceProviderFactory.create(networkModule,
                    GatewayProviderFactory.create(networkModule, httpClientProvider), serializerProvider));
            snilsAuthenticatorProvider = DoubleCheck.provider(app.factory.CredentialsValidator_Factory.create(contextProvider,
                    analyticsProvider));
            snilsScannerProvider = DoubleCheck.provider(ru.syredex.android.taxes.add.snils.SnilsValidator_Factory.create(contextProvider,
                    analyticsProvider));
            taxesUpdaterProvider = DoubleCheck.provider(sync.TaxSyncModel_Factory.create(apiProvider));
            unreadCounterProvider = DoubleCheck.provider(sync.BonusesSyncModel_Factory.create(apiProvider));
            userDataProvider = DoubleCheck.provider(core.UserController_Factory.create(apiProvider));
        }

        /**
         * Embeds a fresh DocumentsUpdater; addPassportPresenter is the caller.
         */
        private passportusecase.AddPassportUseCase savePassportUseCase() {
            return new passportusecase.AddPassportUseCase((api.BackendApi) apiProvider.get(),
                    new userdata.DocumentsUpdater((api.BackendApi) apiProvider.get()));
        }

        /**
         * Database-only reader for profileDcPresenter.
         */
        private Tc.GetDcUseCase dcReader() {
            return new Tc.GetDcUseCase((api.BackendApi) apiProvider.get());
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
            return new usecase.AddPtsUseCase((api.BackendApi) apiProvider.get());
        }

        /**
         * Database-only reader for profileDlPresenter.
         */
        private driverlicense.sync.DlLoadUseCase dlReader() {
            return new driverlicense.sync.DlLoadUseCase((ru.syredex.android.common.database.Database) databaseProvider.get());
        }

        /**
         * Schedulers come first in this constructor's argument list, unlike most helpers here; it
         * also embeds a fresh DocumentsUpdater and is used by addSnilsPresenter.
         */
        private usecase.AddSnilsUseCase saveSnilsUseCase() {
            return new usecase.AddSnilsUseCase((api.BackendApi) apiProvider.get(),
                    new userdata.DocumentsUpdater((api.BackendApi) apiProvider.get()));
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
         * Needs the raw Context and six provider objects, including both updaters and the badges
         * manager; renbeLixPresenter, addByUinPresenter, renbeLixQrScanPresenter,
         * renbeLixFindPresenter and secondRenbeLixPresenter each receive a separate instance.
         */
        private uin.NumberModel findByUinUseCase() {
            return new uin.NumberModel((api.BackendApi) apiProvider.get(),
                    (managers.PreferencesManager) preferencesProvider.get());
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
         * Reads gasStationsFilterProvider in addition to the api service; fuelTypePresenter uses
         * it.
         */
        private gasstation.GetGasStationInfoUseCase loadFuelTypesUseCase() {
            return new gasstation.GetGasStationInfoUseCase((api.BackendApi) apiProvider.get());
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
            return new profileinn.ProfileInnModel((api.BackendApi) apiProvider.get());
        }

        /**
         * Used only by gasStationColumnPresenter, next to loadColumnsUseCase.
         */
        private ru.syredex.android.carbox.meldetro.before_payment.column.CheckGasStationColumnStatusUseCase loadGasStationColumnUseCase() {
            return new ru.syredex.android.carbox.meldetro.before_payment.column.CheckGasStationColumnStatusUseCase((api.BackendApi) apiProvider.get());
        }

        /**
         * Goes through the secondary api service; settingsAutoPaymentRegistrationPresenter uses
         * it.
         */
        private autopaymentregistration.RegistrationAutoPaymentUseCase autoPaymentRegistration() {
            return new autopaymentregistration.RegistrationAutoPaymentUseCase((api.AutoPaymentApi) secondaryApiProvider.get());
        }

        /**
         * Used only by chooseModelPresenter.
         */
        private app.carsearch.ZenroTiaRepository loadCarModelsUseCase() {
            return new app.carsearch.ZenroTiaRepository((api.BackendApi) apiProvider.get());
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
         * Takes the taxes updater along with api and database; profilePassportPresenter uses it.
         */
        private passportdomain.DeletePassportUseCase deletePassportUseCase() {
            return new passportdomain.DeletePassportUseCase((api.BackendApi) apiProvider.get(),
                    (ru.syredex.android.common.database.Database) databaseProvider.get(),
                    (sync.TaxSyncModel) taxesUpdaterProvider.get());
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
         * Goes through the secondary api service; settingsAutoPaymentDetailsPresenter uses it.
         */
        private app.autopayment.EditAutoPaymentUseCase autoPaymentDetailsLoader() {
            return new app.autopayment.EditAutoPaymentUseCase((api.AutoPaymentApi) secondaryApiProvider.get());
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
         * Database-only reader for profilePtsPresenter.
         */
        private usecase.GetPtsUseCase ptsReader() {
            return new usecase.GetPtsUseCase((api.BackendApi) apiProvider.get());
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
         * Used only by valtaDexPresenter.
         */
        private app.feed.EnableCarsNotificationsUseCase valtaDexUseCase() {
            return new app.feed.EnableCarsNotificationsUseCase((api.BackendApi) apiProvider.get());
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
         * Uses the product tracker and a fresh openLinkUseCase.
         */
        @Override
        public PaymentDetailsPresenter paymentDetailsPresenter() {
            return new ru.syredex.android.carbox.meldetro.payment.history.details.PaymentDetailsPresenter((app.format.StringProvider) productTrackerProvider.get(),
                    openLinkUseCase(), (coroutine.CoroutineDispatcherProvider) schedulersProvider.get());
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
         * Uses analytics, a fresh notificationModel and notification settings.
         */
        @Override
        public UserNotificationsPresenter userNotificationsPresenter() {
            return new ru.syredex.android.feed.notifications.user.UserNotificationsPresenter((analytics.AnalyticsManager) analyticsProvider.get(),
                    notificationModel(),
                    (ru.syredex.android.common.notification.NotificationHelper) notificationSettingsProvider.get());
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
            return new ru.syredex.android.main.MainActivityPresenter((analytics.AnalyticsManager) analyticsProvider.get(),
                    (app.ui.FlavorProvider) appStateProvider.get(), userInfoReader(),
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
                    new benzuberflow.LoadMeldetroStateUseCase((api.BackendApi) apiProvider.get()));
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
         * Needs only schedulers.
         */
        @Override
        public TaxesPresenter taxesPresenter() {
            return new ru.syredex.android.taxes.root.TaxesPresenter((coroutine.CoroutineDispatcherProvider) schedulersProvider.get());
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
            return new ru.syredex.android.profile.top.ProfilePresenter();
        }

        /**
         * Uses loadDocumentUseCase and analytics.
         */
        @Override
        public DocumentPresenter documentPresenter() {
            return new ru.syredex.android.document.DocumentPresenter(new ru.syredex.android.document.GetDocumentUrlUseCase((api.BackendApi) apiProvider.get()),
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
         * Uses loadGasStationColumnUseCase and loadColumnsUseCase fresh.
         */
        @Override
        public GasStationColumnPresenter gasStationColumnPresenter() {
            return new ru.syredex.android.carbox.meldetro.before_payment.column.GasStationColumnPresenter(loadGasStationColumnUseCase(),
                    loadColumnsUseCase(), (app.format.StringProvider) productTrackerProvider.get(),
                    (analytics.AnalyticsManager) analyticsProvider.get());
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
         * Needs only the analytics manager.
         */
        @Override
        public MapPresenter mapPresenter() {
            return new ru.syredex.android.fines.details.map.MapPresenter((analytics.AnalyticsManager) analyticsProvider.get());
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
         * Uses taxesLoader, taxesReader and taxesFilterReader fresh with tax filters state and
         * payment settings.
         */
        @Override
        public TaxesListPresenter taxesListPresenter() {
            return new ru.syredex.android.taxes.list.TaxesListPresenter((api.BackendApi) apiProvider.get(),
                    (analytics.AnalyticsManager) analyticsProvider.get(),
                    (sync.TaxSyncModel) taxesUpdaterProvider.get(),
                    (app.format.StringProvider) productTrackerProvider.get(),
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
         * Uses saveDlUseCase fresh with fines updater and badges.
         */
        @Override
        public FullscreenAddDlPopupPresenter fullscreenAddDlPopupPresenter() {
            return new ru.syredex.android.main.popup.v2.view.content.fullscreen.dl.FullscreenAddDlPopupPresenter((analytics.AnalyticsManager) analyticsProvider.get(),
                    saveDlUseCase(), (sync.FineSyncModel) finesUpdaterProvider.get(),
                    (app.series.presenter.WidgetSyncModel) badgesManagerProvider.get());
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
    }
}
