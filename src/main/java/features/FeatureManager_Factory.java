/*
 * Dagger factory for FeatureManager that keeps a PreferencesManager provider and, on each get
 * call, builds a new FeatureManager from whatever that provider returns at that moment.
 */
package features;

import dagger.internal.Factory;

import javax.inject.Provider;

import managers.PreferencesManager;

public final class FeatureManager_Factory implements Factory<FeatureManager> {
  private final Provider<PreferencesManager> preferencesManagerProvider;

  public FeatureManager_Factory(Provider<PreferencesManager> preferencesManagerProvider) {
    this.preferencesManagerProvider = preferencesManagerProvider;
  }

  @Override
  public FeatureManager get() {
    // The provider is read here rather than in the constructor, so the PreferencesManager is
    // resolved when each FeatureManager is built.
    return newInstance(preferencesManagerProvider.get());
  }

  public static FeatureManager_Factory create(Provider<PreferencesManager> preferencesManagerProvider) {
    return new FeatureManager_Factory(preferencesManagerProvider);
  }

  public static FeatureManager newInstance(PreferencesManager preferencesManager) {
    return new FeatureManager(preferencesManager);
  }
}
