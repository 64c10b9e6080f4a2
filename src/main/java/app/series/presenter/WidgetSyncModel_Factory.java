package app.series.presenter;

import dagger.internal.Factory;

import javax.inject.Provider;

import analytics.AnalyticsManager;
import api.BackendApi;

public final class WidgetSyncModel_Factory implements Factory<WidgetSyncModel> {
  private final Provider<BackendApi> apiProvider;
  private final Provider<AnalyticsManager> analyticsManagerProvider;

  public WidgetSyncModel_Factory(Provider<BackendApi> apiProvider, Provider<AnalyticsManager> analyticsManagerProvider) {
    this.apiProvider = apiProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  @Override
  public WidgetSyncModel get() {
    return newInstance(apiProvider.get(), analyticsManagerProvider.get());
  }

  public static WidgetSyncModel_Factory create(Provider<BackendApi> apiProvider, Provider<AnalyticsManager> analyticsManagerProvider) {
    return new WidgetSyncModel_Factory(apiProvider, analyticsManagerProvider);
  }

  public static WidgetSyncModel newInstance(BackendApi api, AnalyticsManager analyticsManager) {
    return new WidgetSyncModel(api, analyticsManager);
  }
}
