/*
 * Dagger factory for TermsOfUseManager: get takes a PreferencesManager from the provider and
 * passes it to newInstance, which calls the constructor, while create only wraps a provider into a
 * factory.
 */
package app.ui;

import dagger.internal.Factory;

import javax.inject.Provider;

import managers.PreferencesManager;

public final class TermsOfUseManager_Factory implements Factory<TermsOfUseManager> {
  private final Provider<PreferencesManager> preferencesManagerProvider;

  public TermsOfUseManager_Factory(Provider<PreferencesManager> preferencesManagerProvider) {
    this.preferencesManagerProvider = preferencesManagerProvider;
  }

  @Override
  public TermsOfUseManager get() {
    // Each call constructs a new manager with whatever preferences manager the provider returns.
    return newInstance(preferencesManagerProvider.get());
  }

  public static TermsOfUseManager_Factory create(Provider<PreferencesManager> preferencesManagerProvider) {
    return new TermsOfUseManager_Factory(preferencesManagerProvider);
  }

  public static TermsOfUseManager newInstance(PreferencesManager preferencesManager) {
    return new TermsOfUseManager(preferencesManager);
  }
}
