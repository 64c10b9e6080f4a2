package app.navigation;

/**
 * Builds a new MainRouterImpl on every get(). The provider's value must be an AppRouter, or the cast
 * fails.
 */
public final class FinesPresenterFactory implements dagger.internal.Factory {
    private final javax.inject.Provider provider;

    public FinesPresenterFactory(javax.inject.Provider provider) {
        this.provider = provider;
    }

    @Override
    public MainRouterImpl get() {
        return newInstance((router.AppRouter) provider.get());
    }

    public static FinesPresenterFactory create(javax.inject.Provider provider) {
        return new FinesPresenterFactory(provider);
    }

    public static MainRouterImpl newInstance(router.AppRouter rootRouter) {
        return new MainRouterImpl(rootRouter);
    }
}
