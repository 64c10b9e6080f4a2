package sync;

import dagger.internal.Factory;

import javax.inject.Provider;

import api.BackendApi;

public final class FineSyncModel_Factory implements Factory<FineSyncModel> {
  private final Provider<BackendApi> apiProvider;

  public FineSyncModel_Factory(Provider<BackendApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public FineSyncModel get() {
    return newInstance(apiProvider.get());
  }

  public static FineSyncModel_Factory create(Provider<BackendApi> apiProvider) {
    return new FineSyncModel_Factory(apiProvider);
  }

  public static FineSyncModel newInstance(BackendApi api) {
    return new FineSyncModel(api);
  }
}
