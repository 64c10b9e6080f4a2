/*
 * Moxy view state for the fuel types info screen. Each method wraps its call in a command, records
 * it in the command queue, forwards it to every attached view and then lets the command's strategy
 * finish it, so a view that attaches later still receives the queued commands in order. The item
 * list, address and card brand use AddToEndSingleStrategy: a newer call of the same kind replaces
 * the older one in the queue. Opening either document, going back and closing the dialog use
 * OneExecutionStateStrategy, so each reaches a view once and is then dropped.
 */
package fuel.info;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class FuelTypesInfoViewState extends MvpViewState<FuelTypesInfoView> implements FuelTypesInfoView {

    @Override
    public void showItems(List<Object> items) {
        ShowItemsCommand showItemsCommand = new ShowItemsCommand(items);
        // Recording comes before the view check, so a call made while no view is attached is not
        // lost; the strategy decides whether it replaces an earlier entry or is appended.
        viewCommands.beforeApply(showItemsCommand);

        // With no view the method stops before afterApply, leaving the command queued; it is
        // applied when a view attaches.
        if (hasNotView()) return;

        // views may hold more than one view, and each receives the same items list object.
        for (FuelTypesInfoView view : views) {
            view.showItems(items);
        }

        // For AddToEndSingleStrategy this keeps the command queued for replay; the one-shot
        // commands further down are removed here.
        viewCommands.afterApply(showItemsCommand);
    }

    @Override
    public void showAddress(String address) {
        ShowAddressCommand showAddressCommand = new ShowAddressCommand(address);
        viewCommands.beforeApply(showAddressCommand);

        if (hasNotView()) return;

        for (FuelTypesInfoView view : views) {
            view.showAddress(address);
        }

        viewCommands.afterApply(showAddressCommand);
    }

    @Override
    public void showCardBrand(String brand) {
        ShowCardBrandCommand showCardBrandCommand = new ShowCardBrandCommand(brand);
        viewCommands.beforeApply(showCardBrandCommand);

        if (hasNotView()) return;

        for (FuelTypesInfoView view : views) {
            view.showCardBrand(brand);
        }

        viewCommands.afterApply(showCardBrandCommand);
    }

    @Override
    public void showOfferDocument() {
        ShowOfferDocumentCommand showOfferDocumentCommand = new ShowOfferDocumentCommand();
        // Queued before the view check, so if no view is attached the offer document opens once
        // when one attaches, not on every later attach.
        viewCommands.beforeApply(showOfferDocumentCommand);

        if (hasNotView()) return;

        for (FuelTypesInfoView view : views) {
            view.showOfferDocument();
        }

        viewCommands.afterApply(showOfferDocumentCommand);
    }

    @Override
    public void showDiscountRulesDocument() {
        ShowDiscountRulesDocumentCommand showDiscountRulesDocumentCommand = new ShowDiscountRulesDocumentCommand();
        viewCommands.beforeApply(showDiscountRulesDocumentCommand);

        if (hasNotView()) return;

        for (FuelTypesInfoView view : views) {
            view.showDiscountRulesDocument();
        }

        viewCommands.afterApply(showDiscountRulesDocumentCommand);
    }

    @Override
    public void goBack() {
        GoBackCommand goBackCommand = new GoBackCommand();
        viewCommands.beforeApply(goBackCommand);

        // A goBack issued without a view is kept, delivered to the next attached view and then
        // discarded.
        if (hasNotView()) return;

        for (FuelTypesInfoView view : views) {
            view.goBack();
        }

        viewCommands.afterApply(goBackCommand);
    }

    @Override
    public void closeDialog() {
        CloseDialogCommand closeDialogCommand = new CloseDialogCommand();
        viewCommands.beforeApply(closeDialogCommand);

        if (hasNotView()) return;

        for (FuelTypesInfoView view : views) {
            view.closeDialog();
        }

        viewCommands.afterApply(closeDialogCommand);
    }

    /**
     * The list is stored by reference, so changes made to it after the call also show up when the
     * command is replayed.
     */
    public class ShowItemsCommand extends ViewCommand<FuelTypesInfoView> {
        public final List<Object> items;

        ShowItemsCommand(List<Object> items) {
            super("showItems", AddToEndSingleStrategy.class);
            this.items = items;
        }

        @Override
        public void apply(FuelTypesInfoView mvpView) {
            mvpView.showItems(items);
        }
    }

    /**
     * Only the newest address survives in the queue: showAddress(a) then showAddress(b) while
     * detached replays just b.
     */
    public class ShowAddressCommand extends ViewCommand<FuelTypesInfoView> {
        public final String address;

        ShowAddressCommand(String address) {
            super("showAddress", AddToEndSingleStrategy.class);
            this.address = address;
        }

        @Override
        public void apply(FuelTypesInfoView mvpView) {
            mvpView.showAddress(address);
        }
    }

    public class ShowCardBrandCommand extends ViewCommand<FuelTypesInfoView> {
        public final String brand;

        ShowCardBrandCommand(String brand) {
            super("showCardBrand", AddToEndSingleStrategy.class);
            this.brand = brand;
        }

        @Override
        public void apply(FuelTypesInfoView mvpView) {
            mvpView.showCardBrand(brand);
        }
    }

    /**
     * One-shot: kept only until it has been applied to a view once.
     */
    public class ShowOfferDocumentCommand extends ViewCommand<FuelTypesInfoView> {
        ShowOfferDocumentCommand() {
            super("showOfferDocument", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(FuelTypesInfoView mvpView) {
            mvpView.showOfferDocument();
        }
    }

    public class ShowDiscountRulesDocumentCommand extends ViewCommand<FuelTypesInfoView> {
        ShowDiscountRulesDocumentCommand() {
            super("showDiscountRulesDocument", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(FuelTypesInfoView mvpView) {
            mvpView.showDiscountRulesDocument();
        }
    }

    public class GoBackCommand extends ViewCommand<FuelTypesInfoView> {
        GoBackCommand() {
            super("goBack", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(FuelTypesInfoView mvpView) {
            mvpView.goBack();
        }
    }

    /**
     * Closing the dialog is one-shot too, so a recreated view that attaches again is not closed a
     * second time.
     */
    public class CloseDialogCommand extends ViewCommand<FuelTypesInfoView> {
        CloseDialogCommand() {
            super("closeDialog", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(FuelTypesInfoView mvpView) {
            mvpView.closeDialog();
        }
    }
}
