package app.navigation;

/**
 * Builds a new FinesRouterImpl on every get(). The provider's value must be an AppRouter, or the cast
 * throws ClassCastException.
 */
public final class TaxDetailsPresenterFactory implements dagger.internal.Factory {
    private final javax.inject.Provider provider;

    public TaxDetailsPresenterFactory(javax.inject.Provider provider) {
        this.provider = provider;
    }

    @Override
    public FinesRouterImpl get() {
        return newInstance((router.AppRouter) provider.get());
    }

    public static TaxDetailsPresenterFactory create(javax.inject.Provider provider) {
        return new TaxDetailsPresenterFactory(provider);
    }

    public static FinesRouterImpl newInstance(router.AppRouter rootRouter) {
        return new FinesRouterImpl(rootRouter);
    }
}
