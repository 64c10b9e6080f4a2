/*
 * Yields an AutoPaymentApi from NetworkModule.provideAutoPaymentApi, feeding it the Retrofit and
 * Moshi resolved from two providers when get() runs. Its wiring matches
 * RepositoryProviderFactory's, with the same provider types. The only differences are the module
 * method called and the API type returned, so a change to how Retrofit or Moshi reach
 * NetworkModule likely belongs in both.
 */
package app.di;

import retrofit2.Retrofit;

import api.AutoPaymentApi;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory for AutoPaymentApi. get() delegates to the static provideModel, so both paths build
 * the API the same way through NetworkModule.
 */
public final class ServiceProviderFactory implements Factory<AutoPaymentApi> {
  private final NetworkModule beersPresentersComponent;

  private final Provider<Retrofit> settingsProvider;

  private final Provider<Moshi> stateProvider;

  public ServiceProviderFactory(NetworkModule beersPresentersComponent,
      Provider<Retrofit> settingsProvider, Provider<Moshi> stateProvider) {
    this.beersPresentersComponent = beersPresentersComponent;
    this.settingsProvider = settingsProvider;
    this.stateProvider = stateProvider;
  }

  @Override
  public AutoPaymentApi get() {
    // Providers are resolved per call, Retrofit first and Moshi second, matching the parameter
    // order of provideAutoPaymentApi.
    return provideModel(beersPresentersComponent, settingsProvider.get(), stateProvider.get());
  }

  public static ServiceProviderFactory create(NetworkModule beersPresentersComponent,
      Provider<Retrofit> settingsProvider, Provider<Moshi> stateProvider) {
    return new ServiceProviderFactory(beersPresentersComponent, settingsProvider, stateProvider);
  }

  public static AutoPaymentApi provideModel(NetworkModule beersPresentersComponent,
      Retrofit retrofit, Moshi moshi) {
    // checkNotNullFromProvides throws if the module returns null, so a missing AutoPaymentApi is
    // reported when it is provided.
    return Preconditions.checkNotNullFromProvides(beersPresentersComponent.provideAutoPaymentApi(retrofit, moshi));
  }
}
