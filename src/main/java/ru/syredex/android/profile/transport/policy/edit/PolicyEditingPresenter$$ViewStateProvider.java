/*
 * Supplies Moxy with a new PhotosViewState as the view state of PolicyEditingPresenter, whose view
 * type is PhotosView.
 */
package ru.syredex.android.profile.transport.policy.edit;

import app.photos.PhotosViewState;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class PolicyEditingPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override // moxy.ViewStateProvider
    public MvpViewState<? extends MvpView> getViewState() {
        return new PhotosViewState();
    }
}
