/*
 * Hides the soft keyboard, either on demand or whenever a touch lands on a non-text view in a view
 * tree. setupHideKeyboard walks the tree recursively and gives every view that is not an EditText
 * a touch listener that calls hideKeyboard.
 */
package com.peltania.peltania.utils;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class KeyboardUtils {
	
	/**
	 * 通过activity来隐藏键盘
	 */
	public static void hideKeyboard(Activity activity) {
	    InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
	    try { 
	    	inputMethodManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
	    }
	    catch(NullPointerException e) {
	    	// With no focused view, getCurrentFocus returns null and the resulting exception is
	    	// swallowed, so the call does nothing.
	    	e.getMessage();
	    }
	}

    public static void setupHideKeyboard(final View view, final Activity activity) {

        //Set up touch listener for non-text box views to hide keyboard.
        if(!(view instanceof EditText)) {
            view.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                	hideKeyboard(activity);
                    // Returning false leaves the touch unconsumed, so the view's normal click and
                    // scroll handling still runs. Setting this listener replaces any touch
                    // listener the view already had.
                    return false;
                }
            });
        }

        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup)view).getChildCount(); i++) {
                View innerView = ((ViewGroup)view).getChildAt(i);
                setupHideKeyboard(innerView, activity);
            }
        }
    }
}
