/*
 * Moxy view contract with one command: show the taxes screen.
 */
package taxes;

import moxy.MvpView;

public interface TaxesView extends MvpView {
    void showTaxes();
}
