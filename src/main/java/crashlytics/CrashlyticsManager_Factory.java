/*
 * Dagger factory for CrashlyticsManager; get and newInstance build a new manager each time, and
 * create builds the factory, which holds no state.
 */
package crashlytics;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CrashlyticsManager_Factory implements Factory<CrashlyticsManager> {
  public CrashlyticsManager_Factory() {
  }

  @Override
  public CrashlyticsManager get() {
    return newInstance();
  }

  public static CrashlyticsManager_Factory create() {
    return new CrashlyticsManager_Factory();
  }

  public static CrashlyticsManager newInstance() {
    return new CrashlyticsManager();
  }
}
