/*
 * Records and replays WelcomeView calls for Moxy. Each method wraps its arguments in a ViewCommand
 * and registers it with viewCommands before applying it. It then forwards the call to every
 * attached view and calls afterApply, where the command's strategy decides whether to keep it.
 * When no view is attached the call is only queued, and ViewCommand.apply later replays it onto
 * views that attach, so the presenter can issue commands at any point in the view lifecycle.
 */
package ru.syredex.android.registration.welcome;

import java.util.Iterator;
import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class WelcomeViewState extends MvpViewState<WelcomeView> implements WelcomeView {

    /**
     * Keeps the list so it can be passed to initAdapter on replay. Like every
     * AddToEndSingleStrategy command here, a newer command with the same tag replaces the older
     * queued one, so only the latest list is replayed.
     */
    public class InitAdapterCommand extends ViewCommand<WelcomeView> {
        public final List items;

        @Override // moxy.viewstate.ViewCommand
        public void apply(WelcomeView welcomeView) {
            welcomeView.initAdapter(this.items);
        }

        InitAdapterCommand(List items) {
            super("initAdapter", AddToEndSingleStrategy.class);
            this.items = items;
        }
    }

    /**
     * Uses OneExecutionStateStrategy, so afterApply drops it once it is delivered and views that
     * reattach do not reopen registration. If no view was attached, it stays queued until one
     * attaches.
     */
    public class OpenRegistrationCommand extends ViewCommand<WelcomeView> {
        @Override // moxy.viewstate.ViewCommand
        public void apply(WelcomeView welcomeView) {
            welcomeView.openRegistration();
        }

        OpenRegistrationCommand() {
            super("openRegistration", OneExecutionStateStrategy.class);
        }
    }

    public class SelectFirstPageCommand extends ViewCommand<WelcomeView> {
        @Override // moxy.viewstate.ViewCommand
        public void apply(WelcomeView welcomeView) {
            welcomeView.selectFirstPage();
        }

        SelectFirstPageCommand() {
            super("selectFirstPage", AddToEndSingleStrategy.class);
        }
    }

    /**
     * Carries only the target position; because every such command shares one tag, a later scroll
     * replaces an earlier queued one, and a view that attaches late jumps only to the last
     * requested position.
     */
    public class SmoothScrollToPositionCommand extends ViewCommand<WelcomeView> {
        public final int position;

        @Override // moxy.viewstate.ViewCommand
        public void apply(WelcomeView welcomeView) {
            welcomeView.smoothScrollToPosition(this.position);
        }

        SmoothScrollToPositionCommand(int position) {
            super("smoothScrollToPosition", AddToEndSingleStrategy.class);
            this.position = position;
        }
    }

    public class UpdateBackgroundColorCommand extends ViewCommand<WelcomeView> {
        public final int color;

        @Override // moxy.viewstate.ViewCommand
        public void apply(WelcomeView welcomeView) {
            welcomeView.updateBackgroundColor(this.color);
        }

        UpdateBackgroundColorCommand(int color) {
            super("updateBackgroundColor", AddToEndSingleStrategy.class);
            this.color = color;
        }
    }

    /**
     * Stores three ints and a flag and replays them in the same order updateText takes them, with
     * flag last.
     */
    public class UpdateTextCommand extends ViewCommand<WelcomeView> {
        public final boolean flag;
        public final int firstValue;
        public final int secondValue;
        public final int thirdValue;

        @Override // moxy.viewstate.ViewCommand
        public void apply(WelcomeView welcomeView) {
            welcomeView.updateText(this.firstValue, this.secondValue, this.thirdValue, this.flag);
        }

        UpdateTextCommand(int firstValue, int secondValue, int thirdValue, boolean flag) {
            super("updateText", AddToEndSingleStrategy.class);
            this.firstValue = firstValue;
            this.secondValue = secondValue;
            this.thirdValue = thirdValue;
            this.flag = flag;
        }
    }

    /**
     * beforeApply must run before the early return so the command is queued even when no view is
     * attached. afterApply is reached only after delivery, so an undelivered command stays queued.
     * The other methods follow the same steps.
     */
    @Override // ru.syredex.android.registration.welcome.WelcomeView
    public void initAdapter(List list) {
        InitAdapterCommand initAdapterCommand = new InitAdapterCommand(list);
        this.viewCommands.beforeApply(initAdapterCommand);
        if (hasNotView()) {
            return;
        }
        // Walks every attached view, so several views bound to one presenter all receive the same
        // call.
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((WelcomeView) it.next()).initAdapter(list);
        }
        this.viewCommands.afterApply(initAdapterCommand);
    }

    /**
     * Same steps as initAdapter; because the command is one-shot, a call made with no view
     * attached is delivered exactly once, when a view attaches.
     */
    @Override // ru.syredex.android.registration.welcome.WelcomeView
    public void openRegistration() {
        OpenRegistrationCommand openRegistrationCommand = new OpenRegistrationCommand();
        this.viewCommands.beforeApply(openRegistrationCommand);
        if (hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((WelcomeView) it.next()).openRegistration();
        }
        this.viewCommands.afterApply(openRegistrationCommand);
    }

    @Override // ru.syredex.android.registration.welcome.WelcomeView
    public void selectFirstPage() {
        SelectFirstPageCommand selectFirstPageCommand = new SelectFirstPageCommand();
        this.viewCommands.beforeApply(selectFirstPageCommand);
        if (hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((WelcomeView) it.next()).selectFirstPage();
        }
        this.viewCommands.afterApply(selectFirstPageCommand);
    }

    @Override // ru.syredex.android.registration.welcome.WelcomeView
    public void smoothScrollToPosition(int position) {
        SmoothScrollToPositionCommand smoothScrollToPositionCommand = new SmoothScrollToPositionCommand(position);
        this.viewCommands.beforeApply(smoothScrollToPositionCommand);
        if (hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((WelcomeView) it.next()).smoothScrollToPosition(position);
        }
        this.viewCommands.afterApply(smoothScrollToPositionCommand);
    }

    /**
     * Two quick calls, for example with color 1 and then color 2, leave only the color 2 command
     * queued, because both share the tag "updateBackgroundColor".
     */
    @Override // ru.syredex.android.registration.welcome.WelcomeView
    public void updateBackgroundColor(int color) {
        UpdateBackgroundColorCommand updateBackgroundColorCommand = new UpdateBackgroundColorCommand(color);
        this.viewCommands.beforeApply(updateBackgroundColorCommand);
        if (hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((WelcomeView) it.next()).updateBackgroundColor(color);
        }
        this.viewCommands.afterApply(updateBackgroundColorCommand);
    }

    @Override // ru.syredex.android.registration.welcome.WelcomeView
    public void updateText(int firstValue, int secondValue, int thirdValue, boolean flag) {
        UpdateTextCommand updateTextCommand = new UpdateTextCommand(firstValue, secondValue, thirdValue, flag);
        this.viewCommands.beforeApply(updateTextCommand);
        if (hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((WelcomeView) it.next()).updateText(firstValue, secondValue, thirdValue, flag);
        }
        this.viewCommands.afterApply(updateTextCommand);
    }
}
