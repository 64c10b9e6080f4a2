/*
 * Records each AddressView call as a Moxy command and forwards it to every attached view. Each
 * method hands its command to viewCommands before applying it, so a view that attaches later can
 * have it replayed. When no view is attached, the method returns right after recording.
 * Suggestions use AddToEndSingleStrategy, so only the latest list is kept for replay. Closing uses
 * OneExecutionStateStrategy, so it is delivered once, even if it waits for a view, and is not
 * replayed afterwards.
 */
package ru.syredex.android.profile.transport.sts.address;

import java.util.List;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class AddressViewState extends MvpViewState<AddressView> implements AddressView {

    @Override
    public void showSuggestions(List<String> addresses) {
        ShowSuggestionsCommand showSuggestionsCommand = new ShowSuggestionsCommand(addresses);
        viewCommands.beforeApply(showSuggestionsCommand);

        // Returning here skips afterApply, so the command stays queued for the next view that
        // attaches.
        if (hasNotView()) return;

        for (AddressView view : views) {
            view.showSuggestions(addresses);
        }

        viewCommands.afterApply(showSuggestionsCommand);
    }

    @Override
    public void closeWithAddress(String address) {
        CloseWithAddressCommand closeWithAddressCommand = new CloseWithAddressCommand(address);
        viewCommands.beforeApply(closeWithAddressCommand);

        if (hasNotView()) return;

        for (AddressView view : views) {
            view.closeWithAddress(address);
        }

        viewCommands.afterApply(closeWithAddressCommand);
    }

    public class ShowSuggestionsCommand extends ViewCommand<AddressView> {
        public final List<String> addresses;
        ShowSuggestionsCommand(List<String> addresses) {
            // AddToEndSingleStrategy matches on this tag when it drops the previous suggestion
            // list.
            super("showSuggestions", AddToEndSingleStrategy.class);
            this.addresses = addresses;
        }

        @Override
        public void apply(AddressView mvpView) {
            mvpView.showSuggestions(addresses);
        }
    }

    public class CloseWithAddressCommand extends ViewCommand<AddressView> {
        public final String address;
        CloseWithAddressCommand(String address) {
            super("closeWithAddress", OneExecutionStateStrategy.class);
            this.address = address;
        }

        @Override
        public void apply(AddressView mvpView) {
            mvpView.closeWithAddress(address);
        }
    }

}
