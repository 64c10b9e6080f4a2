/*
 * A Moxy view state for TaxFeedbackView. Each method wraps its call in a command, records that
 * command in viewCommands, forwards the call to every attached view, and then reports to the queue
 * that the command ran. Commands recorded while no view is attached are replayed to the next view
 * that attaches, according to each command's strategy.
 */
package ru.syredex.android.taxes.feedback;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import ru.syredex.android.common.network.response.TaxFeedbackContentResponse;

public class TaxFeedbackViewState extends MvpViewState<TaxFeedbackView> implements TaxFeedbackView {

    @Override
    public void showLoading() {
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        // beforeApply runs before the no-view check, so the command is stored even when nothing is
        // attached and is replayed on attach.
        viewCommands.beforeApply(showLoadingCommand);

        // With no view attached the call stops here; afterApply is reached only after at least one
        // view got the call.
        if (hasNotView()) return;

        for (TaxFeedbackView view : views) {
            view.showLoading();
        }

        // afterApply lets the strategy finish handling the command after it has run on the views.
        viewCommands.afterApply(showLoadingCommand);
    }

    @Override
    public void showForm(TaxFeedbackContentResponse content) {
        ShowFormCommand showFormCommand = new ShowFormCommand(content);
        viewCommands.beforeApply(showFormCommand);

        if (hasNotView()) return;

        for (TaxFeedbackView view : views) {
            view.showForm(content);
        }

        viewCommands.afterApply(showFormCommand);
    }

    @Override
    public void showSent() {
        ShowSentCommand showSentCommand = new ShowSentCommand();
        viewCommands.beforeApply(showSentCommand);

        if (hasNotView()) return;

        for (TaxFeedbackView view : views) {
            view.showSent();
        }

        viewCommands.afterApply(showSentCommand);
    }

    @Override
    public void showError() {
        ShowErrorCommand showErrorCommand = new ShowErrorCommand();
        viewCommands.beforeApply(showErrorCommand);

        if (hasNotView()) return;

        for (TaxFeedbackView view : views) {
            view.showError();
        }

        viewCommands.afterApply(showErrorCommand);
    }

    public class ShowLoadingCommand extends ViewCommand<TaxFeedbackView> {
        ShowLoadingCommand() {
            // AddToEndSingleStrategy drops any earlier queued command of this class before adding
            // the new one. For example, with a queue of loading then form, a new showLoading gives
            // form then loading, so a re-attached view ends on loading.
            super("showLoading", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(TaxFeedbackView mvpView) {
            mvpView.showLoading();
        }
    }

    public class ShowFormCommand extends ViewCommand<TaxFeedbackView> {
        /**
         * The form content is kept so it can be replayed to a view that attaches later.
         */
        public final TaxFeedbackContentResponse content;
        ShowFormCommand(TaxFeedbackContentResponse content) {
            super("showForm", AddToEndSingleStrategy.class);
            this.content = content;
        }

        @Override
        public void apply(TaxFeedbackView mvpView) {
            mvpView.showForm(content);
        }
    }

    public class ShowSentCommand extends ViewCommand<TaxFeedbackView> {
        ShowSentCommand() {
            super("showSent", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(TaxFeedbackView mvpView) {
            mvpView.showSent();
        }
    }

    public class ShowErrorCommand extends ViewCommand<TaxFeedbackView> {
        ShowErrorCommand() {
            // OneExecutionStateStrategy: the error reaches a view once and is then removed, so a
            // re-attached view does not see the same error again.
            super("showError", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(TaxFeedbackView mvpView) {
            mvpView.showError();
        }
    }
}
