package app.ui;

import dagger.internal.Factory;

import javax.inject.Provider;

import android.content.Context;
import coroutine.CoroutineDispatcherProvider;

public final class GooglePaymentUtils_Factory implements Factory<GooglePaymentUtils> {
  private final Provider<Context> contextProvider;
  private final Provider<CoroutineDispatcherProvider> dispatchersProvider;

  public GooglePaymentUtils_Factory(Provider<Context> contextProvider, Provider<CoroutineDispatcherProvider> dispatchersProvider) {
    this.contextProvider = contextProvider;
    this.dispatchersProvider = dispatchersProvider;
  }

  @Override
  public GooglePaymentUtils get() {
    return newInstance(contextProvider.get(), dispatchersProvider.get());
  }

  public static GooglePaymentUtils_Factory create(Provider<Context> contextProvider, Provider<CoroutineDispatcherProvider> dispatchersProvider) {
    return new GooglePaymentUtils_Factory(contextProvider, dispatchersProvider);
  }

  public static GooglePaymentUtils newInstance(Context context, CoroutineDispatcherProvider dispatchers) {
    return new GooglePaymentUtils(context, dispatchers);
  }
}
