package app.navigation;

/**
 * Builds a new FinesRouterImpl on every get(). The provider's value must be an n1.m, or the cast
 * throws ClassCastException.
 */
public final class TaxDetailsPresenterFactory implements dagger.internal.Factory {
    private final javax.inject.Provider provider;

    public TaxDetailsPresenterFactory(javax.inject.Provider provider) {
        this.provider = provider;
    }

    @Override
    public FinesRouterImpl get() {
        return newInstance((n1.m) provider.get());
    }

    public static TaxDetailsPresenterFactory create(javax.inject.Provider provider) {
        return new TaxDetailsPresenterFactory(provider);
    }

    public static FinesRouterImpl newInstance(n1.m rootRouter) {
        return new FinesRouterImpl(rootRouter);
    }
}
