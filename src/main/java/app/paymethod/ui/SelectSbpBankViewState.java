/*
 * Forwards the SBP bank selection presenter's calls to every attached view through Moxy commands.
 * Each method queues a command with viewCommands.beforeApply, calls the attached views and then
 * calls afterApply. With no view attached it returns early, so the command waits for a view to
 * attach. Every command here uses OneExecutionStateStrategy, so each call reaches views once and
 * is then removed. A view attaching later does not receive the bank list or the selected bank
 * again.
 */
package app.paymethod.ui;

import java.util.List;
import prepay.methods.BankItem;
import ru.syredex.android.common.network.response.Bank;
import ru.syredex.android.prepay.entity.SbpPaymentData;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class SelectSbpBankViewState extends MvpViewState<SelectSbpBankView> implements SelectSbpBankView {
    @Override
    public void showSelectedBank(Bank bank) {
        ShowSelectedBankCommand command = new ShowSelectedBankCommand(bank);
        // OneExecutionStateStrategy only appends, so two showSelectedBank calls made while no view
        // is attached both stay queued and both run, in order, when a view attaches.
        viewCommands.beforeApply(command);

        // Returning skips afterApply, which is the step that would drop the command.
        if (hasNotView()) {
            return;
        }
        for (SelectSbpBankView view : views) {
            view.showSelectedBank(bank);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showBanks(List<BankItem> banks) {
        ShowBanksCommand command = new ShowBanksCommand(banks);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (SelectSbpBankView view : views) {
            view.showBanks(banks);
        }

        // afterApply removes the command, so the bank list is not part of the state restored to a
        // recreated view.
        viewCommands.afterApply(command);
    }

    @Override
    public void close() {
        CloseCommand command = new CloseCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (SelectSbpBankView view : views) {
            view.close();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void navigateToPayment(SbpPaymentData paymentData, Bank bank) {
        // The command carries both the payment data and the bank, so a navigation queued while no
        // view is attached keeps its arguments.
        NavigateToPaymentCommand command = new NavigateToPaymentCommand(paymentData, bank);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (SelectSbpBankView view : views) {
            view.navigateToPayment(paymentData, bank);
        }

        viewCommands.afterApply(command);
    }

    public class ShowSelectedBankCommand extends ViewCommand<SelectSbpBankView> {
        public final Bank bank;

        ShowSelectedBankCommand(Bank bank) {
            super("showSelectedBank", OneExecutionStateStrategy.class);
            this.bank = bank;
        }

        @Override
        public void apply(SelectSbpBankView view) {
            view.showSelectedBank(bank);
        }
    }

    public class ShowBanksCommand extends ViewCommand<SelectSbpBankView> {
        public final List<BankItem> banks;

        ShowBanksCommand(List<BankItem> banks) {
            super("showBanks", OneExecutionStateStrategy.class);
            this.banks = banks;
        }

        @Override
        public void apply(SelectSbpBankView view) {
            view.showBanks(banks);
        }
    }

    public class CloseCommand extends ViewCommand<SelectSbpBankView> {
        CloseCommand() {
            super("close", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SelectSbpBankView view) {
            view.close();
        }
    }

    /**
     * Fields are final and set once in the constructor, so a replay passes exactly the values of
     * the original call.
     */
    public class NavigateToPaymentCommand extends ViewCommand<SelectSbpBankView> {
        public final SbpPaymentData paymentData;
        public final Bank bank;

        NavigateToPaymentCommand(SbpPaymentData paymentData, Bank bank) {
            super("navigateToPayment", OneExecutionStateStrategy.class);
            this.paymentData = paymentData;
            this.bank = bank;
        }

        @Override
        public void apply(SelectSbpBankView view) {
            view.navigateToPayment(paymentData, bank);
        }
    }
}
