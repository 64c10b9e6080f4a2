/*
 * Records every AboutTaxStatusView call as a Moxy command and forwards it to the attached views,
 * so a view that attaches later gets the screen state replayed. Each method follows the same
 * order: build the command, let its strategy place it in the queue with beforeApply, stop if no
 * view is attached, call every attached view, then let afterApply finish. Screen state commands
 * use AddToEndSingleStrategy and keep only their newest call; the tax card, code unavailable and
 * support commands use OneExecutionStateStrategy and run once per call.
 */
package taxstatus;

import java.util.List;
import payinfo.PayInfoItem;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class AboutTaxStatusViewState extends MvpViewState<AboutTaxStatusView> implements AboutTaxStatusView {
    @Override
    public void setTitle(Integer title) {
        SetTitleCommand command = new SetTitleCommand(title);
        // beforeApply runs before the attach check, so the call is queued even when no view
        // exists; AddToEndSingleStrategy also drops an earlier SetTitleCommand here, so only the
        // newest title is replayed.
        viewCommands.beforeApply(command);

        // With no view attached the method returns before afterApply, leaving the command queued
        // for the next view that attaches.
        if (hasNotView()) {
            return;
        }
        for (AboutTaxStatusView view : views) {
            view.setTitle(title);
        }

        // afterApply lets the strategy act after delivery: AddToEndSingleStrategy commands stay
        // queued for replay, while OneExecutionStateStrategy commands are removed here.
        viewCommands.afterApply(command);
    }

    @Override
    public void setDescription(int description, int icon) {
        // Description and icon travel in one command, so they are always replayed as a pair;
        // calling setDescription twice keeps only the second pair.
        SetDescriptionCommand command = new SetDescriptionCommand(description, icon);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (AboutTaxStatusView view : views) {
            view.setDescription(description, icon);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void setIcon(int description) {
        // The argument of this call is stored under the name description and is the value handed
        // to setIcon.
        SetIconCommand command = new SetIconCommand(description);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (AboutTaxStatusView view : views) {
            view.setIcon(description);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showPayInfo(String paySumMessage, String dutyMessage, int paidPercent, List<PayInfoItem> payInfo) {
        // Both messages, the percent and the items are queued together; a second showPayInfo
        // replaces the whole earlier set.
        ShowPayInfoCommand command = new ShowPayInfoCommand(paySumMessage, dutyMessage, paidPercent, payInfo);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (AboutTaxStatusView view : views) {
            view.showPayInfo(paySumMessage, dutyMessage, paidPercent, payInfo);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showTaxWarning() {
        // The warning command has no arguments; repeated calls leave one queued entry, and no
        // method here takes it out of the queue, so it replays on each attach.
        ShowTaxWarningCommand command = new ShowTaxWarningCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (AboutTaxStatusView view : views) {
            view.showTaxWarning();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showStatusNote(String note) {
        // Only the latest note is kept, so a later call with another note, even an empty one,
        // replaces it on replay.
        ShowStatusNoteCommand command = new ShowStatusNoteCommand(note);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (AboutTaxStatusView view : views) {
            view.showStatusNote(note);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showCompleted() {
        // Like showTaxWarning, this stays queued once called and is replayed to each view that
        // attaches.
        ShowCompletedCommand command = new ShowCompletedCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (AboutTaxStatusView view : views) {
            view.showCompleted();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showTaxCard(String name, String code) {
        // Showing the tax card is one-shot: called while no view is attached, it waits in the
        // queue, runs on the next attach and is then removed; with a view attached it runs at once
        // and is removed in afterApply.
        ShowTaxCardCommand command = new ShowTaxCardCommand(name, code);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (AboutTaxStatusView view : views) {
            view.showTaxCard(name, code);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showCodeUnavailable() {
        // Also one-shot; two calls while detached queue two commands, and both run on the next
        // attach.
        ShowCodeUnavailableCommand command = new ShowCodeUnavailableCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (AboutTaxStatusView view : views) {
            view.showCodeUnavailable();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showSupportScreen() {
        ShowSupportScreenCommand command = new ShowSupportScreenCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (AboutTaxStatusView view : views) {
            view.showSupportScreen();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showSupportUrl(String url) {
        // The url is held by the command only until it has run once.
        ShowSupportUrlCommand command = new ShowSupportUrlCommand(url);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (AboutTaxStatusView view : views) {
            view.showSupportUrl(url);
        }

        viewCommands.afterApply(command);
    }

    /**
     * The commands are inner classes of this view state; each passes its method name as tag and
     * its strategy class to ViewCommand, which is how the queue decides what to keep.
     */
    public class SetTitleCommand extends ViewCommand<AboutTaxStatusView> {
        /**
         * A boxed Integer, so a null title is queued and replayed unchanged.
         */
        public final Integer title;

        SetTitleCommand(Integer title) {
            super("setTitle", AddToEndSingleStrategy.class);
            this.title = title;
        }

        @Override
        public void apply(AboutTaxStatusView view) {
            view.setTitle(title);
        }
    }

    public class SetDescriptionCommand extends ViewCommand<AboutTaxStatusView> {
        public final int description;
        public final int icon;

        SetDescriptionCommand(int description, int icon) {
            super("setDescription", AddToEndSingleStrategy.class);
            this.description = description;
            this.icon = icon;
        }

        @Override
        public void apply(AboutTaxStatusView view) {
            view.setDescription(description, icon);
        }
    }

    public class SetIconCommand extends ViewCommand<AboutTaxStatusView> {
        public final int description;

        SetIconCommand(int description) {
            super("setIcon", AddToEndSingleStrategy.class);
            this.description = description;
        }

        @Override
        public void apply(AboutTaxStatusView view) {
            view.setIcon(description);
        }
    }

    public class ShowPayInfoCommand extends ViewCommand<AboutTaxStatusView> {
        public final String paySumMessage;
        public final String dutyMessage;
        public final int paidPercent;
        /**
         * The command keeps the list passed in, not a copy, so changes made to that list after the
         * call appear when it is replayed.
         */
        public final List<PayInfoItem> payInfo;

        ShowPayInfoCommand(String paySumMessage, String dutyMessage, int paidPercent, List<PayInfoItem> payInfo) {
            super("showPayInfo", AddToEndSingleStrategy.class);
            this.paySumMessage = paySumMessage;
            this.dutyMessage = dutyMessage;
            this.paidPercent = paidPercent;
            this.payInfo = payInfo;
        }

        @Override
        public void apply(AboutTaxStatusView view) {
            view.showPayInfo(paySumMessage, dutyMessage, paidPercent, payInfo);
        }
    }

    public class ShowTaxWarningCommand extends ViewCommand<AboutTaxStatusView> {

        /**
         * No fields, so all instances are alike; AddToEndSingleStrategy keeps at most one of them
         * in the queue.
         */
        ShowTaxWarningCommand() {
            super("showTaxWarning", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(AboutTaxStatusView view) {
            view.showTaxWarning();
        }
    }

    public class ShowStatusNoteCommand extends ViewCommand<AboutTaxStatusView> {
        public final String note;

        ShowStatusNoteCommand(String note) {
            super("showStatusNote", AddToEndSingleStrategy.class);
            this.note = note;
        }

        @Override
        public void apply(AboutTaxStatusView view) {
            view.showStatusNote(note);
        }
    }

    public class ShowCompletedCommand extends ViewCommand<AboutTaxStatusView> {

        ShowCompletedCommand() {
            super("showCompleted", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(AboutTaxStatusView view) {
            view.showCompleted();
        }
    }

    public class ShowTaxCardCommand extends ViewCommand<AboutTaxStatusView> {
        public final String name;
        public final String code;

        ShowTaxCardCommand(String name, String code) {
            // With AddToEndSingleStrategy instead, the tax card would be shown again each time a
            // view attaches.
            super("showTaxCard", OneExecutionStateStrategy.class);
            this.name = name;
            this.code = code;
        }

        @Override
        public void apply(AboutTaxStatusView view) {
            view.showTaxCard(name, code);
        }
    }

    public class ShowCodeUnavailableCommand extends ViewCommand<AboutTaxStatusView> {

        ShowCodeUnavailableCommand() {
            super("showCodeUnavailable", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(AboutTaxStatusView view) {
            view.showCodeUnavailable();
        }
    }

    public class ShowSupportScreenCommand extends ViewCommand<AboutTaxStatusView> {

        ShowSupportScreenCommand() {
            super("showSupportScreen", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(AboutTaxStatusView view) {
            view.showSupportScreen();
        }
    }

    public class ShowSupportUrlCommand extends ViewCommand<AboutTaxStatusView> {
        public final String url;

        ShowSupportUrlCommand(String url) {
            super("showSupportUrl", OneExecutionStateStrategy.class);
            this.url = url;
        }

        @Override
        public void apply(AboutTaxStatusView view) {
            view.showSupportUrl(url);
        }
    }
}
