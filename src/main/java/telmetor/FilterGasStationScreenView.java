/*
 * Moxy view contract for a filter screen: filter list, progress, error payload, reset button state
 * and closing.
 */
package telmetor;

import android.os.Bundle;

import java.util.List;

import moxy.MvpView;

public interface FilterGasStationScreenView extends MvpView {

    void showFilters(List<Object> items);

    void showProgress();

    void hideProgress();

    void showError(Bundle payloadBundle);

    void setResetEnabled(boolean active);

    void close();
}
