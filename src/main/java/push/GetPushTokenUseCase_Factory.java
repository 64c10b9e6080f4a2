/*
 * Dagger factory for GetPushTokenUseCase. Each get() builds a new instance through newInstance(),
 * since the use case takes no dependencies.
 */
package push;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetPushTokenUseCase_Factory implements Factory<GetPushTokenUseCase> {
  public GetPushTokenUseCase_Factory() {
  }

  @Override
  public GetPushTokenUseCase get() {
    return newInstance();
  }

  public static GetPushTokenUseCase_Factory create() {
    return new GetPushTokenUseCase_Factory();
  }

  public static GetPushTokenUseCase newInstance() {
    return new GetPushTokenUseCase();
  }
}
