/*
 * Keeps a replay queue of StsView calls, so a screen that attaches, detaches or is recreated still
 * ends in the state its presenter asked for. Every method builds a matching command, passes it to
 * viewCommands.beforeApply, forwards the call to each view in views, and calls afterApply only
 * when at least one view was reached. Four setters of lasting screen state (toolbar title, button
 * text, accept-button visibility, model-clear visibility) use AddToEndSingleStrategy, so only the
 * latest value of each is kept and reapplied on every attach. All other calls use
 * OneExecutionStateStrategy and run once, in call order, either at once or on the next attach.
 */
package app.sts;

import android.os.Bundle;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import ru.syredex.android.common.entities.Sts;
import ru.syredex.android.profile.entities.TransportOwner;
import ru.syredex.android.profile.transport.sts.model.entities.CarBrand;
import ru.syredex.android.profile.transport.sts.model.entities.CarModel;

/**
 * The methods share only the inherited views set and viewCommands queue; none reads earlier
 * commands or keeps fields of its own.
 */
public class StsViewState extends MvpViewState<StsView> implements StsView {
    @Override
    public void fillData(Sts item, TransportOwner transportOwner) {
        FillDataCommand command = new FillDataCommand(item, transportOwner);
        // Queuing before the attach check means a call made while detached is stored rather than
        // dropped.
        viewCommands.beforeApply(command);

        // Returning here skips afterApply, which for a one-execution command leaves it queued
        // until a view attaches and runs it.
        if (hasNotView()) {
            return;
        }

        for (StsView v : views) {
            v.fillData(item, transportOwner);
        }

        // afterApply removes a one-execution command now that the views have run it; the four
        // AddToEndSingleStrategy commands stay queued.
        viewCommands.afterApply(command);
    }

    @Override
    public void hideTooltip() {
        HideTooltipCommand command = new HideTooltipCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (StsView v : views) {
            v.hideTooltip();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void setVisibleAcceptButton(boolean isVisible) {
        // Only the newest visibility is kept: setVisibleAcceptButton(true) followed by
        // setVisibleAcceptButton(false) leaves a single command, so each attaching view receives
        // false.
        SetVisibleAcceptButtonCommand command = new SetVisibleAcceptButtonCommand(isVisible);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (StsView v : views) {
            v.setVisibleAcceptButton(isVisible);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void fillAddress(String address) {
        // Each call is queued on its own: fillAddress("x") and then fillAddress("y") while
        // detached make the next view receive both, "x" first and then "y", and no view after it
        // receives either.
        FillAddressCommand command = new FillAddressCommand(address);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (StsView v : views) {
            v.fillAddress(address);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void openAddress() {
        OpenAddressCommand command = new OpenAddressCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (StsView v : views) {
            v.openAddress();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showDuplicateTooltip() {
        ShowDuplicateTooltipCommand command = new ShowDuplicateTooltipCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (StsView v : views) {
            v.showDuplicateTooltip();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void setButtonText(int textId) {
        // With setButtonText(a) and then setButtonText(b), the second command replaces the first,
        // so an attaching view receives only b, and receives it again on every later attach.
        SetButtonTextCommand command = new SetButtonTextCommand(textId);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (StsView v : views) {
            v.setButtonText(textId);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void exit() {
        // An exit requested while detached is delivered once, to the next view that attaches, and
        // never to one that attaches after it.
        ExitCommand command = new ExitCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (StsView v : views) {
            v.exit();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void setModelClearVisible(boolean cyrillic) {
        // The value arrives as cyrillic and is stored in the command field visible; the same
        // boolean reaches the view unchanged.
        SetModelClearVisibleCommand command = new SetModelClearVisibleCommand(cyrillic);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (StsView v : views) {
            v.setModelClearVisible(cyrillic);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void openChooseModel() {
        OpenChooseModelCommand command = new OpenChooseModelCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (StsView v : views) {
            v.openChooseModel();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showToast(String message) {
        ShowToastCommand command = new ShowToastCommand(message);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (StsView v : views) {
            v.showToast(message);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showError(Bundle args) {
        // The Bundle is kept by reference in the command until apply runs, so a later change to
        // that Bundle is what the view sees.
        ShowErrorCommand command = new ShowErrorCommand(args);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (StsView v : views) {
            v.showError(args);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showContent() {
        ShowContentCommand command = new ShowContentCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (StsView v : views) {
            v.showContent();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void setToolbarTitle(int titleId) {
        SetToolbarTitleCommand command = new SetToolbarTitleCommand(titleId);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (StsView v : views) {
            v.setToolbarTitle(titleId);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showLoading() {
        // showError, showContent and showLoading reach StsView through BaseView. Being
        // one-execution, a detached sequence of showLoading and then showContent replays both in
        // order, leaving the view on its content.
        ShowLoadingCommand command = new ShowLoadingCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (StsView v : views) {
            v.showLoading();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void fillFieldModel(CarBrand brand, CarModel model) {
        FillFieldModelCommand command = new FillFieldModelCommand(brand, model);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (StsView v : views) {
            v.fillFieldModel(brand, model);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void setError(boolean stsError, boolean carModelError, boolean addressError) {
        // The three flags travel together as one command, so a later setError adds a second
        // command rather than changing the flags of the first.
        SetErrorCommand command = new SetErrorCommand(stsError, carModelError, addressError);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (StsView v : views) {
            v.setError(stsError, carModelError, addressError);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void clearModel() {
        ClearModelCommand command = new ClearModelCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (StsView v : views) {
            v.clearModel();
        }

        viewCommands.afterApply(command);
    }

    /**
     * The string passed to super names the StsView method this command replays; titleId is passed
     * through without checks.
     */
    public class SetToolbarTitleCommand extends ViewCommand<StsView> {
        public final int titleId;

        SetToolbarTitleCommand(int titleId) {
            super("setToolbarTitle", AddToEndSingleStrategy.class);
            this.titleId = titleId;
        }

        @Override
        public void apply(StsView mvpView) {
            mvpView.setToolbarTitle(titleId);
        }
    }

    public class SetButtonTextCommand extends ViewCommand<StsView> {
        public final int textId;

        SetButtonTextCommand(int textId) {
            super("setButtonText", AddToEndSingleStrategy.class);
            this.textId = textId;
        }

        @Override
        public void apply(StsView mvpView) {
            mvpView.setButtonText(textId);
        }
    }

    /**
     * transportOwner is stored in the field profile, and apply passes item and profile back in
     * their original order.
     */
    public class FillDataCommand extends ViewCommand<StsView> {
        public final Sts item;
        public final TransportOwner profile;

        FillDataCommand(Sts item, TransportOwner profile) {
            super("fillData", OneExecutionStateStrategy.class);
            this.item = item;
            this.profile = profile;
        }

        @Override
        public void apply(StsView mvpView) {
            mvpView.fillData(item, profile);
        }
    }

    /**
     * One-execution, so a toast appears once and is not shown again when the screen is recreated.
     */
    public class ShowToastCommand extends ViewCommand<StsView> {
        public final String message;

        ShowToastCommand(String message) {
            super("showToast", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(StsView mvpView) {
            mvpView.showToast(message);
        }
    }

    public class OpenChooseModelCommand extends ViewCommand<StsView> {

        OpenChooseModelCommand() {
            super("openChooseModel", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(StsView mvpView) {
            mvpView.openChooseModel();
        }
    }

    public class OpenAddressCommand extends ViewCommand<StsView> {

        OpenAddressCommand() {
            super("openAddress", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(StsView mvpView) {
            mvpView.openAddress();
        }
    }

    /**
     * Brand and model are kept as one pair and delivered together in a single fillFieldModel call.
     */
    public class FillFieldModelCommand extends ViewCommand<StsView> {
        public final CarBrand brand;
        public final CarModel model;

        FillFieldModelCommand(CarBrand brand, CarModel model) {
            super("fillFieldModel", OneExecutionStateStrategy.class);
            this.brand = brand;
            this.model = model;
        }

        @Override
        public void apply(StsView mvpView) {
            mvpView.fillFieldModel(brand, model);
        }
    }

    public class FillAddressCommand extends ViewCommand<StsView> {
        public final String address;

        FillAddressCommand(String address) {
            super("fillAddress", OneExecutionStateStrategy.class);
            this.address = address;
        }

        @Override
        public void apply(StsView mvpView) {
            mvpView.fillAddress(address);
        }
    }

    /**
     * Queued separately from FillFieldModelCommand, so clearModel followed by fillFieldModel while
     * detached replays in that order, and the view ends with the filled model.
     */
    public class ClearModelCommand extends ViewCommand<StsView> {

        ClearModelCommand() {
            super("clearModel", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(StsView mvpView) {
            mvpView.clearModel();
        }
    }

    /**
     * Show and hide tooltip commands are different kinds, so a detached show followed by a hide
     * replays both in order and leaves the tooltip hidden.
     */
    public class ShowDuplicateTooltipCommand extends ViewCommand<StsView> {

        ShowDuplicateTooltipCommand() {
            super("showDuplicateTooltip", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(StsView mvpView) {
            mvpView.showDuplicateTooltip();
        }
    }

    public class HideTooltipCommand extends ViewCommand<StsView> {

        HideTooltipCommand() {
            super("hideTooltip", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(StsView mvpView) {
            mvpView.hideTooltip();
        }
    }

    /**
     * Under AddToEndSingleStrategy the last visibility sent stays queued and is reapplied on every
     * attach.
     */
    public class SetModelClearVisibleCommand extends ViewCommand<StsView> {
        public final boolean visible;

        SetModelClearVisibleCommand(boolean visible) {
            super("setModelClearVisible", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(StsView mvpView) {
            mvpView.setModelClearVisible(visible);
        }
    }

    public class SetVisibleAcceptButtonCommand extends ViewCommand<StsView> {
        public final boolean isVisible;

        SetVisibleAcceptButtonCommand(boolean isVisible) {
            super("setVisibleAcceptButton", AddToEndSingleStrategy.class);
            this.isVisible = isVisible;
        }

        @Override
        public void apply(StsView mvpView) {
            mvpView.setVisibleAcceptButton(isVisible);
        }
    }

    public class SetErrorCommand extends ViewCommand<StsView> {
        public final boolean stsError;
        public final boolean carModelError;
        public final boolean addressError;

        SetErrorCommand(boolean stsError, boolean carModelError, boolean addressError) {
            super("setError", OneExecutionStateStrategy.class);
            this.stsError = stsError;
            this.carModelError = carModelError;
            this.addressError = addressError;
        }

        @Override
        public void apply(StsView mvpView) {
            mvpView.setError(stsError, carModelError, addressError);
        }
    }

    /**
     * Carries no data; it runs once on the first attached view and is then removed from the queue.
     */
    public class ExitCommand extends ViewCommand<StsView> {

        ExitCommand() {
            super("exit", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(StsView mvpView) {
            mvpView.exit();
        }
    }

    public class ShowLoadingCommand extends ViewCommand<StsView> {

        ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(StsView mvpView) {
            mvpView.showLoading();
        }
    }

    public class ShowContentCommand extends ViewCommand<StsView> {

        ShowContentCommand() {
            super("showContent", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(StsView mvpView) {
            mvpView.showContent();
        }
    }

    /**
     * Unlike the other state-like commands, this error is one-execution and is not replayed after
     * a later re-attach.
     */
    public class ShowErrorCommand extends ViewCommand<StsView> {
        public final Bundle args;

        ShowErrorCommand(Bundle args) {
            super("showError", OneExecutionStateStrategy.class);
            this.args = args;
        }

        @Override
        public void apply(StsView mvpView) {
            mvpView.showError(args);
        }
    }
}
