/*
 * Builds AnalyticsContext objects. get() calls get on both stored a_2 fields, casts the results to
 * Context and AnalyticsManager, and hands them to newInstance, which creates a new
 * AnalyticsContext on every call. The casts throw ClassCastException if a field yields another
 * type, and create is a static shorthand for the constructor.
 */
package app.factory;

import V5.d_2;

import android.content.Context;

import analytics.AnalyticsManager;
import z6.a_2;

public final class WebScreenViewStateProvider implements d_2 {
    private final a_2 contextProvider;
    private final a_2 dependencyProvider;

    public WebScreenViewStateProvider(a_2 contextProvider, a_2 dependencyProvider) {
        this.contextProvider = contextProvider;
        this.dependencyProvider = dependencyProvider;
    }

    @Override
    public AnalyticsContext get() {
        return newInstance((Context) this.contextProvider.get(), (AnalyticsManager) this.dependencyProvider.get());
    }

    public static WebScreenViewStateProvider create(a_2 contextProvider, a_2 dependencyProvider) {
        return new WebScreenViewStateProvider(contextProvider, dependencyProvider);
    }

    public static AnalyticsContext newInstance(Context context, AnalyticsManager analyticsManager) {
        return new AnalyticsContext(context, analyticsManager);
    }
}
