/*
 * Adds an input filter to an EditText that strips emoji-like code points from typed or pasted text
 * and keeps the filters already on the field.
 */
package cn.bc.utils;

import android.text.InputFilter;
import android.text.Spanned;
import android.widget.EditText;

/**
 * 禁止在输入框中输入表情符号
 */
public class EmojiUtils {

    /** 在已有过滤器之后加上表情过滤：输入中的表情被去掉 */
    public static void setProhibitEmoji(EditText editText) {
        InputFilter[] old = editText.getFilters();
        InputFilter[] filters = new InputFilter[old.length + 1];
        // Copies the old filters first so that length limits and other existing filters still run
        // before this one.
        System.arraycopy(old, 0, filters, 0, old.length);
        filters[old.length] = new EmojiFilter();
        editText.setFilters(filters);
    }

    private static class EmojiFilter implements InputFilter {

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            StringBuilder kept = new StringBuilder();
            boolean removed = false;
            int i = start;
            while (i < end) {
                // Steps by code point, not by char, so a surrogate pair such as a
                // supplementary-plane emoji is judged and dropped as one unit.
                int codePoint = Character.codePointAt(source, i);
                int count = Character.charCount(codePoint);
                if (isEmoji(codePoint)) {
                    removed = true;
                } else {
                    kept.append(source, i, i + count);
                }
                i += count;
            }
            // Returning null lets the framework accept the input unchanged; a replacement string
            // is returned only when something was removed, and it carries no spans.
            return removed ? kept.toString() : null;
        }
    }

    /** 补充平面字符、常用符号与装饰、箭头、变体选择符和零宽连接符 */
    private static boolean isEmoji(int codePoint) {
        // Any code point above 0xFFFF counts, so non-emoji supplementary characters such as rare
        // CJK ideographs are removed too.
        return codePoint > 0xFFFF
                || (codePoint >= 0x2190 && codePoint <= 0x21FF)
                || (codePoint >= 0x2300 && codePoint <= 0x23FF)
                || (codePoint >= 0x2600 && codePoint <= 0x27BF)
                || (codePoint >= 0x2B00 && codePoint <= 0x2BFF)
                || (codePoint >= 0xFE00 && codePoint <= 0xFE0F)
                || codePoint == 0x200D || codePoint == 0x3030 || codePoint == 0x303D;
    }
}
