/*
 * Stand-in for AHBottomNavigation's item (com.aurelhubert:ahbottomnavigation, not served here):
 * a tab's title, icon and colour resources.
 */
package com.aurelhubert.ahbottomnavigation;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

public class AHBottomNavigationItem {

    final int titleRes;
    final int drawableRes;
    final int colorRes;

    public AHBottomNavigationItem(@StringRes int titleRes, @DrawableRes int drawableRes, @ColorRes int colorRes) {
        this.titleRes = titleRes;
        this.drawableRes = drawableRes;
        this.colorRes = colorRes;
    }
}
