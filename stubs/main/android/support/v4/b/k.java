/*
 * Stub for the support library's DialogFragment under its shortened names (a(int, int) style,
 * a(v, String) show, b() the view's tear-down); hands on to androidx's.
 */
package android.support.v4.b;

public class k extends l {
    public void a(int style, int theme) {
        setStyle(style, theme);
    }

    public int a(v transaction, String tag) {
        return show(transaction.transaction, tag);
    }

    @Override
    public void onDestroyView() {
        b();
    }

    public void b() {
        super.onDestroyView();
    }
}
