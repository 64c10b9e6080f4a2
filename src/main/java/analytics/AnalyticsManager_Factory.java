/*
 * Dagger factory for AnalyticsManager. get builds a new instance from the Context provider on each
 * call, while newInstance builds one straight from a Context.
 */
package analytics;

import dagger.internal.Factory;

import javax.inject.Provider;

import android.content.Context;

public final class AnalyticsManager_Factory implements Factory<AnalyticsManager> {
  private final Provider<Context> contextProvider;

  public AnalyticsManager_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AnalyticsManager get() {
    // The Context is taken from the provider at each get call, not when the factory is created.
    return newInstance(contextProvider.get());
  }

  public static AnalyticsManager_Factory create(Provider<Context> contextProvider) {
    return new AnalyticsManager_Factory(contextProvider);
  }

  public static AnalyticsManager newInstance(Context context) {
    return new AnalyticsManager(context);
  }
}
