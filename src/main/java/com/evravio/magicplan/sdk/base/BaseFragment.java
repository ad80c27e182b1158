package com.evravio.magicplan.sdk.base;

import androidx.fragment.app.Fragment;

/**
 * Common base class of the sdk's fragments.
 */
public class BaseFragment extends Fragment {

}
