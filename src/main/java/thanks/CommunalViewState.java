/*
 * Relays CommunalView calls from a presenter to every attached view and records each one as a Moxy
 * command, so a view that attaches later can still receive it. Both commands use
 * OneExecutionStateStrategy: each is delivered once and then dropped from the queue, not replayed
 * on every reattach.
 */
package thanks;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class CommunalViewState extends MvpViewState<CommunalView> implements CommunalView {

    @Override
    public void openThanks() {
        OpenThanksCommand openThanksCommand = new OpenThanksCommand();
        // The command is queued before the view check, so a call made while no view is attached is
        // kept and applied when one attaches; afterApply then removes it once it has been
        // delivered.
        this.viewCommands.beforeApply(openThanksCommand);

        if (hasNotView()) return;

        for (CommunalView mvpView : this.views) {
            mvpView.openThanks();
        }

        this.viewCommands.afterApply(openThanksCommand);
    }


    @Override
    public void showErrors(boolean showSurnameError, boolean showNameError, boolean showPatronymicError) {
        ShowErrorsCommand showErrorsCommand = new ShowErrorsCommand(showSurnameError, showNameError, showPatronymicError);
        this.viewCommands.beforeApply(showErrorsCommand);

        if (hasNotView()) return;

        for (CommunalView mvpView : this.views) {
            mvpView.showErrors(showSurnameError, showNameError, showPatronymicError);
        }

        this.viewCommands.afterApply(showErrorsCommand);
    }

    public class ShowErrorsCommand extends ViewCommand<CommunalView> {
        /**
         * Each flag tells the view whether to mark that field as invalid; the values are captured
         * so a delayed apply shows the same errors.
         */
        public final boolean surnameInvalid;
        public final boolean nameInvalid;
        public final boolean patronymicInvalid;

        ShowErrorsCommand(boolean surnameInvalid, boolean nameInvalid, boolean patronymicInvalid) {
            super("showErrors", OneExecutionStateStrategy.class);
            this.surnameInvalid = surnameInvalid;
            this.nameInvalid = nameInvalid;
            this.patronymicInvalid = patronymicInvalid;
        }

        public void apply(CommunalView mvpView) {
            mvpView.showErrors(this.surnameInvalid, this.nameInvalid, this.patronymicInvalid);
        }
    }

    public class OpenThanksCommand extends ViewCommand<CommunalView> {
        OpenThanksCommand() {
            super("openThanks", OneExecutionStateStrategy.class);
        }

        public void apply(CommunalView mvpView) {
            mvpView.openThanks();
        }
    }

}
