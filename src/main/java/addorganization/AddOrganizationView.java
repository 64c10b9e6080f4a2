/*
 * Calls a Moxy presenter issues to its view for listing, search, loading, support and closing,
 * none returning a value.
 */
package addorganization;

import java.util.List;
import moxy.MvpView;

public interface AddOrganizationView extends MvpView {
    void setupViews();

    void showItems(List<Object> items);

    void setSearchEnabled(boolean enabled);

    void setLoading(boolean loading);

    void hideKeyboard();

    void handleEmptyItemClick();

    void openSupport(String url);

    void showOrganizationAdded();

    void close();
}
