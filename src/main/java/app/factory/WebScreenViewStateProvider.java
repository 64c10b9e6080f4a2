/*
 * Builds AnalyticsContext objects. get() calls get on both stored Provider fields, casts the results to
 * Context and AnalyticsManager, and hands them to newInstance, which creates a new
 * AnalyticsContext on every call. The casts throw ClassCastException if a field yields another
 * type, and create is a static shorthand for the constructor.
 */
package app.factory;

import dagger.internal.Factory;

import android.content.Context;

import analytics.AnalyticsManager;
import javax.inject.Provider;

public final class WebScreenViewStateProvider implements Factory {
    private final Provider contextProvider;
    private final Provider dependencyProvider;

    public WebScreenViewStateProvider(Provider contextProvider, Provider dependencyProvider) {
        this.contextProvider = contextProvider;
        this.dependencyProvider = dependencyProvider;
    }

    @Override
    public AnalyticsContext get() {
        return newInstance((Context) this.contextProvider.get(), (AnalyticsManager) this.dependencyProvider.get());
    }

    public static WebScreenViewStateProvider create(Provider contextProvider, Provider dependencyProvider) {
        return new WebScreenViewStateProvider(contextProvider, dependencyProvider);
    }

    public static AnalyticsContext newInstance(Context context, AnalyticsManager analyticsManager) {
        return new AnalyticsContext(context, analyticsManager);
    }
}
