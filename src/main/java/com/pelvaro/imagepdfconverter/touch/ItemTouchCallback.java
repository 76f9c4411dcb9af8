package com.pelvaro.imagepdfconverter.touch;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.a.a;

/**
 * Rows move up and down by dragging after a long press, and go by swiping sideways; both are handed
 * to the listener.
 */
public class ItemTouchCallback extends a.Callback {
    private final ItemTouchListener listener;

    public ItemTouchCallback(ItemTouchListener listener) {
        this.listener = listener;
    }

    @Override
    public int a(RecyclerView.w viewHolder) {
        return makeMovementFlags(a.UP | a.DOWN, a.LEFT | a.RIGHT);
    }

    @Override
    public boolean a(RecyclerView.w viewHolder, RecyclerView.w target) {
        return listener.onItemMove(viewHolder.getAdapterPosition(), target.getAdapterPosition());
    }

    @Override
    public void a(RecyclerView.w viewHolder, int direction) {
        listener.onItemDismiss(viewHolder.getAdapterPosition());
    }
}
