/*
 * View contract a presenter drives to fill passport fields, trigger and report input validation,
 * and handle delete confirmation and leaving.
 */
package app.passport;

import java.util.Map;

import ru.syredex.android.profile.entities.Passport;

import app.base2.BaseView;

public interface PassportView extends BaseView {

    void fillData(Passport passport);

    void checkPassportInputs();

    void showValidationResult(Map<Integer, String> results);

    void exit();

    void hideKeyboard();

    void showDeleteDialog(String dialogMessage);

}
