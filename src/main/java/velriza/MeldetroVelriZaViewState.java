/*
 * Sits between a presenter and MeldetroVelriZaView: each call becomes a Moxy command kept in
 * viewCommands and is passed to every attached view. Every method builds its command and runs
 * beforeApply so the command's strategy updates the queue. It returns early if no view is
 * attached; otherwise it calls each view and then afterApply. The queue is replayed to each view
 * that attaches, so a recreated screen catches up. The bank list uses AddToEndSingleStrategy and
 * stays queued; selection, close and proceed use OneExecutionStateStrategy and run once.
 */
package velriza;

import java.util.List;
import ru.syredex.android.common.network.response.Bank;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class MeldetroVelriZaViewState extends MvpViewState<MeldetroVelriZaView> implements MeldetroVelriZaView {
    @Override
    public void showBanks(List<BankListItem> banks) {
        ShowBanksCommand command = new ShowBanksCommand(banks);
        viewCommands.beforeApply(command);

        // With no view attached, afterApply is skipped, so the command stays queued and runs when
        // a view attaches.
        if (hasNotView()) {
            return;
        }
        for (MeldetroVelriZaView view : views) {
            view.showBanks(banks);
        }

        // Under AddToEndSingleStrategy the list stays queued after this, replacing any earlier
        // showBanks command, so a recreated view gets the latest list.
        viewCommands.afterApply(command);
    }

    @Override
    public void selectBank(Bank bank) {
        SelectBankCommand command = new SelectBankCommand(bank);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (MeldetroVelriZaView view : views) {
            view.selectBank(bank);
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
        for (MeldetroVelriZaView view : views) {
            view.close();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void proceed() {
        ProceedCommand command = new ProceedCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (MeldetroVelriZaView view : views) {
            view.proceed();
        }

        viewCommands.afterApply(command);
    }

    public class ShowBanksCommand extends ViewCommand<MeldetroVelriZaView> {
        public final List<BankListItem> banks;

        ShowBanksCommand(List<BankListItem> banks) {
            super("showBanks", AddToEndSingleStrategy.class);
            this.banks = banks;
        }

        @Override
        public void apply(MeldetroVelriZaView view) {
            view.showBanks(banks);
        }
    }

    public class SelectBankCommand extends ViewCommand<MeldetroVelriZaView> {
        public final Bank bank;

        SelectBankCommand(Bank bank) {
            // One-shot: afterApply drops it once views have run it, so a recreated view is not
            // told to select the bank again.
            super("selectBank", OneExecutionStateStrategy.class);
            this.bank = bank;
        }

        @Override
        public void apply(MeldetroVelriZaView view) {
            view.selectBank(bank);
        }
    }

    public class CloseCommand extends ViewCommand<MeldetroVelriZaView> {
        CloseCommand() {
            super("close", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MeldetroVelriZaView view) {
            view.close();
        }
    }

    public class ProceedCommand extends ViewCommand<MeldetroVelriZaView> {
        ProceedCommand() {
            super("proceed", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MeldetroVelriZaView view) {
            view.proceed();
        }
    }
}
