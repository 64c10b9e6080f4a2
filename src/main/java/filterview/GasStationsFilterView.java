/*
 * Moxy view that shows gas station filter items and opens the filters.
 */
package filterview;

import java.util.List;

import app.ui.gasstation.GasStationFilterVO;
import moxy.MvpView;

public interface GasStationsFilterView extends MvpView {

    void showItems(List<GasStationFilterVO> items);

    void openFilters();
}
