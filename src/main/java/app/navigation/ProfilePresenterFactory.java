package app.navigation;

/**
 * Builds a new TaxRouterImpl on every get(). The provider's value must be an AppRouter, or the cast
 * fails.
 */
public final class ProfilePresenterFactory implements dagger.internal.Factory {
    private final javax.inject.Provider provider;

    public ProfilePresenterFactory(javax.inject.Provider provider) {
        this.provider = provider;
    }

    @Override
    public TaxRouterImpl get() {
        return newInstance((router.AppRouter) provider.get());
    }

    public static ProfilePresenterFactory create(javax.inject.Provider provider) {
        return new ProfilePresenterFactory(provider);
    }

    public static TaxRouterImpl newInstance(router.AppRouter rootRouter) {
        return new TaxRouterImpl(rootRouter);
    }
}
