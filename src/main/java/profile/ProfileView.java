/*
 * Screen contract for a VehicleCard form: button, toolbar and error indicators, plus toasts and
 * exit, on top of BaseView.
 */
package profile;

import ru.syredex.android.profile.entities.VehicleCard;

import app.base2.BaseView;

public interface ProfileView extends BaseView {

	void setAcceptButtonVisible(boolean visible);

	void showToast(int messageId);

	void setButtonText(int textId);

	void exit();

	void setToolbarTitle(int titleId);

	void fillData(VehicleCard profile);

	void setError(boolean isErrorVisible, boolean isRaiseErrorVisible);

}
