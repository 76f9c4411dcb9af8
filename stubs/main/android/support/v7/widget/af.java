/* Stub for the support library's DefaultItemAnimator under its shortened name; hands on to androidx's. */
package android.support.v7.widget;

public class af extends androidx.recyclerview.widget.DefaultItemAnimator {
}
