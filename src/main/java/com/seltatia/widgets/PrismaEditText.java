package com.seltatia.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;

import androidx.appcompat.widget.AppCompatEditText;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class PrismaEditText extends AppCompatEditText {

    public Function0<Unit> backAction = () -> Unit.INSTANCE;

    public PrismaEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // Back key is reported here before the keyboard consumes it
    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // Only the up event of a press runs backAction, so it runs once per press.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            backAction.invoke();
        }
        // False lets the keyboard and the view still handle the key.
        return false;
    }
}
