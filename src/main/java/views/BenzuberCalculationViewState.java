/*
 * Moxy view state for BenzuberCalculationView: each call is stored as a command in viewCommands,
 * passed to every attached view, and replayed from the queue to any view that attaches later, so a
 * recreated screen gets its state back. Every method follows one pattern: build the command, call
 * beforeApply so its strategy updates the queue, return if no view is attached, else call each
 * view and then afterApply. Display values (title, fuel, labels, field texts, units, message
 * visibility, confirm state) use AddToEndSingleStrategy and keep their latest value. Message,
 * focus and navigation use OneExecutionStateStrategy and run once.
 */
package views;

import ru.syredex.android.carbox.meldetro.after_payment.PaymentScreenArgs;
import ru.syredex.android.carbox.meldetro.payment.check.PaymentArgs;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class BenzuberCalculationViewState extends MvpViewState<BenzuberCalculationView> implements BenzuberCalculationView {

    @Override
    public void setTitle(String title) {
        SetTitleCommand setTitleCommand = new SetTitleCommand(title);
        // A later setTitle removes this one from the queue, so with two calls made while no view
        // is attached, only the second title reaches the view that attaches.
        viewCommands.beforeApply(setTitleCommand);

        // Detached: stop before afterApply; the command waits in viewCommands and is applied when
        // a view attaches, including a recreated one.
        if (hasNotView()) return;

        for (BenzuberCalculationView view : views) {
            view.setTitle(title);
        }

        viewCommands.afterApply(setTitleCommand);
    }

    @Override
    public void showFuel(String fuelName, String price) {
        // Name and price travel in one command, so they are replayed as a pair and a new showFuel
        // replaces both at once.
        ShowFuelCommand showFuelCommand = new ShowFuelCommand(fuelName, price);
        viewCommands.beforeApply(showFuelCommand);

        if (hasNotView()) return;

        for (BenzuberCalculationView view : views) {
            view.showFuel(fuelName, price);
        }

        viewCommands.afterApply(showFuelCommand);
    }

    @Override
    public void setKeyLabels(String first, String second, String third, String fourth) {
        // All four labels live in one command; a new call replaces the whole set, so updating one
        // label means passing the other three again.
        SetKeyLabelsCommand setKeyLabelsCommand = new SetKeyLabelsCommand(first, second, third, fourth);
        viewCommands.beforeApply(setKeyLabelsCommand);

        if (hasNotView()) return;

        for (BenzuberCalculationView view : views) {
            view.setKeyLabels(first, second, third, fourth);
        }

        viewCommands.afterApply(setKeyLabelsCommand);
    }

    @Override
    public void setMoneyValue(String text) {
        // Money and liters use separate command classes, so each field keeps its own latest text
        // for replay. Example: setMoneyValue("100"), setLitersValue("2"), setMoneyValue("150")
        // leaves the queue as [liters "2", money "150"].
        SetMoneyValueCommand setMoneyValueCommand = new SetMoneyValueCommand(text);
        viewCommands.beforeApply(setMoneyValueCommand);

        if (hasNotView()) return;

        for (BenzuberCalculationView view : views) {
            view.setMoneyValue(text);
        }

        viewCommands.afterApply(setMoneyValueCommand);
    }

    @Override
    public void setLitersValue(String text) {
        SetLitersValueCommand setLitersValueCommand = new SetLitersValueCommand(text);
        viewCommands.beforeApply(setLitersValueCommand);

        if (hasNotView()) return;

        for (BenzuberCalculationView view : views) {
            view.setLitersValue(text);
        }

        viewCommands.afterApply(setLitersValueCommand);
    }

    @Override
    public void setUnitsType(int colorRes) {
        // Only the latest setUnitsType int is kept and replayed; the int is passed on unchanged.
        SetUnitsTypeCommand setUnitsTypeCommand = new SetUnitsTypeCommand(colorRes);
        viewCommands.beforeApply(setUnitsTypeCommand);

        if (hasNotView()) return;

        for (BenzuberCalculationView view : views) {
            view.setUnitsType(colorRes);
        }

        viewCommands.afterApply(setUnitsTypeCommand);
    }

    @Override
    public void showMessage(String message, int color) {
        // One-shot, unlike setMessageVisible: after views run it, it leaves the queue. Example:
        // setMessageVisible(true), then showMessage with a view attached; a recreated view gets
        // setMessageVisible(true) replayed but not the message text or color.
        ShowMessageCommand showMessageCommand = new ShowMessageCommand(message, color);
        viewCommands.beforeApply(showMessageCommand);

        if (hasNotView()) return;

        for (BenzuberCalculationView view : views) {
            view.showMessage(message, color);
        }

        viewCommands.afterApply(showMessageCommand);
    }

    @Override
    public void setMessageVisible(boolean visible) {
        // Visibility survives a reattach on its own, independent of the message text, which is
        // sent only once.
        SetMessageVisibleCommand setMessageVisibleCommand = new SetMessageVisibleCommand(visible);
        viewCommands.beforeApply(setMessageVisibleCommand);

        if (hasNotView()) return;

        for (BenzuberCalculationView view : views) {
            view.setMessageVisible(visible);
        }

        viewCommands.afterApply(setMessageVisibleCommand);
    }

    @Override
    public void setConfirmEnabled(boolean enabled) {
        // The latest enabled flag stays in the queue, so a recreated view gets the confirm state
        // the presenter last set.
        SetConfirmEnabledCommand setConfirmEnabledCommand = new SetConfirmEnabledCommand(enabled);
        viewCommands.beforeApply(setConfirmEnabledCommand);

        if (hasNotView()) return;

        for (BenzuberCalculationView view : views) {
            view.setConfirmEnabled(enabled);
        }

        viewCommands.afterApply(setConfirmEnabledCommand);
    }

    @Override
    public void focusMoneyValue() {
        // Focus is one-shot: replay does not refocus a recreated view; issued while detached, it
        // runs once on the first view to attach.
        FocusMoneyValueCommand focusMoneyValueCommand = new FocusMoneyValueCommand();
        viewCommands.beforeApply(focusMoneyValueCommand);

        if (hasNotView()) return;

        for (BenzuberCalculationView view : views) {
            view.focusMoneyValue();
        }

        viewCommands.afterApply(focusMoneyValueCommand);
    }

    @Override
    public void focusLitersValue() {
        FocusLitersValueCommand focusLitersValueCommand = new FocusLitersValueCommand();
        viewCommands.beforeApply(focusLitersValueCommand);

        if (hasNotView()) return;

        for (BenzuberCalculationView view : views) {
            view.focusLitersValue();
        }

        viewCommands.afterApply(focusLitersValueCommand);
    }

    @Override
    public void showPaymentScreen(PaymentScreenArgs args) {
        // The four navigation commands (showPaymentScreen, openPayment, notifyParent,
        // popBackStack) are one-shot: each runs once on the views attached now, or on the next one
        // to attach, and is then dropped, so recreating the view does not repeat it.
        ShowPaymentScreenCommand showPaymentScreenCommand = new ShowPaymentScreenCommand(args);
        viewCommands.beforeApply(showPaymentScreenCommand);

        if (hasNotView()) return;

        for (BenzuberCalculationView view : views) {
            view.showPaymentScreen(args);
        }

        viewCommands.afterApply(showPaymentScreenCommand);
    }

    @Override
    public void openPayment(PaymentArgs args) {
        OpenPaymentCommand openPaymentCommand = new OpenPaymentCommand(args);
        viewCommands.beforeApply(openPaymentCommand);

        if (hasNotView()) return;

        for (BenzuberCalculationView view : views) {
            view.openPayment(args);
        }

        viewCommands.afterApply(openPaymentCommand);
    }

    @Override
    public void notifyParent() {
        NotifyParentCommand notifyParentCommand = new NotifyParentCommand();
        viewCommands.beforeApply(notifyParentCommand);

        if (hasNotView()) return;

        // Every attached view is notified; with several views attached, each gets the call before
        // afterApply removes the command.
        for (BenzuberCalculationView view : views) {
            view.notifyParent();
        }

        viewCommands.afterApply(notifyParentCommand);
    }

    @Override
    public void popBackStack() {
        PopBackStackCommand popBackStackCommand = new PopBackStackCommand();
        viewCommands.beforeApply(popBackStackCommand);

        // Called with no view, the pop waits in the queue and happens on the next attach, after
        // the commands queued before it.
        if (hasNotView()) return;

        for (BenzuberCalculationView view : views) {
            view.popBackStack();
        }

        viewCommands.afterApply(popBackStackCommand);
    }

    /**
     * Each command class holds its call's arguments in final fields, and apply hands them to a
     * view, both on the live call path and on replay. AddToEndSingleStrategy matches commands by
     * class, not by the tag string.
     */
    public class SetTitleCommand extends ViewCommand<BenzuberCalculationView> {
        public final String title;

        SetTitleCommand(String title) {
            // AddToEndSingleStrategy: stays queued after running, with at most one SetTitleCommand
            // in the queue.
            super("setTitle", AddToEndSingleStrategy.class);
            this.title = title;
        }

        @Override
        public void apply(BenzuberCalculationView mvpView) {
            mvpView.setTitle(title);
        }
    }

    public class ShowFuelCommand extends ViewCommand<BenzuberCalculationView> {
        public final String fuelName;
        public final String price;

        ShowFuelCommand(String fuelName, String price) {
            super("showFuel", AddToEndSingleStrategy.class);
            this.fuelName = fuelName;
            this.price = price;
        }

        @Override
        public void apply(BenzuberCalculationView mvpView) {
            mvpView.showFuel(fuelName, price);
        }
    }

    public class SetKeyLabelsCommand extends ViewCommand<BenzuberCalculationView> {
        public final String first;
        public final String second;
        public final String third;
        public final String fourth;

        SetKeyLabelsCommand(String first, String second, String third, String fourth) {
            super("setKeyLabels", AddToEndSingleStrategy.class);
            this.first = first;
            this.second = second;
            this.third = third;
            this.fourth = fourth;
        }

        @Override
        public void apply(BenzuberCalculationView mvpView) {
            mvpView.setKeyLabels(first, second, third, fourth);
        }
    }

    public class SetMoneyValueCommand extends ViewCommand<BenzuberCalculationView> {
        public final String text;

        SetMoneyValueCommand(String text) {
            super("setMoneyValue", AddToEndSingleStrategy.class);
            this.text = text;
        }

        @Override
        public void apply(BenzuberCalculationView mvpView) {
            mvpView.setMoneyValue(text);
        }
    }

    public class SetLitersValueCommand extends ViewCommand<BenzuberCalculationView> {
        public final String text;

        SetLitersValueCommand(String text) {
            super("setLitersValue", AddToEndSingleStrategy.class);
            this.text = text;
        }

        @Override
        public void apply(BenzuberCalculationView mvpView) {
            mvpView.setLitersValue(text);
        }
    }

    public class SetUnitsTypeCommand extends ViewCommand<BenzuberCalculationView> {
        public final int colorRes;

        SetUnitsTypeCommand(int colorRes) {
            super("setUnitsType", AddToEndSingleStrategy.class);
            this.colorRes = colorRes;
        }

        @Override
        public void apply(BenzuberCalculationView mvpView) {
            mvpView.setUnitsType(colorRes);
        }
    }

    public class ShowMessageCommand extends ViewCommand<BenzuberCalculationView> {
        public final String message;
        public final int color;

        ShowMessageCommand(String message, int color) {
            // OneExecutionStateStrategy: afterApply removes it once the views have shown the
            // message.
            super("showMessage", OneExecutionStateStrategy.class);
            this.message = message;
            this.color = color;
        }

        @Override
        public void apply(BenzuberCalculationView mvpView) {
            mvpView.showMessage(message, color);
        }
    }

    public class SetMessageVisibleCommand extends ViewCommand<BenzuberCalculationView> {
        public final boolean visible;

        SetMessageVisibleCommand(boolean visible) {
            super("setMessageVisible", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(BenzuberCalculationView mvpView) {
            mvpView.setMessageVisible(visible);
        }
    }

    public class SetConfirmEnabledCommand extends ViewCommand<BenzuberCalculationView> {
        public final boolean enabled;

        SetConfirmEnabledCommand(boolean enabled) {
            super("setConfirmEnabled", AddToEndSingleStrategy.class);
            this.enabled = enabled;
        }

        @Override
        public void apply(BenzuberCalculationView mvpView) {
            mvpView.setConfirmEnabled(enabled);
        }
    }

    public class FocusMoneyValueCommand extends ViewCommand<BenzuberCalculationView> {
        FocusMoneyValueCommand() {
            super("focusMoneyValue", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(BenzuberCalculationView mvpView) {
            mvpView.focusMoneyValue();
        }
    }

    public class FocusLitersValueCommand extends ViewCommand<BenzuberCalculationView> {
        FocusLitersValueCommand() {
            super("focusLitersValue", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(BenzuberCalculationView mvpView) {
            mvpView.focusLitersValue();
        }
    }

    public class ShowPaymentScreenCommand extends ViewCommand<BenzuberCalculationView> {
        public final PaymentScreenArgs args;

        ShowPaymentScreenCommand(PaymentScreenArgs args) {
            // Removed from the queue by afterApply after it has run, so the payment screen opens
            // once per call.
            super("showPaymentScreen", OneExecutionStateStrategy.class);
            this.args = args;
        }

        @Override
        public void apply(BenzuberCalculationView mvpView) {
            mvpView.showPaymentScreen(args);
        }
    }

    public class OpenPaymentCommand extends ViewCommand<BenzuberCalculationView> {
        public final PaymentArgs args;

        OpenPaymentCommand(PaymentArgs args) {
            super("openPayment", OneExecutionStateStrategy.class);
            this.args = args;
        }

        @Override
        public void apply(BenzuberCalculationView mvpView) {
            mvpView.openPayment(args);
        }
    }

    public class NotifyParentCommand extends ViewCommand<BenzuberCalculationView> {
        NotifyParentCommand() {
            super("notifyParent", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(BenzuberCalculationView mvpView) {
            mvpView.notifyParent();
        }
    }

    public class PopBackStackCommand extends ViewCommand<BenzuberCalculationView> {
        PopBackStackCommand() {
            // Like the other one-shot commands, replay on attach runs it once and afterApply then
            // drops it.
            super("popBackStack", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(BenzuberCalculationView mvpView) {
            mvpView.popBackStack();
        }
    }
}
