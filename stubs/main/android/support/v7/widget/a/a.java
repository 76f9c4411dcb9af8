/*
 * Stub for the support library's ItemTouchHelper under its shortened name (a: attach, b: start drag);
 * hands on to androidx's. Its Callback takes the shortened holder type.
 */
package android.support.v7.widget.a;

import android.support.v7.widget.RecyclerView;

import androidx.recyclerview.widget.ItemTouchHelper;

public class a extends ItemTouchHelper {
    public a(Callback callback) {
        super(callback);
    }

    public void a(RecyclerView recyclerView) {
        attachToRecyclerView(recyclerView);
    }

    public void b(RecyclerView.w viewHolder) {
        startDrag(viewHolder);
    }

    public abstract static class Callback extends ItemTouchHelper.Callback {
        /** Movement flags for the holder. */
        public abstract int a(RecyclerView.w viewHolder);

        /** Moves the holder onto the target's place. */
        public abstract boolean a(RecyclerView.w viewHolder, RecyclerView.w target);

        /** The holder was swiped away. */
        public abstract void a(RecyclerView.w viewHolder, int direction);

        @Override
        public int getMovementFlags(androidx.recyclerview.widget.RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            return a((RecyclerView.w) viewHolder);
        }

        @Override
        public boolean onMove(androidx.recyclerview.widget.RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
            return a((RecyclerView.w) viewHolder, (RecyclerView.w) target);
        }

        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
            a((RecyclerView.w) viewHolder, direction);
        }
    }
}
