/*
 * Mirrors every TaxView call into the Moxy command queue and fans it out to each attached view, so
 * that state can be replayed after a view reattaches. Each method queues its command with
 * beforeApply and returns early when no view is attached. Otherwise it calls all views and then
 * afterApply. The tax value and the loading indicator use a keep-latest strategy and so persist
 * across reattaching, while success, error and close are one-shot.
 */
package jalvovan;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class TaxViewState extends MvpViewState<TaxView> implements TaxView {
    @Override
    public void showTaxValue(long uin, String vin, String carNumber, String regNumber) {
        // The four arguments go into the command's fields in order, so amount holds uin, title
        // holds vin, subtitle holds carNumber and hint holds regNumber.
        ShowTaxValueCommand command = new ShowTaxValueCommand(uin, vin, carNumber, regNumber);
        viewCommands.beforeApply(command);

        // With no view attached, the command stays queued and afterApply is skipped, so the
        // command is delivered when a view attaches.
        if (hasNotView()) {
            return;
        }
        for (TaxView view : views) {
            view.showTaxValue(uin, vin, carNumber, regNumber);

        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showMoveToPaidSuccess() {
        ShowMoveToPaidSuccessCommand command = new ShowMoveToPaidSuccessCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (TaxView view : views) {
            view.showMoveToPaidSuccess();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void close() {
        CloseCommand command = new CloseCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (TaxView view : views) {
            view.close();
        }

        viewCommands.afterApply(command);
    }

    /**
     * The error type is written fully qualified because the plain name Error would resolve to
     * java.lang.Error, which every Java file imports implicitly.
     */
    @Override
    public void showMoveToPaidError(ru.syredex.android.common.entities.Error error) {
        ShowMoveToPaidErrorCommand command = new ShowMoveToPaidErrorCommand(error);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (TaxView view : views) {
            view.showMoveToPaidError(error);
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
        for (TaxView view : views) {
            view.showLoading();
        }

        viewCommands.afterApply(command);
    }

    public class ShowTaxValueCommand extends ViewCommand<TaxView> {
        @Override
        public void apply(TaxView view) {
            view.showTaxValue(amount, title, subtitle, hint);
        }

        public final long amount;
        public final String title;
        public final String subtitle;
        public final String hint;

        ShowTaxValueCommand(long amount, String title, String subtitle, String hint) {
            super("showTaxValue", AddToEndSingleStrategy.class);
            this.amount = amount;
            this.title = title;
            this.subtitle = subtitle;
            this.hint = hint;
        }
    }

    /**
     * Keep-latest strategy: a new loading call replaces an earlier queued one instead of stacking.
     * Because it is a different kind from the tax value command, both stay queued and replay in
     * queue order.
     */
    public class ShowLoadingCommand extends ViewCommand<TaxView> {
        @Override
        public void apply(TaxView view) {
            view.showLoading();
        }

        ShowLoadingCommand() {
            super("showLoading", AddToEndSingleStrategy.class);
        }
    }

    /**
     * One-shot, so the success message is not repeated when a view reattaches after it has been
     * shown.
     */
    public class ShowMoveToPaidSuccessCommand extends ViewCommand<TaxView> {
        @Override
        public void apply(TaxView view) {
            view.showMoveToPaidSuccess();
        }

        ShowMoveToPaidSuccessCommand() {
            super("showMoveToPaidSuccess", OneExecutionStateStrategy.class);
        }
    }

    public class ShowMoveToPaidErrorCommand extends ViewCommand<TaxView> {
        @Override
        public void apply(TaxView view) {
            view.showMoveToPaidError(error);
        }

        public final ru.syredex.android.common.entities.Error error;

        ShowMoveToPaidErrorCommand(ru.syredex.android.common.entities.Error error) {
            super("showMoveToPaidError", OneExecutionStateStrategy.class);
            this.error = error;
        }
    }

    /**
     * One-shot, so once the call has run, a screen that reattaches is not closed again.
     */
    public class CloseCommand extends ViewCommand<TaxView> {
        @Override
        public void apply(TaxView view) {
            view.close();
        }

        CloseCommand() {
            super("close", OneExecutionStateStrategy.class);
        }
    }
}
