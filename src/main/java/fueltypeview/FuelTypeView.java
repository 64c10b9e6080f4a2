/*
 * Commands for a fuel type choice screen: title and extra info, the fuel list, errors as a Bundle,
 * a location permission check, the distance warning on and off, the selected position, and opening
 * the column screen or the fuel types info screen, or closing.
 */
package fueltypeview;

import android.os.Bundle;

import java.util.List;

import fueltypeitem.FuelTypeItem;
import moxy.MvpView;
import ru.syredex.android.carbox.meldetro.before_payment.column.GasStationColumnScreenArgs;
import ru.syredex.android.carbox.meldetro.before_payment.fuel_type.info.FuelTypesInfoScreenArgs;

public interface FuelTypeView extends MvpView {

    void setTitle(String title);

    void setAdditionalInfo(String additionalInfo);

    void showFuelTypes(List<FuelTypeItem> items);

    void showError(Bundle payload);

    void checkLocationPermission();

    void showDistanceWarning();

    void hideDistanceWarning();

    void updateSelectedPosition(int position);

    void showSelectedPosition(int position);

    void openColumnScreen(GasStationColumnScreenArgs args);

    void openFuelTypesInfo(FuelTypesInfoScreenArgs args);

    void close();
}
