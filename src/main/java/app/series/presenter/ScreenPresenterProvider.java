/*
 * Builds a new WidgetSyncModel on every get by pulling nine values from the stored a_2 instances,
 * casting each to the type create expects and passing them in a fixed order. The static of and
 * create methods let callers build this factory or the model directly. The field names do not say
 * what each one yields; only its position decides the cast, as get shows.
 */
package app.series.presenter;

import coroutine.CoroutineDispatcherProvider;

import android.content.res.Resources;

import ru.syredex.android.common.database.Database;

import s4.t_2;

import api.BackendApi;

import analytics.AnalyticsManager;

import crashlytics.CrashlyticsManager;

import popup.PopupRepository;

import V5.d_2;

import z6.a_2;

public final class ScreenPresenterProvider implements d_2 {

    /**
     * Fields keep constructor order, and get reads them in turn as BackendApi, t_2,
     * AnalyticsManager, PopupRepository, Resources, SeriesPresenter, Database, CrashlyticsManager
     * and CoroutineDispatcherProvider.
     */
    private final a_2 interactorProvider;

    private final a_2 schedulerProvider;

    private final a_2 repositoryProvider;

    private final a_2 analyticsProvider;

    private final a_2 resourcesProvider;

    private final a_2 viewStateProvider;

    private final a_2 databaseProvider;

    private final a_2 dataSourceProvider;

    private final a_2 errorHandlerProvider;

    /**
     * Only stores the nine a_2 values without calling them, so nothing is built until get runs;
     * the argument order must match the cast order in get.
     */
    public ScreenPresenterProvider(
            a_2 interactorProvider,
            a_2 schedulerProvider,
            a_2 repositoryProvider,
            a_2 analyticsProvider,
            a_2 resourcesProvider,
            a_2 viewStateProvider,
            a_2 databaseProvider,
            a_2 dataSourceProvider,
            a_2 errorHandlerProvider) {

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
            a_2 interactorProvider,
            a_2 schedulerProvider,
            a_2 repositoryProvider,
            a_2 analyticsProvider,
            a_2 resourcesProvider,
            a_2 viewStateProvider,
            a_2 databaseProvider,
            a_2 dataSourceProvider,
            a_2 errorHandlerProvider) {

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
     * Builds the model from ready objects without touching any stored a_2; the argument order
     * mirrors the WidgetSyncModel constructor call below.
     */
    public static WidgetSyncModel create(
            BackendApi backendApi,
            t_2 schedulerProvider,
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

        // Every call pulls fresh values from all nine a_2 and makes a new model; a value of the
        // wrong type fails here with ClassCastException, for example if viewStateProvider yields
        // something other than a SeriesPresenter.
        return create(
                (BackendApi) interactorProvider.get(),
                (t_2) schedulerProvider.get(),
                (AnalyticsManager) repositoryProvider.get(),
                (PopupRepository) analyticsProvider.get(),
                (Resources) resourcesProvider.get(),
                (SeriesPresenter) viewStateProvider.get(),
                (Database) databaseProvider.get(),
                (CrashlyticsManager) dataSourceProvider.get(),
                (CoroutineDispatcherProvider) errorHandlerProvider.get());
    }
}
