/*
 * Stands between the caller and the review dialog views. Each method records a command in Moxy's
 * viewCommands queue, forwards the call to every attached view, then lets the command's strategy
 * update the queue. When no view is attached, the call stops after recording, so the command waits
 * in the queue and is replayed when a view attaches. Every command except close uses
 * AddToEndSingleStrategy, which keeps only the latest call of that kind, at the end of the queue,
 * so it replays on each reattach. Close uses OneExecutionStateStrategy and runs just once.
 */
package app.review.dialog;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class ReviewBottomDialogViewState extends MvpViewState<ReviewBottomDialogView> implements ReviewBottomDialogView {

    @Override
    public void showForm() {
        ShowFormCommand showFormCommand = new ShowFormCommand();
        // beforeApply comes before the views are called so the queue holds the command even when
        // no view is attached.
        viewCommands.beforeApply(showFormCommand);

        // With no view attached, returning here leaves the command queued for replay and skips
        // afterApply.
        if (hasNotView()) {
            return;
        }

        for (ReviewBottomDialogView view : views) {
            view.showForm();
        }

        // For AddToEndSingleStrategy, afterApply leaves the queue as it is, so showForm stays
        // there to be replayed.
        viewCommands.afterApply(showFormCommand);
    }

    /**
     * Replayed to each view as it attaches; the tag passed to super is the method name.
     */
    public class ShowFormCommand extends ViewCommand<ReviewBottomDialogView> {
        ShowFormCommand() {
            super("showForm", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(ReviewBottomDialogView mvpView) {
            mvpView.showForm();
        }
    }

    @Override
    public void setSubmitEnabled(boolean enabled) {
        // The flag is captured in the command so a replay restores the last value, e.g. false
        // after setSubmitEnabled(true) then setSubmitEnabled(false).
        SetSubmitEnabledCommand setSubmitEnabledCommand = new SetSubmitEnabledCommand(enabled);
        viewCommands.beforeApply(setSubmitEnabledCommand);

        if (hasNotView()) {
            return;
        }

        for (ReviewBottomDialogView view : views) {
            view.setSubmitEnabled(enabled);
        }

        viewCommands.afterApply(setSubmitEnabledCommand);
    }

    public class SetSubmitEnabledCommand extends ViewCommand<ReviewBottomDialogView> {
        public final boolean enabled;

        SetSubmitEnabledCommand(boolean enabled) {
            // AddToEndSingleStrategy drops any earlier SetSubmitEnabledCommand when this one is
            // added, so the queue holds at most one.
            super("setSubmitEnabled", AddToEndSingleStrategy.class);
            this.enabled = enabled;
        }

        @Override
        public void apply(ReviewBottomDialogView mvpView) {
            mvpView.setSubmitEnabled(this.enabled);
        }
    }

    @Override
    public void showProgress() {
        ShowProgressCommand showProgressCommand = new ShowProgressCommand();
        viewCommands.beforeApply(showProgressCommand);

        if (hasNotView()) {
            return;
        }

        for (ReviewBottomDialogView view : views) {
            view.showProgress();
        }

        viewCommands.afterApply(showProgressCommand);
    }

    public class ShowProgressCommand extends ViewCommand<ReviewBottomDialogView> {
        ShowProgressCommand() {
            // Form, progress, sent message, thanks and feedback are separate kinds, so all that
            // were issued stay queued in the order of their latest calls. After showForm,
            // showProgress, showSentMessage, a reattached view gets all three in that order and
            // ends on the sent message; calling showForm again moves it to the end.
            super("showProgress", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(ReviewBottomDialogView mvpView) {
            mvpView.showProgress();
        }
    }

    @Override
    public void showError(String title, String text) {
        // Title and text are kept in the command so a reattached view shows the same error again.
        ShowErrorCommand showErrorCommand = new ShowErrorCommand(title, text);
        viewCommands.beforeApply(showErrorCommand);

        if (hasNotView()) {
            return;
        }

        for (ReviewBottomDialogView view : views) {
            view.showError(title, text);
        }

        viewCommands.afterApply(showErrorCommand);
    }

    public class ShowErrorCommand extends ViewCommand<ReviewBottomDialogView> {
        public final String title;
        public final String text;

        ShowErrorCommand(String title, String text) {
            // showError and clearError are different kinds, so both may stay queued and the one
            // called last replays last: an error followed by a clear leaves a reattached view
            // clear.
            super("showError", AddToEndSingleStrategy.class);
            this.title = title;
            this.text = text;
        }

        @Override
        public void apply(ReviewBottomDialogView mvpView) {
            mvpView.showError(this.title, this.text);
        }
    }

    @Override
    public void clearError() {
        ClearErrorCommand clearErrorCommand = new ClearErrorCommand();
        viewCommands.beforeApply(clearErrorCommand);

        if (hasNotView()) {
            return;
        }

        for (ReviewBottomDialogView view : views) {
            view.clearError();
        }

        viewCommands.afterApply(clearErrorCommand);
    }

    public class ClearErrorCommand extends ViewCommand<ReviewBottomDialogView> {
        ClearErrorCommand() {
            super("clearError", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(ReviewBottomDialogView mvpView) {
            mvpView.clearError();
        }
    }

    @Override
    public void showSentMessage() {
        ShowSentMessageCommand showSentMessageCommand = new ShowSentMessageCommand();
        viewCommands.beforeApply(showSentMessageCommand);

        if (hasNotView()) {
            return;
        }

        for (ReviewBottomDialogView view : views) {
            view.showSentMessage();
        }

        viewCommands.afterApply(showSentMessageCommand);
    }

    public class ShowSentMessageCommand extends ViewCommand<ReviewBottomDialogView> {
        ShowSentMessageCommand() {
            super("showSentMessage", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(ReviewBottomDialogView mvpView) {
            mvpView.showSentMessage();
        }
    }

    @Override
    public void showRatingThanks() {
        ShowRatingThanksCommand showRatingThanksCommand = new ShowRatingThanksCommand();
        viewCommands.beforeApply(showRatingThanksCommand);

        if (hasNotView()) {
            return;
        }

        for (ReviewBottomDialogView view : views) {
            view.showRatingThanks();
        }

        viewCommands.afterApply(showRatingThanksCommand);
    }

    public class ShowRatingThanksCommand extends ViewCommand<ReviewBottomDialogView> {
        ShowRatingThanksCommand() {
            super("showRatingThanks", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(ReviewBottomDialogView mvpView) {
            mvpView.showRatingThanks();
        }
    }

    @Override
    public void showFeedback() {
        ShowFeedbackCommand showFeedbackCommand = new ShowFeedbackCommand();
        viewCommands.beforeApply(showFeedbackCommand);

        if (hasNotView()) {
            return;
        }

        for (ReviewBottomDialogView view : views) {
            view.showFeedback();
        }

        viewCommands.afterApply(showFeedbackCommand);
    }

    public class ShowFeedbackCommand extends ViewCommand<ReviewBottomDialogView> {
        ShowFeedbackCommand() {
            super("showFeedback", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(ReviewBottomDialogView mvpView) {
            mvpView.showFeedback();
        }
    }

    @Override
    public void close() {
        // Close follows the same record-then-forward path; with no view attached, it waits in the
        // queue until one attaches.
        CloseCommand closeCommand = new CloseCommand();
        viewCommands.beforeApply(closeCommand);

        if (hasNotView()) {
            return;
        }

        for (ReviewBottomDialogView view : views) {
            view.close();
        }

        // OneExecutionStateStrategy removes the command here, after the views ran it, so a later
        // reattach does not close again.
        viewCommands.afterApply(closeCommand);
    }

    public class CloseCommand extends ViewCommand<ReviewBottomDialogView> {
        CloseCommand() {
            // One execution: the command stays queued only until some view has received it.
            super("close", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ReviewBottomDialogView mvpView) {
            mvpView.close();
        }
    }
}
