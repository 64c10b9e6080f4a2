package ru.syredex.android.taxes.add.snils;

import dagger.internal.Factory;

import javax.inject.Provider;

import analytics.AnalyticsManager;
import android.content.Context;

public final class SnilsValidator_Factory implements Factory<SnilsValidator> {
  private final Provider<Context> contextProvider;
  private final Provider<AnalyticsManager> analyticsManagerProvider;

  public SnilsValidator_Factory(Provider<Context> contextProvider, Provider<AnalyticsManager> analyticsManagerProvider) {
    this.contextProvider = contextProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  @Override
  public SnilsValidator get() {
    return newInstance(contextProvider.get(), analyticsManagerProvider.get());
  }

  public static SnilsValidator_Factory create(Provider<Context> contextProvider, Provider<AnalyticsManager> analyticsManagerProvider) {
    return new SnilsValidator_Factory(contextProvider, analyticsManagerProvider);
  }

  public static SnilsValidator newInstance(Context context, AnalyticsManager analyticsManager) {
    return new SnilsValidator(context, analyticsManager);
  }
}
