/*
 * One callback that is handed the row whose drag should begin.
 */
package com.pelvaro.imagepdfconverter.touch;

import android.support.v7.widget.RecyclerView;

/**
 * Told when a row asks to be dragged.
 */
public interface DragStartListener {
    void onStartDrag(RecyclerView.ViewHolder viewHolder);
}
