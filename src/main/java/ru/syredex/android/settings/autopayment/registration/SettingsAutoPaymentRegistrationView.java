package ru.syredex.android.settings.autopayment.registration;

import android.os.Bundle;

import java.util.List;

import moxy.MvpView;
import ru.syredex.android.autopayment.entity.AutoPayment;
import ru.syredex.android.profile.entities.Transport;

public interface SettingsAutoPaymentRegistrationView extends MvpView {

    void showTransportSelected(String transport, AutoPayment.AmountOption option);

    void showTransports(List<Transport> list);

    void showAddTransport();

    void showRegistrationResult(boolean success, String url);

    void showError(Bundle payload);

    void hideLoading();
}
