/*
 * Builds a new SeriesPresenter on every get by taking a value from the stored Provider, casting it to
 * BonusesUseCase and passing it to create; of only wraps the constructor, and create builds a
 * presenter directly from a BonusesUseCase.
 */
package app.series.presenter;

import app.feed.BonusesUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Provides series presenters.
 */
public final class SeriesPresenterProvider implements Factory {

    private final Provider provider;

    public SeriesPresenterProvider(Provider provider) {

        this.provider = provider;
    }

    public static SeriesPresenterProvider of(Provider provider) {

        return new SeriesPresenterProvider(provider);
    }

    public static SeriesPresenter create(BonusesUseCase bonusesUseCase) {

        return new SeriesPresenter(bonusesUseCase);
    }

    @Override
    public SeriesPresenter get() {

        return create((BonusesUseCase) provider.get());
    }
}
