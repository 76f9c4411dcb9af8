/*
 * A RelativeLayout that measures itself square, taking its height from the width it is given, for
 * use as a grid cell.
 */
package com.pelvaro.imagepicker;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class SquareLayout extends RelativeLayout {
    public SquareLayout(Context context) {
        super(context);
    }

    public SquareLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public SquareLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

   /**
    * Passing the width spec for both sides measures the height under the width's constraint; an
    * exact 540px width gives a 540px height.
    */
   @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
       // height follows the width to keep the layout square
       super.onMeasure(widthMeasureSpec, widthMeasureSpec);
   }
}
