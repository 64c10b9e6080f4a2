/*
 * Builds a new ScreenNavigatorImpl on every get() from six providers, each queried once per call.
 * Providers are matched to router types by position, not by field name: screenProvider to
 * AppRouter, docsProvider to TaxRouter, paymentProvider to MainRouter, finesProvider to
 * RegistrationRouter, notificationProvider to FineRouter and taxProvider to DocumentRouter. The
 * static create and newInstance keep that same argument order.
 */
package app.navigation;

import app.navigation.ScreenNavigator.DocumentRouter;
import app.navigation.ScreenNavigator.FineRouter;
import app.navigation.ScreenNavigator.MainRouter;
import app.navigation.ScreenNavigator.RegistrationRouter;
import app.navigation.ScreenNavigator.TaxRouter;
import dagger.internal.Factory;
import javax.inject.Provider;
import router.AppRouter;

public final class CompositeFactory implements Factory<ScreenNavigatorImpl> {
    private final Provider screenProvider;

    private final Provider docsProvider;

    private final Provider paymentProvider;

    private final Provider finesProvider;

    private final Provider notificationProvider;

    private final Provider taxProvider;

    public CompositeFactory(Provider screenProvider, Provider docsProvider, Provider paymentProvider, Provider finesProvider, Provider notificationProvider, Provider taxProvider) {
        this.screenProvider = screenProvider;
        this.docsProvider = docsProvider;
        this.paymentProvider = paymentProvider;
        this.finesProvider = finesProvider;
        this.notificationProvider = notificationProvider;
        this.taxProvider = taxProvider;
    }

    @Override
    public ScreenNavigatorImpl get() {
        // Each cast throws ClassCastException if a provider yields another type, and any exception
        // from a provider stops construction before the navigator exists.
        return newInstance((AppRouter) screenProvider.get(), (TaxRouter) docsProvider.get(), (MainRouter) paymentProvider.get(), (RegistrationRouter) finesProvider.get(), (FineRouter) notificationProvider.get(), (DocumentRouter) taxProvider.get());
    }

    public static CompositeFactory create(Provider screenProvider, Provider docsProvider, Provider paymentProvider, Provider finesProvider, Provider notificationProvider, Provider taxProvider) {
        return new CompositeFactory(screenProvider, docsProvider, paymentProvider, finesProvider, notificationProvider, taxProvider);
    }

    public static ScreenNavigatorImpl newInstance(AppRouter rootRouter, TaxRouter docsRouter, MainRouter paymentRouter, RegistrationRouter finesRouter, FineRouter notificationRouter, DocumentRouter taxRouter) {
        // Routers are passed on in the same order as the providers.
        return new ScreenNavigatorImpl(rootRouter, docsRouter, paymentRouter, finesRouter, notificationRouter, taxRouter);
    }
}
