/*
 * Commands a fuel types info screen accepts: an item list, address, card brand, two documents,
 * going back and closing.
 */
package fuel.info;

import java.util.List;

import moxy.MvpView;

public interface FuelTypesInfoView extends MvpView {

    void showItems(List<Object> items);

    void showAddress(String address);

    void showCardBrand(String brand);

    void showOfferDocument();

    void showDiscountRulesDocument();

    void goBack();

    void closeDialog();
}
