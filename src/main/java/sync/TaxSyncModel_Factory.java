package sync;

import dagger.internal.Factory;

import javax.inject.Provider;

import api.BackendApi;

public final class TaxSyncModel_Factory implements Factory<TaxSyncModel> {
  private final Provider<BackendApi> apiProvider;

  public TaxSyncModel_Factory(Provider<BackendApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public TaxSyncModel get() {
    return newInstance(apiProvider.get());
  }

  public static TaxSyncModel_Factory create(Provider<BackendApi> apiProvider) {
    return new TaxSyncModel_Factory(apiProvider);
  }

  public static TaxSyncModel newInstance(BackendApi api) {
    return new TaxSyncModel(api);
  }
}
