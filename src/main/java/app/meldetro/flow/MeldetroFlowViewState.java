/*
 * Queues and forwards MeldetroFlowView calls for Moxy. Each method builds a command holding its
 * arguments and lets the command's strategy update the saved queue. It then calls each attached
 * view and reports the command as applied. Every command except hideProgress uses
 * OneExecutionStateStrategy: a call made with no view attached waits in the queue, runs once on
 * attach and is then removed. hideProgress uses AddToEndSingleStrategy, so its single entry is
 * replayed on every attach.
 */
package app.meldetro.flow;

import ru.syredex.android.carbox.meldetro.after_payment.cancel.FuelingCancelScreenArgs;
import ru.syredex.android.carbox.meldetro.after_payment.error.FuelingErrorScreenArgs;
import ru.syredex.android.carbox.meldetro.before_payment.fuel_type.FuelTypesScreenArgs;
import ru.syredex.android.carbox.meldetro.payment.check.PaymentArgs;
import ru.syredex.android.carbox.meldetro.payment.webview.MeldetroPaymentCardArgs;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class MeldetroFlowViewState extends MvpViewState<MeldetroFlowView> implements MeldetroFlowView {

    @Override
    public void showFuelTypes(FuelTypesScreenArgs args) {
        // The command keeps args so the queue can repeat this call on a view that attaches later.
        ShowFuelTypesCommand showFuelTypesCommand = new ShowFuelTypesCommand(args);
        // OneExecutionStateStrategy appends without dropping earlier commands. Calling
        // showFuelTypes twice while detached queues two entries, and both run on attach.
        viewCommands.beforeApply(showFuelTypesCommand);

        // With no view attached, the method returns before afterApply, so the command stays queued
        // for the next attach.
        if (hasNotView()) return;

        // Each attached view receives the same args object.
        for (MeldetroFlowView view : views) {
            view.showFuelTypes(args);
        }

        // afterApply removes the command from the queue, so a later attach does not show fuel
        // types again.
        viewCommands.afterApply(showFuelTypesCommand);
    }

    @Override
    public void showPaymentPage(PaymentArgs args) {
        ShowPaymentPageCommand showPaymentPageCommand = new ShowPaymentPageCommand(args);
        // Example: showPaymentPage(a) then showPaymentCheck(a) while detached are queued in that
        // order, so an attaching view gets the page first, then the check.
        viewCommands.beforeApply(showPaymentPageCommand);

        if (hasNotView()) return;

        for (MeldetroFlowView view : views) {
            view.showPaymentPage(args);
        }

        viewCommands.afterApply(showPaymentPageCommand);
    }

    @Override
    public void showPaymentCheck(PaymentArgs args) {
        ShowPaymentCheckCommand showPaymentCheckCommand = new ShowPaymentCheckCommand(args);
        viewCommands.beforeApply(showPaymentCheckCommand);

        if (hasNotView()) return;

        for (MeldetroFlowView view : views) {
            view.showPaymentCheck(args);
        }

        viewCommands.afterApply(showPaymentCheckCommand);
    }

    @Override
    public void showPaymentResult(PaymentArgs args) {
        ShowPaymentResultCommand showPaymentResultCommand = new ShowPaymentResultCommand(args);
        viewCommands.beforeApply(showPaymentResultCommand);

        if (hasNotView()) return;

        for (MeldetroFlowView view : views) {
            view.showPaymentResult(args);
        }

        viewCommands.afterApply(showPaymentResultCommand);
    }

    @Override
    public void showFuelingProcess(PaymentArgs args) {
        ShowFuelingProcessCommand showFuelingProcessCommand = new ShowFuelingProcessCommand(args);
        // Like every one-shot command here, it is delivered to the views attached now, or to the
        // first view that attaches later.
        viewCommands.beforeApply(showFuelingProcessCommand);

        if (hasNotView()) return;

        for (MeldetroFlowView view : views) {
            view.showFuelingProcess(args);
        }

        viewCommands.afterApply(showFuelingProcessCommand);
    }

    @Override
    public void showFuelingCancel(FuelingCancelScreenArgs args) {
        ShowFuelingCancelCommand showFuelingCancelCommand = new ShowFuelingCancelCommand(args);
        viewCommands.beforeApply(showFuelingCancelCommand);

        if (hasNotView()) return;

        for (MeldetroFlowView view : views) {
            view.showFuelingCancel(args);
        }

        viewCommands.afterApply(showFuelingCancelCommand);
    }

    @Override
    public void showFuelingError(FuelingErrorScreenArgs args) {
        ShowFuelingErrorCommand showFuelingErrorCommand = new ShowFuelingErrorCommand(args);
        viewCommands.beforeApply(showFuelingErrorCommand);

        if (hasNotView()) return;

        for (MeldetroFlowView view : views) {
            view.showFuelingError(args);
        }

        viewCommands.afterApply(showFuelingErrorCommand);
    }

    @Override
    public void openCardPayment(MeldetroPaymentCardArgs args) {
        OpenCardPaymentCommand openCardPaymentCommand = new OpenCardPaymentCommand(args);
        viewCommands.beforeApply(openCardPaymentCommand);

        if (hasNotView()) return;

        for (MeldetroFlowView view : views) {
            view.openCardPayment(args);
        }

        viewCommands.afterApply(openCardPaymentCommand);
    }

    @Override
    public void openExternalApp(String url, String packageName) {
        // url and packageName are stored unchecked, nulls included, and forwarded together.
        OpenExternalAppCommand openExternalAppCommand = new OpenExternalAppCommand(url, packageName);
        viewCommands.beforeApply(openExternalAppCommand);

        if (hasNotView()) return;

        for (MeldetroFlowView view : views) {
            view.openExternalApp(url, packageName);
        }

        viewCommands.afterApply(openExternalAppCommand);
    }

    @Override
    public void refreshFuelTypes() {
        // The method takes no argument yet is still one-shot: each call made while detached queues
        // its own entry.
        RefreshFuelTypesCommand refreshFuelTypesCommand = new RefreshFuelTypesCommand();
        viewCommands.beforeApply(refreshFuelTypesCommand);

        if (hasNotView()) return;

        for (MeldetroFlowView view : views) {
            view.refreshFuelTypes();
        }

        viewCommands.afterApply(refreshFuelTypesCommand);
    }

    @Override
    public void refreshPaymentScreen() {
        RefreshPaymentScreenCommand refreshPaymentScreenCommand = new RefreshPaymentScreenCommand();
        viewCommands.beforeApply(refreshPaymentScreenCommand);

        if (hasNotView()) return;

        for (MeldetroFlowView view : views) {
            view.refreshPaymentScreen();
        }

        viewCommands.afterApply(refreshPaymentScreenCommand);
    }

    @Override
    public void clearPaymentBackStack() {
        // Replay keeps call order. If this was queued after a navigation command, the attaching
        // view runs the navigation first, then the clear.
        ClearPaymentBackStackCommand clearPaymentBackStackCommand = new ClearPaymentBackStackCommand();
        viewCommands.beforeApply(clearPaymentBackStackCommand);

        if (hasNotView()) return;

        for (MeldetroFlowView view : views) {
            view.clearPaymentBackStack();
        }

        viewCommands.afterApply(clearPaymentBackStackCommand);
    }

    @Override
    public void showErrorDialog() {
        ShowErrorDialogCommand showErrorDialogCommand = new ShowErrorDialogCommand();
        viewCommands.beforeApply(showErrorDialogCommand);

        if (hasNotView()) return;

        for (MeldetroFlowView view : views) {
            view.showErrorDialog();
        }

        viewCommands.afterApply(showErrorDialogCommand);
    }

    @Override
    public void showConfirmDialog() {
        // Each call shows the dialog once. Calls made while detached pile up and all run on
        // attach.
        ShowConfirmDialogCommand showConfirmDialogCommand = new ShowConfirmDialogCommand();
        viewCommands.beforeApply(showConfirmDialogCommand);

        if (hasNotView()) return;

        for (MeldetroFlowView view : views) {
            view.showConfirmDialog();
        }

        viewCommands.afterApply(showConfirmDialogCommand);
    }

    @Override
    public void hideProgress() {
        // The only AddToEndSingleStrategy command here. Repeated calls keep a single queued entry,
        // which moves to the end.
        HideProgressCommand hideProgressCommand = new HideProgressCommand();
        viewCommands.beforeApply(hideProgressCommand);

        if (hasNotView()) return;

        for (MeldetroFlowView view : views) {
            view.hideProgress();
        }

        // afterApply keeps this entry, so progress is hidden again whenever a view attaches.
        viewCommands.afterApply(hideProgressCommand);
    }

    @Override
    public void close() {
        // If queued while detached, close runs once on the next attach, after the commands queued
        // before it.
        CloseCommand closeCommand = new CloseCommand();
        viewCommands.beforeApply(closeCommand);

        if (hasNotView()) return;

        for (MeldetroFlowView view : views) {
            view.close();
        }

        // The command is removed after it runs, so a view attaching later is not closed again.
        viewCommands.afterApply(closeCommand);
    }

    /**
     * Replay form of showFuelTypes; the queue passes its final args field back on attach.
     */
    public class ShowFuelTypesCommand extends ViewCommand<MeldetroFlowView> {
        public final FuelTypesScreenArgs args;

        ShowFuelTypesCommand(FuelTypesScreenArgs args) {
            // The tag names the view method; OneExecutionStateStrategy makes the queue drop this
            // command after it runs.
            super("showFuelTypes", OneExecutionStateStrategy.class);
            this.args = args;
        }

        /**
         * The queue calls this when restoring state; it repeats the original call with the stored
         * args.
         */
        @Override
        public void apply(MeldetroFlowView mvpView) {
            mvpView.showFuelTypes(args);
        }
    }

    public class ShowPaymentPageCommand extends ViewCommand<MeldetroFlowView> {
        public final PaymentArgs args;

        ShowPaymentPageCommand(PaymentArgs args) {
            super("showPaymentPage", OneExecutionStateStrategy.class);
            this.args = args;
        }

        @Override
        public void apply(MeldetroFlowView mvpView) {
            mvpView.showPaymentPage(args);
        }
    }

    public class ShowPaymentCheckCommand extends ViewCommand<MeldetroFlowView> {
        public final PaymentArgs args;

        ShowPaymentCheckCommand(PaymentArgs args) {
            super("showPaymentCheck", OneExecutionStateStrategy.class);
            this.args = args;
        }

        @Override
        public void apply(MeldetroFlowView mvpView) {
            mvpView.showPaymentCheck(args);
        }
    }

    public class ShowPaymentResultCommand extends ViewCommand<MeldetroFlowView> {
        public final PaymentArgs args;

        ShowPaymentResultCommand(PaymentArgs args) {
            super("showPaymentResult", OneExecutionStateStrategy.class);
            this.args = args;
        }

        @Override
        public void apply(MeldetroFlowView mvpView) {
            mvpView.showPaymentResult(args);
        }
    }

    public class ShowFuelingProcessCommand extends ViewCommand<MeldetroFlowView> {
        public final PaymentArgs args;

        ShowFuelingProcessCommand(PaymentArgs args) {
            super("showFuelingProcess", OneExecutionStateStrategy.class);
            this.args = args;
        }

        @Override
        public void apply(MeldetroFlowView mvpView) {
            mvpView.showFuelingProcess(args);
        }
    }

    public class ShowFuelingCancelCommand extends ViewCommand<MeldetroFlowView> {
        public final FuelingCancelScreenArgs args;

        ShowFuelingCancelCommand(FuelingCancelScreenArgs args) {
            super("showFuelingCancel", OneExecutionStateStrategy.class);
            this.args = args;
        }

        @Override
        public void apply(MeldetroFlowView mvpView) {
            mvpView.showFuelingCancel(args);
        }
    }

    public class ShowFuelingErrorCommand extends ViewCommand<MeldetroFlowView> {
        public final FuelingErrorScreenArgs args;

        ShowFuelingErrorCommand(FuelingErrorScreenArgs args) {
            super("showFuelingError", OneExecutionStateStrategy.class);
            this.args = args;
        }

        @Override
        public void apply(MeldetroFlowView mvpView) {
            mvpView.showFuelingError(args);
        }
    }

    public class OpenCardPaymentCommand extends ViewCommand<MeldetroFlowView> {
        public final MeldetroPaymentCardArgs args;

        OpenCardPaymentCommand(MeldetroPaymentCardArgs args) {
            super("openCardPayment", OneExecutionStateStrategy.class);
            this.args = args;
        }

        @Override
        public void apply(MeldetroFlowView mvpView) {
            mvpView.openCardPayment(args);
        }
    }

    /**
     * The only command here with two fields; apply passes them back in their original order.
     */
    public class OpenExternalAppCommand extends ViewCommand<MeldetroFlowView> {
        public final String url;
        public final String packageName;

        OpenExternalAppCommand(String url, String packageName) {
            super("openExternalApp", OneExecutionStateStrategy.class);
            this.url = url;
            this.packageName = packageName;
        }

        @Override
        public void apply(MeldetroFlowView mvpView) {
            mvpView.openExternalApp(url, packageName);
        }
    }

    public class RefreshFuelTypesCommand extends ViewCommand<MeldetroFlowView> {
        RefreshFuelTypesCommand() {
            super("refreshFuelTypes", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MeldetroFlowView mvpView) {
            mvpView.refreshFuelTypes();
        }
    }

    public class RefreshPaymentScreenCommand extends ViewCommand<MeldetroFlowView> {
        RefreshPaymentScreenCommand() {
            super("refreshPaymentScreen", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MeldetroFlowView mvpView) {
            mvpView.refreshPaymentScreen();
        }
    }

    public class ClearPaymentBackStackCommand extends ViewCommand<MeldetroFlowView> {
        ClearPaymentBackStackCommand() {
            super("clearPaymentBackStack", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MeldetroFlowView mvpView) {
            mvpView.clearPaymentBackStack();
        }
    }

    public class ShowErrorDialogCommand extends ViewCommand<MeldetroFlowView> {
        ShowErrorDialogCommand() {
            super("showErrorDialog", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MeldetroFlowView mvpView) {
            mvpView.showErrorDialog();
        }
    }

    public class ShowConfirmDialogCommand extends ViewCommand<MeldetroFlowView> {
        ShowConfirmDialogCommand() {
            super("showConfirmDialog", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MeldetroFlowView mvpView) {
            mvpView.showConfirmDialog();
        }
    }

    /**
     * The only command in this class that outlives its first delivery, because of
     * AddToEndSingleStrategy.
     */
    public class HideProgressCommand extends ViewCommand<MeldetroFlowView> {
        HideProgressCommand() {
            super("hideProgress", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(MeldetroFlowView mvpView) {
            mvpView.hideProgress();
        }
    }

    /**
     * One-shot with no fields, so it can only be replayed once.
     */
    public class CloseCommand extends ViewCommand<MeldetroFlowView> {
        CloseCommand() {
            super("close", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MeldetroFlowView mvpView) {
            mvpView.close();
        }
    }
}
