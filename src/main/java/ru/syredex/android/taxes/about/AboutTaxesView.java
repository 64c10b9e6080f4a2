package ru.syredex.android.taxes.about;

import moxy.MvpView;

public interface AboutTaxesView extends MvpView {
    void showContacts();
    void showSupportUrl(String url);
}
