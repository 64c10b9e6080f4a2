/*
 * Immutable holder that pairs an Android Context with an AnalyticsManager; both are fixed at
 * construction.
 */
package app.factory;

import android.content.Context;

import analytics.AnalyticsManager;

public final class AnalyticsContext {
    private final Context context;
    private final AnalyticsManager analyticsManager;

    public AnalyticsContext(Context context, AnalyticsManager analyticsManager) {
        this.context = context;
        this.analyticsManager = analyticsManager;
    }
}
