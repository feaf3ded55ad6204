/*
 * Four-digit PIN entry screen in which a hidden EditText receives all keystrokes and four visible
 * fields only display them. Focus on any visible field is redirected to the hidden field with the
 * keyboard shown, and onTextChanged copies the hidden field's characters into the visible fields
 * and highlights the next one. The Delete key on the hidden field removes the last character, and
 * a fourth digit hides the keyboard and calls onPinComplete with the whole PIN. bindViews must run
 * before setListeners or setMaskEnabled, since both use the fields it assigns.
 */
package app.ui.handlers;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.norvirex.android.view.EditText;
import com.norvirex.norvirex.BaseActivity;
import com.norvirex.fcl.R;

import com.orhanobut.logger.Logger;

public class PinEntryActivity extends BaseActivity implements View.OnFocusChangeListener, View.OnKeyListener,
        TextWatcher {

    public EditText firstPinField;
    public EditText secondPinField;
    public EditText thirdPinField;
    public EditText fourthPinField;
    /**
     * Holds the real PIN text; the four fields above mirror one character each.
     */
    public EditText hiddenPinField;

    public PasswordTransformationMethod maskTransformation;

    /**
     * Both focusable flags are set so that requestFocus also succeeds while the device is in touch
     * mode.
     */
    public static void focusField(EditText editText) {
        if (editText == null) {
            return;
        }

        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
    }

    /**
     * Besides hiding the keyboard, this reports the hidden field's full text to onPinComplete, so
     * it is the single point where a finished PIN is handed on.
     */
    public void hideKeyboard(EditText editText) {
        if (editText == null) {
            return;
        }

        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        onPinComplete(hiddenPinField.getText().toString());
    }

    /**
     * Empty hook; a subclass overrides it to act on the four-character PIN.
     */
    public void onPinComplete(String pin) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Every box is reset first, so exactly one box is highlighted after the branch below,
        // except at four or more characters, where none is.
        setInactiveBackground(firstPinField);
        setInactiveBackground(secondPinField);
        setInactiveBackground(thirdPinField);
        setInactiveBackground(fourthPinField);

        Logger.d(("TExt " + s.length()));
        // Typing "12" gives length 2: the second box shows "2", the third and fourth are cleared
        // and the third is highlighted. Each branch also clears the later boxes, which keeps the
        // display right when the text shrinks.
        if (s.length() == 0) {
            setActiveBackground(firstPinField);
            firstPinField.setText("");
        } else if (s.length() == 1) {
            setActiveBackground(secondPinField);
            firstPinField.setText("" + s.charAt(0));
            secondPinField.setText("");
            thirdPinField.setText("");
            fourthPinField.setText("");
        } else if (s.length() == 2) {
            setActiveBackground(thirdPinField);
            secondPinField.setText("" + s.charAt(1));
            thirdPinField.setText("");
            fourthPinField.setText("");
        } else if (s.length() == 3) {
            setActiveBackground(fourthPinField);
            thirdPinField.setText("" + s.charAt(2));
            fourthPinField.setText("");
        } else if (s.length() == 4) {
            fourthPinField.setText("" + s.charAt(3));
            hideKeyboard(fourthPinField);
        }
    }

    public void setBackgroundCompat(View view, Drawable drawable) {
        if (view == null || drawable == null) {
            return;
        }

        // View.setBackground exists from API 16, and setBackgroundDrawable is used below that.
        if (Build.VERSION.SDK_INT >= 16) {
            view.setBackground(drawable);
        } else {
            view.setBackgroundDrawable(drawable);
        }
    }

    public void bindViews() {
        firstPinField = (EditText) findViewById(R.id.pin_first_edittext);
        secondPinField = (EditText) findViewById(R.id.pin_second_edittext);
        thirdPinField = (EditText) findViewById(R.id.pin_third_edittext);
        fourthPinField = (EditText) findViewById(R.id.pin_forth_edittext);
        hiddenPinField = (EditText) findViewById(R.id.pin_hidden_edittext);

        // One mask instance is shared by all four boxes.
        maskTransformation = new PinMask("*");
    }

    public void setListeners() {
        hiddenPinField.addTextChangedListener(this);

        firstPinField.setOnFocusChangeListener(this);
        secondPinField.setOnFocusChangeListener(this);
        thirdPinField.setOnFocusChangeListener(this);
        fourthPinField.setOnFocusChangeListener(this);

        firstPinField.setOnKeyListener(this);
        secondPinField.setOnKeyListener(this);
        thirdPinField.setOnKeyListener(this);
        fourthPinField.setOnKeyListener(this);

        hiddenPinField.setOnKeyListener(this);
    }

    /**
     * Passing true removes the transformation so digits show as typed, and passing false applies
     * the "*" mask.
     */
    public void setMaskEnabled(boolean enabled) {
        if (enabled) {
            firstPinField.setTransformationMethod(null);
            secondPinField.setTransformationMethod(null);
            thirdPinField.setTransformationMethod(null);
            fourthPinField.setTransformationMethod(null);
        } else {
            firstPinField.setTransformationMethod(maskTransformation);
            secondPinField.setTransformationMethod(maskTransformation);
            thirdPinField.setTransformationMethod(maskTransformation);
            fourthPinField.setTransformationMethod(maskTransformation);
        }
    }

    public final void setInactiveBackground(EditText editText) {
        setBackgroundCompat(editText, getResources().getDrawable(R.drawable.input));
    }

    public final void setActiveBackground(EditText editText) {
        setBackgroundCompat(editText, getResources().getDrawable(R.drawable.input_active));
    }

    public void showKeyboard(EditText editText) {
        if (editText == null) {
            return;
        }

        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        inputMethodManager.showSoftInput(editText, 0);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Only gaining focus is handled; the first box also highlights itself, and every box sends
        // focus on to the hidden field.
        switch (v.getId()) {
            case R.id.pin_first_edittext:
                if (hasFocus) {
                    setActiveBackground(firstPinField);
                    focusField(hiddenPinField);
                    showKeyboard(hiddenPinField);
                }
                break;

            case R.id.pin_second_edittext:
                if (hasFocus) {
                    focusField(hiddenPinField);
                    showKeyboard(hiddenPinField);
                }
                break;

            case R.id.pin_third_edittext:
                if (hasFocus) {
                    focusField(hiddenPinField);
                    showKeyboard(hiddenPinField);
                }
                break;

            case R.id.pin_forth_edittext:
                if (hasFocus) {
                    focusField(hiddenPinField);
                    showKeyboard(hiddenPinField);
                }
                break;
        }
    }


    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Key-up and repeat actions are passed on, so one press deletes only once.
        if (event.getAction() != KeyEvent.ACTION_DOWN) {
            return false;
        }

        switch (v.getId()) {
            case R.id.pin_hidden_edittext:
                if (keyCode == KeyEvent.KEYCODE_DEL) {

                    // The box matching the current length holds the last digit; for example, at
                    // "123" the third box is cleared.
                    if (hiddenPinField.getText().length() == 4) {
                        fourthPinField.setText("");
                    } else if (hiddenPinField.getText().length() == 3) {
                        thirdPinField.setText("");
                    } else if (hiddenPinField.getText().length() == 2) {
                        secondPinField.setText("");
                    } else if (hiddenPinField.getText().length() == 1) {
                        firstPinField.setText("");
                    }

                    // Trimming the hidden text fires onTextChanged, which redraws the boxes for
                    // the shorter length, and the cursor is moved back to the end for the next
                    // input.
                    if (hiddenPinField.length() > 0) {

                        hiddenPinField.setText(hiddenPinField.getText().subSequence(0, hiddenPinField.length() - 1));
                        hiddenPinField.setSelection(hiddenPinField.getText().length());
                    }

                    // Returning true consumes Delete, so the default handling does not remove a
                    // second character; on an empty field it is consumed with no change.
                    return true;
                }
                break;

        }

        return false;
    }

    /**
     * Helper to fake the "*" mask used on the pin input fields.
     */
    private class PinMask extends PasswordTransformationMethod {

        /**
         * Only the first character of this string is used as the mask.
         */
        public String maskChar;

        public PinMask(String maskChar) {
            this.maskChar = maskChar;
        }

        @Override
        public CharSequence getTransformation(CharSequence source, View view) {
            return new MaskedCharSequence(source);
        }

        /**
         * Reports the source text's length but shows the mask character at every position.
         */
        private class MaskedCharSequence implements CharSequence {

            public CharSequence text;

            public MaskedCharSequence(CharSequence text) {
                this.text = text;
            }

            @Override
            public char charAt(int index) {
                // The index is ignored, so every position shows the same mask character.
                return maskChar.charAt(0);
            }

            @Override
            public int length() {
                return text.length();
            }

            @Override
            public CharSequence subSequence(int start, int end) {
                return text.subSequence(start, end);
            }
        }
    }
}
