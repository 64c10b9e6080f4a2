/*
 * The quiz screen's Moxy view; it declares no commands beyond MvpView.
 */
package ru.syredex.android.carbox.meldetro.map.quiz

import moxy.MvpView

interface QuizView : MvpView
