/*
 * Produces the BackendApi by fetching a Retrofit from settingsProvider and a Moshi from
 * stateProvider, then passing both to NetworkModule.provideBackendApi. Both providers are read on
 * every get(), in that order; construction only stores them.
 */
package app.di;

import retrofit2.Retrofit;

import api.BackendApi;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryProviderFactory implements Factory<BackendApi> {
  private final NetworkModule beersPresentersComponent;

  /**
   * settingsProvider supplies Retrofit and stateProvider supplies Moshi. The constructor and
   * create() take them by position, so swapping them fails to compile only because their types
   * differ.
   */
  private final Provider<Retrofit> settingsProvider;

  private final Provider<Moshi> stateProvider;

  public RepositoryProviderFactory(NetworkModule beersPresentersComponent,
      Provider<Retrofit> settingsProvider, Provider<Moshi> stateProvider) {
    this.beersPresentersComponent = beersPresentersComponent;
    this.settingsProvider = settingsProvider;
    this.stateProvider = stateProvider;
  }

  @Override
  public BackendApi get() {
    return provideDelegate(beersPresentersComponent, settingsProvider.get(), stateProvider.get());
  }

  public static RepositoryProviderFactory create(NetworkModule beersPresentersComponent,
      Provider<Retrofit> settingsProvider, Provider<Moshi> stateProvider) {
    return new RepositoryProviderFactory(beersPresentersComponent, settingsProvider, stateProvider);
  }

  public static BackendApi provideDelegate(NetworkModule beersPresentersComponent,
      Retrofit retrofit, Moshi moshi) {
    // A null BackendApi from the module fails here through checkNotNullFromProvides instead of
    // reaching callers.
    return Preconditions.checkNotNullFromProvides(beersPresentersComponent.provideBackendApi(retrofit, moshi));
  }
}
