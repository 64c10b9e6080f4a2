/*
 * Moxy view state for the fueling process screen. Each method records its command, forwards it to
 * every attached view, and does nothing more while none is attached. All four commands use
 * AddToEndSingleStrategy, so the queue holds at most the newest command of each kind, and a view
 * that attaches, or attaches again after recreation, gets all of them replayed.
 */
package fuelingprocess;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;

public class FuelingProcessViewState extends MvpViewState<FuelingProcessView> implements FuelingProcessView {
    @Override
    public void setHeader(String header) {
        SetHeaderCommand command = new SetHeaderCommand(header);
        // Recorded first, so a header set before the fragment's view exists still reaches it on
        // attach.
        viewCommands.beforeApply(command);

        // Returning here skips afterApply, which does nothing for AddToEndSingleStrategy, so the
        // command simply stays queued.
        if (hasNotView()) {
            return;
        }
        for (FuelingProcessView view : views) {
            view.setHeader(header);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showPlateInfo(String plate, String amount) {
        ShowPlateInfoCommand command = new ShowPlateInfoCommand(plate, amount);
        // setHeader, then showPlateInfo, then setHeader again while detached leaves the queue as
        // plate info followed by the newest header, which is the replay order.
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (FuelingProcessView view : views) {
            view.showPlateInfo(plate, amount);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void setTitle(String title) {
        SetTitleCommand command = new SetTitleCommand(title);
        // Title and subtitle are separate commands, so updating one leaves the queued other
        // untouched.
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (FuelingProcessView view : views) {
            view.setTitle(title);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void setSubtitle(String subtitle) {
        SetSubtitleCommand command = new SetSubtitleCommand(subtitle);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (FuelingProcessView view : views) {
            view.setSubtitle(subtitle);
        }

        viewCommands.afterApply(command);
    }

    public class SetHeaderCommand extends ViewCommand<FuelingProcessView> {
        public final String header;

        SetHeaderCommand(String header) {
            super("setHeader", AddToEndSingleStrategy.class);
            this.header = header;
        }

        @Override
        public void apply(FuelingProcessView view) {
            view.setHeader(header);
        }
    }

    public class ShowPlateInfoCommand extends ViewCommand<FuelingProcessView> {
        public final String plate;
        public final String amount;

        /**
         * Plate and amount stay together; a later call replaces both at once.
         */
        ShowPlateInfoCommand(String plate, String amount) {
            super("showPlateInfo", AddToEndSingleStrategy.class);
            this.plate = plate;
            this.amount = amount;
        }

        @Override
        public void apply(FuelingProcessView view) {
            view.showPlateInfo(plate, amount);
        }
    }

    public class SetTitleCommand extends ViewCommand<FuelingProcessView> {
        public final String title;

        SetTitleCommand(String title) {
            super("setTitle", AddToEndSingleStrategy.class);
            this.title = title;
        }

        @Override
        public void apply(FuelingProcessView view) {
            view.setTitle(title);
        }
    }

    /**
     * Like every command here, replayed on each reattach rather than once.
     */
    public class SetSubtitleCommand extends ViewCommand<FuelingProcessView> {
        public final String subtitle;

        SetSubtitleCommand(String subtitle) {
            super("setSubtitle", AddToEndSingleStrategy.class);
            this.subtitle = subtitle;
        }

        @Override
        public void apply(FuelingProcessView view) {
            view.setSubtitle(subtitle);
        }
    }
}
