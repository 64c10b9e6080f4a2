package app.navigation;

/**
 * Builds a new RegistrationRouterImpl on every get(). The provider's value must be an n1.m, or the
 * cast throws ClassCastException.
 */
public final class FineDetailsPresenterFactory implements V5.d_2 {
    private final z6.a_2 provider;

    public FineDetailsPresenterFactory(z6.a_2 provider) {
        this.provider = provider;
    }

    @Override
    public RegistrationRouterImpl get() {
        return newInstance((n1.m) provider.get());
    }

    public static FineDetailsPresenterFactory create(z6.a_2 provider) {
        return new FineDetailsPresenterFactory(provider);
    }

    public static RegistrationRouterImpl newInstance(n1.m rootRouter) {
        return new RegistrationRouterImpl(rootRouter);
    }
}
