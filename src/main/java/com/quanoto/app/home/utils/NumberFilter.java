/*
 * Filters money-style amounts. It accepts digits and at most one decimal point, rejects edits that
 * would push the value above max (1e9 by default), and limits the digits after the point to
 * pointLen (2 by default). It shows a toast whenever it blocks input.
 */
package com.quanoto.app.home.utils;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.widget.Toast;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class NumberFilter implements InputFilter {

    Pattern p;
    public double max = 1000000000;
    public int pointLen = 2;
    public String mDescribeContent = "输入的最大金额不能大于";
    Context context;

    public NumberFilter(Context context){
        this.context = context;
        p = Pattern.compile("[0-9]*");
    }

    @Override
    public CharSequence filter(CharSequence src, int start, int end,
                               Spanned dest, int dstart, int dend) {
        // 判断小数点后只能输入两位
        String oldtext = dest.toString();
        // 验证删除等按键
        System.out.println(oldtext);
        // An empty source means a deletion, which always passes.
        if("".equals(src.toString())){
            return null;
        }else {
            // Once the old text holds a point, only digits pass. Before that, digits with one
            // optional point are allowed: 12.5 passes, while 1.2.3 and a return empty.
            Matcher m = p.matcher(src);
            // 已经存在小数点的情况下，只能输入数字
            if (oldtext.contains(".")) {
                if (!m.matches()) {
                    return "";
                }
            } else {
                if (!src.toString().matches("[0-9]*\\.?[0-9]*")) {
                    return "";
                }
            }
            if(!src.toString().equals("")){
                // dold starts as the old text followed by the new characters, which fits appending
                // at the end. For an empty field it stays 0.
                double dold = 0;
                if (!TextUtils.isEmpty(oldtext)){
                    dold = Double.parseDouble(oldtext + src.toString());
                }
                // 处理替换问题
                // 数据改变的部分（如果是删除的话，则新的字符串中没有要删除的字符串）
                if (dstart < dest.length()) {
                    // For an insertion before the end, the value is recomputed with the new
                    // characters placed at dstart. For example, with dest 100, typing 5 at
                    // position 1 gives 1500.
                    String newText_pre = dest.subSequence(0, dstart).toString();
                    // 数据后面的部分
                    String newText_af = dest.subSequence(dstart, dest.length())
                            .toString();
                    dold = Double.parseDouble(newText_pre + src.toString()
                            + newText_af);
                }
                // On rejection it returns the replaced range itself, so the existing text stays as
                // it was.
                if (dold > max) {
                    Toast.makeText(context,mDescribeContent+max,Toast.LENGTH_SHORT).show();
                    return dest.subSequence(dstart, dend);
                } else if (dold == max){
                    // At exactly max, typing a point is refused, so no fractional part can be
                    // added.
                    if(src.toString().equals(".")){
                        Toast.makeText(context,mDescribeContent+max,Toast.LENGTH_SHORT).show();
                        return dest.subSequence(dstart, dend);
                    }
                }
            }
        }
        // 验证小数位精度是否正确
        if (oldtext.contains(".")) {

            // len counts the characters from the point to the edit end. With dest 3.14 and the
            // cursor at the end, dend is 4 and index is 1, so len is 3, which is over 2, and the
            // digit is refused. With dest 3.1, len is 2 and the digit passes.
            int index = oldtext.indexOf(".");
            int len = dend - index;
            if (len > pointLen) {
                CharSequence newText = dest.subSequence(dstart, dend);
                Toast.makeText(context, "只能输入" + pointLen + "位小数",Toast.LENGTH_SHORT).show();
                return newText;
            }

        }
        // For a plain insertion dstart equals dend, so this is just the new text.
        return dest.subSequence(dstart, dend) + src.toString();
    }

    /**
     * 设置 最大数
     * @param max
     */
    public void setMaxNumber(double max){
        this.max = max;
    }

    public void setContext(String str){
        mDescribeContent = str;
    }
}
