package ru.syredex.android.common.ui.widget.keyboard;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Plate keyboard that swallows letter keys or digit keys while they are disabled, so only the
 * kinds of character the plate mask still accepts reach the field.
 */
public class GrzKeyboardView extends CustomKeyboardView {

    private boolean lettersDisable;
    private boolean numbersDisable;

    public GrzKeyboardView(Context context) {
        super(context, null);
    }

    public GrzKeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean getLettersDisable() {
        return lettersDisable;
    }

    public boolean isLettersDisable() {
        return lettersDisable;
    }

    public void setLettersDisable(boolean disable) {
        lettersDisable = disable;
    }

    public boolean getNumbersDisable() {
        return numbersDisable;
    }

    public boolean isNumbersDisable() {
        return numbersDisable;
    }

    public void setNumbersDisable(boolean disable) {
        numbersDisable = disable;
    }

    @Override
    public boolean handleKey(int primaryCode) {
        if (primaryCode <= 0) {
            return false;
        }
        if (lettersDisable && Character.isLetter(primaryCode)) {
            return true;
        }
        return numbersDisable && Character.isDigit(primaryCode);
    }
}
