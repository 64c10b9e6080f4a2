package app.di;

import B7.z_2;

import api.BackendApi;

import s4.t_2;

import V5.d_2;
import V5.f_2;

import z6.a_2;

/**
 * Factory for BackendApi. get() delegates to the static provideDelegate, so both paths build it
 * the same way through NetworkModule.
 */
public final class RepositoryProviderFactory implements d_2<BackendApi> {
  private final NetworkModule beersPresentersComponent;

  private final a_2<z_2> settingsProvider;

  private final a_2<t_2> stateProvider;

  public RepositoryProviderFactory(NetworkModule beersPresentersComponent,
      a_2<z_2> settingsProvider, a_2<t_2> stateProvider) {
    this.beersPresentersComponent = beersPresentersComponent;
    this.settingsProvider = settingsProvider;
    this.stateProvider = stateProvider;
  }

  @Override
  public BackendApi get() {
    // Both providers are read on every call. The settingsProvider value becomes the retrofit
    // argument and the stateProvider value the moshi one.
    return provideDelegate(beersPresentersComponent, settingsProvider.get(), stateProvider.get());
  }

  public static RepositoryProviderFactory create(NetworkModule beersPresentersComponent,
      a_2<z_2> settingsProvider, a_2<t_2> stateProvider) {
    return new RepositoryProviderFactory(beersPresentersComponent, settingsProvider, stateProvider);
  }

  public static BackendApi provideDelegate(NetworkModule beersPresentersComponent,
      z_2 retrofit, t_2 moshi) {
    return f_2.d(beersPresentersComponent.provideBackendApi(retrofit, moshi));
  }
}
