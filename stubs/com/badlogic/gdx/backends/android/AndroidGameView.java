// Stand-in for the view libGDX's Android backend renders into: here it only turns touches and keys into InputProcessor calls.
package com.badlogic.gdx.backends.android;

import android.content.Context;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;

public class AndroidGameView extends View {
    private final Input input;

    public AndroidGameView(Context context, Input input) {
        super(context);
        this.input = input;
        setFocusable(true);
        setFocusableInTouchMode(true);
    }

    // Touches go out at once, in screen pixels with y down, button 0.
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        InputProcessor p = input.getInputProcessor();
        if (p == null) return true;
        int index = event.getActionIndex();
        int x = (int) event.getX(index);
        int y = (int) event.getY(index);
        int pointer = event.getPointerId(index);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
                p.touchDown(x, y, pointer, 0);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
                p.touchUp(x, y, pointer, 0);
                break;
            case MotionEvent.ACTION_CANCEL:
                for (int i = 0; i < event.getPointerCount(); i++) {
                    p.touchUp((int) event.getX(i), (int) event.getY(i), event.getPointerId(i), 0);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                for (int i = 0; i < event.getPointerCount(); i++) {
                    p.touchDragged((int) event.getX(i), (int) event.getY(i), event.getPointerId(i));
                }
                break;
            default:
                break;
        }
        return true;
    }

    // Android's key codes equal libGDX's for the keys this game reads (R = 46, SPACE = 62). Back stays with the activity.
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        InputProcessor p = input.getInputProcessor();
        if (p == null || keyCode == KeyEvent.KEYCODE_BACK) return super.onKeyDown(keyCode, event);
        p.keyDown(keyCode);
        return true;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        InputProcessor p = input.getInputProcessor();
        if (p == null || keyCode == KeyEvent.KEYCODE_BACK) return super.onKeyUp(keyCode, event);
        p.keyUp(keyCode);
        return true;
    }
}
