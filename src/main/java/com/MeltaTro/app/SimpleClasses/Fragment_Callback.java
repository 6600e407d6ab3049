package com.MeltaTro.app.SimpleClasses;

import android.os.Bundle;

/**
 * Lets a fragment hand a result back to the one that opened it.
 */
public interface Fragment_Callback {
    void Responce(Bundle bundle);
}
