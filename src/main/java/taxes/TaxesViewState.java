/*
 * Moxy view state for TaxesView: showTaxes queues a command, forwards the call to each attached
 * view, then marks it applied; AddToEndSingle keeps only the latest showTaxes, so a view attached
 * later gets it once.
 */
package taxes;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;

public class TaxesViewState extends MvpViewState<TaxesView> implements TaxesView {
    @Override
    public void showTaxes() {
        ShowTaxesCommand command = new ShowTaxesCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (TaxesView view : views) {
            view.showTaxes();
        }

        viewCommands.afterApply(command);
    }

    public class ShowTaxesCommand extends ViewCommand<TaxesView> {

        ShowTaxesCommand() {
            super("showTaxes", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(TaxesView view) {
            view.showTaxes();
        }
    }
}
