/*
 * Declares the calls a tax presenter makes: showing a tax value, showing loading, reporting
 * mark-as-paid success or error, and closing.
 */
package jalvovan;

import moxy.MvpView;

public interface TaxView extends MvpView {
    void showTaxValue(long uin, String vin, String carNumber, String regNumber);
    void showMoveToPaidSuccess();
    void close();
    void showMoveToPaidError(ru.syredex.android.common.entities.Error error);
    void showLoading();
}
