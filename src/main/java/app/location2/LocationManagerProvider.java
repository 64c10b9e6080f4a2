/*
 * Builds a SharedLocationStorage from a Context. get() pulls the Context from the injected
 * provider each time it runs, so every call constructs a new storage object.
 */
package app.location2;

import android.content.Context;

public final class LocationManagerProvider implements V5.d_2<SharedLocationStorage> {
  private final z6.a_2<Context> contextProvider;

  public LocationManagerProvider(z6.a_2<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedLocationStorage get() {
    return createManager(contextProvider.get());
  }

  public static LocationManagerProvider create(z6.a_2<Context> contextProvider) {
    return new LocationManagerProvider(contextProvider);
  }

  /**
   * Static form of get() for callers that already hold a Context.
   */
  public static SharedLocationStorage createManager(Context context) {
    return new SharedLocationStorage(context);
  }
}
