/*
 * Builds a SharedLocationStorage from a Context. get() pulls the Context from the injected
 * provider each time it runs, so every call constructs a new storage object.
 */
package app.location2;

import android.content.Context;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class LocationManagerProvider implements Factory<SharedLocationStorage> {
  private final Provider<Context> contextProvider;

  public LocationManagerProvider(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedLocationStorage get() {
    return createManager(contextProvider.get());
  }

  public static LocationManagerProvider create(Provider<Context> contextProvider) {
    return new LocationManagerProvider(contextProvider);
  }

  /**
   * Static form of get() for callers that already hold a Context.
   */
  public static SharedLocationStorage createManager(Context context) {
    return new SharedLocationStorage(context);
  }
}
