/*
 * Supplies PassportValidator instances to Dagger. The two providers are stored at construction and
 * read on each get, so their own scoping decides whether the context and analytics manager are
 * shared.
 */
package addpassport;

import dagger.internal.Factory;

import javax.inject.Provider;

import analytics.AnalyticsManager;
import android.content.Context;

public final class PassportValidator_Factory implements Factory<PassportValidator> {
  private final Provider<Context> contextProvider;
  private final Provider<AnalyticsManager> analyticsManagerProvider;

  public PassportValidator_Factory(Provider<Context> contextProvider, Provider<AnalyticsManager> analyticsManagerProvider) {
    this.contextProvider = contextProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  @Override
  public PassportValidator get() {
    // Each call builds a new validator; this factory caches nothing.
    return newInstance(contextProvider.get(), analyticsManagerProvider.get());
  }

  public static PassportValidator_Factory create(Provider<Context> contextProvider, Provider<AnalyticsManager> analyticsManagerProvider) {
    return new PassportValidator_Factory(contextProvider, analyticsManagerProvider);
  }

  /**
   * Builds a validator directly from dependencies already in hand, bypassing providers.
   */
  public static PassportValidator newInstance(Context context, AnalyticsManager analyticsManager) {
    return new PassportValidator(context, analyticsManager);
  }
}
