/*
 * Moxy view contract with two actions: show info and show details.
 */
package partialpayinfo;

import moxy.MvpView;

public interface PartialTaxPayInfoView extends MvpView {
    void showInfo();
    void showDetails();
}
