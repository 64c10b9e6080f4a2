/*
 * Relays HelpView calls to the attached views: the user row, visibilities and banner are replayed on reattach; the tooltip, notices and navigation are delivered once.
 */
package help.ui;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Each HelpView call is wrapped in a command, put into the Moxy command queue, sent to every
 * attached view and then passed through its strategy again. A view that attaches later is replayed
 * from that queue.
 */
public class HelpViewState extends MvpViewState<HelpView> implements HelpView {

    @Override
    public void showUser(String id, boolean notificationPending) {
        ShowUserCommand command = new ShowUserCommand(id, notificationPending);
        // beforeApply lets the command's strategy edit the queue first. AddToEndSingleStrategy
        // drops an earlier command of the same class and appends this one;
        // OneExecutionStateStrategy only appends it.
        this.viewCommands.beforeApply(command);

        // With no view attached the call returns here and the command stays queued. The next view
        // to attach receives it then, so a call made while the screen is away is not lost.
        if (hasNotView()) return;

        // Every attached view gets the call directly, not from the queue.
        for (HelpView mvpView : this.views) {
            mvpView.showUser(id, notificationPending);
        }

        // afterApply runs only after a view has received the call. For one-shot commands it
        // removes them from the queue, so a later reattach does not repeat them; state commands
        // stay for replay.
        this.viewCommands.afterApply(command);
    }

    @Override
    public void setTransferVisible(boolean visible) {
        // Transfer visibility is single state too: only its latest value is replayed.
        SetTransferVisibleCommand command = new SetTransferVisibleCommand(visible);
        this.viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (HelpView mvpView : this.views) {
            mvpView.setTransferVisible(visible);
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void showTooltip(boolean notificationPending) {
        ShowTooltipCommand command = new ShowTooltipCommand(notificationPending);
        // The tooltip is one-shot. Shown while attached, it leaves the queue at once; called while
        // detached, it waits and fires on the next attach only.
        this.viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (HelpView mvpView : this.views) {
            mvpView.showTooltip(notificationPending);
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void showBanner() {
        ShowBannerCommand command = new ShowBannerCommand();
        // showBanner takes no arguments, so its queued command only records that the banner was
        // shown, and replay calls it again on each reattach.
        this.viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (HelpView mvpView : this.views) {
            mvpView.showBanner();
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void setNotificationVisible(boolean visible) {
        SetNotificationVisibleCommand command = new SetNotificationVisibleCommand(visible);
        // setNotificationVisible keeps just its latest value in the queue, apart from the
        // notificationPending flags passed to showUser, showTooltip and showAbout.
        this.viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (HelpView mvpView : this.views) {
            mvpView.setNotificationVisible(visible);
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void setBannerVisible(boolean visible) {
        SetBannerVisibleCommand command = new SetBannerVisibleCommand(visible);
        // Calling setBannerVisible(true) and then setBannerVisible(false) while detached leaves
        // only the false command queued, so the attaching view gets just that call. The two banner
        // commands are different classes, so neither replaces the other, and they replay in queue
        // order.
        this.viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (HelpView mvpView : this.views) {
            mvpView.setBannerVisible(visible);
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void showCopied() {
        ShowCopiedCommand command = new ShowCopiedCommand();
        // The copied notice, like the navigation calls below, is one-shot, so reattaching the view
        // does not show it twice.
        this.viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (HelpView mvpView : this.views) {
            mvpView.showCopied();
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void showSupport() {
        ShowSupportCommand command = new ShowSupportCommand();
        this.viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (HelpView mvpView : this.views) {
            mvpView.showSupport();
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void showContacts() {
        ShowContactsCommand command = new ShowContactsCommand();
        this.viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (HelpView mvpView : this.views) {
            mvpView.showContacts();
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void showPolicy() {
        ShowPolicyCommand command = new ShowPolicyCommand();
        this.viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (HelpView mvpView : this.views) {
            mvpView.showPolicy();
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void showFaq() {
        ShowFaqCommand command = new ShowFaqCommand();
        this.viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (HelpView mvpView : this.views) {
            mvpView.showFaq();
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void showFeedback() {
        ShowFeedbackCommand command = new ShowFeedbackCommand();
        this.viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (HelpView mvpView : this.views) {
            mvpView.showFeedback();
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void showAbout(boolean notificationPending) {
        ShowAboutCommand command = new ShowAboutCommand(notificationPending);
        // The flag is kept in the command in case the call has to wait for a view.
        this.viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (HelpView mvpView : this.views) {
            mvpView.showAbout(notificationPending);
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void showTerms() {
        ShowTermsCommand command = new ShowTermsCommand();
        this.viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (HelpView mvpView : this.views) {
            mvpView.showTerms();
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * A queued showUser call. Its fields hold the arguments so that apply can repeat the call on a
     * view attached later.
     */
    public class ShowUserCommand extends ViewCommand<HelpView> {
        public final String id;
        public final boolean notificationPending;

        ShowUserCommand(String id, boolean notificationPending) {
            // The string is the command's tag, and the strategy class decides how long the command
            // lives in the queue. A newer ShowUserCommand replaces this one, so only the latest
            // user is replayed.
            super("showUser", AddToEndSingleStrategy.class);
            this.id = id;
            this.notificationPending = notificationPending;
        }

        @Override
        public void apply(HelpView mvpView) {
            // The queue runs apply for a view that attaches later; the direct calls in the methods
            // above do not go through it.
            mvpView.showUser(this.id, this.notificationPending);
        }
    }

    public class SetTransferVisibleCommand extends ViewCommand<HelpView> {
        public final boolean visible;

        SetTransferVisibleCommand(boolean visible) {
            super("setTransferVisible", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(HelpView mvpView) {
            mvpView.setTransferVisible(this.visible);
        }
    }

    public class ShowTooltipCommand extends ViewCommand<HelpView> {
        public final boolean notificationPending;

        ShowTooltipCommand(boolean notificationPending) {
            // Goes to the views attached now or, if there are none, to the next one to attach, and
            // is then dropped.
            super("showTooltip", OneExecutionStateStrategy.class);
            this.notificationPending = notificationPending;
        }

        @Override
        public void apply(HelpView mvpView) {
            mvpView.showTooltip(this.notificationPending);
        }
    }

    public class ShowBannerCommand extends ViewCommand<HelpView> {
        ShowBannerCommand() {
            super("showBanner", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(HelpView mvpView) {
            mvpView.showBanner();
        }
    }

    public class SetNotificationVisibleCommand extends ViewCommand<HelpView> {
        public final boolean visible;

        SetNotificationVisibleCommand(boolean visible) {
            super("setNotificationVisible", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(HelpView mvpView) {
            mvpView.setNotificationVisible(this.visible);
        }
    }

    public class SetBannerVisibleCommand extends ViewCommand<HelpView> {
        public final boolean visible;

        SetBannerVisibleCommand(boolean visible) {
            super("setBannerVisible", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(HelpView mvpView) {
            mvpView.setBannerVisible(this.visible);
        }
    }

    public class ShowCopiedCommand extends ViewCommand<HelpView> {
        ShowCopiedCommand() {
            // Uses the same one-shot strategy as the tooltip, which every navigation command below
            // shares too.
            super("showCopied", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(HelpView mvpView) {
            mvpView.showCopied();
        }
    }

    public class ShowSupportCommand extends ViewCommand<HelpView> {
        ShowSupportCommand() {
            super("showSupport", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(HelpView mvpView) {
            mvpView.showSupport();
        }
    }

    public class ShowContactsCommand extends ViewCommand<HelpView> {
        ShowContactsCommand() {
            super("showContacts", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(HelpView mvpView) {
            mvpView.showContacts();
        }
    }

    public class ShowPolicyCommand extends ViewCommand<HelpView> {
        ShowPolicyCommand() {
            super("showPolicy", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(HelpView mvpView) {
            mvpView.showPolicy();
        }
    }

    public class ShowFaqCommand extends ViewCommand<HelpView> {
        ShowFaqCommand() {
            super("showFaq", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(HelpView mvpView) {
            mvpView.showFaq();
        }
    }

    public class ShowFeedbackCommand extends ViewCommand<HelpView> {
        ShowFeedbackCommand() {
            super("showFeedback", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(HelpView mvpView) {
            mvpView.showFeedback();
        }
    }

    public class ShowAboutCommand extends ViewCommand<HelpView> {
        public final boolean notificationPending;

        ShowAboutCommand(boolean notificationPending) {
            // The flag travels with the command, so a delayed about screen still opens with the
            // value given when showAbout was called.
            super("showAbout", OneExecutionStateStrategy.class);
            this.notificationPending = notificationPending;
        }

        @Override
        public void apply(HelpView mvpView) {
            mvpView.showAbout(this.notificationPending);
        }
    }

    public class ShowTermsCommand extends ViewCommand<HelpView> {
        ShowTermsCommand() {
            super("showTerms", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(HelpView mvpView) {
            mvpView.showTerms();
        }
    }

}
