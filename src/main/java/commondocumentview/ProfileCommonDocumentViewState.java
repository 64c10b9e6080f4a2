/*
 * Moxy view state for the profile document view: showFragment is wrapped in a one-execution
 * command, queued, sent to every attached view and then removed, so each fragment is shown once.
 */
package commondocumentview;

import androidx.fragment.app.Fragment;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class ProfileCommonDocumentViewState
        extends MvpViewState<ProfileCommonDocumentView>
        implements ProfileCommonDocumentView {

    public class ShowFragmentCommand extends ViewCommand<ProfileCommonDocumentView> {
        public final Fragment fragment;

        ShowFragmentCommand(Fragment fragment) {
            super("showFragment", OneExecutionStateStrategy.class);
            this.fragment = fragment;
        }

        @Override
        public void apply(ProfileCommonDocumentView view) {
            view.showFragment(fragment);
        }
    }

    @Override
    public void showFragment(Fragment fragment) {
        ShowFragmentCommand command = new ShowFragmentCommand(fragment);
        viewCommands.beforeApply(command);

        // Returning skips afterApply, which leaves the command queued until a view attaches and
        // runs it there.
        if (hasNotView()) return;

        for (ProfileCommonDocumentView view : views) {
            view.showFragment(fragment);
        }

        viewCommands.afterApply(command);
    }
}
