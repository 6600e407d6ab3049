package com.MeltaTro.app.KeyBoard;

/**
 * Receives the keyboard height each time it changes, along with the screen orientation at that
 * moment.
 */
public interface KeyboardHeightObserver {

    /**  this method will be automatically call when any
     keyboard status will be changed
     @param height keyboard height
     @param orientation screen orientation
     */
    void onKeyboardHeightChanged(int height, int orientation);
}
