package ru.syredex.android.taxes.about;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class AboutTaxesViewState extends MvpViewState<AboutTaxesView> implements AboutTaxesView {
    @Override
    public void showContacts() {
        ShowContactsCommand command = new ShowContactsCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (AboutTaxesView view : views) {
            view.showContacts();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showSupportUrl(String url) {
        ShowSupportUrlCommand command = new ShowSupportUrlCommand(url);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (AboutTaxesView view : views) {
            view.showSupportUrl(url);
        }

        viewCommands.afterApply(command);
    }

    public class ShowContactsCommand extends ViewCommand<AboutTaxesView> {

        ShowContactsCommand() {
            super("showContacts", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(AboutTaxesView view) {
            view.showContacts();
        }
    }

    public class ShowSupportUrlCommand extends ViewCommand<AboutTaxesView> {
        public final String url;

        ShowSupportUrlCommand(String url) {
            super("showSupportUrl", OneExecutionStateStrategy.class);
            this.url = url;
        }

        @Override
        public void apply(AboutTaxesView view) {
            view.showSupportUrl(url);
        }
    }
}
