/*
 * Rejects any inserted text that is not made up entirely of letters, digits and CJK ideographs
 * (the default rule), then trims to max characters (20 by default) with a toast.
 */
package com.quanoto.app.home.utils;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.widget.Toast;

public class NameFilter implements InputFilter {

    int max = 20;
    String  rule = "^[a-zA-Z0-9\\u4e00-\\u9fa5]+$";
    String message = "只能输入汉字,字母和数字";

    Context context;
    public NameFilter(Context context){
        this.context = context;
    }

    public void setMax(int max) {
        this.max = max;
    }
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // The whole inserted chunk is tested, so a single bad character in a paste drops the
        // entire paste. An empty source, as from a deletion, skips the rule check.
        if (!isName(source.toString())&&!TextUtils.isEmpty(source.toString())) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
            return "";
        }else{
            // Same length arithmetic as MaxToastLenFilter: the room left after the replaced range,
            // stepping back off a trailing high surrogate.
            int keep = max - (dest.length() - (dend - dstart));
            if (keep <= 0) {
                Toast.makeText(context, "最多只能输入"+max+"个字符", Toast.LENGTH_SHORT).show();
                return "";
            } else if (keep >= end - start) {
                return null; // keep original
            } else {
                keep += start;
                if (Character.isHighSurrogate(source.charAt(keep - 1))) {
                    --keep;
                    if (keep == start) {
                        return "";
                    }
                }
                return source.subSequence(start, keep);
            }
        }
    }

    public void setShowMessage(String msg){
        message = msg;
    }

    private boolean  isName(String str){
        return str.matches(rule);
    }

    /**
     * The new pattern is checked with String.matches, so it must match the whole inserted string,
     * not just part of it.
     */
    public void setRule(String rule) {
        this.rule = rule;
    }
}
