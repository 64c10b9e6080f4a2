/*
 * Declares the operations of the Sts editing screen on top of BaseView: filling data and address,
 * choosing a car model, tooltips, button and error state, toasts and exit. StsViewState implements
 * it and also overrides showError, showContent and showLoading, which come through BaseView.
 */
package app.sts;

import app.base2.BaseView;

import ru.syredex.android.common.entities.Sts;
import ru.syredex.android.profile.entities.TransportOwner;
import ru.syredex.android.profile.transport.sts.model.entities.CarBrand;
import ru.syredex.android.profile.transport.sts.model.entities.CarModel;

public interface StsView extends BaseView {
    void fillData(Sts item, TransportOwner transportOwner);
    void hideTooltip();
    void setVisibleAcceptButton(boolean isVisible);
    void fillAddress(String address);
    void openAddress();
    void showDuplicateTooltip();
    void setButtonText(int textId);
    void exit();
    void setModelClearVisible(boolean cyrillic);
    void openChooseModel();
    void showToast(String message);
    void setToolbarTitle(int titleId);
    void fillFieldModel(CarBrand brand, CarModel model);
    void setError(boolean stsError, boolean carModelError, boolean addressError);
    void clearModel();
}
