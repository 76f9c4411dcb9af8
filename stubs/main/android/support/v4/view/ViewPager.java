/*
 * Stub for the support library's ViewPager under its shortened names (a(int, boolean) current item,
 * a(f) page listener; f: a(int) selected, a(int, float, int) scrolled, b(int) state); hands on to
 * androidx's.
 */
package android.support.v4.view;

import android.content.Context;
import android.util.AttributeSet;

public class ViewPager extends androidx.viewpager.widget.ViewPager {
    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void a(int item, boolean smoothScroll) {
        setCurrentItem(item, smoothScroll);
    }

    public void a(f listener) {
        addOnPageChangeListener(listener);
    }

    public interface f extends OnPageChangeListener {
        void a(int position);

        void a(int position, float positionOffset, int positionOffsetPixels);

        void b(int state);

        @Override
        default void onPageSelected(int position) {
            a(position);
        }

        @Override
        default void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            a(position, positionOffset, positionOffsetPixels);
        }

        @Override
        default void onPageScrollStateChanged(int state) {
            b(state);
        }
    }
}
