package app.navigation;

/**
 * Builds a new PaymentRouterImpl on every get(). The provider's value must be an AppRouter, or the cast
 * throws ClassCastException.
 */
public final class TaxDocsPresenterFactory implements dagger.internal.Factory {
    private final javax.inject.Provider provider;

    public TaxDocsPresenterFactory(javax.inject.Provider provider) {
        this.provider = provider;
    }

    @Override
    public PaymentRouterImpl get() {
        return newInstance((router.AppRouter) provider.get());
    }

    public static TaxDocsPresenterFactory create(javax.inject.Provider provider) {
        return new TaxDocsPresenterFactory(provider);
    }

    public static PaymentRouterImpl newInstance(router.AppRouter rootRouter) {
        return new PaymentRouterImpl(rootRouter);
    }
}
