/*
 * Moxy view state for QuizView, with no commands of its own.
 */
package ru.syredex.android.carbox.meldetro.map.quiz

import moxy.viewstate.MvpViewState

class QuizViewState : MvpViewState<QuizView>(), QuizView
