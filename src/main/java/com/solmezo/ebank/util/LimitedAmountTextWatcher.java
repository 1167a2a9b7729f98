/*
 * Applies the same amount rules as AmountTextWatcher, but the caller picks the limit for the part
 * before the point. onTextChanged rewrites the field when the text has more than two decimals,
 * more than maxLength characters before the point, a lone point, or a leading zero followed by
 * another digit, and then puts the cursor at the end.
 */
package com.solmezo.ebank.util;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

class LimitedAmountTextWatcher implements TextWatcher {

    private final EditText editText;

    private final int maxLength;

    LimitedAmountTextWatcher(EditText editText, int maxLength) {
        this.editText = editText;
        this.maxLength = maxLength;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s.toString().contains(".")) {
            if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                s = s.toString().subSequence(0, s.toString().indexOf(".") + 3);
                editText.setText(s);
                editText.setSelection(s.length());
            }
        }

        if (s.toString().contains(".")) {
            // With maxLength 5, "123456.7" has the point at index 6, so the point and decimals are
            // dropped, giving "123456"; the no-point rule below then cuts it to "12345".
            if (s.toString().indexOf(".") > maxLength) {
                s = s.toString().subSequence(0, s.toString().indexOf("."));
                editText.setText(s);
                editText.setSelection(s.length());
            }
        }
        if (!s.toString().contains(".")) {
            if (s.toString().length() > maxLength) {
                s = s.toString().subSequence(0, maxLength);
                editText.setText(s);
                editText.setSelection(s.length());
            }
        }

        // A lone point becomes "0." with the cursor after the point; setText re-enters this method
        // with that text.
        if (s.toString().trim().substring(0).equals(".")) {
            s = "0" + s;
            editText.setText(s);
            editText.setSelection(2);
        }

        if (s.toString().startsWith("0") && s.toString().trim().length() > 1) {
            if (!s.toString().substring(1, 2).equals(".")) {
                editText.setText(s.subSequence(0, 1));
                editText.setSelection(1);
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
