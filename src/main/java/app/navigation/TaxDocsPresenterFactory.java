package app.navigation;

/**
 * Builds a new PaymentRouterImpl on every get(). The provider's value must be an n1.m, or the cast
 * throws ClassCastException.
 */
public final class TaxDocsPresenterFactory implements V5.d_2 {
    private final z6.a_2 provider;

    public TaxDocsPresenterFactory(z6.a_2 provider) {
        this.provider = provider;
    }

    @Override
    public PaymentRouterImpl get() {
        return newInstance((n1.m) provider.get());
    }

    public static TaxDocsPresenterFactory create(z6.a_2 provider) {
        return new TaxDocsPresenterFactory(provider);
    }

    public static PaymentRouterImpl newInstance(n1.m rootRouter) {
        return new PaymentRouterImpl(rootRouter);
    }
}
