package app.navigation;

/**
 * Builds a new RegistrationRouterImpl on every get(). The provider's value must be an AppRouter, or the
 * cast throws ClassCastException.
 */
public final class FineDetailsPresenterFactory implements dagger.internal.Factory {
    private final javax.inject.Provider provider;

    public FineDetailsPresenterFactory(javax.inject.Provider provider) {
        this.provider = provider;
    }

    @Override
    public RegistrationRouterImpl get() {
        return newInstance((router.AppRouter) provider.get());
    }

    public static FineDetailsPresenterFactory create(javax.inject.Provider provider) {
        return new FineDetailsPresenterFactory(provider);
    }

    public static RegistrationRouterImpl newInstance(router.AppRouter rootRouter) {
        return new RegistrationRouterImpl(rootRouter);
    }
}
