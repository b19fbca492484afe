/*
 * Caps an input at max characters (50 by default), trimming text that is too long and showing
 * message in a toast when nothing more fits.
 */
package com.quanoto.app.home.utils;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.widget.Toast;

public class MaxToastLenFilter implements InputFilter {

    int max = 50;
    Context context;
    String message;

    public  MaxToastLenFilter(Context context){
        this.context = context;
        // The message is built here from the current max, so calling setMax later does not change
        // it; call setMessage as well.
        message = "最多只能输入"+max+"个字符";
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setMax(int max) {
        this.max = max;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // keep is the room left once the replaced range is removed. For example, with max 50, dest
        // length 48 and nothing replaced, pasting 5 chars gives keep 2, so only the first two are
        // kept.
        int keep = max - (dest.length() - (dend - dstart)) ;
        if (keep <= 0) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
            return "";
        } else if (keep >= end - start) {
            return null; // keep original
        } else {
            keep += start;
            // Never cuts between the two halves of a surrogate pair. If stepping back leaves
            // nothing, it returns empty.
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
