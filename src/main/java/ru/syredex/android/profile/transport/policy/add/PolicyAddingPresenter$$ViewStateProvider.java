/*
 * Supplies the view state Moxy uses for PolicyAddingPresenter; every call to getViewState builds a
 * separate PolicyAddingViewState.
 */
package ru.syredex.android.profile.transport.policy.add;

import policy.PolicyAddingViewState;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class PolicyAddingPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override // moxy.ViewStateProvider
    public MvpViewState<? extends MvpView> getViewState() {
        return new PolicyAddingViewState();
    }
}
