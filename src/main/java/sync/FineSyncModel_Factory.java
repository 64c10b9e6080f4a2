/*
 * Dagger factory for FineSyncModel: it holds providers for the BackendApi and the Database, and
 * get reads both on each call and passes them to newInstance, which builds a new model. create and
 * the constructor take the same two providers; newInstance can also be called directly with ready
 * values.
 */
package sync;

import dagger.internal.Factory;

import javax.inject.Provider;

import api.BackendApi;
import ru.syredex.android.common.database.Database;

public final class FineSyncModel_Factory implements Factory<FineSyncModel> {
  private final Provider<BackendApi> apiProvider;

  private final Provider<Database> databaseProvider;

  public FineSyncModel_Factory(Provider<BackendApi> apiProvider, Provider<Database> databaseProvider) {
    this.apiProvider = apiProvider;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public FineSyncModel get() {
    return newInstance(apiProvider.get(), databaseProvider.get());
  }

  public static FineSyncModel_Factory create(Provider<BackendApi> apiProvider, Provider<Database> databaseProvider) {
    return new FineSyncModel_Factory(apiProvider, databaseProvider);
  }

  public static FineSyncModel newInstance(BackendApi api, Database database) {
    return new FineSyncModel(api, database);
  }
}
