/*
 * Records and forwards every ProfileView call a presenter makes. Each method wraps its arguments
 * in a ViewCommand, hands it to viewCommands, and then calls the same method on each attached
 * view. The strategy named in each command's constructor decides what stays queued for a view that
 * attaches later. State-like calls such as button visibility, button text, toolbar title and error
 * flags use AddToEndSingleStrategy, so only the latest value of each is kept and replayed. One-off
 * events such as toasts, exit, loading, content, error screens and data filling use
 * OneExecutionStateStrategy and are delivered once.
 */
package profile;

import android.os.Bundle;

import moxy.MvpView;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import ru.syredex.android.profile.entities.VehicleCard;

public class ProfileViewState extends MvpViewState<ProfileView> implements ProfileView {

    @Override
    public void setAcceptButtonVisible(boolean acceptButtonVisible) {
        SetAcceptButtonVisibleCommand command = new SetAcceptButtonVisibleCommand(acceptButtonVisible);
        // beforeApply must run before the hasNotView check; otherwise a call made while the screen
        // is detached would be lost instead of replayed on attach.
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (ProfileView view : views) {
            view.setAcceptButtonVisible(acceptButtonVisible);
        }
        // Reached only when at least one view received the call, so the strategy's after-delivery
        // step is skipped while detached.
        viewCommands.afterApply(command);
    }

    @Override
    public void showToast(int messageResId) {
        // A toast requested while detached is shown once on the next attach and not again after
        // later reattachments.
        ShowToastCommand command = new ShowToastCommand(messageResId);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (ProfileView view : views) {
            view.showToast(messageResId);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void setButtonText(int buttonTextResId) {
        SetButtonTextCommand command = new SetButtonTextCommand(buttonTextResId);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (ProfileView view : views) {
            view.setButtonText(buttonTextResId);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void exit() {
        ExitCommand command = new ExitCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (ProfileView view : views) {
            view.exit();
        }
        viewCommands.afterApply(command);
    }

    /**
     * showError, showContent and showLoading come from BaseView; the savedState Bundle reference
     * is held in the command until it is delivered.
     */
    @Override
    public void showError(Bundle savedState) {
        ShowErrorCommand command = new ShowErrorCommand(savedState);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (ProfileView view : views) {
            view.showError(savedState);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showContent() {
        ShowContentCommand command = new ShowContentCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (ProfileView view : views) {
            view.showContent();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void setToolbarTitle(int titleResId) {
        SetToolbarTitleCommand command = new SetToolbarTitleCommand(titleResId);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (ProfileView view : views) {
            view.setToolbarTitle(titleResId);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void fillData(VehicleCard profile) {
        // The queued command holds this VehicleCard reference, so the view sees the object as it
        // is at delivery, including any changes made before then.
        FillDataCommand command = new FillDataCommand(profile);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (ProfileView view : views) {
            view.fillData(profile);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showLoading() {
        ShowLoadingCommand command = new ShowLoadingCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (ProfileView view : views) {
            view.showLoading();
        }
        viewCommands.afterApply(command);
    }

    /**
     * Both flags travel in one command, so a later call replaces both together; e.g.
     * setError(true, false) followed by setError(false, false) leaves only the second to replay.
     */
    @Override
    public void setError(boolean errorVisible, boolean raiseErrorVisible) {
        SetErrorCommand command = new SetErrorCommand(errorVisible, raiseErrorVisible);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (ProfileView view : views) {
            view.setError(errorVisible, raiseErrorVisible);
        }
        viewCommands.afterApply(command);
    }

    public class SetAcceptButtonVisibleCommand extends ViewCommand {
        public final boolean acceptButtonVisible;

        SetAcceptButtonVisibleCommand(boolean acceptButtonVisible) {
            // AddToEndSingle keeps one command per tag, at the end of the queue; matching uses
            // this tag, which differs from the method name.
            super("setVisibleAcceptButton", AddToEndSingleStrategy.class);
            this.acceptButtonVisible = acceptButtonVisible;
        }

        @Override
        public void apply(MvpView mvpView) {
            ((ProfileView) mvpView).setAcceptButtonVisible(acceptButtonVisible);
        }
    }

    public class ShowToastCommand extends ViewCommand {
        /**
         * Message resource id, kept so the toast can still be shown when delivery is deferred.
         */
        public final int messageResId;

        ShowToastCommand(int messageResId) {
            super("showToast", OneExecutionStateStrategy.class);
            this.messageResId = messageResId;
        }

        @Override
        public void apply(MvpView mvpView) {
            ((ProfileView) mvpView).showToast(messageResId);
        }
    }

    public class SetButtonTextCommand extends ViewCommand {
        public final int buttonTextResId;

        SetButtonTextCommand(int buttonTextResId) {
            // Because replacement is by tag, a reattached view gets only the most recent button
            // text.
            super("setButtonText", AddToEndSingleStrategy.class);
            this.buttonTextResId = buttonTextResId;
        }

        @Override
        public void apply(MvpView mvpView) {
            ((ProfileView) mvpView).setButtonText(buttonTextResId);
        }
    }

    public class ExitCommand extends ViewCommand {

        ExitCommand() {
            // Exit is one-shot, so a view that attaches after delivery is not told to exit again.
            super("exit", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MvpView mvpView) {
            ((ProfileView) mvpView).exit();
        }
    }

    public class ShowErrorCommand extends ViewCommand {
        public final Bundle savedState;

        ShowErrorCommand(Bundle savedState) {
            super("showError", OneExecutionStateStrategy.class);
            this.savedState = savedState;
        }

        @Override
        public void apply(MvpView mvpView) {
            ((ProfileView) mvpView).showError(savedState);
        }
    }

    /**
     * Loading, content and error states are all one-execution here, so replay does not restore a
     * reattached view to whichever state was shown last.
     */
    public class ShowContentCommand extends ViewCommand {

        ShowContentCommand() {
            super("showContent", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MvpView mvpView) {
            ((ProfileView) mvpView).showContent();
        }
    }

    public class SetToolbarTitleCommand extends ViewCommand {
        public final int titleResId;

        SetToolbarTitleCommand(int titleResId) {
            // Only the last toolbar title survives in the queue; after two calls, only the second
            // title is replayed.
            super("setToolbarTitle", AddToEndSingleStrategy.class);
            this.titleResId = titleResId;
        }

        @Override
        public void apply(MvpView mvpView) {
            ((ProfileView) mvpView).setToolbarTitle(titleResId);
        }
    }

    public class FillDataCommand extends ViewCommand {
        public final VehicleCard profile;

        FillDataCommand(VehicleCard profile) {
            // The card is delivered once and is not re-sent to views that attach later.
            super("fillData", OneExecutionStateStrategy.class);
            this.profile = profile;
        }

        @Override
        public void apply(MvpView mvpView) {
            ((ProfileView) mvpView).fillData(profile);
        }
    }

    public class ShowLoadingCommand extends ViewCommand {

        ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MvpView mvpView) {
            ((ProfileView) mvpView).showLoading();
        }
    }

    public class SetErrorCommand extends ViewCommand {
        public final boolean errorVisible;
        public final boolean raiseErrorVisible;

        SetErrorCommand(boolean errorVisible, boolean raiseErrorVisible) {
            // Replacement removes the earlier setError command and appends this one at the end of
            // the queue.
            super("setError", AddToEndSingleStrategy.class);
            this.errorVisible = errorVisible;
            this.raiseErrorVisible = raiseErrorVisible;
        }

        @Override
        public void apply(MvpView mvpView) {
            ((ProfileView) mvpView).setError(errorVisible, raiseErrorVisible);
        }
    }
}
