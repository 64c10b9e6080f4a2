/*
 * Moxy view contract for choosing a fuel column. It covers a subtitle, a loading flag, the column
 * list and its description, and two ways to scroll to an index. It also covers going back,
 * dismissing the parent, and moving on to the gas, fuel-type or column screens with
 * CalculationScreenArgs.
 */
package columnscreen;

import java.util.List;

import moxy.MvpView;
import ru.syredex.android.carbox.meldetro.before_payment.CalculationScreenArgs;
import ru.syredex.android.carbox.meldetro.before_payment.column.ColumnItem;

public interface GasStationColumnView extends MvpView {

    void setSubtitle(String subtitle);

    void setLoading(boolean isLoading);

    void showItems(List<ColumnItem> items);

    void showDescription(String description);

    void scrollToPosition(int index);

    void smoothScrollToPosition(int index);

    void goBack();

    void dismissParent();

    void navigateToGasScreen(CalculationScreenArgs args);

    void navigateToFuelTypeScreen(CalculationScreenArgs args);

    void navigateToColumnScreen(CalculationScreenArgs args);
}
