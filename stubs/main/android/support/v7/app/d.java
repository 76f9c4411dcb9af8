/*
 * Stub for the support library's AlertDialog under its shortened name; its Builder a: a(String) title,
 * b(String) message, a(int) icon, a/b(String, listener) positive/negative button, b() create.
 * Hands on to androidx's.
 */
package android.support.v7.app;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

public class d {
    public static class a extends AlertDialog.Builder {
        public a(Context context) {
            super(context);
        }

        public a a(String title) {
            setTitle(title);
            return this;
        }

        public a b(String message) {
            setMessage(message);
            return this;
        }

        public a a(int iconId) {
            setIcon(iconId);
            return this;
        }

        public a a(String text, DialogInterface.OnClickListener listener) {
            setPositiveButton(text, listener);
            return this;
        }

        public a b(String text, DialogInterface.OnClickListener listener) {
            setNegativeButton(text, listener);
            return this;
        }

        public AlertDialog b() {
            return create();
        }
    }
}
