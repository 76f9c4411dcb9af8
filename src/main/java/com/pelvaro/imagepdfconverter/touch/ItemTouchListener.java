/*
 * Receives row moves as from and to adapter positions, and swipes as one position.
 */
package com.pelvaro.imagepdfconverter.touch;

/**
 * Takes the moves and swipes that ItemTouchCallback sees.
 */
public interface ItemTouchListener {
    boolean onItemMove(int fromPosition, int toPosition);

    void onItemDismiss(int position);
}
