/*
 * Dagger factory for TaxFeedbackManager. Each get() takes a PreferencesManager from
 * preferencesProvider and passes it to newInstance, so every call builds a new TaxFeedbackManager.
 */
package managers;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TaxFeedbackManager_Factory implements Factory<TaxFeedbackManager> {
  private final Provider<PreferencesManager> preferencesProvider;

  public TaxFeedbackManager_Factory(Provider<PreferencesManager> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public TaxFeedbackManager get() {
    // Whether successive managers share one PreferencesManager depends only on the provider given
    // to create, not on this factory.
    return newInstance(preferencesProvider.get());
  }

  public static TaxFeedbackManager_Factory create(Provider<PreferencesManager> preferencesProvider) {
    return new TaxFeedbackManager_Factory(preferencesProvider);
  }

  public static TaxFeedbackManager newInstance(PreferencesManager preferences) {
    return new TaxFeedbackManager(preferences);
  }
}
