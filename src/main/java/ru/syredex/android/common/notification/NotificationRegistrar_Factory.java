/*
 * Dagger factory for NotificationRegistrar. It holds providers for the context, the backend api
 * and the push token use case. Each get pulls one value from each provider and passes them to
 * newInstance in constructor order. create builds the factory from the same three providers, and
 * newInstance builds a registrar from values passed directly.
 */
package ru.syredex.android.common.notification;

import dagger.internal.Factory;

import javax.inject.Provider;

import android.content.Context;
import api.BackendApi;
import push.GetPushTokenUseCase;

public final class NotificationRegistrar_Factory implements Factory<NotificationRegistrar> {
  private final Provider<Context> contextProvider;
  private final Provider<BackendApi> apiProvider;
  private final Provider<GetPushTokenUseCase> getPushTokenUseCaseProvider;

  public NotificationRegistrar_Factory(Provider<Context> contextProvider, Provider<BackendApi> apiProvider, Provider<GetPushTokenUseCase> getPushTokenUseCaseProvider) {
    this.contextProvider = contextProvider;
    this.apiProvider = apiProvider;
    this.getPushTokenUseCaseProvider = getPushTokenUseCaseProvider;
  }

  @Override
  public NotificationRegistrar get() {
    // The providers are read on every get, so whether the values are shared or new depends on how
    // each provider is scoped.
    return newInstance(contextProvider.get(), apiProvider.get(), getPushTokenUseCaseProvider.get());
  }

  public static NotificationRegistrar_Factory create(Provider<Context> contextProvider, Provider<BackendApi> apiProvider, Provider<GetPushTokenUseCase> getPushTokenUseCaseProvider) {
    return new NotificationRegistrar_Factory(contextProvider, apiProvider, getPushTokenUseCaseProvider);
  }

  public static NotificationRegistrar newInstance(Context context, BackendApi api, GetPushTokenUseCase getPushTokenUseCase) {
    return new NotificationRegistrar(context, api, getPushTokenUseCase);
  }
}
