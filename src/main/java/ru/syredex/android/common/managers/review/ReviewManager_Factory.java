/*
 * Implements a Dagger Factory that builds a ReviewManager from five providers: context, database,
 * feature manager, preferences and dispatcher. The constructor only stores the providers. Each
 * get() reads all five at that moment and passes them to newInstance, which calls the
 * ReviewManager constructor in the same argument order, so no instance is kept here. create wraps
 * providers into a factory, and newInstance builds a ReviewManager directly from ready values.
 */
package ru.syredex.android.common.managers.review;

import dagger.internal.Factory;

import javax.inject.Provider;

import android.content.Context;
import coroutine.CoroutineDispatcherProvider;
import features.FeatureManager;
import managers.PreferencesManager;
import ru.syredex.android.common.database.Database;

public final class ReviewManager_Factory implements Factory<ReviewManager> {
  private final Provider<Context> contextProvider;
  private final Provider<Database> databaseProvider;
  private final Provider<FeatureManager> featureManagerProvider;
  private final Provider<PreferencesManager> preferencesManagerProvider;
  private final Provider<CoroutineDispatcherProvider> coroutineDispatcherProviderProvider;

  public ReviewManager_Factory(Provider<Context> contextProvider, Provider<Database> databaseProvider, Provider<FeatureManager> featureManagerProvider, Provider<PreferencesManager> preferencesManagerProvider, Provider<CoroutineDispatcherProvider> coroutineDispatcherProviderProvider) {
    this.contextProvider = contextProvider;
    this.databaseProvider = databaseProvider;
    this.featureManagerProvider = featureManagerProvider;
    this.preferencesManagerProvider = preferencesManagerProvider;
    this.coroutineDispatcherProviderProvider = coroutineDispatcherProviderProvider;
  }

  @Override
  public ReviewManager get() {
    // The providers are read on every call, so any reuse of values comes from the providers
    // themselves, not from this factory.
    return newInstance(contextProvider.get(), databaseProvider.get(), featureManagerProvider.get(), preferencesManagerProvider.get(), coroutineDispatcherProviderProvider.get());
  }

  public static ReviewManager_Factory create(Provider<Context> contextProvider, Provider<Database> databaseProvider, Provider<FeatureManager> featureManagerProvider, Provider<PreferencesManager> preferencesManagerProvider, Provider<CoroutineDispatcherProvider> coroutineDispatcherProviderProvider) {
    return new ReviewManager_Factory(contextProvider, databaseProvider, featureManagerProvider, preferencesManagerProvider, coroutineDispatcherProviderProvider);
  }

  /**
   * The argument order must match the ReviewManager constructor, since the values are passed
   * positionally.
   */
  public static ReviewManager newInstance(Context context, Database database, FeatureManager featureManager, PreferencesManager preferencesManager, CoroutineDispatcherProvider coroutineDispatcherProvider) {
    return new ReviewManager(context, database, featureManager, preferencesManager, coroutineDispatcherProvider);
  }
}
