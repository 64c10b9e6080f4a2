package ru.syredex.android.registration.inner.transfer.process;

import android.os.Bundle;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class TransferProcessViewState extends MvpViewState<TransferProcessView> implements TransferProcessView {

    @Override
    public void showLoading() {
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        viewCommands.beforeApply(showLoadingCommand);

        if (hasNotView()) return;

        for (TransferProcessView view : views) {
            view.showLoading();
        }

        viewCommands.afterApply(showLoadingCommand);
    }

    @Override
    public void showContent() {
        ShowContentCommand showContentCommand = new ShowContentCommand();
        viewCommands.beforeApply(showContentCommand);

        if (hasNotView()) return;

        for (TransferProcessView view : views) {
            view.showContent();
        }

        viewCommands.afterApply(showContentCommand);
    }

    @Override
    public void showError(Bundle bundle) {
        ShowErrorCommand showErrorCommand = new ShowErrorCommand(bundle);
        viewCommands.beforeApply(showErrorCommand);

        if (hasNotView()) return;

        for (TransferProcessView view : views) {
            view.showError(bundle);
        }

        viewCommands.afterApply(showErrorCommand);
    }

    @Override
    public void finishTransfer() {
        FinishTransferCommand finishTransferCommand = new FinishTransferCommand();
        viewCommands.beforeApply(finishTransferCommand);

        if (hasNotView()) return;

        for (TransferProcessView view : views) {
            view.finishTransfer();
        }

        viewCommands.afterApply(finishTransferCommand);
    }

    @Override
    public void showError(String message) {
        ShowErrorMessageCommand showErrorMessageCommand = new ShowErrorMessageCommand(message);
        viewCommands.beforeApply(showErrorMessageCommand);

        if (hasNotView()) return;

        for (TransferProcessView view : views) {
            view.showError(message);
        }

        viewCommands.afterApply(showErrorMessageCommand);
    }

    @Override
    public void showProcessing() {
        ShowProcessingCommand showProcessingCommand = new ShowProcessingCommand();
        viewCommands.beforeApply(showProcessingCommand);

        if (hasNotView()) return;

        for (TransferProcessView view : views) {
            view.showProcessing();
        }

        viewCommands.afterApply(showProcessingCommand);
    }

    @Override
    public void showRetry() {
        ShowRetryCommand showRetryCommand = new ShowRetryCommand();
        viewCommands.beforeApply(showRetryCommand);

        if (hasNotView()) return;

        for (TransferProcessView view : views) {
            view.showRetry();
        }

        viewCommands.afterApply(showRetryCommand);
    }

    @Override
    public void showTransferStatus(String status) {
        ShowTransferStatusCommand showTransferStatusCommand = new ShowTransferStatusCommand(status);
        viewCommands.beforeApply(showTransferStatusCommand);

        if (hasNotView()) return;

        for (TransferProcessView view : views) {
            view.showTransferStatus(status);
        }

        viewCommands.afterApply(showTransferStatusCommand);
    }

    public class ShowLoadingCommand extends ViewCommand<TransferProcessView> {
        ShowLoadingCommand() {
            super("showLoading", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(TransferProcessView mvpView) {
            mvpView.showLoading();
        }
    }

    public class ShowContentCommand extends ViewCommand<TransferProcessView> {
        ShowContentCommand() {
            super("showContent", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(TransferProcessView mvpView) {
            mvpView.showContent();
        }
    }

    public class ShowErrorCommand extends ViewCommand<TransferProcessView> {
        public final Bundle bundle;

        ShowErrorCommand(Bundle bundle) {
            super("showError", OneExecutionStateStrategy.class);
            this.bundle = bundle;
        }

        @Override
        public void apply(TransferProcessView mvpView) {
            mvpView.showError(bundle);
        }
    }

    public class FinishTransferCommand extends ViewCommand<TransferProcessView> {
        FinishTransferCommand() {
            super("finishTransfer", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(TransferProcessView mvpView) {
            mvpView.finishTransfer();
        }
    }

    public class ShowErrorMessageCommand extends ViewCommand<TransferProcessView> {
        public final String message;

        ShowErrorMessageCommand(String message) {
            super("showErrorMessage", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(TransferProcessView mvpView) {
            mvpView.showError(message);
        }
    }

    public class ShowProcessingCommand extends ViewCommand<TransferProcessView> {
        ShowProcessingCommand() {
            super("showProcessing", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(TransferProcessView mvpView) {
            mvpView.showProcessing();
        }
    }

    public class ShowRetryCommand extends ViewCommand<TransferProcessView> {
        ShowRetryCommand() {
            super("showRetry", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(TransferProcessView mvpView) {
            mvpView.showRetry();
        }
    }

    public class ShowTransferStatusCommand extends ViewCommand<TransferProcessView> {
        public final String status;

        ShowTransferStatusCommand(String status) {
            super("showTransferStatus", AddToEndSingleStrategy.class);
            this.status = status;
        }

        @Override
        public void apply(TransferProcessView mvpView) {
            mvpView.showTransferStatus(status);
        }
    }
}
