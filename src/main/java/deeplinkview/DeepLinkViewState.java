/*
 * A Moxy view state that stands in for DeepLinkView. Each call becomes a command, passes through
 * viewCommands, reaches every attached view, and then goes to afterApply. When no view is
 * attached, the command waits in the queue and is replayed when a view attaches. The loading
 * command keeps its latest copy for each reattach, while opening intents and exiting are delivered
 * once and then dropped.
 */
package deeplinkview;

import android.content.Intent;
import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class DeepLinkViewState extends MvpViewState<DeepLinkView> implements DeepLinkView {

    @Override
    public void onShowLoading() {
        OnShowLoadingCommand onShowLoadingCommand = new OnShowLoadingCommand();
        // beforeApply runs before the view check, so the strategy records the command even when no
        // view is listening.
        viewCommands.beforeApply(onShowLoadingCommand);

        // Returning here skips afterApply, so a one-shot command stays queued until a view
        // attaches.
        if (hasNotView()) return;

        for (DeepLinkView view : views) {
            view.onShowLoading();
        }

        viewCommands.afterApply(onShowLoadingCommand);
    }

    @Override
    public void onOpenIntents(List<Intent> intents) {
        OnOpenIntentsCommand onOpenIntentsCommand = new OnOpenIntentsCommand(intents);
        viewCommands.beforeApply(onOpenIntentsCommand);

        if (hasNotView()) return;

        for (DeepLinkView view : views) {
            view.onOpenIntents(intents);
        }

        viewCommands.afterApply(onOpenIntentsCommand);
    }

    @Override
    public void onExit() {
        OnExitCommand onExitCommand = new OnExitCommand();
        viewCommands.beforeApply(onExitCommand);

        if (hasNotView()) return;

        for (DeepLinkView view : views) {
            view.onExit();
        }

        viewCommands.afterApply(onExitCommand);
    }

    public class OnShowLoadingCommand extends ViewCommand<DeepLinkView> {
        OnShowLoadingCommand() {
            // AddToEndSingle replaces any earlier loading command, so a reattached view shows
            // loading again.
            super("onShowLoading", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(DeepLinkView mvpView) {
            mvpView.onShowLoading();
        }
    }

    public class OnOpenIntentsCommand extends ViewCommand<DeepLinkView> {
        public final List<Intent> intents;

        OnOpenIntentsCommand(List<Intent> intents) {
            // This command is one-shot: it is removed after delivery, so a recreated view does not
            // open the same intents twice.
            super("onOpenIntents", OneExecutionStateStrategy.class);
            this.intents = intents;
        }

        @Override
        public void apply(DeepLinkView mvpView) {
            mvpView.onOpenIntents(intents);
        }
    }

    public class OnExitCommand extends ViewCommand<DeepLinkView> {
        OnExitCommand() {
            // This command is also one-shot, so a reattached view is not told to exit a second
            // time.
            super("onExit", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(DeepLinkView mvpView) {
            mvpView.onExit();
        }
    }
}
