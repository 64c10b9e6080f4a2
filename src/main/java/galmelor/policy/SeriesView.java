/*
 * Calls a view must accept so it can be closed, shown the series and end date, asked to open a
 * calendar or series popup, or told of a per-field error.
 */
package galmelor.policy;

import app.base2.BaseView;

public interface SeriesView extends BaseView {

    void close();

    void closeWithResult();

    void hideKeyboard();

    void showEndDate(String endDate);

    void showCalendar();

    /**
     * Shows series list.
     */
    void showSeriesPopup();

    void showPolicySeriesError(String check);

    void showPolicyNumberError(String check);

    void showPolicyExpirationError(String check);

    void showSeries(String series);

    void openAboutScreen();
}
