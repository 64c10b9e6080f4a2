/*
 * Moxy view state for SeriesView: every view call is wrapped in a named ViewCommand, recorded in
 * viewCommands under its strategy, forwarded to each attached view, then marked applied. The
 * recorded queue is what Moxy replays onto a view that attaches later, so a call made while no
 * view is attached is not lost. Only showEndDate and showSeries use AddToEndSingleStrategy and so
 * are shown again after every reattach; the rest are one-shot commands.
 */
package galmelor.policy;

import android.os.Bundle;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Callers use this object in place of the view; the inherited views set and the viewCommands queue
 * decide who receives each call and when.
 */
public class SeriesViewState extends MvpViewState<SeriesView> implements SeriesView {

    @Override
    public void showSeriesPopup() {

        ShowSeriesPopupCommand command = new ShowSeriesPopupCommand();
        // beforeApply must come before the attached-view check so the command is queued even when
        // nothing is attached; with OneExecutionStateStrategy it then waits until a view attaches
        // and runs once.
        viewCommands.beforeApply(command);

        // With no view attached the method returns without afterApply, which leaves the command
        // pending for replay.
        if (hasNotView()) {
            return;
        }

        // Attached views get the call directly; the command object here only serves the queue.
        for (SeriesView view : views) {

            view.showSeriesPopup();
        }
        // afterApply lets the strategy drop this one-shot command now that the views have run it,
        // so it is not replayed on the next attach.
        viewCommands.afterApply(command);
    }

    /**
     * Queued form of showSeriesPopup; apply is what the queue calls when replaying onto a newly
     * attached view.
     */
    public class ShowSeriesPopupCommand extends ViewCommand<SeriesView> {

        ShowSeriesPopupCommand() {

            // The first argument is the command tag, which strategies use to find earlier commands
            // of the same kind.
            super("showSeriesPopup", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SeriesView view) {

            view.showSeriesPopup();
        }
    }

    /**
     * Each method below repeats the queue, check, forward, afterApply sequence of showSeriesPopup,
     * and that order matters in each for the same reasons.
     */
    @Override
    public void showCalendar() {

        ShowCalendarCommand command = new ShowCalendarCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (SeriesView view : views) {

            view.showCalendar();
        }

        viewCommands.afterApply(command);
    }

    public class ShowCalendarCommand extends ViewCommand<SeriesView> {

        ShowCalendarCommand() {

            super("showCalendar", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SeriesView view) {

            view.showCalendar();
        }
    }

    @Override
    public void closeWithResult() {

        CloseWithResultCommand command = new CloseWithResultCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (SeriesView view : views) {

            view.closeWithResult();
        }

        viewCommands.afterApply(command);
    }

    public class CloseWithResultCommand extends ViewCommand<SeriesView> {

        CloseWithResultCommand() {

            // One-shot: if closeWithResult fires while no view is attached, the next view to
            // attach closes once and later attaches do not.
            super("closeWithResult", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SeriesView view) {

            view.closeWithResult();
        }
    }

    @Override
    public void showPolicySeriesError(String check) {

        // The error text is captured in the command so a replay shows the same message the caller
        // passed.
        ShowPolicySeriesErrorCommand command = new ShowPolicySeriesErrorCommand(check);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (SeriesView view : views) {

            view.showPolicySeriesError(check);
        }

        viewCommands.afterApply(command);
    }

    public class ShowPolicySeriesErrorCommand extends ViewCommand<SeriesView> {

        /**
         * Final, so the queued text is fixed when the command is created.
         */
        public final String message;

        ShowPolicySeriesErrorCommand(String check) {

            super("showPolicySeriesError", OneExecutionStateStrategy.class);

            message = check;
        }

        @Override
        public void apply(SeriesView view) {

            view.showPolicySeriesError(message);
        }
    }

    @Override
    public void openAboutScreen() {

        OpenAboutScreenCommand command = new OpenAboutScreenCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (SeriesView view : views) {

            view.openAboutScreen();
        }

        viewCommands.afterApply(command);
    }

    public class OpenAboutScreenCommand extends ViewCommand<SeriesView> {

        OpenAboutScreenCommand() {

            super("openAboutScreen", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SeriesView view) {

            view.openAboutScreen();
        }
    }

    @Override
    public void hideKeyboard() {

        HideKeyboardCommand command = new HideKeyboardCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (SeriesView view : views) {

            view.hideKeyboard();
        }

        viewCommands.afterApply(command);
    }

    public class HideKeyboardCommand extends ViewCommand<SeriesView> {

        HideKeyboardCommand() {

            super("hideKeyboard", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SeriesView view) {

            view.hideKeyboard();
        }
    }

    @Override
    public void close() {

        CloseCommand command = new CloseCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (SeriesView view : views) {

            view.close();
        }

        viewCommands.afterApply(command);
    }

    public class CloseCommand extends ViewCommand<SeriesView> {

        CloseCommand() {

            super("close", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SeriesView view) {

            view.close();
        }
    }

    @Override
    public void showEndDate(String endDate) {

        ShowEndDateCommand command = new ShowEndDateCommand(endDate);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (SeriesView view : views) {

            view.showEndDate(endDate);
        }

        viewCommands.afterApply(command);
    }

    public class ShowEndDateCommand extends ViewCommand<SeriesView> {

        public final String message;

        ShowEndDateCommand(String check) {

            // AddToEndSingleStrategy keeps only the latest showEndDate in the queue and replays it
            // on every attach, so a recreated view still shows the date; two calls with different
            // dates leave just the second one queued.
            super("showEndDate", AddToEndSingleStrategy.class);

            message = check;
        }

        @Override
        public void apply(SeriesView view) {

            view.showEndDate(message);
        }
    }

    /**
     * showError, showContent and showLoading are not declared in SeriesView, so they come from
     * BaseView, but they are queued the same way.
     */
    @Override
    public void showError(Bundle args) {

        ShowErrorCommand command = new ShowErrorCommand(args);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (SeriesView view : views) {

            view.showError(args);
        }

        viewCommands.afterApply(command);
    }

    public class ShowErrorCommand extends ViewCommand<SeriesView> {

        public final Bundle bundle;

        ShowErrorCommand(Bundle args) {

            super("showError", OneExecutionStateStrategy.class);

            // The Bundle is stored by reference and nothing here copies it, so the replay passes
            // the same object the caller gave.
            bundle = args;
        }

        @Override
        public void apply(SeriesView view) {

            view.showError(bundle);
        }
    }

    @Override
    public void showContent() {

        ShowContentCommand command = new ShowContentCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (SeriesView view : views) {

            view.showContent();
        }

        viewCommands.afterApply(command);
    }

    public class ShowContentCommand extends ViewCommand<SeriesView> {

        ShowContentCommand() {

            super("showContent", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SeriesView view) {

            view.showContent();
        }
    }

    @Override
    public void showSeries(String series) {

        ShowSeriesCommand command = new ShowSeriesCommand(series);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (SeriesView view : views) {

            view.showSeries(series);
        }

        viewCommands.afterApply(command);
    }

    public class ShowSeriesCommand extends ViewCommand<SeriesView> {

        public final String message;

        ShowSeriesCommand(String check) {

            // Like showEndDate, only the latest series stays queued, so a view attaching later
            // still shows the chosen series.
            super("showSeries", AddToEndSingleStrategy.class);

            message = check;
        }

        @Override
        public void apply(SeriesView view) {

            view.showSeries(message);
        }
    }

    @Override
    public void showPolicyExpirationError(String check) {

        ShowPolicyExpirationErrorCommand command = new ShowPolicyExpirationErrorCommand(check);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (SeriesView view : views) {

            view.showPolicyExpirationError(check);
        }

        viewCommands.afterApply(command);
    }

    public class ShowPolicyExpirationErrorCommand extends ViewCommand<SeriesView> {

        public final String message;

        ShowPolicyExpirationErrorCommand(String check) {

            // One-shot like the other field errors: shown once to the views present, or to the
            // first view that attaches, never re-shown after that.
            super("showPolicyExpirationError", OneExecutionStateStrategy.class);

            message = check;
        }

        @Override
        public void apply(SeriesView view) {

            view.showPolicyExpirationError(message);
        }
    }

    @Override
    public void showLoading() {

        ShowLoadingCommand command = new ShowLoadingCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (SeriesView view : views) {

            view.showLoading();
        }

        viewCommands.afterApply(command);
    }

    public class ShowLoadingCommand extends ViewCommand<SeriesView> {

        ShowLoadingCommand() {

            // Loading is one-shot, so a view recreated after showLoading was applied is not put
            // back into the loading state by replay.
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SeriesView view) {

            view.showLoading();
        }
    }

    @Override
    public void showPolicyNumberError(String check) {

        ShowPolicyNumberErrorCommand command = new ShowPolicyNumberErrorCommand(check);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (SeriesView view : views) {

            view.showPolicyNumberError(check);
        }

        viewCommands.afterApply(command);
    }

    public class ShowPolicyNumberErrorCommand extends ViewCommand<SeriesView> {

        public final String message;

        ShowPolicyNumberErrorCommand(String check) {

            // The tag differs from the series and expiration errors, so each field error is queued
            // on its own and none replaces another.
            super("showPolicyNumberError", OneExecutionStateStrategy.class);

            message = check;
        }

        @Override
        public void apply(SeriesView view) {

            view.showPolicyNumberError(message);
        }
    }
}
