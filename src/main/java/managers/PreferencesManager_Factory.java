/*
 * Dagger factory for PreferencesManager. Each get() asks contextProvider for a Context and passes
 * it to newInstance, so every get() builds a new PreferencesManager.
 */
package managers;

import dagger.internal.Factory;

import javax.inject.Provider;

import android.content.Context;

public final class PreferencesManager_Factory implements Factory<PreferencesManager> {
  private final Provider<Context> contextProvider;

  public PreferencesManager_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public PreferencesManager get() {
    return newInstance(contextProvider.get());
  }

  public static PreferencesManager_Factory create(Provider<Context> contextProvider) {
    return new PreferencesManager_Factory(contextProvider);
  }

  /**
   * Builds the manager straight from a Context, without a provider; get() routes through here, so
   * both paths construct it the same way.
   */
  public static PreferencesManager newInstance(Context context) {
    return new PreferencesManager(context);
  }
}
