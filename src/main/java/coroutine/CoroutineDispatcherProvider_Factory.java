/*
 * Dagger factory for CoroutineDispatcherProvider; with no dependencies, get delegates to
 * newInstance, which builds a new provider on each call, and create returns a new factory.
 */
package coroutine;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CoroutineDispatcherProvider_Factory implements Factory<CoroutineDispatcherProvider> {
  public CoroutineDispatcherProvider_Factory() {
  }

  @Override
  public CoroutineDispatcherProvider get() {
    return newInstance();
  }

  public static CoroutineDispatcherProvider_Factory create() {
    return new CoroutineDispatcherProvider_Factory();
  }

  public static CoroutineDispatcherProvider newInstance() {
    return new CoroutineDispatcherProvider();
  }
}
