/*
 * Dagger Factory that builds a new CredentialsValidator from a Context and an AnalyticsManager on
 * every get() call, resolving both Providers each time. newInstance is the constructor call shared
 * by get() and by callers that already hold the dependencies. There is no null check, because a
 * constructor cannot return null.
 */
package app.factory;

import dagger.internal.Factory;

import javax.inject.Provider;

import analytics.AnalyticsManager;
import android.content.Context;

public final class CredentialsValidator_Factory implements Factory<CredentialsValidator> {
  private final Provider<Context> contextProvider;
  private final Provider<AnalyticsManager> analyticsManagerProvider;

  public CredentialsValidator_Factory(Provider<Context> contextProvider, Provider<AnalyticsManager> analyticsManagerProvider) {
    this.contextProvider = contextProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  @Override
  public CredentialsValidator get() {
    return newInstance(contextProvider.get(), analyticsManagerProvider.get());
  }

  public static CredentialsValidator_Factory create(Provider<Context> contextProvider, Provider<AnalyticsManager> analyticsManagerProvider) {
    return new CredentialsValidator_Factory(contextProvider, analyticsManagerProvider);
  }

  public static CredentialsValidator newInstance(Context context, AnalyticsManager analyticsManager) {
    return new CredentialsValidator(context, analyticsManager);
  }
}
