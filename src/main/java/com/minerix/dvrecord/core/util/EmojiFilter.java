/*
 * Input filter that rejects any typed or pasted text containing characters in the emoji ranges.
 * install puts it on an EditText and replaces that field's existing filters.
 */
package com.minerix.dvrecord.core.util;

import android.text.InputFilter;
import android.text.Spanned;
import android.widget.EditText;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EmojiFilter implements InputFilter {
    Pattern emojiPattern = Pattern.compile(
            "[\uD83C\uDC00-\uD83C\uDFFF]|[\uD83D\uDC00-\uD83D\uDFFF]|[\u2600-\u27FF]",
            Pattern.UNICODE_CASE |
                    Pattern.CASE_INSENSITIVE);

    public static void install(EditText editText) {
        editText.setFilters(new InputFilter[] {new EmojiFilter()});
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        Matcher emojiMatcher = emojiPattern.matcher(source);
        // The whole source is checked, not only start to end, and one match drops the entire
        // insertion. Returning null keeps the input unchanged.
        if (emojiMatcher.find()) {
            return "";
        }
        return null;
    }
}
