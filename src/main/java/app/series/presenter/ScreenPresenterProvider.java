/*
 * Builds a new WidgetSyncModel on every get by pulling nine values from the stored Provider instances,
 * casting each to the type create expects and passing them in a fixed order. The static of and
 * create methods let callers build this factory or the model directly. The field names do not say
 * what each one yields; only its position decides the cast, as get shows.
 */
package app.series.presenter;

import coroutine.CoroutineDispatcherProvider;

import android.content.res.Resources;

import ru.syredex.android.common.database.Database;

import com.squareup.moshi.Moshi;

import api.BackendApi;

import analytics.AnalyticsManager;

import crashlytics.CrashlyticsManager;

import popup.PopupRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ScreenPresenterProvider implements Factory {

    /**
     * Fields keep constructor order, and get reads them in turn as BackendApi, Moshi,
     * AnalyticsManager, PopupRepository, Resources, SeriesPresenter, Database, CrashlyticsManager
     * and CoroutineDispatcherProvider.
     */
    private final Provider interactorProvider;

    private final Provider schedulerProvider;

    private final Provider repositoryProvider;

    private final Provider analyticsProvider;

    private final Provider resourcesProvider;

    private final Provider viewStateProvider;

    private final Provider databaseProvider;

    private final Provider dataSourceProvider;

    private final Provider errorHandlerProvider;

    /**
     * Only stores the nine Provider values without calling them, so nothing is built until get runs;
     * the argument order must match the cast order in get.
     */
    public ScreenPresenterProvider(
            Provider interactorProvider,
            Provider schedulerProvider,
            Provider repositoryProvider,
            Provider analyticsProvider,
            Provider resourcesProvider,
            Provider viewStateProvider,
            Provider databaseProvider,
            Provider dataSourceProvider,
            Provider errorHandlerProvider) {

        this.interactorProvider = interactorProvider;
        this.schedulerProvider = schedulerProvider;
        this.repositoryProvider = repositoryProvider;
        this.analyticsProvider = analyticsProvider;
        this.resourcesProvider = resourcesProvider;
        this.viewStateProvider = viewStateProvider;
        this.databaseProvider = databaseProvider;
        this.dataSourceProvider = dataSourceProvider;
        this.errorHandlerProvider = errorHandlerProvider;
    }

    public static ScreenPresenterProvider of(
            Provider interactorProvider,
            Provider schedulerProvider,
            Provider repositoryProvider,
            Provider analyticsProvider,
            Provider resourcesProvider,
            Provider viewStateProvider,
            Provider databaseProvider,
            Provider dataSourceProvider,
            Provider errorHandlerProvider) {

        return new ScreenPresenterProvider(
                interactorProvider,
                schedulerProvider,
                repositoryProvider,
                analyticsProvider,
                resourcesProvider,
                viewStateProvider,
                databaseProvider,
                dataSourceProvider,
                errorHandlerProvider);
    }

    /**
     * Builds the model from ready objects without touching any stored Provider; the argument order
     * mirrors the WidgetSyncModel constructor call below.
     */
    public static WidgetSyncModel create(
            BackendApi backendApi,
            Moshi schedulerProvider,
            AnalyticsManager manager,
            PopupRepository popupRepository,
            Resources resources,
            SeriesPresenter seriesPresenter,
            Database database,
            CrashlyticsManager crashlyticsManager,
            CoroutineDispatcherProvider coroutineDispatcherProvider) {

        return new WidgetSyncModel(
                backendApi,
                schedulerProvider,
                manager,
                popupRepository,
                resources,
                seriesPresenter,
                database,
                crashlyticsManager,
                coroutineDispatcherProvider);
    }

    @Override
    public WidgetSyncModel get() {

        // Every call pulls fresh values from all nine Provider and makes a new model; a value of the
        // wrong type fails here with ClassCastException, for example if viewStateProvider yields
        // something other than a SeriesPresenter.
        return create(
                (BackendApi) interactorProvider.get(),
                (Moshi) schedulerProvider.get(),
                (AnalyticsManager) repositoryProvider.get(),
                (PopupRepository) analyticsProvider.get(),
                (Resources) resourcesProvider.get(),
                (SeriesPresenter) viewStateProvider.get(),
                (Database) databaseProvider.get(),
                (CrashlyticsManager) dataSourceProvider.get(),
                (CoroutineDispatcherProvider) errorHandlerProvider.get());
    }
}
