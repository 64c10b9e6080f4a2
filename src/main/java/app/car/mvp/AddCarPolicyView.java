/*
 * Moxy view contract: open car adding, open a policy dialog, show items.
 */
package app.car.mvp;

import java.util.List;

import moxy.MvpView;

public interface AddCarPolicyView extends MvpView {

    void openAddCarScreen();

    void openAddPolicyDialog(String policyName);

    void showItems(List<Object> items);
}
