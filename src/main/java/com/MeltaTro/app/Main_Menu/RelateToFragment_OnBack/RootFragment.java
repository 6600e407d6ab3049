package com.MeltaTro.app.Main_Menu.RelateToFragment_OnBack;

import androidx.fragment.app.Fragment;

/**
 * The base of every screen.
 */
public class RootFragment extends Fragment {
}
