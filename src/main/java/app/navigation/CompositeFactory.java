package app.navigation;

import app.navigation.ScreenNavigator.DocumentRouter;
import app.navigation.ScreenNavigator.FineRouter;
import app.navigation.ScreenNavigator.MainRouter;
import app.navigation.ScreenNavigator.RegistrationRouter;
import app.navigation.ScreenNavigator.TaxRouter;

/**
 * Builds a new ScreenNavigatorImpl on every get(), and nothing is cached.
 */
public final class CompositeFactory implements V5.d_2 {
    private final z6.a_2 screenProvider;

    private final z6.a_2 docsProvider;

    private final z6.a_2 paymentProvider;

    private final z6.a_2 finesProvider;

    private final z6.a_2 notificationProvider;

    private final z6.a_2 taxProvider;

    public CompositeFactory(z6.a_2 screenProvider, z6.a_2 docsProvider, z6.a_2 paymentProvider, z6.a_2 finesProvider, z6.a_2 notificationProvider, z6.a_2 taxProvider) {
        this.screenProvider = screenProvider;
        this.docsProvider = docsProvider;
        this.paymentProvider = paymentProvider;
        this.finesProvider = finesProvider;
        this.notificationProvider = notificationProvider;
        this.taxProvider = taxProvider;
    }

    @Override
    public ScreenNavigatorImpl get() {
        // Providers are cast by position, not by name. docsProvider must yield a TaxRouter,
        // paymentProvider a MainRouter, finesProvider a RegistrationRouter, notificationProvider a
        // FineRouter, and taxProvider a DocumentRouter. A wrong type throws ClassCastException
        // here.
        return newInstance((n1.m) screenProvider.get(), (TaxRouter) docsProvider.get(), (MainRouter) paymentProvider.get(), (RegistrationRouter) finesProvider.get(), (FineRouter) notificationProvider.get(), (DocumentRouter) taxProvider.get());
    }

    public static CompositeFactory create(z6.a_2 screenProvider, z6.a_2 docsProvider, z6.a_2 paymentProvider, z6.a_2 finesProvider, z6.a_2 notificationProvider, z6.a_2 taxProvider) {
        return new CompositeFactory(screenProvider, docsProvider, paymentProvider, finesProvider, notificationProvider, taxProvider);
    }

    public static ScreenNavigatorImpl newInstance(n1.m rootRouter, TaxRouter docsRouter, MainRouter paymentRouter, RegistrationRouter finesRouter, FineRouter notificationRouter, DocumentRouter taxRouter) {
        return new ScreenNavigatorImpl(rootRouter, docsRouter, paymentRouter, finesRouter, notificationRouter, taxRouter);
    }
}
