/*
 * Wraps one EditText created in code, with all-caps input and no soft keyboard on focus. Every
 * text change clears the error and recomputes the next allowed characters from the current masks.
 * Setting the masks or the listener does the same at once. Validation, the region check and the
 * allowed-character logic all read the trimmed, upper-cased text from getFullNumber and compare it
 * with each mask one character at a time.
 */
package ru.syredex.android.common.ui.widget;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import ru.syredex.android.R;

/**
 * Plate number field driven by masks such as "A000AA 000": A stands for a letter, 0 for a digit,
 * a space for the space between number and region. The region may be two or three digits long.
 * After every edit the listener receives the kinds of character the masks still allow next: "A"
 * for a letter, "0" for a digit, both, or neither.
 */
public class GrzInputView extends FrameLayout {

    public interface CharListener {
        void onAllowedChars(String chars);
    }

    private final EditText input;
    /**
     * Empty until setNumberMasks is called. With no masks, isNumberValid returns false and the
     * listener receives an empty string.
     */
    private List<String> numberMasks = Collections.emptyList();
    private CharListener charListener;

    public GrzInputView(Context context) {
        this(context, null);
    }

    public GrzInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        input = new EditText(context);
        input.setId(R.id.input);
        // Stops the system keyboard from opening when the field gets focus, so text has to reach
        // the field some other way, for example through setGrz.
        input.setShowSoftInputOnFocus(false);
        // This array replaces any filters set before it, such as a length limit.
        input.setFilters(new InputFilter[] { new InputFilter.AllCaps() });
        addView(input, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any edit clears the error, so an error from showError lasts only until the next
                // change.
                input.setError(null);
                notifyAllowedChars();
            }
        });
    }

    public void setCharListener(CharListener listener) {
        charListener = listener;
        // Called right away so a new listener gets the current allowed characters without waiting
        // for an edit.
        notifyAllowedChars();
    }

    public List<String> getNumberMasks() {
        return numberMasks;
    }

    public void setNumberMasks(List<String> masks) {
        // The list is copied so later changes to the caller's list do not change matching.
        numberMasks = new ArrayList<>(masks);
        notifyAllowedChars();
    }

    public String getHint() {
        CharSequence hint = input.getHint();
        // Returns an empty string, never null, when no hint is set.
        return hint == null ? "" : hint.toString();
    }

    public void setHint(String hint) {
        input.setHint(hint);
    }

    public String getFullNumber() {
        // trim drops a trailing space, so "A000AA " is matched as "A000AA". The allowed-character
        // step then skips the space in the mask on its own.
        return input.getText().toString().trim().toUpperCase(Locale.ROOT);
    }

    public void setGrz(String grz) {
        input.setText(grz == null ? "" : grz);
        // A null number becomes empty text. The cursor is then moved to the end so typing
        // continues after the number.
        input.setSelection(input.getText().length());
    }

    public boolean isNumberValid() {
        String number = getFullNumber();
        // Returns true as soon as any mask matches fully. With no masks the loop never runs and
        // the result is false.
        for (String mask : numberMasks) {
            if (matchesFully(number, mask)) {
                return true;
            }
        }
        return false;
    }

    public boolean isRegionFilled() {
        String number = getFullNumber();
        int space = number.indexOf(' ');
        // Counts the characters after the first space. For "A000AA 77" the space is at 6 and 9 - 6
        // - 1 = 2, so the region counts as filled.
        return space >= 0 && number.length() - space - 1 >= 2;
    }

    public void showError() {
        input.setError(getContext().getString(R.string.grz_input_error));
    }

    public void focusInput() {
        input.requestFocus();
    }

    public void clear() {
        // Setting the text runs the watcher, so the error is cleared and the listener is told the
        // characters allowed at the start.
        input.setText("");
    }

    public void clearText() {
        clear();
    }

    public void reset() {
        clear();
        input.setError(null);
    }

    /**
     * Combines the next kind from every mask the text still matches as a prefix. A space at that
     * position is stepped over, because the character after it is what can be typed next. Example:
     * mask "A000AA 000" and text "A000AA" give position 6, a space, so position 7 and "0". Text
     * that matches no mask, or already fills every mask, gives an empty string.
     */
    private void notifyAllowedChars() {
        if (charListener == null) {
            return;
        }
        String text = getFullNumber();
        boolean letter = false;
        boolean digit = false;
        for (String mask : numberMasks) {
            if (!matchesPrefix(text, mask)) {
                continue;
            }
            int position = text.length();
            if (position < mask.length() && mask.charAt(position) == ' ') {
                position++;
            }
            if (position < mask.length()) {
                char kind = mask.charAt(position);
                letter |= kind == 'A';
                digit |= kind == '0';
            }
        }
        // The letter code always comes first, so when both kinds are allowed the result is "A0".
        charListener.onAllowedChars((letter ? "A" : "") + (digit ? "0" : ""));
    }

    private static boolean matchesPrefix(String text, String mask) {
        // Only the text length is limited, so an empty text is a prefix of every mask.
        if (text.length() > mask.length()) {
            return false;
        }
        for (int i = 0; i < text.length(); i++) {
            if (!fits(text.charAt(i), mask.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * The length rule applies to every mask, so a mask ending in a two-digit region also accepts a
     * single region digit. Example: "A000AA 77" matches "A000AA 000" at length 9, with the space
     * at 6 in both.
     */
    private static boolean matchesFully(String text, String mask) {
        // The region may be one digit shorter than the mask's three.
        return matchesPrefix(text, mask) && (text.length() == mask.length() || text.length() == mask.length() - 1)
                && text.indexOf(' ') == mask.indexOf(' ');
    }

    /**
     * Character.isLetter and isDigit accept any Unicode letter or digit. Any other mask character
     * must match exactly, as the space does.
     */
    private static boolean fits(char c, char kind) {
        if (kind == 'A') {
            return Character.isLetter(c);
        }
        if (kind == '0') {
            return Character.isDigit(c);
        }
        return c == kind;
    }
}
