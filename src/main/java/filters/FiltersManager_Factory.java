/*
 * Dagger factory for FiltersManager. It holds providers for the fuel preferences and the backend
 * API, asks both for a value on every get, and builds a new manager from them.
 */
package filters;

import dagger.internal.Factory;

import javax.inject.Provider;

import api.BackendApi;
import carbox.prefs.FuelPreferencesApi;

public final class FiltersManager_Factory implements Factory<FiltersManager> {
  private final Provider<FuelPreferencesApi> preferencesProvider;
  private final Provider<BackendApi> apiProvider;

  public FiltersManager_Factory(Provider<FuelPreferencesApi> preferencesProvider, Provider<BackendApi> apiProvider) {
    this.preferencesProvider = preferencesProvider;
    this.apiProvider = apiProvider;
  }

  @Override
  public FiltersManager get() {
    // Each get builds a separate manager, and each manager has its own filter subject seeded from
    // the preferences at that moment.
    return newInstance(preferencesProvider.get(), apiProvider.get());
  }

  public static FiltersManager_Factory create(Provider<FuelPreferencesApi> preferencesProvider, Provider<BackendApi> apiProvider) {
    return new FiltersManager_Factory(preferencesProvider, apiProvider);
  }

  public static FiltersManager newInstance(FuelPreferencesApi preferences, BackendApi api) {
    return new FiltersManager(preferences, api);
  }
}
