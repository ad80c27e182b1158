/*
 * An empty Fragment subclass that other fragments, such as the purchase plan screen, extend.
 */
package com.evravio.magicplan.basecomponents;

import androidx.fragment.app.Fragment;

public class BaseFragment extends Fragment {

}
