/*
 * Adapts ItemTouchHelper's callbacks to an ItemTouchListener. Every row may be dragged vertically
 * and swiped either way. Each move is passed on as a pair of adapter positions, and each swipe as
 * a single position.
 */
package com.pelvaro.imagepdfconverter.touch;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

/**
 * Rows move up and down by dragging after a long press, and go by swiping sideways; both are handed
 * to the listener.
 */
public class ItemTouchCallback extends ItemTouchHelper.Callback {
    private final ItemTouchListener listener;

    public ItemTouchCallback(ItemTouchListener listener) {
        this.listener = listener;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        // The listener's boolean becomes onMove's answer, which tells ItemTouchHelper whether the
        // rows really swapped places.
        return listener.onItemMove(viewHolder.getAdapterPosition(), target.getAdapterPosition());
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        // The direction is dropped, so a left and a right swipe both remove the row.
        listener.onItemDismiss(viewHolder.getAdapterPosition());
    }
}
