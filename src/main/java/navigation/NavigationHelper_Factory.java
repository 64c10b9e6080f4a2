/*
 * Dagger factory for NavigationHelper. get() asks trackerProvider for an ActivityTracker on each
 * call and passes it to newInstance, so each call builds a new NavigationHelper around that
 * tracker.
 */
package navigation;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.auth.tracker.ActivityTracker;

public final class NavigationHelper_Factory implements Factory<NavigationHelper> {
  private final Provider<ActivityTracker> trackerProvider;

  public NavigationHelper_Factory(Provider<ActivityTracker> trackerProvider) {
    this.trackerProvider = trackerProvider;
  }

  @Override
  public NavigationHelper get() {
    return newInstance(trackerProvider.get());
  }

  public static NavigationHelper_Factory create(Provider<ActivityTracker> trackerProvider) {
    return new NavigationHelper_Factory(trackerProvider);
  }

  /**
   * Direct construction path for callers already holding an ActivityTracker; get() goes through it
   * as well.
   */
  public static NavigationHelper newInstance(ActivityTracker tracker) {
    return new NavigationHelper(tracker);
  }
}
