/*
 * Decides whether a view holds sensitive input. isSensitiveInput rejects anything but a TextView,
 * then tries in turn a password input type or transformation, a Luhn-valid number of card length,
 * then person-name, postal-address, phone and e-mail input types, and finally whether the text
 * matches an e-mail pattern. Each check is skipped when ErrorLogger reports it disabled, and any
 * throwable is logged through ErrorLogger and treated as not sensitive.
 */
package validation;

import android.text.method.PasswordTransformationMethod;
import android.util.Patterns;
import android.view.View;
import android.widget.TextView;

import kotlin.text.Regex;

import app.diagnostics.ErrorLogger;

public final class InputValidator {
    public static final InputValidator instance = new InputValidator();

    public static final boolean isSensitiveInput(final View view) {
        // When ErrorLogger disables this class, nothing is checked and the view counts as not
        // sensitive.
        if (ErrorLogger.isDisabled(InputValidator.class)) {
            return false;
        }
        try {
            if (!(view instanceof TextView)) {
                return false;
            }
            final InputValidator instance = InputValidator.instance;
            final TextView textView = (TextView) view;
            // password variation (128) or a password transformation
            boolean isPassword;
            // Each group below runs only if ErrorLogger does not disable the shared instance; a
            // throwable inside a group is logged and the next group still runs.
            if (!ErrorLogger.isDisabled(instance)) {
                try {
                    isPassword = textView.getInputType() == 128
                            || textView.getTransformationMethod() instanceof PasswordTransformationMethod;
                } catch (Throwable e) {
                    ErrorLogger.log(instance, e);
                    isPassword = false;
                }
            } else {
                isPassword = false;
            }
            // isLuhnValid is consulted only when the password test fails, because ||
            // short-circuits.
            if (isPassword || instance.isLuhnValid(textView)) {
                return true;
            }
            // person name variation
            if (!ErrorLogger.isDisabled(instance)) {
                try {
                    if (textView.getInputType() == 96) {
                        return true;
                    }
                } catch (Throwable e) {
                    ErrorLogger.log(instance, e);
                }
            }
            // postal address variation
            if (!ErrorLogger.isDisabled(instance)) {
                try {
                    if (textView.getInputType() == 112) {
                        return true;
                    }
                } catch (Throwable e) {
                    ErrorLogger.log(instance, e);
                }
            }
            // phone class
            if (!ErrorLogger.isDisabled(instance)) {
                try {
                    if (textView.getInputType() == 3) {
                        return true;
                    }
                } catch (Throwable e) {
                    ErrorLogger.log(instance, e);
                }
            }
            // e-mail variation (32) or text that looks like an e-mail address
            if (!ErrorLogger.isDisabled(instance)) {
                try {
                    if (textView.getInputType() == 32) {
                        return true;
                    }
                    // Non-empty text that is not an e-mail address returns false here, which ends
                    // the checks; null or empty text falls through to the final false.
                    String text = ViewUtils.getText(textView);
                    if (text != null && text.length() != 0) {
                        return Patterns.EMAIL_ADDRESS.matcher(text).matches();
                    }
                } catch (Throwable e) {
                    ErrorLogger.log(instance, e);
                }
            }
            return false;
        } catch (Throwable e) {
            ErrorLogger.log(InputValidator.class, e);
            return false;
        }
    }

    /**
     * Reports whether the text, with all whitespace removed, has 12 to 19 characters and passes
     * the Luhn checksum; any non-digit or thrown error gives false.
     */
    public final boolean isLuhnValid(final TextView view) {
        if (ErrorLogger.isDisabled(this)) {
            return false;
        }
        try {
            String text = ViewUtils.getText(view);
            // Strips spaces, tabs and line breaks, so 0000 0000 0018 becomes a 12-digit string.
            String digits = new Regex("\\s").replace(text, "");
            int length = digits.length();
            boolean valid = false;
            if (length >= 12 && length <= 19) {
                int sum = 0;
                int doubleNext = 0;
                // Walks from the rightmost digit and doubles every second one, with doubleNext
                // toggling between 0 and 1 to mark which digits are doubled.
                for (int i = length - 1; i >= 0; i--) {
                    char c = digits.charAt(i);
                    if (!Character.isDigit(c)) {
                        return false;
                    }
                    int digit = Character.digit((int) c, 10);
                    if (digit < 0) {
                        throw new IllegalArgumentException("Char " + c + " is not a decimal digit");
                    }
                    if (doubleNext != 0) {
                        digit *= 2;
                        if (digit > 9) {
                            // Doubled values above 9 lose 9 through digit % 10 + 1: 7 doubles to
                            // 14, which becomes 5.
                            digit = digit % 10 + 1;
                        }
                    }
                    sum += digit;
                    doubleNext ^= 1;
                }
                // For 000000000018 the 8 counts as 8 and the 1 doubles to 2, so the sum is 10 and
                // the number is valid.
                if (sum % 10 == 0) {
                    valid = true;
                }
            }
            return valid;
        } catch (Throwable e) {
            // Errors are logged and read as an invalid number.
            ErrorLogger.log(this, e);
            return false;
        }
    }
}
