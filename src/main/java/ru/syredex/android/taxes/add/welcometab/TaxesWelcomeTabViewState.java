/*
 * Queues each showOnboarding call as a command, then forwards it to every attached view, so a view
 * that attaches late or is recreated still gets the value.
 */
package ru.syredex.android.taxes.add.welcometab;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;

public class TaxesWelcomeTabViewState extends MvpViewState<TaxesWelcomeTabView> implements TaxesWelcomeTabView {

    @Override
    public void showOnboarding(boolean isEnabled) {
        ShowOnboardingCommand showOnboardingCommand = new ShowOnboardingCommand(isEnabled);
        // The command is queued before the view check, so the value survives while no view is
        // attached.
        viewCommands.beforeApply(showOnboardingCommand);

        if (hasNotView()) return;

        for (TaxesWelcomeTabView view : views) {
            view.showOnboarding(isEnabled);
        }

        viewCommands.afterApply(showOnboardingCommand);
    }

    public class ShowOnboardingCommand extends ViewCommand<TaxesWelcomeTabView> {
        public final boolean isEnabled;
        ShowOnboardingCommand(boolean isEnabled) {
            // AddToEndSingleStrategy keeps only the newest value and replays it on each reattach:
            // false then true delivers just true.
            super("showOnboarding", AddToEndSingleStrategy.class);
            this.isEnabled = isEnabled;
        }

        @Override
        public void apply(TaxesWelcomeTabView mvpView) {
            mvpView.showOnboarding(isEnabled);
        }
    }
}
