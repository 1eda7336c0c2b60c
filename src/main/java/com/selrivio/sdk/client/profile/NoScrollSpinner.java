package com.selrivio.sdk.client.profile;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatSpinner;

/**
 * The profile's country choice: a spinner that opens its list on a tap but lets a drag that
 * starts on it scroll the screen around it rather than open the list.
 */
public class NoScrollSpinner extends AppCompatSpinner {

    private float downY;

    public NoScrollSpinner(Context context) {
        super(context);
    }

    public NoScrollSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
        } else if (event.getAction() == MotionEvent.ACTION_UP
                && Math.abs(event.getY() - downY) > getHeight()) {
            return false;
        }
        return super.onTouchEvent(event);
    }
}
