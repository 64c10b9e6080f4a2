/*
 * Dagger factory for AndroidVersionProvider. The class has no dependencies, so get() builds a new
 * instance on every call unless the component scopes it.
 */
package app.ui;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AndroidVersionProvider_Factory implements Factory<AndroidVersionProvider> {
  public AndroidVersionProvider_Factory() {
  }

  @Override
  public AndroidVersionProvider get() {
    return newInstance();
  }

  public static AndroidVersionProvider_Factory create() {
    return new AndroidVersionProvider_Factory();
  }

  public static AndroidVersionProvider newInstance() {
    return new AndroidVersionProvider();
  }
}
