/*
 * Moxy view state for BeforePaymentView. Each method queues a command through
 * viewCommands.beforeApply, then, if any view is attached, forwards the call to each one and calls
 * afterApply. With no view, the command waits in the queue until one attaches. setupViews and
 * showDetails use AddToEndSingleStrategy and are replayed to a re-attached view; navigateBack and
 * closeParentScreen use OneExecutionStateStrategy and run once.
 */
package meldetro.paymentinfo;

import ru.syredex.android.carbox.meldetro.before_payment.CalculationScreenArgs;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class BeforePaymentViewState extends MvpViewState<BeforePaymentView> implements BeforePaymentView {

    @Override
    public void setupViews() {
        SetupViewsCommand setupViewsCommand = new SetupViewsCommand();
        // Queued first, so setup requested while detached is done when a view attaches.
        viewCommands.beforeApply(setupViewsCommand);

        // Returning here leaves the command queued and skips afterApply.
        if (hasNotView()) return;

        for (BeforePaymentView view : views) {
            view.setupViews();
        }

        // Drops the one-shot commands after delivery; setupViews stays so a re-created view is set
        // up again.
        viewCommands.afterApply(setupViewsCommand);
    }

    @Override
    public void showDetails(CalculationScreenArgs args) {
        ShowDetailsCommand showDetailsCommand = new ShowDetailsCommand(args);
        viewCommands.beforeApply(showDetailsCommand);

        if (hasNotView()) return;

        for (BeforePaymentView view : views) {
            view.showDetails(args);
        }

        viewCommands.afterApply(showDetailsCommand);
    }

    @Override
    public void navigateBack() {
        NavigateBackCommand navigateBackCommand = new NavigateBackCommand();
        viewCommands.beforeApply(navigateBackCommand);

        if (hasNotView()) return;

        for (BeforePaymentView view : views) {
            view.navigateBack();
        }

        viewCommands.afterApply(navigateBackCommand);
    }

    @Override
    public void closeParentScreen() {
        CloseParentScreenCommand closeParentScreenCommand = new CloseParentScreenCommand();
        viewCommands.beforeApply(closeParentScreenCommand);

        if (hasNotView()) return;

        for (BeforePaymentView view : views) {
            view.closeParentScreen();
        }

        viewCommands.afterApply(closeParentScreenCommand);
    }

    public class SetupViewsCommand extends ViewCommand<BeforePaymentView> {
        SetupViewsCommand() {
            // Tag "setupViews": a repeated call replaces the queued one, so a re-attached view
            // runs setup once, not once per call.
            super("setupViews", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(BeforePaymentView mvpView) {
            mvpView.setupViews();
        }
    }

    public class ShowDetailsCommand extends ViewCommand<BeforePaymentView> {
        public final CalculationScreenArgs args;

        ShowDetailsCommand(CalculationScreenArgs args) {
            // Only the latest details are kept and replayed; a newer showDetails replaces the
            // older args.
            super("showDetails", AddToEndSingleStrategy.class);
            this.args = args;
        }

        @Override
        public void apply(BeforePaymentView mvpView) {
            mvpView.showDetails(args);
        }
    }

    public class NavigateBackCommand extends ViewCommand<BeforePaymentView> {
        NavigateBackCommand() {
            // One-shot: going back is not repeated when a view attaches later.
            super("navigateBack", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(BeforePaymentView mvpView) {
            mvpView.navigateBack();
        }
    }

    public class CloseParentScreenCommand extends ViewCommand<BeforePaymentView> {
        CloseParentScreenCommand() {
            // One-shot like navigateBack: the parent screen is closed once per call.
            super("closeParentScreen", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(BeforePaymentView mvpView) {
            mvpView.closeParentScreen();
        }
    }
}
