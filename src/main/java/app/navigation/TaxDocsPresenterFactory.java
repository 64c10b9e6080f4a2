package app.navigation;

/**
 * Builds a new PaymentRouterImpl on every get(). The provider's value must be an n1.m, or the cast
 * throws ClassCastException.
 */
public final class TaxDocsPresenterFactory implements dagger.internal.Factory {
    private final javax.inject.Provider provider;

    public TaxDocsPresenterFactory(javax.inject.Provider provider) {
        this.provider = provider;
    }

    @Override
    public PaymentRouterImpl get() {
        return newInstance((n1.m) provider.get());
    }

    public static TaxDocsPresenterFactory create(javax.inject.Provider provider) {
        return new TaxDocsPresenterFactory(provider);
    }

    public static PaymentRouterImpl newInstance(n1.m rootRouter) {
        return new PaymentRouterImpl(rootRouter);
    }
}
