package com.MeltaTro.app.Live;

import com.MeltaTro.app.Main_Menu.RelateToFragment_OnBack.RootFragment;

/**
 * The live screen opened from the live grid; it is given the user's id as "user_id".
 */
public class Live_F1 extends RootFragment {
}
