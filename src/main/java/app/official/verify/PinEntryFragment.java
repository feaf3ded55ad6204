/*
 * A dialog fragment for entering a four-character PIN. Typing goes into one hidden EditText, and
 * four visible boxes mirror its characters. bindViews must run before attachListeners, because
 * attachListeners registers this fragment on the fields that bindViews looks up. Focusing any box
 * moves focus to the hidden field and opens the keyboard. onTextChanged then copies each character
 * into its box and moves the active background, and delete trims the hidden text. At the fourth
 * character the keyboard is hidden and onPinEntered receives the hidden text.
 */
package app.official.verify;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.norvirex.android.view.EditText;
import com.norvirex.fcl.R;

public class PinEntryFragment extends androidx.fragment.app.DialogFragment implements View.OnFocusChangeListener, View.OnKeyListener, TextWatcher {
   /**
    * The four visible boxes only display characters; pinHidden holds the typed text, and every box
    * value is copied from it.
    */
   public EditText pinFirst, pinSecond, pinThird, pinForth, pinHidden;
   /**
    * Created in bindViews and shared by all four boxes whenever setMasked(false) is called.
    */
   public PasswordTransformationMethod passwordMethod;

   // Bind views to controls.
   public void bindViews(View view) {
      pinFirst = (EditText) view.findViewById(R.id.pin_first_edittext);
      pinSecond = (EditText) view.findViewById(R.id.pin_second_edittext);
      pinThird = (EditText) view.findViewById(R.id.pin_third_edittext);
      pinForth = (EditText) view.findViewById(R.id.pin_forth_edittext);
      pinHidden = (EditText) view.findViewById(R.id.pin_hidden_edittext);
      // Every masked character is drawn as the first character of this string.
      passwordMethod = new MaskedPasswordMethod("*");

   }

   /*
   ***********************************************************************************************************
   * Make the PIN visible or masked
   ***********************************************************************************************************
    */

   /**
    * Make PIN visible
    *
    * @param visible Show PIN when true, mask the PIN when false
    */
   public void setMasked(boolean visible) {
      // A true argument removes the transformation so the characters show; false applies the
      // shared mask.
      if (visible) {
         // Show plain PIN
         pinFirst.setTransformationMethod(null);
         pinSecond.setTransformationMethod(null);
         pinThird.setTransformationMethod(null);
         pinForth.setTransformationMethod(null);
      } else {
         // Mask PIN with asterisks
         pinFirst.setTransformationMethod(passwordMethod);
         pinSecond.setTransformationMethod(passwordMethod);
         pinThird.setTransformationMethod(passwordMethod);
         pinForth.setTransformationMethod(passwordMethod);
      }
   }

    /*
    ***********************************************************************************************************
    * Functions for attaching logic to views
    ***********************************************************************************************************
     */

   /**
    * Attach required listeners to views.
    */
   public void attachListeners() {
      // Only the hidden field gets the text watcher, because every typed character lands there;
      // the boxes are written from onTextChanged.
      pinHidden.addTextChangedListener(this);
      pinFirst.setOnFocusChangeListener(this);
      pinSecond.setOnFocusChangeListener(this);
      pinThird.setOnFocusChangeListener(this);
      pinForth.setOnFocusChangeListener(this);

      // The boxes get this key listener too, but onKey handles only the hidden field's id, so keys
      // on the boxes return false.
      pinFirst.setOnKeyListener(this);
      pinSecond.setOnKeyListener(this);
      pinThird.setOnKeyListener(this);
      pinForth.setOnKeyListener(this);
      pinHidden.setOnKeyListener(this);
   }

   @Override
   public void onFocusChange(View v, boolean hasFocus) {
      // Any box gaining focus sends focus to the hidden field, so typing always lands there. Only
      // the first box is also marked active here; the other boxes get their active background from
      // onTextChanged.
      switch (v.getId()) {
         case R.id.pin_first_edittext:
            if (hasFocus) {
               setActive(pinFirst);
               focusEditText(pinHidden);
               showKeyboard(pinHidden);
            }
            break;

         case R.id.pin_second_edittext:
            if (hasFocus) {
               focusEditText(pinHidden);
               showKeyboard(pinHidden);
            }

            break;

         case R.id.pin_third_edittext:
            if (hasFocus) {
               focusEditText(pinHidden);
               showKeyboard(pinHidden);
            }
            break;

         case R.id.pin_forth_edittext:
            if (hasFocus) {
               focusEditText(pinHidden);
               showKeyboard(pinHidden);
            }
            break;
      }
   }


    /*
    *******************************************************************************************************************
	* Helper functions
	*******************************************************************************************************************
	*/

   @Override
   public boolean onKey(View v, int keyCode, KeyEvent event) {
      // Only key-down is handled, so one press of delete removes one character instead of acting
      // on both the down and up events.
      if (event.getAction() == KeyEvent.ACTION_DOWN) {

         switch (v.getId()) {
            case R.id.pin_hidden_edittext:
               if (keyCode == KeyEvent.KEYCODE_DEL) {

                  // The box that is cleared matches the current hidden length. With 3 characters
                  // typed, the third box is emptied and the hidden text is then cut to 2.
                  if (pinHidden.getText().length() == 4)
                     pinForth.setText("");
                  else if (pinHidden.getText().length() == 3)
                     pinThird.setText("");
                  else if (pinHidden.getText().length() == 2)
                     pinSecond.setText("");
                  else if (pinHidden.getText().length() == 1)
                     pinFirst.setText("");

                  // Setting the shorter text fires onTextChanged, which redraws the boxes and
                  // moves the active box back. Returning true consumes delete, so the field's
                  // default handling does not run.
                  if (pinHidden.length() > 0)
                     pinHidden.setText(pinHidden.getText().subSequence(0, pinHidden.length() - 1));

                  return true;


               }

               break;
         }
      }

      // Other keys and views fall through to normal handling, which includes the digits typed into
      // the hidden field.
      return false;
   }

   @Override
   public void onTextChanged(CharSequence s, int start, int before, int count) {
      // once a digit is entered, check its length and accordingly focus
      // relative editText


      setInactive(pinFirst);
      // All four boxes are reset to inactive first so that at most one is active afterwards; at
      // length 4, none is active.
      setInactive(pinSecond);
      setInactive(pinThird);
      setInactive(pinForth);

      if (s.length() == 0) {
         setActive(pinFirst);
         pinFirst.setText("");
      } else if (s.length() == 1) {
         setActive(pinSecond);
         pinFirst.setText("" + s.charAt(0));
         pinSecond.setText("");
         pinThird.setText("");
         pinForth.setText("");
      } else if (s.length() == 2) {
         setActive(pinThird);
         pinSecond.setText("" + s.charAt(1));
         pinThird.setText("");
         pinForth.setText("");
      } else if (s.length() == 3) {
         setActive(pinForth);
         pinThird.setText("" + s.charAt(2));
         pinForth.setText("");
      } else if (s.length() == 4) {
         pinForth.setText("" + s.charAt(3));
         // Hiding the keyboard also reports the PIN through onPinEntered.
         hideKeyboard(pinForth);
      }

   }

   @Override
   public void beforeTextChanged(CharSequence s, int start, int count, int after) {

   }

   @Override
   public void afterTextChanged(Editable s) {

   }

    /*
    ***********************************************************************************************************
    * Methods to show/hide keyboard
    ***********************************************************************************************************
     */

   /**
    * Focus on a provided EditText
    *
    * @param pin the EditText which needs to be focused
    */
   public static void focusEditText(EditText pin) {
      if (pin == null) {
         return;
      }

      // Focusability is turned on before requestFocus, because the request fails on a view that
      // cannot take focus.
      pin.setFocusable(true);
      pin.setFocusableInTouchMode(true);
      pin.requestFocus();
   }

   /**
    * Show keyboard
    *
    * @param pin The currently focused EditText where the text will be entered.
    */
   public void showKeyboard(EditText pin) {
      if (pin == null) {
         return;
      }
      // Requires the fragment to be attached, since getActivity is dereferenced without a check.
      InputMethodManager inputManager = (InputMethodManager) getActivity()
         .getSystemService(Context.INPUT_METHOD_SERVICE);
      inputManager.showSoftInput(pin, 0);
   }

   /**
    * Empty hook that hideKeyboard calls with the hidden field's text; a subclass can override it
    * to act on the entered PIN.
    */
   public void onPinEntered(String pin) {

   }

   /**
    * Hide Keyboard
    *
    * @param pin the EditText whose window token is used to hide the keyboard
    */
   public void hideKeyboard(EditText pin) {
      if (pin == null) {
         return;
      }
      InputMethodManager inputManager = (InputMethodManager) getActivity()
         .getSystemService(Context.INPUT_METHOD_SERVICE);
      inputManager.hideSoftInputFromWindow(pin.getWindowToken(), 0);
      // Any call to hideKeyboard therefore triggers onPinEntered with whatever the hidden field
      // holds at that moment.
      onPinEntered(pinHidden.getText().toString());
   }


    /*
    ***********************************************************************************************************
    * Methods to set pin backgrounds
    ***********************************************************************************************************
     */

   /**
    * Set drawable to background accordingly.
    *
    * @param view     : View to which the background drawable is to be set.
    * @param drawable : Drawable which needs to be set as the background.
    */
   public void setBackgroundCompat(View view, Drawable drawable) {
      if (view == null || drawable == null) {
         return;
      }

      // setBackground exists only from API 16; older devices fall back to the deprecated
      // setBackgroundDrawable.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
         view.setBackground(drawable);
      } else {
         view.setBackgroundDrawable(drawable);
      }
   }


   public final void setActive(EditText pin) {
      // setActive and setInactive switch between the two input drawables, and setBackgroundCompat
      // ignores a null view.
      setBackgroundCompat(pin, getResources().getDrawable(R.drawable.input_active));
   }

   public final void setInactive(EditText pin) {
      setBackgroundCompat(pin, getResources().getDrawable(R.drawable.input));
   }

   /**
    * Replaces each displayed character with the mask character while keeping the source length, so
    * the caret and layout still line up with the real text.
    */
   private class MaskedPasswordMethod extends PasswordTransformationMethod {
      public String maskChar;

      public MaskedPasswordMethod(String maskChar) {
         this.maskChar = maskChar;
      }

      @Override
      public CharSequence getTransformation(CharSequence source, View view) {
         return new MaskedCharSequence(source);
      }

      private class MaskedCharSequence implements CharSequence {
         public CharSequence sequence;

         public MaskedCharSequence(CharSequence source) {
            this.sequence = source;
         }

         @Override
         public char charAt(int index) {
            // Every index maps to the mask character; maskChar must be non-empty, or charAt(0)
            // throws.
            return maskChar.charAt(0);
         }

         @Override
         public int length() {
            return sequence.length();
         }

         @Override
         public CharSequence subSequence(int start, int end) {
            // Sub-ranges are wrapped again so that any part drawn stays masked.
            return new MaskedCharSequence(sequence.subSequence(start, end));
         }
      }
   }
}
