package app.navigation;

import appconfig.ScreenConfigProvider;

/**
 * Builds a new TextItem on every get(). The provider's value must be a ScreenConfigProvider, or
 * the cast throws ClassCastException.
 */
public final class StoriesPresenterFactory implements V5.d_2 {
    private final z6.a_2 provider;

    public StoriesPresenterFactory(z6.a_2 provider) {
        this.provider = provider;
    }

    @Override
    public TextItem get() {
        return newInstance((ScreenConfigProvider) provider.get());
    }

    public static StoriesPresenterFactory create(z6.a_2 provider) {
        return new StoriesPresenterFactory(provider);
    }

    public static TextItem newInstance(ScreenConfigProvider screenConfigProvider) {
        return new TextItem(screenConfigProvider);
    }
}
