/*
 * Dagger Factory for GeoDistanceCalculator. get() and newInstance() each construct a new instance,
 * because the class has no dependencies. This factory caches nothing.
 */
package geodistance;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GeoDistanceCalculator_Factory implements Factory<GeoDistanceCalculator> {
  public GeoDistanceCalculator_Factory() {
  }

  @Override
  public GeoDistanceCalculator get() {
    return newInstance();
  }

  public static GeoDistanceCalculator_Factory create() {
    return new GeoDistanceCalculator_Factory();
  }

  public static GeoDistanceCalculator newInstance() {
    return new GeoDistanceCalculator();
  }
}
