package app.navigation;

/**
 * Builds a new MainRouterImpl on every get(). The provider's value must be an n1.m, or the cast
 * fails.
 */
public final class FinesPresenterFactory implements V5.d_2 {
    private final z6.a_2 provider;

    public FinesPresenterFactory(z6.a_2 provider) {
        this.provider = provider;
    }

    @Override
    public MainRouterImpl get() {
        return newInstance((n1.m) provider.get());
    }

    public static FinesPresenterFactory create(z6.a_2 provider) {
        return new FinesPresenterFactory(provider);
    }

    public static MainRouterImpl newInstance(n1.m rootRouter) {
        return new MainRouterImpl(rootRouter);
    }
}
