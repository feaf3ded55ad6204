/*
 * Fragment version of the four-digit PIN entry, with the same hidden-field design as
 * PinEntryActivity: keystrokes go to a hidden EditText, onTextChanged mirrors them into four
 * visible boxes, Delete trims the last digit, and the fourth digit hides the keyboard and calls
 * onPinComplete. It also has helpers that open a link in an external app or open a URL in
 * WebViewActivity. Keyboard calls go through getActivity, so they need the fragment to be
 * attached.
 */
package app.ui.handlers;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.Fragment;

import com.norvirex.android.view.EditText;
import com.norvirex.norvirex.WebViewActivity;
import com.norvirex.fcl.R;

import com.norvirex.android.util.AppUtils;
import com.orhanobut.logger.Logger;

public class PinEntryFragment extends Fragment implements View.OnFocusChangeListener, View.OnKeyListener,
        TextWatcher {

    /**
     * Nothing in this class assigns these five fields or registers the listeners, so both must be
     * done before any of the callbacks below run.
     */
    public EditText firstPinField;
    public EditText secondPinField;
    public EditText thirdPinField;
    public EditText fourthPinField;
    public EditText hiddenPinField;

    public static void focusField(EditText editText) {
        if (editText == null) {
            return;
        }

        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
    }

    public void hideKeyboard(EditText editText) {
        if (editText == null) {
            return;
        }

        // Once the keyboard is hidden, the hidden field's full text is passed to onPinComplete.
        InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        onPinComplete(hiddenPinField.getText().toString());
    }

    /**
     * Empty hook; a subclass overrides it to receive the completed PIN.
     */
    public void onPinComplete(String pin) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * With "123", length 3 shows "3" in the third box, clears the fourth and highlights it; after
     * all boxes are reset, only one box stays highlighted, and none at four or more characters.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        setInactiveBackground(firstPinField);
        setInactiveBackground(secondPinField);
        setInactiveBackground(thirdPinField);
        setInactiveBackground(fourthPinField);

        Logger.d(("TExt " + s.length()));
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

        // View.setBackground needs API 16, so older devices use setBackgroundDrawable.
        if (Build.VERSION.SDK_INT >= 16) {
            view.setBackground(drawable);
        } else {
            view.setBackgroundDrawable(drawable);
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

        InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.showSoftInput(editText, 0);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Any visible box that gains focus sends focus and the keyboard to the hidden field; only
        // the first box also highlights itself.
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
        if (event.getAction() != KeyEvent.ACTION_DOWN) {
            return false;
        }

        switch (v.getId()) {
            case R.id.pin_hidden_edittext:
                if (keyCode == KeyEvent.KEYCODE_DEL) {

                    // The box for the last digit is cleared before the hidden text is trimmed by
                    // one, and that trim fires onTextChanged to redraw the boxes.
                    if (hiddenPinField.getText().length() == 4) {
                        fourthPinField.setText("");
                    } else if (hiddenPinField.getText().length() == 3) {
                        thirdPinField.setText("");
                    } else if (hiddenPinField.getText().length() == 2) {
                        secondPinField.setText("");
                    } else if (hiddenPinField.getText().length() == 1) {
                        firstPinField.setText("");
                    }

                    if (hiddenPinField.length() > 0) {

                        hiddenPinField.setText(hiddenPinField.getText().subSequence(0, hiddenPinField.length() - 1));
                        hiddenPinField.setSelection(hiddenPinField.getText().length());
                    }

                    // Delete is consumed, so the default handling does not remove a second
                    // character.
                    return true;
                }
                break;

        }

        return false;
    }

    /**
     * Links containing "facebook.com" are first rewritten by AppUtils.getFacebookPageUrl, and
     * other links open as given with ACTION_VIEW. Any exception, such as no app to handle the
     * intent, is printed rather than thrown.
     */
    public void openLink(String link) {
        try {
            if (link.contains("facebook.com")) {
                Intent facebook = new Intent(Intent.ACTION_VIEW);
                facebook.setData(Uri.parse(AppUtils.getFacebookPageUrl(link, getActivity())));
                startActivity(facebook);
            } else {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Opens the URL in WebViewActivity under the "extra_url" extra and applies the open
     * transition; any exception is swallowed without logging.
     */
    public void openWebView(String webUrl) {

        try {
            Intent intent = new Intent(getActivity(), WebViewActivity.class);
            intent.putExtra("extra_url", webUrl);
            startActivity(intent);
            AppUtils.applyOpenTransition(getActivity(), true);
        } catch (Exception e) {

        }

    }


}
