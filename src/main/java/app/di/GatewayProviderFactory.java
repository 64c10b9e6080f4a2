/*
 * Builds the Retrofit gateway by pulling an OkHttpClient from clientProvider and handing it to
 * NetworkModule.provideGateway. Retrofit construction therefore follows whichever client binding
 * the graph holds rather than a fixed instance. The constructor and create() only store the module
 * and the provider; nothing is fetched or built until get() runs.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;
import okhttp3.OkHttpClient;

import javax.inject.Provider;

public final class GatewayProviderFactory implements Factory<Retrofit> {
  private final NetworkModule beersPresentersComponent;

  private final Provider<OkHttpClient> clientProvider;

  public GatewayProviderFactory(NetworkModule beersPresentersComponent,
      Provider<OkHttpClient> clientProvider) {
    this.beersPresentersComponent = beersPresentersComponent;
    this.clientProvider = clientProvider;
  }

  @Override
  public Retrofit get() {
    // The client comes from clientProvider on each call, not from the module's
    // provideNetworkClient. The gateway therefore uses whatever OkHttpClient the graph supplies.
    return provideGateway(beersPresentersComponent, clientProvider.get());
  }

  public static GatewayProviderFactory create(NetworkModule beersPresentersComponent,
      Provider<OkHttpClient> clientProvider) {
    return new GatewayProviderFactory(beersPresentersComponent, clientProvider);
  }

  /**
   * The static form takes an already resolved client, so graph code that holds an OkHttpClient can
   * build the gateway without a Provider. A null result from provideGateway fails in
   * checkNotNullFromProvides rather than reaching callers.
   */
  public static Retrofit provideGateway(NetworkModule beersPresentersComponent, OkHttpClient client) {
    return Preconditions.checkNotNullFromProvides(beersPresentersComponent.provideGateway(client));
  }
}
