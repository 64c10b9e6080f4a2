/*
 * Builds a WidgetSyncModel from four providers, whose values are passed in constructor order.
 */
package app.series.presenter;

import dagger.internal.Factory;

import javax.inject.Provider;

import analytics.AnalyticsManager;
import api.BackendApi;
import com.squareup.moshi.Moshi;
import ru.syredex.android.common.database.Database;

public final class WidgetSyncModel_Factory implements Factory<WidgetSyncModel> {
  private final Provider<BackendApi> apiProvider;
  private final Provider<AnalyticsManager> analyticsManagerProvider;
  private final Provider<Database> databaseProvider;
  private final Provider<Moshi> moshiProvider;

  public WidgetSyncModel_Factory(Provider<BackendApi> apiProvider, Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<Database> databaseProvider, Provider<Moshi> moshiProvider) {
    this.apiProvider = apiProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.databaseProvider = databaseProvider;
    this.moshiProvider = moshiProvider;
  }

  @Override
  public WidgetSyncModel get() {
    // Asks each provider anew on every call and builds a new model each time, so sharing one
    // instance depends on how this factory is wrapped.
    return newInstance(apiProvider.get(), analyticsManagerProvider.get(), databaseProvider.get(), moshiProvider.get());
  }

  /**
   * Only stores the providers; nothing is resolved until get.
   */
  public static WidgetSyncModel_Factory create(Provider<BackendApi> apiProvider, Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<Database> databaseProvider, Provider<Moshi> moshiProvider) {
    return new WidgetSyncModel_Factory(apiProvider, analyticsManagerProvider, databaseProvider, moshiProvider);
  }

  /**
   * Calls the constructor directly, with no providers involved.
   */
  public static WidgetSyncModel newInstance(BackendApi api, AnalyticsManager analyticsManager, Database database, Moshi moshi) {
    return new WidgetSyncModel(api, analyticsManager, database, moshi);
  }
}
