/*
 * Dagger factory for BonusesSyncModel: get reads the api provider on each call and passes the
 * value to newInstance, which builds a new model; newInstance can also be called directly with a
 * ready api.
 */
package sync;

import dagger.internal.Factory;

import javax.inject.Provider;

import api.BackendApi;

public final class BonusesSyncModel_Factory implements Factory<BonusesSyncModel> {
  private final Provider<BackendApi> apiProvider;

  public BonusesSyncModel_Factory(Provider<BackendApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public BonusesSyncModel get() {
    return newInstance(apiProvider.get());
  }

  public static BonusesSyncModel_Factory create(Provider<BackendApi> apiProvider) {
    return new BonusesSyncModel_Factory(apiProvider);
  }

  public static BonusesSyncModel newInstance(BackendApi api) {
    return new BonusesSyncModel(api);
  }
}
