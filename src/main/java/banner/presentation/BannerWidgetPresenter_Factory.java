/*
 * Dagger factory for BannerWidgetPresenter: get() requests one instance from each of five
 * providers (two feed use cases, the feature manager, analytics and Android Resources) and passes
 * them to newInstance, which calls the presenter's constructor in that order. create() only wraps
 * the providers.
 */
package banner.presentation;

import dagger.internal.Factory;

import javax.inject.Provider;

import analytics.AnalyticsManager;
import android.content.res.Resources;
import app.feed.GetBannerWidgetByScreenUseCase;
import app.feed.GetUserNotificationsUseCase;
import features.FeatureManager;

public final class BannerWidgetPresenter_Factory implements Factory<BannerWidgetPresenter> {
  private final Provider<GetBannerWidgetByScreenUseCase> getBannerWidgetByScreenUseCaseProvider;
  private final Provider<GetUserNotificationsUseCase> getUserNotificationsUseCaseProvider;
  private final Provider<FeatureManager> featureManagerProvider;
  private final Provider<AnalyticsManager> analyticsManagerProvider;
  private final Provider<Resources> resourcesProvider;

  /**
   * Keeping Providers instead of values defers every dependency lookup to get(), so constructing
   * the factory resolves nothing.
   */
  public BannerWidgetPresenter_Factory(Provider<GetBannerWidgetByScreenUseCase> getBannerWidgetByScreenUseCaseProvider, Provider<GetUserNotificationsUseCase> getUserNotificationsUseCaseProvider, Provider<FeatureManager> featureManagerProvider, Provider<AnalyticsManager> analyticsManagerProvider, Provider<Resources> resourcesProvider) {
    this.getBannerWidgetByScreenUseCaseProvider = getBannerWidgetByScreenUseCaseProvider;
    this.getUserNotificationsUseCaseProvider = getUserNotificationsUseCaseProvider;
    this.featureManagerProvider = featureManagerProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public BannerWidgetPresenter get() {
    // Each call yields a new BannerWidgetPresenter built from freshly requested dependencies.
    return newInstance(getBannerWidgetByScreenUseCaseProvider.get(), getUserNotificationsUseCaseProvider.get(), featureManagerProvider.get(), analyticsManagerProvider.get(), resourcesProvider.get());
  }

  public static BannerWidgetPresenter_Factory create(Provider<GetBannerWidgetByScreenUseCase> getBannerWidgetByScreenUseCaseProvider, Provider<GetUserNotificationsUseCase> getUserNotificationsUseCaseProvider, Provider<FeatureManager> featureManagerProvider, Provider<AnalyticsManager> analyticsManagerProvider, Provider<Resources> resourcesProvider) {
    return new BannerWidgetPresenter_Factory(getBannerWidgetByScreenUseCaseProvider, getUserNotificationsUseCaseProvider, featureManagerProvider, analyticsManagerProvider, resourcesProvider);
  }

  /**
   * Arguments go by position; since all five types differ, an order that drifts from the
   * presenter's constructor fails to compile rather than mixing values up.
   */
  public static BannerWidgetPresenter newInstance(GetBannerWidgetByScreenUseCase getBannerWidgetByScreenUseCase, GetUserNotificationsUseCase getUserNotificationsUseCase, FeatureManager featureManager, AnalyticsManager analyticsManager, Resources resources) {
    return new BannerWidgetPresenter(getBannerWidgetByScreenUseCase, getUserNotificationsUseCase, featureManager, analyticsManager, resources);
  }
}
