/*
 * Builds a LocationSource from a Context and a LocationHolder. Both are drawn from the injected
 * providers each time get() runs, so every call yields a new LocationSource tied to whatever
 * holder the provider returns at that moment.
 */
package app.location2;

import android.content.Context;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class LocationServiceProvider implements Factory<LocationSource> {
  private final Provider<Context> contextProvider;
  private final Provider<LocationHolder> locationProvider;

  public LocationServiceProvider(Provider<Context> contextProvider, Provider<LocationHolder> locationProvider) {
    this.contextProvider = contextProvider;
    this.locationProvider = locationProvider;
  }

  @Override
  public LocationSource get() {
    return createService(contextProvider.get(), locationProvider.get());
  }

  public static LocationServiceProvider create(Provider<Context> contextProvider, Provider<LocationHolder> locationProvider) {
    return new LocationServiceProvider(contextProvider, locationProvider);
  }

  /**
   * Static form of get() for callers that already hold both dependencies, with no provider
   * instance needed.
   */
  public static LocationSource createService(Context context, LocationHolder locationHolder) {
    return new LocationSource(context, locationHolder);
  }
}
