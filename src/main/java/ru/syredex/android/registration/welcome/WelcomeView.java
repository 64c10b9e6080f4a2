/*
 * Lists the calls the welcome screen accepts: adapter setup, page selection and smooth scrolling,
 * background color and text updates, and opening registration. WelcomeViewState implements it to
 * queue and replay them.
 */
package ru.syredex.android.registration.welcome;

import java.util.List;

import moxy.MvpView;

public interface WelcomeView extends MvpView {
    void initAdapter(List list);

    void openRegistration();

    void selectFirstPage();

    void smoothScrollToPosition(int position);

    void updateBackgroundColor(int color);

    void updateText(int firstValue, int secondValue, int thirdValue, boolean flag);
}
