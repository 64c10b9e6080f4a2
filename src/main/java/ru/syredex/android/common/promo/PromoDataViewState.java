/*
 * The promo presenter sends no commands to its view; this state only tracks the attached views.
 */
package ru.syredex.android.common.promo;

import moxy.MvpView;
import moxy.viewstate.MvpViewState;

public class PromoDataViewState extends MvpViewState<MvpView> implements MvpView {
}
