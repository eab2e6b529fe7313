/*
 * Stand-in for FormattedEditText's MaskNumberEditText (not served here): an EditText that shows
 * the typed number with grouping commas ("12,000.5"); callers strip the commas.
 */
package me.dkzwm.widget.fet;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class MaskNumberEditText extends AppCompatEditText {

    public MaskNumberEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String formatted = group(s.toString().replace(",", ""));
                if (formatted.contentEquals(s)) return;
                // a numeric input type filters commas out: let the grouped text through
                InputFilter[] filters = s.getFilters();
                s.setFilters(new InputFilter[0]);
                s.replace(0, s.length(), formatted);
                s.setFilters(filters);
            }
        });
    }

    private static String group(String number) {
        int dot = number.indexOf('.');
        String whole = dot < 0 ? number : number.substring(0, dot);
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < whole.length(); i++) {
            if (i > 0 && (whole.length() - i) % 3 == 0) out.append(',');
            out.append(whole.charAt(i));
        }
        return dot < 0 ? out.toString() : out + number.substring(dot);
    }
}
