/*
 * Stub for the support library's RecyclerView under its shortened names (a: Adapter, w: ViewHolder);
 * hands on to androidx's RecyclerView.
 */
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class RecyclerView extends androidx.recyclerview.widget.RecyclerView {
    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public abstract static class a<VH extends w> extends Adapter<VH> {
        public abstract int a();

        public abstract VH b(ViewGroup parent, int viewType);

        public abstract void a(VH holder, int position);

        public void e() {
            notifyDataSetChanged();
        }

        public void c(int position) {
            notifyItemRemoved(position);
        }

        public void a(int fromPosition, int toPosition) {
            notifyItemMoved(fromPosition, toPosition);
        }

        public void b(int positionStart, int itemCount) {
            notifyItemRangeChanged(positionStart, itemCount);
        }

        @Override
        public int getItemCount() {
            return a();
        }

        @Override
        public VH onCreateViewHolder(ViewGroup parent, int viewType) {
            return b(parent, viewType);
        }

        @Override
        public void onBindViewHolder(VH holder, int position) {
            a(holder, position);
        }
    }

    public static class w extends ViewHolder {
        public w(View itemView) {
            super(itemView);
        }
    }
}
