/*
 * Supplies an OkHttpClient to the dependency graph by asking the NetworkModule held in
 * beersPresentersComponent for provideNetworkClient on each get(). The static create and
 * provideClient methods give generated graph code an entry point that needs no constructor call.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

public final class ApiProviderFactory implements Factory<OkHttpClient> {
  private final NetworkModule beersPresentersComponent;

  public ApiProviderFactory(NetworkModule beersPresentersComponent) {
    this.beersPresentersComponent = beersPresentersComponent;
  }

  @Override
  public OkHttpClient get() {
    return provideClient(beersPresentersComponent);
  }

  public static ApiProviderFactory create(NetworkModule beersPresentersComponent) {
    return new ApiProviderFactory(beersPresentersComponent);
  }

  public static OkHttpClient provideClient(NetworkModule beersPresentersComponent) {
    // checkNotNullFromProvides throws if the module hands back null, so a missing client fails
    // here when it is provided instead of later where it is used.
    return Preconditions.checkNotNullFromProvides(beersPresentersComponent.provideNetworkClient());
  }
}
