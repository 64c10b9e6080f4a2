/*
 * Moxy view state for RenbeLixFindView. setActionTitle and showNumberInfo use
 * AddToEndSingleStrategy, so a recreated view gets the last title and number again. openActivity
 * is one-shot, so an Intent is started once and not again after recreation. showLoading and
 * hideLoading share the tag "loading" under AddToEndSingleTagStrategy, so the queue holds at most
 * one of the two, the latest, and a new view ends in the last loading state sent.
 */
package renbelix;

import android.content.Intent;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.AddToEndSingleTagStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class RenbeLixFindViewState extends MvpViewState<RenbeLixFindView> implements RenbeLixFindView {
    @Override
    public void setActionTitle(int titleRes) {
        SetActionTitleCommand command = new SetActionTitleCommand(titleRes);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (RenbeLixFindView view : views) {
            view.setActionTitle(titleRes);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showNumberInfo(String number, int hintRes, int subtitleRes, int titleRes) {
        // All four values travel in one command, so replay restores them together; a later
        // showNumberInfo replaces the whole set, not single fields.
        ShowNumberInfoCommand command = new ShowNumberInfoCommand(number, hintRes, subtitleRes, titleRes);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (RenbeLixFindView view : views) {
            view.showNumberInfo(number, hintRes, subtitleRes, titleRes);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void openActivity(Intent intent) {
        // If no view is attached, the Intent waits in the queue, is started by the first view to
        // attach, and is then dropped.
        OpenActivityCommand command = new OpenActivityCommand(intent);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (RenbeLixFindView view : views) {
            view.openActivity(intent);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showLoading() {
        // Queuing this command removes any queued hideLoading, because both use the tag "loading".
        ShowLoadingCommand command = new ShowLoadingCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (RenbeLixFindView view : views) {
            view.showLoading();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void hideLoading() {
        // Example: showLoading then hideLoading while detached leaves only hideLoading queued, so
        // the attaching view calls hideLoading alone and never shows the loader.
        HideLoadingCommand command = new HideLoadingCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (RenbeLixFindView view : views) {
            view.hideLoading();
        }

        viewCommands.afterApply(command);
    }

    public class SetActionTitleCommand extends ViewCommand<RenbeLixFindView> {
        public final int titleRes;

        SetActionTitleCommand(int titleRes) {
            super("setActionTitle", AddToEndSingleStrategy.class);
            this.titleRes = titleRes;
        }

        @Override
        public void apply(RenbeLixFindView mvpView) {
            mvpView.setActionTitle(titleRes);
        }
    }

    public class ShowNumberInfoCommand extends ViewCommand<RenbeLixFindView> {
        public final String number;
        public final int hintRes;
        public final int subtitleRes;
        public final int titleRes;

        ShowNumberInfoCommand(String number, int hintRes, int subtitleRes, int titleRes) {
            super("showNumberInfo", AddToEndSingleStrategy.class);
            this.number = number;
            this.hintRes = hintRes;
            this.subtitleRes = subtitleRes;
            this.titleRes = titleRes;
        }

        @Override
        public void apply(RenbeLixFindView mvpView) {
            mvpView.showNumberInfo(number, hintRes, subtitleRes, titleRes);
        }
    }

    public class OpenActivityCommand extends ViewCommand<RenbeLixFindView> {
        public final Intent intent;

        OpenActivityCommand(Intent intent) {
            super("openActivity", OneExecutionStateStrategy.class);
            this.intent = intent;
        }

        @Override
        public void apply(RenbeLixFindView mvpView) {
            mvpView.openActivity(intent);
        }
    }

    public class ShowLoadingCommand extends ViewCommand<RenbeLixFindView> {
        ShowLoadingCommand() {
            // The tag "loading" is shared with HideLoadingCommand. Giving either a different tag
            // would let both commands pile up and replay in order instead of replacing each other.
            super("loading", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(RenbeLixFindView mvpView) {
            mvpView.showLoading();
        }
    }

    public class HideLoadingCommand extends ViewCommand<RenbeLixFindView> {
        HideLoadingCommand() {
            super("loading", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(RenbeLixFindView mvpView) {
            mvpView.hideLoading();
        }
    }
}
