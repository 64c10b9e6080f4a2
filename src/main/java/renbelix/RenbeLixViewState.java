/*
 * Moxy view state implementing RenbeLixView from package uin. Every method wraps its arguments in
 * a ViewCommand, queues it in viewCommands through its strategy, forwards the call to each
 * attached view, and then calls afterApply. Five commands (showUin, setLoading,
 * setScrollTopVisible, setCameraButtonVisible, setTermsVisible) use AddToEndSingleStrategy, so the
 * queue keeps the latest of each and a recreated view is brought back to that state. The other
 * eight use OneExecutionStateStrategy: each is delivered once and waits in the queue while no view
 * is attached.
 */
package renbelix;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import prepay.PrepayInfoData;
import ru.syredex.android.uin.entity.UinInfoNumberData;
import uin.RenbeLixView;

public class RenbeLixViewState extends MvpViewState<RenbeLixView> implements RenbeLixView {
    @Override
    public void showUin(String uin) {
        ShowUinCommand command = new ShowUinCommand(uin);
        // beforeApply drops an earlier queued ShowUinCommand before appending this one, so only
        // the latest uin is replayed.
        viewCommands.beforeApply(command);

        // Without a view the command is still queued, and the uin appears when a view attaches.
        if (hasNotView()) {
            return;
        }
        for (RenbeLixView view : views) {
            view.showUin(uin);
        }

        viewCommands.afterApply(command);
    }

    /**
     * It stays in the queue after running, so apply fires again with the same uin for every view
     * that attaches later.
     */
    public class ShowUinCommand extends ViewCommand<RenbeLixView> {
        public final String uin;

        ShowUinCommand(String uin) {
            super("showUin", AddToEndSingleStrategy.class);
            this.uin = uin;
        }

        @Override
        public void apply(RenbeLixView mvpView) {
            mvpView.showUin(uin);
        }
    }

    @Override
    public void clearErrors() {
        ClearErrorsCommand command = new ClearErrorsCommand();
        // Clearing is one-shot and does not remove a queued ShowErrorMessageCommand or
        // ShowErrorDetailsCommand. If both kinds are queued while detached, the attaching view
        // runs them in the order they were sent.
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (RenbeLixView view : views) {
            view.clearErrors();
        }

        viewCommands.afterApply(command);
    }

    public class ClearErrorsCommand extends ViewCommand<RenbeLixView> {
        ClearErrorsCommand() {
            super("clearErrors", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(RenbeLixView mvpView) {
            mvpView.clearErrors();
        }
    }

    @Override
    public void setLoading(boolean isLoading, boolean isTaxesEnabled) {
        // Both flags travel together. setLoading(true, false) followed by setLoading(false, true)
        // leaves only the second queued, so a recreated view gets isLoading false and
        // isTaxesEnabled true.
        SetLoadingCommand command = new SetLoadingCommand(isLoading, isTaxesEnabled);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (RenbeLixView view : views) {
            view.setLoading(isLoading, isTaxesEnabled);
        }

        viewCommands.afterApply(command);
    }

    public class SetLoadingCommand extends ViewCommand<RenbeLixView> {
        public final boolean isLoading;
        public final boolean isTaxesEnabled;

        SetLoadingCommand(boolean isLoading, boolean isTaxesEnabled) {
            super("setLoading", AddToEndSingleStrategy.class);
            this.isLoading = isLoading;
            this.isTaxesEnabled = isTaxesEnabled;
        }

        @Override
        public void apply(RenbeLixView mvpView) {
            mvpView.setLoading(isLoading, isTaxesEnabled);
        }
    }

    @Override
    public void showErrorMessage(String message, int titleRes) {
        // Errors are one-shot, so a view recreated after delivery does not show the message again.
        ShowErrorMessageCommand command = new ShowErrorMessageCommand(message, titleRes);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (RenbeLixView view : views) {
            view.showErrorMessage(message, titleRes);
        }

        viewCommands.afterApply(command);
    }

    public class ShowErrorMessageCommand extends ViewCommand<RenbeLixView> {
        public final String message;
        public final int titleRes;

        ShowErrorMessageCommand(String message, int titleRes) {
            // message and titleRes are stored as passed; apply repeats them unchanged when a
            // queued command is delivered late.
            super("showErrorMessage", OneExecutionStateStrategy.class);
            this.message = message;
            this.titleRes = titleRes;
        }

        @Override
        public void apply(RenbeLixView mvpView) {
            mvpView.showErrorMessage(message, titleRes);
        }
    }

    @Override
    public void showErrorDetails(int messageRes, int titleRes) {
        // Takes a message resource instead of a String; like showErrorMessage, it is delivered
        // once.
        ShowErrorDetailsCommand command = new ShowErrorDetailsCommand(messageRes, titleRes);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (RenbeLixView view : views) {
            view.showErrorDetails(messageRes, titleRes);
        }

        viewCommands.afterApply(command);
    }

    public class ShowErrorDetailsCommand extends ViewCommand<RenbeLixView> {
        public final int messageRes;
        public final int titleRes;

        ShowErrorDetailsCommand(int messageRes, int titleRes) {
            super("showErrorDetails", OneExecutionStateStrategy.class);
            this.messageRes = messageRes;
            this.titleRes = titleRes;
        }

        @Override
        public void apply(RenbeLixView mvpView) {
            mvpView.showErrorDetails(messageRes, titleRes);
        }
    }

    @Override
    public void showPrepaidResult(PrepayInfoData infoData, String openFrom) {
        // infoData and openFrom are held by reference in the command until delivery.
        ShowPrepaidResultCommand command = new ShowPrepaidResultCommand(infoData, openFrom);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (RenbeLixView view : views) {
            view.showPrepaidResult(infoData, openFrom);
        }

        viewCommands.afterApply(command);
    }

    public class ShowPrepaidResultCommand extends ViewCommand<RenbeLixView> {
        public final PrepayInfoData infoData;
        public final String openFrom;

        ShowPrepaidResultCommand(PrepayInfoData infoData, String openFrom) {
            super("showPrepaidResult", OneExecutionStateStrategy.class);
            this.infoData = infoData;
            this.openFrom = openFrom;
        }

        @Override
        public void apply(RenbeLixView mvpView) {
            mvpView.showPrepaidResult(infoData, openFrom);
        }
    }

    @Override
    public void showNumberResult(String uin, UinInfoNumberData uinInfo) {
        // The result is delivered once, while the uin from showUin is replayed separately, so a
        // recreated view gets the uin but not this result.
        ShowNumberResultCommand command = new ShowNumberResultCommand(uin, uinInfo);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (RenbeLixView view : views) {
            view.showNumberResult(uin, uinInfo);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Pairs the uin with uinInfo, so a late delivery shows the result for the uin it was built
     * for, even if showUin has since sent another.
     */
    public class ShowNumberResultCommand extends ViewCommand<RenbeLixView> {
        public final String uin;
        public final UinInfoNumberData uinInfo;

        ShowNumberResultCommand(String uin, UinInfoNumberData uinInfo) {
            super("showNumberResult", OneExecutionStateStrategy.class);
            this.uin = uin;
            this.uinInfo = uinInfo;
        }

        @Override
        public void apply(RenbeLixView mvpView) {
            mvpView.showNumberResult(uin, uinInfo);
        }
    }

    @Override
    public void showInvalidUin() {
        ShowInvalidUinCommand command = new ShowInvalidUinCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (RenbeLixView view : views) {
            view.showInvalidUin();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Carries no data; apply makes the same call as showInvalidUin and is replayed at most once.
     */
    public class ShowInvalidUinCommand extends ViewCommand<RenbeLixView> {
        ShowInvalidUinCommand() {
            super("showInvalidUin", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(RenbeLixView mvpView) {
            mvpView.showInvalidUin();
        }
    }

    @Override
    public void resetForm() {
        // resetForm is one-shot and does not drop queued sticky commands. A view attached later
        // still replays the last showUin, setLoading and visibility states without this reset.
        ResetFormCommand command = new ResetFormCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (RenbeLixView view : views) {
            view.resetForm();
        }

        viewCommands.afterApply(command);
    }

    public class ResetFormCommand extends ViewCommand<RenbeLixView> {
        ResetFormCommand() {
            super("resetForm", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(RenbeLixView mvpView) {
            mvpView.resetForm();
        }
    }

    @Override
    public void setScrollTopVisible(boolean visible) {
        // Each visibility flag keeps its own latest value: setScrollTopVisible(true) then
        // setScrollTopVisible(false) leaves false queued for replay.
        SetScrollTopVisibleCommand command = new SetScrollTopVisibleCommand(visible);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (RenbeLixView view : views) {
            view.setScrollTopVisible(visible);
        }

        viewCommands.afterApply(command);
    }

    public class SetScrollTopVisibleCommand extends ViewCommand<RenbeLixView> {
        public final boolean visible;

        SetScrollTopVisibleCommand(boolean visible) {
            super("setScrollTopVisible", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(RenbeLixView mvpView) {
            mvpView.setScrollTopVisible(visible);
        }
    }

    @Override
    public void updateScrollState() {
        // updateScrollState is one-shot, so a recreated view is not told to update its scroll
        // state; only the setScrollTopVisible value is restored.
        UpdateScrollStateCommand command = new UpdateScrollStateCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (RenbeLixView view : views) {
            view.updateScrollState();
        }

        viewCommands.afterApply(command);
    }

    public class UpdateScrollStateCommand extends ViewCommand<RenbeLixView> {
        UpdateScrollStateCommand() {
            super("updateScrollState", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(RenbeLixView mvpView) {
            mvpView.updateScrollState();
        }
    }

    @Override
    public void setCameraButtonVisible(boolean visible) {
        // Each visibility setter has its own command class, so under AddToEndSingleStrategy one
        // never replaces another.
        SetCameraButtonVisibleCommand command = new SetCameraButtonVisibleCommand(visible);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (RenbeLixView view : views) {
            view.setCameraButtonVisible(visible);
        }

        viewCommands.afterApply(command);
    }

    public class SetCameraButtonVisibleCommand extends ViewCommand<RenbeLixView> {
        public final boolean visible;

        SetCameraButtonVisibleCommand(boolean visible) {
            super("setCameraButtonVisible", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(RenbeLixView mvpView) {
            mvpView.setCameraButtonVisible(visible);
        }
    }

    @Override
    public void setTermsVisible(boolean visible) {
        // The last value sent survives recreation because afterApply leaves AddToEndSingleStrategy
        // commands queued.
        SetTermsVisibleCommand command = new SetTermsVisibleCommand(visible);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (RenbeLixView view : views) {
            view.setTermsVisible(visible);
        }

        viewCommands.afterApply(command);
    }

    public class SetTermsVisibleCommand extends ViewCommand<RenbeLixView> {
        public final boolean visible;

        SetTermsVisibleCommand(boolean visible) {
            super("setTermsVisible", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(RenbeLixView mvpView) {
            mvpView.setTermsVisible(visible);
        }
    }
}
