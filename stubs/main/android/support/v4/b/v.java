/* Stub for the support library's FragmentTransaction under its shortened names; hands on to androidx's. */
package android.support.v4.b;

import androidx.fragment.app.FragmentTransaction;

public class v {
    final FragmentTransaction transaction;

    public v(FragmentTransaction transaction) {
        this.transaction = transaction;
    }

    /** Replaces the fragment in the container. */
    public v a(int containerId, l fragment) {
        transaction.replace(containerId, fragment);
        return this;
    }

    /** Commits. */
    public int b() {
        return transaction.commit();
    }
}
