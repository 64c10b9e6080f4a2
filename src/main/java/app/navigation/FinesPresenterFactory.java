package app.navigation;

/**
 * Builds a new MainRouterImpl on every get(). The provider's value must be an n1.m, or the cast
 * fails.
 */
public final class FinesPresenterFactory implements dagger.internal.Factory {
    private final javax.inject.Provider provider;

    public FinesPresenterFactory(javax.inject.Provider provider) {
        this.provider = provider;
    }

    @Override
    public MainRouterImpl get() {
        return newInstance((n1.m) provider.get());
    }

    public static FinesPresenterFactory create(javax.inject.Provider provider) {
        return new FinesPresenterFactory(provider);
    }

    public static MainRouterImpl newInstance(n1.m rootRouter) {
        return new MainRouterImpl(rootRouter);
    }
}
