/*
 * Implements an in-view numeric keypad for entering a card password, a CVV2 and an expiry month
 * and year, and routes each key press to whichever of the four fields is active. Every field has a
 * focus listener and a click listener. They record the active field in `activeField`, highlight
 * that field, disable it and enable the others, and can scroll the enclosing
 * `PaymentView.scrollContainer` to its bottom. `onClick` reads `activeField` to decide which field
 * a digit, clear or backspace key edits. When a field is full, it moves focus onward through
 * password, CVV2, month and year, and the focus listeners then switch the active field.
 */
package ir.normebex.mpl.pecpayment.view;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import ir.normebex.mpl.pecpayment.R;

import java.util.ArrayList;

/**
 * Compound view that inflates `R.layout.keyboard` into itself and acts as the click listener for
 * every key on the keypad. It edits field text only through `append`, `setText` and
 * `Editable.delete`, so the system keyboard plays no part in entry here.
 */
public class KeyboardView extends FrameLayout implements View.OnClickListener {

    /**
     * The four input fields, the keypad table and the separator are looked up by id in
     * `setupViews`. They stay null until that runs.
     */
    private EditText passwordField;
    private EditText cvv2Field;
    private EditText monthField;
    private EditText yearField;
    private TextView separator;
    private TableLayout keyboard;
    private LinearLayout content;
    private int scrollDelay = 700;
    /**
     * When false, the field listeners skip scrolling the payment container. Only
     * `setKeyboardForCTC` changes it, and once cleared the shown code never sets it back to true.
     */
    private boolean scrollOnFocus = true;
    /**
     * Which field keypad presses edit: 0 means none and presses are ignored, 1 is the password, 2
     * is the CVV2, 3 is the year and 4 is the month. The field listeners set it through
     * `setActiveField`.
     */
    private int activeField = 0;
    /**
     * The digit each key position shows and appends, by key index. Because key labels and appended
     * text both read this list, reordering it would change both the labels and the input
     * consistently.
     */
    private ArrayList<Integer> digits = new ArrayList<>();

    /**
     * Each constructor inflates the layout before calling `setupViews`, because `setupViews` finds
     * children by id and those children exist only after inflation.
     */
    public KeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(getContext(), R.layout.keyboard, this);
        setupViews();
    }

    /**
     * Same inflate-then-setup order as the other constructors, with a default style attribute
     * passed to the superclass.
     */
    public KeyboardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(getContext(), R.layout.keyboard, this);
        setupViews();
    }

    /**
     * Constructor for creating the view in code rather than from XML. It inflates the layout and
     * sets up the children the same way.
     */
    public KeyboardView(Context context) {
        super(context);
        inflate(getContext(), R.layout.keyboard, this);
        setupViews();
    }

    /**
     * Fills the digit list, finds the child views and wires all listeners. It must run exactly
     * once per instance, since every call adds ten more entries to `digits`, although only indices
     * 0 to 9 are ever read.
     */
    private void setupViews() {
        // Adds the digits in ascending order, so index i holds the value i. Key `t9_key_3`, for
        // example, is labelled and types "3".
        digits.add(0);
        digits.add(1);
        digits.add(2);
        digits.add(3);
        digits.add(4);
        digits.add(5);
        digits.add(6);
        digits.add(7);
        digits.add(8);
        digits.add(9);

        // The casts assume the inflated layout has views of these types under these ids. A missing
        // id would make the listener setup below fail with a null reference.
        passwordField = (EditText) super.findViewById(R.id.password_field);
        keyboard = (TableLayout) super.findViewById(R.id.keyboard);
        cvv2Field = (EditText) super.findViewById(R.id.cvv2_field);
        yearField = (EditText) super.findViewById(R.id.year_field);
        monthField = (EditText) super.findViewById(R.id.month_field);
        separator = (TextView) super.findViewById(R.id.seprator);
        content = (LinearLayout) super.findViewById(R.id.content);
        // Each field gets a focus listener and a click listener that apply the same switch.
        // Tapping a field selects it, and so does moving focus to it from `onClick`.
        passwordField.setOnFocusChangeListener(new PasswordFocusListener(this));
        passwordField.setOnClickListener(new PasswordClickListener(this));
        cvv2Field.setOnFocusChangeListener(new CvvFocusListener(this));
        cvv2Field.setOnClickListener(new CvvClickListener(this));
        yearField.setOnFocusChangeListener(new YearFocusListener(this));
        yearField.setOnClickListener(new YearClickListener(this));
        monthField.setOnFocusChangeListener(new MonthFocusListener(this));
        monthField.setOnClickListener(new MonthClickListener(this));
        (super.findViewById(R.id.t9_key_0)).setOnClickListener(this);
        ((TextView) (super.findViewById(R.id.t9_key_0))).setText(digits.get(0).toString());
        (super.findViewById(R.id.t9_key_1)).setOnClickListener(this);
        ((TextView) (super.findViewById(R.id.t9_key_1))).setText(digits.get(1).toString());
        (super.findViewById(R.id.t9_key_2)).setOnClickListener(this);
        ((TextView) (super.findViewById(R.id.t9_key_2))).setText(digits.get(2).toString());
        (super.findViewById(R.id.t9_key_3)).setOnClickListener(this);
        ((TextView) (super.findViewById(R.id.t9_key_3))).setText(digits.get(3).toString());
        (super.findViewById(R.id.t9_key_4)).setOnClickListener(this);
        ((TextView) (super.findViewById(R.id.t9_key_4))).setText(digits.get(4).toString());
        (super.findViewById(R.id.t9_key_5)).setOnClickListener(this);
        ((TextView) (super.findViewById(R.id.t9_key_5))).setText(digits.get(5).toString());
        (super.findViewById(R.id.t9_key_6)).setOnClickListener(this);
        ((TextView) (super.findViewById(R.id.t9_key_6))).setText(digits.get(6).toString());
        (super.findViewById(R.id.t9_key_7)).setOnClickListener(this);
        ((TextView) (super.findViewById(R.id.t9_key_7))).setText(digits.get(7).toString());
        (super.findViewById(R.id.t9_key_8)).setOnClickListener(this);
        ((TextView) (super.findViewById(R.id.t9_key_8))).setText(digits.get(8).toString());
        (super.findViewById(R.id.t9_key_9)).setOnClickListener(this);
        ((TextView) (super.findViewById(R.id.t9_key_9))).setText(digits.get(9).toString());
        // Clear and backspace use this same listener. `onClick` tells them apart from the digit
        // keys by view id.
        super.findViewById(R.id.t9_key_clear).setOnClickListener(this);
        super.findViewById(R.id.t9_key_backspace).setOnClickListener(this);
    }

    /**
     * Applies one keypad press to the field selected by `activeField`. Digits append, clear
     * empties the field and backspace removes the last character. For the password, CVV2 and
     * month, a digit press that overfills the field moves focus to the next field.
     */
    @Override
    public void onClick(View v) {
        // With `activeField` at 0, before any field listener has run, the default branch drops the
        // press.
        switch (activeField) {
            case 1:
                // At most one digit branch can match, because each key has its own id. Clear and
                // backspace match none of them and are handled by the separate checks below.
                int id = v.getId();
                if (id == R.id.t9_key_0) {
                    passwordField.append(digits.get(0).toString());
                } else if (id == R.id.t9_key_1) {
                    passwordField.append(digits.get(1).toString());
                } else if (id == R.id.t9_key_2) {
                    passwordField.append(digits.get(2).toString());
                } else if (id == R.id.t9_key_3) {
                    passwordField.append(digits.get(3).toString());
                } else if (id == R.id.t9_key_4) {
                    passwordField.append(digits.get(4).toString());
                } else if (id == R.id.t9_key_5) {
                    passwordField.append(digits.get(5).toString());
                } else if (id == R.id.t9_key_6) {
                    passwordField.append(digits.get(6).toString());
                } else if (id == R.id.t9_key_7) {
                    passwordField.append(digits.get(7).toString());
                } else if (id == R.id.t9_key_8) {
                    passwordField.append(digits.get(8).toString());
                } else if (id == R.id.t9_key_9) {
                    passwordField.append(digits.get(9).toString());
                }
                // `setText(null)` leaves the field empty, so a later backspace finds length 0 and
                // does nothing.
                if (id == R.id.t9_key_clear) {
                    passwordField.setText(null);
                } else if (id == R.id.t9_key_backspace) {
                    // This local `digits` is the field's live `Editable` and shadows the digit
                    // list inside this block. Deleting from it changes the field text in place.
                    final Editable digits = passwordField.getText();
                    final int length = digits.length();
                    if (length > 0) {
                        digits.delete(length - 1, length);
                    }
                }
                // Moves on after the 13th password character: with 12 characters it stays, and the
                // press that makes 13 focuses the CVV2 field. That focus change runs
                // `CvvFocusListener`, which sets `activeField` to 2. Clear and backspace are
                // excluded so that removing characters never advances focus.
                if (id != R.id.t9_key_backspace && id != R.id.t9_key_clear && passwordField.getText().length() > 12) {
                    cvv2Field.requestFocus();
                }
                break;
            // The CVV2 branch follows the same append, clear and backspace steps on `cvv2Field`.
            case 2:
                int id2 = v.getId();
                if (id2 == R.id.t9_key_0) {
                    cvv2Field.append(digits.get(0).toString());
                } else if (id2 == R.id.t9_key_1) {
                    cvv2Field.append(digits.get(1).toString());
                } else if (id2 == R.id.t9_key_2) {
                    cvv2Field.append(digits.get(2).toString());
                } else if (id2 == R.id.t9_key_3) {
                    cvv2Field.append(digits.get(3).toString());
                } else if (id2 == R.id.t9_key_4) {
                    cvv2Field.append(digits.get(4).toString());
                } else if (id2 == R.id.t9_key_5) {
                    cvv2Field.append(digits.get(5).toString());
                } else if (id2 == R.id.t9_key_6) {
                    cvv2Field.append(digits.get(6).toString());
                } else if (id2 == R.id.t9_key_7) {
                    cvv2Field.append(digits.get(7).toString());
                } else if (id2 == R.id.t9_key_8) {
                    cvv2Field.append(digits.get(8).toString());
                } else if (id2 == R.id.t9_key_9) {
                    cvv2Field.append(digits.get(9).toString());
                }
                if (id2 == R.id.t9_key_clear) {
                    cvv2Field.setText(null);
                } else if (id2 == R.id.t9_key_backspace) {
                    final Editable digits2 = cvv2Field.getText();
                    final int length2 = digits2.length();
                    if (length2 > 0) {
                        digits2.delete(length2 - 1, length2);
                    }
                }
                // Advances when the CVV2 reaches 4 characters, so the press that brings it from 3
                // to 4 focuses the month field. The month focus listener then makes month the
                // active field.
                if (id2 != R.id.t9_key_backspace && id2 != R.id.t9_key_clear && cvv2Field.getText().length() > 3) {
                    monthField.requestFocus();
                }
                break;
            // The year branch edits `yearField` like the others, but it has no length check, so
            // the year never moves focus and accepts any number of digits.
            case 3:
                int id3 = v.getId();
                if (id3 == R.id.t9_key_0) {
                    yearField.append(digits.get(0).toString());
                } else if (id3 == R.id.t9_key_1) {
                    yearField.append(digits.get(1).toString());
                } else if (id3 == R.id.t9_key_2) {
                    yearField.append(digits.get(2).toString());
                } else if (id3 == R.id.t9_key_3) {
                    yearField.append(digits.get(3).toString());
                } else if (id3 == R.id.t9_key_4) {
                    yearField.append(digits.get(4).toString());
                } else if (id3 == R.id.t9_key_5) {
                    yearField.append(digits.get(5).toString());
                } else if (id3 == R.id.t9_key_6) {
                    yearField.append(digits.get(6).toString());
                } else if (id3 == R.id.t9_key_7) {
                    yearField.append(digits.get(7).toString());
                } else if (id3 == R.id.t9_key_8) {
                    yearField.append(digits.get(8).toString());
                } else if (id3 == R.id.t9_key_9) {
                    yearField.append(digits.get(9).toString());
                }
                // The `break` statements inside these branches end the year case early, with the
                // same effect as the `break` at its end.
                if (id3 == R.id.t9_key_clear) {
                    yearField.setText(null);
                    break;
                } else if (id3 == R.id.t9_key_backspace) {
                    final Editable digits3 = yearField.getText();
                    final int length3 = digits3.length();
                    if (length3 > 0) {
                        digits3.delete(length3 - 1, length3);
                        break;
                    }
                }
                break;
            // The month branch. Month comes before year in the automatic order: CVV2 moves to
            // month, and month moves to year.
            case 4:
                int id4 = v.getId();
                if (id4 == R.id.t9_key_0) {
                    monthField.append(digits.get(0).toString());
                } else if (id4 == R.id.t9_key_1) {
                    monthField.append(digits.get(1).toString());
                } else if (id4 == R.id.t9_key_2) {
                    monthField.append(digits.get(2).toString());
                } else if (id4 == R.id.t9_key_3) {
                    monthField.append(digits.get(3).toString());
                } else if (id4 == R.id.t9_key_4) {
                    monthField.append(digits.get(4).toString());
                } else if (id4 == R.id.t9_key_5) {
                    monthField.append(digits.get(5).toString());
                } else if (id4 == R.id.t9_key_6) {
                    monthField.append(digits.get(6).toString());
                } else if (id4 == R.id.t9_key_7) {
                    monthField.append(digits.get(7).toString());
                } else if (id4 == R.id.t9_key_8) {
                    monthField.append(digits.get(8).toString());
                } else if (id4 == R.id.t9_key_9) {
                    monthField.append(digits.get(9).toString());
                }
                if (id4 == R.id.t9_key_clear) {
                    monthField.setText(null);
                } else if (id4 == R.id.t9_key_backspace) {
                    final Editable digits4 = monthField.getText();
                    final int length4 = digits4.length();
                    if (length4 > 0) {
                        digits4.delete(length4 - 1, length4);
                    }
                }
                // A second month digit (length 2) moves focus to the year field, so "0" then "7"
                // gives "07" and then selects the year.
                if (id4 != R.id.t9_key_backspace && id4 != R.id.t9_key_clear && monthField.getText().length() > 1) {
                    yearField.requestFocus();
                }
                break;
            // Reached only when `activeField` is 0, or any value other than 1 to 4.
            default:
                break;
        }
    }

    /**
     * Turns off the scroll-to-bottom that the field listeners post. Later focus changes then only
     * recolor and enable or disable the fields.
     */
    public void setKeyboardForCTC() {
        this.scrollOnFocus = false;
    }

    /**
     * Shows the keypad and disables all four fields at once. A field listener that runs afterwards
     * re-enables the three inactive fields.
     */
    public final void showKeyboard() {
        keyboard.setVisibility(View.VISIBLE);
        passwordField.setEnabled(false);
        cvv2Field.setEnabled(false);
        yearField.setEnabled(false);
        monthField.setEnabled(false);
    }

    /**
     * Shows the CVV2, month and year fields together with their separator. `hideFields` undoes
     * this, and the password field is left untouched by both.
     */
    public final void showFields() {
        cvv2Field.setVisibility(View.VISIBLE);
        yearField.setVisibility(View.VISIBLE);
        monthField.setVisibility(View.VISIBLE);
        separator.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the keypad and re-enables every field. This undoes `showKeyboard`, but it leaves
     * `activeField` as it was, so a key press could still reach the last selected field.
     */
    public final void hideKeyboard() {
        keyboard.setVisibility(View.GONE);
        passwordField.setEnabled(true);
        cvv2Field.setEnabled(true);
        yearField.setEnabled(true);
        monthField.setEnabled(true);
    }

    /**
     * Hides every field except the password, with the separator, using `GONE` so they take up no
     * layout space.
     */
    public final void hideFields() {
        cvv2Field.setVisibility(View.GONE);
        yearField.setVisibility(View.GONE);
        monthField.setVisibility(View.GONE);
        separator.setVisibility(View.GONE);
    }

    /**
     * Checks only the CVV2 field, comparing with 0, the value of `View.VISIBLE`. This works
     * because `showFields` and `hideFields` always change the CVV2 field along with the month,
     * year and separator.
     */
    public final Boolean isFieldsVisible() {
        if (this.cvv2Field.getVisibility() == 0) {
            return true;
        }
        return false;
    }

    /**
     * Returns the password text as typed through the keypad. It is empty, not null, after clear.
     */
    public final String getPassword() {
        return passwordField.getText().toString();
    }

    /**
     * Empties the password without changing which field is active or moving focus.
     */
    public final void clearPassword() {
        passwordField.setText("");
    }

    /**
     * Stops any animation set on the password field.
     */
    public final void clearPasswordAnimation() {
        passwordField.clearAnimation();
    }

    /**
     * Returns the CVV2 digits as entered, with no length check. `onClick` only advances focus at 4
     * characters.
     */
    public final String getCvv2() {
        return cvv2Field.getText().toString();
    }

    /**
     * Returns the month text as entered. Nothing in this class checks that it is a valid month.
     */
    public final String getMonth() {
        return monthField.getText().toString();
    }

    /**
     * Sets the month text directly, bypassing the keypad. Unlike keypad input, it never triggers
     * the move to the year field.
     */
    public void setMonthF(String str) {
        monthField.setText(str);
    }

    /**
     * Returns the year text. Keypad input puts no length limit on it.
     */
    public final String getYear() {
        return yearField.getText().toString();
    }

    /**
     * Sets the year text directly without changing focus or the active field.
     */
    public void setYearF(String str) {
        yearField.setText(str);
    }

    /**
     * Makes the password field active when it is clicked. It also acts as the `Runnable` that
     * scrolls the payment container after the click.
     */
    private static final class PasswordClickListener implements View.OnClickListener, Runnable {

        private KeyboardView keyboardView;

        public PasswordClickListener(KeyboardView view) {
            keyboardView = view;
        }

        /**
         * Shows the keypad, gives the password field the highlight color and the other three the
         * inactive color, and sets `activeField` to 1. It then optionally queues a scroll,
         * disables the password field and enables the other three.
         */
        @Override
        public final void onClick(View v) {
            // Makes the keypad visible even if `hideKeyboard` hid it earlier, so selecting any
            // field brings the keypad back.
            KeyboardView.getKeyboard(keyboardView).setVisibility(View.VISIBLE);
            KeyboardView.getCvv2Field(keyboardView).setHintTextColor((Color.parseColor("#616161")));
            KeyboardView.getYearField(keyboardView).setHintTextColor((Color.parseColor("#616161")));
            KeyboardView.getMonthField(keyboardView).setHintTextColor((Color.parseColor("#616161")));
            KeyboardView.getCvv2Field(keyboardView).setTextColor((Color.parseColor("#616161")));
            KeyboardView.getYearField(keyboardView).setTextColor((Color.parseColor("#616161")));
            KeyboardView.getMonthField(keyboardView).setTextColor((Color.parseColor("#616161")));
            KeyboardView.getPasswordField(keyboardView).setHintTextColor((Color.parseColor("#039BE5")));
            KeyboardView.getPasswordField(keyboardView).setTextColor((Color.parseColor("#039BE5")));
            // From here on, `onClick` sends digits to the password field.
            KeyboardView.setActiveField(keyboardView, 1);
            // `post` queues `run` on the container's message queue rather than scrolling inside
            // this callback. The scroll does not happen at all after `setKeyboardForCTC`.
            if (KeyboardView.getScrollOnFocus(keyboardView)) {
                PaymentView.scrollContainer.post(this);
            }
            // The selected field is disabled and the other three enabled, so only a non-selected
            // field can be tapped to switch the target.
            KeyboardView.getPasswordField(keyboardView).setEnabled(false);
            KeyboardView.getCvv2Field(keyboardView).setEnabled(true);
            KeyboardView.getYearField(keyboardView).setEnabled(true);
            KeyboardView.getMonthField(keyboardView).setEnabled(true);
        }

        /**
         * Scrolls the payment container vertically to its own bottom coordinate and keeps the
         * horizontal offset at 0.
         */
        @Override
        public void run() {
            PaymentView.scrollContainer.scrollTo(0, PaymentView.scrollContainer.getBottom());
        }
    }

    /**
     * Applies the password selection when the password field's focus changes. It does the same
     * steps as `PasswordClickListener`, so moving focus and tapping give the same state.
     */
    private static final class PasswordFocusListener implements View.OnFocusChangeListener, Runnable {
        private KeyboardView keyboardView;

        public PasswordFocusListener(KeyboardView view) {
            keyboardView = view;
        }

        /**
         * `hasFocus` is not checked, so this runs when the password field loses focus as well as
         * when it gains it. The final `activeField` is set by whichever field's listener runs
         * last.
         */
        @Override
        public final void onFocusChange(View v, boolean hasFocus) {
            KeyboardView.getKeyboard(keyboardView).setVisibility(View.VISIBLE);
            KeyboardView.getCvv2Field(keyboardView).setHintTextColor((Color.parseColor("#616161")));
            KeyboardView.getYearField(keyboardView).setHintTextColor((Color.parseColor("#616161")));
            KeyboardView.getMonthField(keyboardView).setHintTextColor((Color.parseColor("#616161")));
            KeyboardView.getCvv2Field(keyboardView).setTextColor((Color.parseColor("#616161")));
            KeyboardView.getYearField(keyboardView).setTextColor((Color.parseColor("#616161")));
            KeyboardView.getMonthField(keyboardView).setTextColor((Color.parseColor("#616161")));
            KeyboardView.getPasswordField(keyboardView).setHintTextColor((Color.parseColor("#039BE5")));
            KeyboardView.getPasswordField(keyboardView).setTextColor((Color.parseColor("#039BE5")));
            KeyboardView.setActiveField(keyboardView, 1);
            if (KeyboardView.getScrollOnFocus(keyboardView)) {
                PaymentView.scrollContainer.post(this);
            }
            KeyboardView.getPasswordField(keyboardView).setEnabled(false);
            KeyboardView.getCvv2Field(keyboardView).setEnabled(true);
            KeyboardView.getYearField(keyboardView).setEnabled(true);
            KeyboardView.getMonthField(keyboardView).setEnabled(true);
        }

        @Override
        public void run() {
            PaymentView.scrollContainer.scrollTo(0, PaymentView.scrollContainer.getBottom());
        }
    }

    /**
     * Makes the CVV2 field active (`activeField` 2) when it is clicked, highlighting it and
     * showing the other three in the inactive color.
     */
    private static final class CvvClickListener implements View.OnClickListener, Runnable {

        private KeyboardView keyboardView;

        public CvvClickListener(KeyboardView view) {
            keyboardView = view;
        }

        @Override
        public final void onClick(View v) {
            KeyboardView.getKeyboard(keyboardView).setVisibility(View.VISIBLE);
            KeyboardView.getPasswordField(keyboardView).setHintTextColor((Color.parseColor("#616161")));
            KeyboardView.getYearField(keyboardView).setHintTextColor((Color.parseColor("#616161")));
            KeyboardView.getMonthField(keyboardView).setHintTextColor((Color.parseColor("#616161")));
            KeyboardView.getPasswordField(keyboardView).setTextColor((Color.parseColor("#616161")));
            KeyboardView.getYearField(keyboardView).setTextColor((Color.parseColor("#616161")));
            KeyboardView.getMonthField(keyboardView).setTextColor((Color.parseColor("#616161")));
            KeyboardView.getCvv2Field(keyboardView).setHintTextColor((Color.parseColor("#039BE5")));
            KeyboardView.getCvv2Field(keyboardView).setTextColor((Color.parseColor("#039BE5")));
            KeyboardView.setActiveField(keyboardView, 2);
            if (KeyboardView.getScrollOnFocus(keyboardView)) {
                PaymentView.scrollContainer.post(this);
            }
            // Disables the CVV2 field and re-enables the password, year and month fields, so any
            // of those can be tapped next.
            KeyboardView.getCvv2Field(keyboardView).setEnabled(false);
            KeyboardView.getPasswordField(keyboardView).setEnabled(true);
            KeyboardView.getYearField(keyboardView).setEnabled(true);
            KeyboardView.getMonthField(keyboardView).setEnabled(true);
        }

        @Override
        public void run() {
            PaymentView.scrollContainer.scrollTo(0, PaymentView.scrollContainer.getBottom());
        }
    }

    /**
     * Applies the CVV2 selection on focus change. `onClick` relies on this when the 13th password
     * digit moves focus here.
     */
    private static final class CvvFocusListener implements View.OnFocusChangeListener, Runnable {

        private KeyboardView keyboardView;

        public CvvFocusListener(KeyboardView view) {
            keyboardView = view;
        }

        @Override
        public final void onFocusChange(View v, boolean hasFocus) {
            KeyboardView.getKeyboard(keyboardView).setVisibility(View.VISIBLE);
            KeyboardView.getPasswordField(keyboardView).setHintTextColor((Color.parseColor("#616161")));
            KeyboardView.getYearField(keyboardView).setHintTextColor((Color.parseColor("#616161")));
            KeyboardView.getMonthField(keyboardView).setHintTextColor((Color.parseColor("#616161")));
            KeyboardView.getPasswordField(keyboardView).setTextColor((Color.parseColor("#616161")));
            KeyboardView.getYearField(keyboardView).setTextColor((Color.parseColor("#616161")));
            KeyboardView.getMonthField(keyboardView).setTextColor((Color.parseColor("#616161")));
            KeyboardView.getCvv2Field(keyboardView).setHintTextColor((Color.parseColor("#039BE5")));
            KeyboardView.getCvv2Field(keyboardView).setTextColor((Color.parseColor("#039BE5")));
            KeyboardView.setActiveField(keyboardView, 2);
            if (KeyboardView.getScrollOnFocus(keyboardView)) {
                PaymentView.scrollContainer.post(this);
            }
            KeyboardView.getCvv2Field(keyboardView).setEnabled(false);
            KeyboardView.getPasswordField(keyboardView).setEnabled(true);
            KeyboardView.getYearField(keyboardView).setEnabled(true);
            KeyboardView.getMonthField(keyboardView).setEnabled(true);
        }

        @Override
        public void run() {
            PaymentView.scrollContainer.scrollTo(0, PaymentView.scrollContainer.getBottom());
        }
    }

    /**
     * Makes the year field active (`activeField` 3) when it is clicked, with the same recolor,
     * scroll and enable steps as the other field listeners.
     */
    private static final class YearClickListener implements View.OnClickListener, Runnable {

        private KeyboardView keyboardView;

        public YearClickListener(KeyboardView view) {
            keyboardView = view;
        }

        @Override
        public final void onClick(View v) {
            KeyboardView.getKeyboard(keyboardView).setVisibility(View.VISIBLE);
            KeyboardView.getPasswordField(keyboardView).setHintTextColor((Color.parseColor("#616161")));
            KeyboardView.getCvv2Field(keyboardView).setHintTextColor((Color.parseColor("#616161")));
            KeyboardView.getMonthField(keyboardView).setHintTextColor((Color.parseColor("#616161")));
            KeyboardView.getPasswordField(keyboardView).setTextColor((Color.parseColor("#616161")));
            KeyboardView.getCvv2Field(keyboardView).setTextColor((Color.parseColor("#616161")));
            KeyboardView.getMonthField(keyboardView).setTextColor((Color.parseColor("#616161")));
            KeyboardView.getYearField(keyboardView).setHintTextColor((Color.parseColor("#039BE5")));
            KeyboardView.getYearField(keyboardView).setTextColor((Color.parseColor("#039BE5")));
            KeyboardView.setActiveField(keyboardView, 3);
            if (KeyboardView.getScrollOnFocus(keyboardView)) {
                PaymentView.scrollContainer.post(this);
            }
            // Only the year field is disabled; the password, CVV2 and month fields are enabled
            // again.
            KeyboardView.getYearField(keyboardView).setEnabled(false);
            KeyboardView.getCvv2Field(keyboardView).setEnabled(true);
            KeyboardView.getPasswordField(keyboardView).setEnabled(true);
            KeyboardView.getMonthField(keyboardView).setEnabled(true);
        }

        @Override
        public void run() {
            PaymentView.scrollContainer.scrollTo(0, PaymentView.scrollContainer.getBottom());
        }
    }

    /**
     * Applies the year selection on focus change. It runs when `onClick` moves focus here after
     * the second month digit.
     */
    private static final class YearFocusListener implements View.OnFocusChangeListener, Runnable {

        private KeyboardView keyboardView;

        public YearFocusListener(KeyboardView view) {
            keyboardView = view;
        }

        @Override
        public final void onFocusChange(View v, boolean hasFocus) {
            KeyboardView.getKeyboard(keyboardView).setVisibility(View.VISIBLE);
            KeyboardView.getPasswordField(keyboardView).setHintTextColor((Color.parseColor("#616161")));
            KeyboardView.getCvv2Field(keyboardView).setHintTextColor((Color.parseColor("#616161")));
            KeyboardView.getMonthField(keyboardView).setHintTextColor((Color.parseColor("#616161")));
            KeyboardView.getPasswordField(keyboardView).setTextColor((Color.parseColor("#616161")));
            KeyboardView.getCvv2Field(keyboardView).setTextColor((Color.parseColor("#616161")));
            KeyboardView.getMonthField(keyboardView).setTextColor((Color.parseColor("#616161")));
            KeyboardView.getYearField(keyboardView).setHintTextColor((Color.parseColor("#039BE5")));
            KeyboardView.getYearField(keyboardView).setTextColor((Color.parseColor("#039BE5")));
            KeyboardView.setActiveField(keyboardView, 3);
            if (KeyboardView.getScrollOnFocus(keyboardView)) {
                PaymentView.scrollContainer.post(this);
            }
            KeyboardView.getYearField(keyboardView).setEnabled(false);
            KeyboardView.getCvv2Field(keyboardView).setEnabled(true);
            KeyboardView.getPasswordField(keyboardView).setEnabled(true);
            KeyboardView.getMonthField(keyboardView).setEnabled(true);
        }

        @Override
        public void run() {
            PaymentView.scrollContainer.scrollTo(0, PaymentView.scrollContainer.getBottom());
        }
    }

    /**
     * Makes the month field active (`activeField` 4) when it is clicked.
     */
    private static final class MonthClickListener implements View.OnClickListener, Runnable {

        private KeyboardView keyboardView;

        public MonthClickListener(KeyboardView view) {
            keyboardView = view;
        }

        @Override
        public final void onClick(View v) {
            KeyboardView.getKeyboard(keyboardView).setVisibility(View.VISIBLE);
            KeyboardView.getPasswordField(keyboardView).setHintTextColor((Color.parseColor("#616161")));
            KeyboardView.getYearField(keyboardView).setHintTextColor((Color.parseColor("#616161")));
            KeyboardView.getCvv2Field(keyboardView).setHintTextColor((Color.parseColor("#616161")));
            KeyboardView.getPasswordField(keyboardView).setTextColor((Color.parseColor("#616161")));
            KeyboardView.getCvv2Field(keyboardView).setTextColor((Color.parseColor("#616161")));
            KeyboardView.getYearField(keyboardView).setTextColor((Color.parseColor("#616161")));
            KeyboardView.getMonthField(keyboardView).setHintTextColor((Color.parseColor("#039BE5")));
            KeyboardView.getMonthField(keyboardView).setTextColor((Color.parseColor("#039BE5")));
            KeyboardView.setActiveField(keyboardView, 4);
            if (KeyboardView.getScrollOnFocus(keyboardView)) {
                PaymentView.scrollContainer.post(this);
            }
            KeyboardView.getMonthField(keyboardView).setEnabled(false);
            KeyboardView.getCvv2Field(keyboardView).setEnabled(true);
            KeyboardView.getYearField(keyboardView).setEnabled(true);
            KeyboardView.getPasswordField(keyboardView).setEnabled(true);
        }

        @Override
        public void run() {
            PaymentView.scrollContainer.scrollTo(0, PaymentView.scrollContainer.getBottom());
        }
    }

    /**
     * Applies the month selection on focus change. It runs when the fourth CVV2 digit moves focus
     * to the month field.
     */
    private static final class MonthFocusListener implements View.OnFocusChangeListener, Runnable {

        private KeyboardView keyboardView;

        public MonthFocusListener(KeyboardView view) {
            keyboardView = view;
        }

        @Override
        public final void onFocusChange(View v, boolean hasFocus) {
            KeyboardView.getKeyboard(keyboardView).setVisibility(View.VISIBLE);
            KeyboardView.getPasswordField(keyboardView).setHintTextColor((Color.parseColor("#616161")));
            KeyboardView.getYearField(keyboardView).setHintTextColor((Color.parseColor("#616161")));
            KeyboardView.getCvv2Field(keyboardView).setHintTextColor((Color.parseColor("#616161")));
            KeyboardView.getPasswordField(keyboardView).setTextColor((Color.parseColor("#616161")));
            KeyboardView.getCvv2Field(keyboardView).setTextColor((Color.parseColor("#616161")));
            KeyboardView.getYearField(keyboardView).setTextColor((Color.parseColor("#616161")));
            KeyboardView.getMonthField(keyboardView).setHintTextColor((Color.parseColor("#039BE5")));
            KeyboardView.getMonthField(keyboardView).setTextColor((Color.parseColor("#039BE5")));
            KeyboardView.setActiveField(keyboardView, 4);
            if (KeyboardView.getScrollOnFocus(keyboardView)) {
                PaymentView.scrollContainer.post(this);
            }
            KeyboardView.getMonthField(keyboardView).setEnabled(false);
            KeyboardView.getCvv2Field(keyboardView).setEnabled(true);
            KeyboardView.getYearField(keyboardView).setEnabled(true);
            KeyboardView.getPasswordField(keyboardView).setEnabled(true);
        }

        @Override
        public void run() {
            PaymentView.scrollContainer.scrollTo(0, PaymentView.scrollContainer.getBottom());
        }
    }

    /**
     * Static accessor for the nested listener classes, which reach the outer view's state only
     * through these helpers and the `KeyboardView` reference they hold.
     */
    public static boolean getScrollOnFocus(KeyboardView view) {
        return view.scrollOnFocus;
    }

    /**
     * Returns the CVV2 field of the given view. The listeners use it to recolor it and enable or
     * disable it.
     */
    public static EditText getCvv2Field(KeyboardView view) {
        return view.cvv2Field;
    }

    public static EditText getPasswordField(KeyboardView view) {
        return view.passwordField;
    }

    public static EditText getMonthField(KeyboardView view) {
        return view.monthField;
    }

    public static EditText getYearField(KeyboardView view) {
        return view.yearField;
    }

    /**
     * Sets the field that `onClick` will edit and returns the same value. The listeners ignore the
     * return value.
     */
    public static int setActiveField(KeyboardView view, int activeField) {
        view.activeField = activeField;
        return activeField;
    }

    /**
     * Returns the keypad table, which every field listener makes visible.
     */
    public static TableLayout getKeyboard(KeyboardView view) {
        return view.keyboard;
    }
}
