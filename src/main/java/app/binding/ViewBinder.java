/*
 * Contract that tests a view model with matches, preprocesses it with a resolver, and hooks
 * before-bind, bind and unbind on a View.
 */
package app.binding;

import H5.e_2;

import S5.F1_2;

import V4.j_2;

import android.view.View;

public interface ViewBinder {

    boolean matches(F1_2 viewModel);

    void preprocess(F1_2 viewModel, e_2 resolver);

    void beforeBindView(j_2 dac, View view, F1_2 viewModel);

    void bindView(j_2 dac, View view, F1_2 viewModel);

    void unbindView(j_2 dac, View view, F1_2 viewModel);
}
