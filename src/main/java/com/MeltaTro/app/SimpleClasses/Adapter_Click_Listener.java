package com.MeltaTro.app.SimpleClasses;

import android.view.View;

/**
 * Called when a cell of a list or grid is tapped, with the item shown in that cell.
 */
public interface Adapter_Click_Listener {
    void onItemClick(View view, int pos, Object object);
}
