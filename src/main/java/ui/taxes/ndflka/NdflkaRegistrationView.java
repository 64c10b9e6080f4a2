/*
 * Registration form contract: errors for each field, loading state, success and failure messages,
 * retry, clearing errors, and prefilling name, surname, phone and email.
 */
package ui.taxes.ndflka;

import moxy.MvpView;

public interface NdflkaRegistrationView extends MvpView {
    void setNameError(String error);
    void setSurnameError(String error);
    void setPhoneError(String error);
    void setEmailError(String error);
    void setLoading(boolean isLoading);
    void showSuccessMessage(String link);
    void showErrorMessage(String message);
    void showRetry();
    void clearErrors();
    void fillFields(String firstName, String lastName, String phone, String email);
}
