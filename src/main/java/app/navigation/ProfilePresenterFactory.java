package app.navigation;

/**
 * Builds a new TaxRouterImpl on every get(). The provider's value must be an n1.m, or the cast
 * fails.
 */
public final class ProfilePresenterFactory implements V5.d_2 {
    private final z6.a_2 provider;

    public ProfilePresenterFactory(z6.a_2 provider) {
        this.provider = provider;
    }

    @Override
    public TaxRouterImpl get() {
        return newInstance((n1.m) provider.get());
    }

    public static ProfilePresenterFactory create(z6.a_2 provider) {
        return new ProfilePresenterFactory(provider);
    }

    public static TaxRouterImpl newInstance(n1.m rootRouter) {
        return new TaxRouterImpl(rootRouter);
    }
}
