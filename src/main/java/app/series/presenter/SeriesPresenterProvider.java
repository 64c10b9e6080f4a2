/*
 * Builds a new SeriesPresenter on every get by taking a value from the stored a_2, casting it to
 * BonusesUseCase and passing it to create; of only wraps the constructor, and create builds a
 * presenter directly from a BonusesUseCase.
 */
package app.series.presenter;

import app.feed.BonusesUseCase;

import V5.d_2;

import z6.a_2;

/**
 * Provides series presenters.
 */
public final class SeriesPresenterProvider implements d_2 {

    private final a_2 provider;

    public SeriesPresenterProvider(a_2 provider) {

        this.provider = provider;
    }

    public static SeriesPresenterProvider of(a_2 provider) {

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
