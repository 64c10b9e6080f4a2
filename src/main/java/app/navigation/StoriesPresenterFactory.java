/*
 * Supplies a new TextItem on every get(), built from the ScreenConfigProvider the stored provider
 * returns; a value of another type makes the cast throw ClassCastException, and create and
 * newInstance offer static construction.
 */
package app.navigation;

import appconfig.ScreenConfigProvider;

public final class StoriesPresenterFactory implements dagger.internal.Factory {
    private final javax.inject.Provider provider;

    public StoriesPresenterFactory(javax.inject.Provider provider) {
        this.provider = provider;
    }

    @Override
    public TextItem get() {
        return newInstance((ScreenConfigProvider) provider.get());
    }

    public static StoriesPresenterFactory create(javax.inject.Provider provider) {
        return new StoriesPresenterFactory(provider);
    }

    public static TextItem newInstance(ScreenConfigProvider screenConfigProvider) {
        return new TextItem(screenConfigProvider);
    }
}
