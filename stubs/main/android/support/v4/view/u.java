/* Stub for the support library's MotionEventCompat under its shortened name (a: masked action). */
package android.support.v4.view;

import android.view.MotionEvent;

public class u {
    public static int a(MotionEvent event) {
        return event.getActionMasked();
    }
}
