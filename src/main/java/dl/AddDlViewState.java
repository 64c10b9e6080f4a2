/*
 * A Moxy view state that stands in for AddDlView. Every method wraps its arguments in a command,
 * passes it through viewCommands, calls the same method on each attached view, and then hands the
 * command to afterApply. When no view is attached, the command stays queued and is replayed on the
 * next attach. The title, after-car flag and the two loading commands keep their latest copy for
 * every reattach. Hints, errors, success, skip and navigation commands are delivered once and then
 * dropped.
 */
package dl;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import registration.dl.AddDlView;
import ru.syredex.android.common.entities.Dl;

/**
 * Presenters call this class as if it were the view. It fans each call out to every attached view
 * and remembers what a newly attached view must replay.
 */
public class AddDlViewState extends MvpViewState<AddDlView> implements AddDlView {
    @Override
    public void setTitle(String title, boolean visible) {
        SetTitleCommand command = new SetTitleCommand(title, visible);
        // beforeApply comes first so the strategy updates the queue even when no view is attached,
        // for example while the screen is being recreated.
        viewCommands.beforeApply(command);

        // Returning here skips afterApply, so a one-shot command keeps waiting for the next view
        // instead of being dropped unseen.
        if (hasNotView()) {
            return;
        }

        // Every attached view gets the call, not only the most recent one.
        for (AddDlView view : views) {
            view.setTitle(title, visible);
        }

        // afterApply lets the command's strategy prune the queue now that the call has been
        // delivered.
        viewCommands.afterApply(command);
    }

    @Override
    public void setAfterCar(boolean isAfterCar) {
        // The flag is captured in the command, so a view attached later receives the same value.
        SetAfterCarCommand command = new SetAfterCarCommand(isAfterCar);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AddDlView view : views) {
            view.setAfterCar(isAfterCar);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showLoading() {
        // Showing and hiding loading are separate command classes; see HideLoadingCommand for how
        // they replay together.
        ShowLoadingCommand command = new ShowLoadingCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AddDlView view : views) {
            view.showLoading();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void hideLoading() {
        HideLoadingCommand command = new HideLoadingCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AddDlView view : views) {
            view.hideLoading();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showHint(String hint) {
        // The hint is stored in the command, so a hint sent while no view is attached still
        // reaches the next view, once.
        ShowHintCommand command = new ShowHintCommand(hint);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AddDlView view : views) {
            view.showHint(hint);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showRegistrationHint(String title, String description) {
        ShowRegistrationHintCommand command = new ShowRegistrationHintCommand(title, description);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AddDlView view : views) {
            view.showRegistrationHint(title, description);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showInvalidNumber() {
        // This command carries no data; the view alone decides how to present an invalid number.
        ShowInvalidNumberCommand command = new ShowInvalidNumberCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AddDlView view : views) {
            view.showInvalidNumber();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showError(String message, boolean hasScreenTitle) {
        // An error raised while no view is attached waits in the queue, reaches the next view
        // once, and is then removed.
        ShowErrorCommand command = new ShowErrorCommand(message, hasScreenTitle);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AddDlView view : views) {
            view.showError(message, hasScreenTitle);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showSuccess(Dl dl, boolean skipPermission) {
        // The command keeps a reference to dl until it is delivered and pruned.
        ShowSuccessCommand command = new ShowSuccessCommand(dl, skipPermission);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AddDlView view : views) {
            view.showSuccess(dl, skipPermission);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showSkipScreen() {
        ShowSkipScreenCommand command = new ShowSkipScreenCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AddDlView view : views) {
            view.showSkipScreen();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void openNextScreen() {
        // Navigation calls are one-shot, so a recreated view does not repeat a screen change it
        // has already made.
        OpenNextScreenCommand command = new OpenNextScreenCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AddDlView view : views) {
            view.openNextScreen();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void openNextRegistrationStep() {
        OpenNextRegistrationStepCommand command = new OpenNextRegistrationStepCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AddDlView view : views) {
            view.openNextRegistrationStep();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void openMainScreen() {
        OpenMainScreenCommand command = new OpenMainScreenCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AddDlView view : views) {
            view.openMainScreen();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void close() {
        // Closing is also one-shot: once it has been delivered, reattaching does not close the
        // screen again.
        CloseCommand command = new CloseCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AddDlView view : views) {
            view.close();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Commands are inner classes with package-private constructors, so only code in this package
     * builds them. Their public final fields expose the captured arguments.
     */
    public class SetTitleCommand extends ViewCommand<AddDlView> {
        public final String title;
        public final boolean visible;

        SetTitleCommand(String title, boolean visible) {
            // AddToEndSingle removes any earlier SetTitleCommand before adding this one, so only
            // the latest title and visibility are replayed.
            super("setTitle", AddToEndSingleStrategy.class);
            this.title = title;
            this.visible = visible;
        }

        @Override
        public void apply(AddDlView mvpView) {
            mvpView.setTitle(title, visible);
        }
    }

    public class SetAfterCarCommand extends ViewCommand<AddDlView> {
        public final boolean isAfterCar;

        SetAfterCarCommand(boolean isAfterCar) {
            // The same rule applies as for the title: only the most recent flag is replayed.
            super("setAfterCar", AddToEndSingleStrategy.class);
            this.isAfterCar = isAfterCar;
        }

        @Override
        public void apply(AddDlView mvpView) {
            mvpView.setAfterCar(isAfterCar);
        }
    }

    public class ShowLoadingCommand extends ViewCommand<AddDlView> {
        ShowLoadingCommand() {
            // The strategy compares command classes, so showing does not replace hiding. After
            // show, hide, show, the queue holds hide then show, and a reattached view ends with
            // loading shown.
            super("showLoading", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(AddDlView mvpView) {
            mvpView.showLoading();
        }
    }

    public class HideLoadingCommand extends ViewCommand<AddDlView> {
        HideLoadingCommand() {
            // A hide replaces only an earlier hide. After show then hide, the queue replays show
            // then hide, which leaves loading hidden.
            super("hideLoading", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(AddDlView mvpView) {
            mvpView.hideLoading();
        }
    }

    public class ShowHintCommand extends ViewCommand<AddDlView> {
        public final String hint;

        ShowHintCommand(String hint) {
            // OneExecution drops the hint once it has been applied, so it is not shown again after
            // a reattach.
            super("showHint", OneExecutionStateStrategy.class);
            this.hint = hint;
        }

        @Override
        public void apply(AddDlView mvpView) {
            mvpView.showHint(hint);
        }
    }

    public class ShowRegistrationHintCommand extends ViewCommand<AddDlView> {
        public final String title;
        public final String description;

        ShowRegistrationHintCommand(String title, String description) {
            // The title and description travel together and are delivered once, like the plain
            // hint.
            super("showRegistrationHint", OneExecutionStateStrategy.class);
            this.title = title;
            this.description = description;
        }

        @Override
        public void apply(AddDlView mvpView) {
            mvpView.showRegistrationHint(title, description);
        }
    }

    public class ShowInvalidNumberCommand extends ViewCommand<AddDlView> {
        ShowInvalidNumberCommand() {
            super("showInvalidNumber", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(AddDlView mvpView) {
            mvpView.showInvalidNumber();
        }
    }

    public class ShowErrorCommand extends ViewCommand<AddDlView> {
        public final String message;
        public final boolean hasScreenTitle;

        ShowErrorCommand(String message, boolean hasScreenTitle) {
            // hasScreenTitle is stored with the message, so the view receives both together when
            // the error is replayed.
            super("showError", OneExecutionStateStrategy.class);
            this.message = message;
            this.hasScreenTitle = hasScreenTitle;
        }

        @Override
        public void apply(AddDlView mvpView) {
            mvpView.showError(message, hasScreenTitle);
        }
    }

    public class ShowSuccessCommand extends ViewCommand<AddDlView> {
        public final Dl dl;
        public final boolean skipPermission;

        ShowSuccessCommand(Dl dl, boolean skipPermission) {
            // This command is one-shot: a success shown once is not delivered again to a recreated
            // view.
            super("showSuccess", OneExecutionStateStrategy.class);
            this.dl = dl;
            this.skipPermission = skipPermission;
        }

        @Override
        public void apply(AddDlView mvpView) {
            mvpView.showSuccess(dl, skipPermission);
        }
    }

    public class ShowSkipScreenCommand extends ViewCommand<AddDlView> {
        ShowSkipScreenCommand() {
            // The skip screen is opened once; reattaching does not reopen it.
            super("showSkipScreen", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(AddDlView mvpView) {
            mvpView.showSkipScreen();
        }
    }

    public class OpenNextScreenCommand extends ViewCommand<AddDlView> {
        OpenNextScreenCommand() {
            super("openNextScreen", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(AddDlView mvpView) {
            mvpView.openNextScreen();
        }
    }

    public class OpenNextRegistrationStepCommand extends ViewCommand<AddDlView> {
        OpenNextRegistrationStepCommand() {
            // Like the other navigation commands, this one is removed after its first delivery.
            super("openNextRegistrationStep", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(AddDlView mvpView) {
            mvpView.openNextRegistrationStep();
        }
    }

    public class OpenMainScreenCommand extends ViewCommand<AddDlView> {
        OpenMainScreenCommand() {
            super("openMainScreen", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(AddDlView mvpView) {
            mvpView.openMainScreen();
        }
    }

    public class CloseCommand extends ViewCommand<AddDlView> {
        CloseCommand() {
            super("close", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(AddDlView mvpView) {
            mvpView.close();
        }
    }
}
