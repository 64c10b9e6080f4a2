/*
 * Moxy view contract for manual organization entry: type selection and name, KPP field, save
 * button, closing.
 */
package organization.manual;

import moxy.MvpView;

public interface AddManualOrganizationView extends MvpView {
    void closeScreen();

    void onOrganizationAdded();

    void showTypeSelection();

    void setTypeName(String name);

    void setKppVisible(boolean visible);

    void setSaveEnabled(boolean enabled);
}
