/*
 * Defines the car search screen contract. A presenter pushes list items and search text to it,
 * reports the chosen brand and model, hides the keyboard and closes the screen.
 */
package app.carsearch;

import java.util.List;

import app.base2.BaseView;
import ru.syredex.android.profile.transport.sts.model.entities.CarBrand;
import ru.syredex.android.profile.transport.sts.model.entities.CarModel;

public interface CarSearchView extends BaseView {
    void searchDone(CarBrand carBrand, CarModel carModel);
    void setSearchText(String searchText);
    void setItems(List items);
    void exit();
    void hideKeyboard();
}
