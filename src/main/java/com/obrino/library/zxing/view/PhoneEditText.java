/*
 * Formats a phone number as the user types, grouping it as three, four and four characters
 * separated by single spaces, and gives the number back without the spaces. Each text change
 * rebuilds the string from scratch in onTextChanged and writes it back only when it differs, while
 * getPhoneText strips all whitespace for callers.
 */
package com.obrino.library.zxing.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 手机号输入框，输入时自动格式化为 "xxx xxxx xxxx"
 */
@SuppressLint("AppCompatCustomView")
public class PhoneEditText extends EditText implements TextWatcher {


    public PhoneEditText(Context context) {
        super(context);
    }

    public PhoneEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PhoneEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        super.onTextChanged(s, start, before, count);
        if (s == null || s.length() == 0) return;
        StringBuilder sb = new StringBuilder();
        // Spaces in the input are kept only at positions 3 and 8, and a space is inserted before
        // the fourth and ninth output characters. For "13812345678", the "1" at length 4 becomes
        // "138 1", the "5" at length 9 becomes "138 1234 5", and the result is "138 1234 5678".
        for (int i = 0; i < s.length(); i++) {
            // 第4、9位以外的空格丢弃
            if (i != 3 && i != 8 && s.charAt(i) == ' ') {
                continue;
            }
            sb.append(s.charAt(i));
            if (sb.length() == 4 || sb.length() == 9) {
                if (sb.charAt(sb.length() - 1) != ' ') {
                    sb.insert(sb.length() - 1, ' ');
                }
            }
        }
        if (!TextUtils.isEmpty(sb.toString().trim())) {
            // setText fires this method again, but the second pass rebuilds the same string, so
            // this equality check ends the loop; the cursor is then put at the end.
            if (!sb.toString().equals(s.toString())) {
                setText(sb.toString());
                setSelection(sb.length());
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    public String getPhoneText() {
        return removeWhitespace(getText().toString());
    }

    /**
     * 功能：去除字符串中的空格,回车,换行符,制表符<br>
     * 正则表达式是"\s*|\t|\r|\n"。\s是空格型字符 ，\t是Tab符，
     * \r是回车符，\n是换行符
     * @param str 字符串
     * @return 去除空格,回车,换行符,制表符后的字符串
     */
    private String removeWhitespace(String str) {
        String dest = "";
        if (str != null) {
            Pattern p = Pattern.compile("\\s*|\t|\r|\n");
            Matcher m = p.matcher(str);
            dest = m.replaceAll("");
        }
        return dest;
    }

}
