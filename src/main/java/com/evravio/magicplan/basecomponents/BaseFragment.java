package com.evravio.magicplan.basecomponents;

import android.support.v4.app.Fragment;

/**
 * Common base class for app fragments; PurchasePlanFragment extends it.
 */
public class BaseFragment extends Fragment {

}
