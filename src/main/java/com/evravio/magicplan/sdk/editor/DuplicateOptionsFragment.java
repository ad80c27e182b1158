/*
 * Inflates the duplicate options layout; on non-tablet devices AssemblyActivity slides this
 * fragment in from the bottom and pops it after a choice.
 */
package com.evravio.magicplan.sdk.editor;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evravio.magicplan.common.R;
import com.evravio.magicplan.sdk.base.BaseFragment;

public class DuplicateOptionsFragment extends BaseFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_duplicate_options_dialog, container, false);
    }
}
