/*
 * Stub for the support library's AppCompatActivity under its shortened name (a: set the action bar,
 * e: the fragment manager, whose a() begins a transaction); hands on to androidx's.
 */
package android.support.v7.app;

import android.support.v4.b.v;
import android.support.v7.widget.Toolbar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

public class e extends AppCompatActivity {
    public void a(Toolbar toolbar) {
        setSupportActionBar(toolbar);
    }

    public Manager e() {
        return new Manager(getSupportFragmentManager());
    }

    public static class Manager {
        private final FragmentManager manager;

        Manager(FragmentManager manager) {
            this.manager = manager;
        }

        public v a() {
            return new v(manager.beginTransaction());
        }
    }
}
