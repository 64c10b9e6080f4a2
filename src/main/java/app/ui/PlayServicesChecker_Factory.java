package app.ui;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PlayServicesChecker_Factory implements Factory<PlayServicesChecker> {
  public PlayServicesChecker_Factory() {
  }

  @Override
  public PlayServicesChecker get() {
    return newInstance();
  }

  public static PlayServicesChecker_Factory create() {
    return new PlayServicesChecker_Factory();
  }

  public static PlayServicesChecker newInstance() {
    return new PlayServicesChecker();
  }
}
