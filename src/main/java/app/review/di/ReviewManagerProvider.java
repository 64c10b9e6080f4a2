/*
 * Factory that builds a new ReviewManager on each get from five providers given at construction.
 * The providers are read in get, not in the constructor, so each ReviewManager receives whatever
 * the providers return at that moment. Each provider's result is cast to the type its position
 * requires, so a provider of another type fails with ClassCastException only when get runs.
 */
package app.review.di;

import features.FeatureManager;
import managers.PreferencesManager;

import factory.Factory;

import coroutine.CoroutineDispatcherProvider;

import android.content.Context;

import ru.syredex.android.common.database.Database;
import ru.syredex.android.common.managers.review.ReviewManager;

import inject.Provider;

public final class ReviewManagerProvider implements Factory {
    private final Provider contextProvider;
    private final Provider databaseProvider;
    private final Provider preferencesProvider;
    private final Provider serviceProvider;
    private final Provider trackerProvider;

    /**
     * Arguments map by position, not by field name: the third goes to serviceProvider and is read
     * as FeatureManager, the fourth to preferencesProvider, and the fifth to trackerProvider and
     * is read as CoroutineDispatcherProvider.
     */
    public ReviewManagerProvider(Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5) {
        this.contextProvider = provider;
        this.databaseProvider = provider2;
        this.serviceProvider = provider3;
        this.preferencesProvider = provider4;
        this.trackerProvider = provider5;
    }

    public static ReviewManagerProvider create(Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5) {
        return new ReviewManagerProvider(provider, provider2, provider3, provider4, provider5);
    }

    public static ReviewManager createReviewManager(Context context, Database database, FeatureManager featureManager, PreferencesManager preferencesManager, CoroutineDispatcherProvider coroutineDispatcherProvider) {
        return new ReviewManager(context, database, featureManager, preferencesManager, coroutineDispatcherProvider);
    }

    @Override
    public ReviewManager get() {
        // Calls all five providers on every get, in constructor-argument order.
        return createReviewManager((Context) this.contextProvider.get(), (Database) this.databaseProvider.get(), (FeatureManager) this.serviceProvider.get(), (PreferencesManager) this.preferencesProvider.get(), (CoroutineDispatcherProvider) this.trackerProvider.get());
    }
}
