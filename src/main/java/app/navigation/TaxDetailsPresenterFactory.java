package app.navigation;

/**
 * Builds a new FinesRouterImpl on every get(). The provider's value must be an n1.m, or the cast
 * throws ClassCastException.
 */
public final class TaxDetailsPresenterFactory implements V5.d_2 {
    private final z6.a_2 provider;

    public TaxDetailsPresenterFactory(z6.a_2 provider) {
        this.provider = provider;
    }

    @Override
    public FinesRouterImpl get() {
        return newInstance((n1.m) provider.get());
    }

    public static TaxDetailsPresenterFactory create(z6.a_2 provider) {
        return new TaxDetailsPresenterFactory(provider);
    }

    public static FinesRouterImpl newInstance(n1.m rootRouter) {
        return new FinesRouterImpl(rootRouter);
    }
}
