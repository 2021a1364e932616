package com.taldavel.treserva.modules.dashboard;

import androidx.fragment.app.Fragment;

/**
 * Implemented by the host activity, which keeps the fragment stack of the current tab.
 */
public interface FragmentNavigation {

    void pushFragment(Fragment fragment);

    void popFragment();
}
