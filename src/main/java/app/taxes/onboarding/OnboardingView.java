/*
 * Declares the screen calls an onboarding presenter can make: page and banner lists, tab
 * selection, scrolling, keyboard, back arrow and help dialog, and finishing onboarding or opening
 * the main screen, on top of BaseView.
 */
package app.taxes.onboarding;

import java.util.List;

import app.base2.BaseView;
import ru.syredex.android.taxes.add.TaxDocType;

public interface OnboardingView extends BaseView {

    void setPages(List pages);

    void setBanners(List banners);

    void startOnboarding();

    void finishOnboarding();

    void nextOnboarding(int step);

    void openMainScreen();

    void selectTabByDocType(TaxDocType docType);

    void selectTabByIndex(int index);

    void updatePagerHeight();

    void scrollToTop();

    void hideKeyboard();

    void showTabsAnimation();

    void showBackArrow(boolean visible);

    void showTaxesHelpDialog();
}
