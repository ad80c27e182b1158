package com.evravio.magicplan.ui.base;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.evravio.magicplan.R;
import com.evravio.magicplan.ui.common.interfaces.IFragmentBackListener;
import com.evravio.magicplan.util.Logger;

/**
 * Hosts the one fragment whose class the intent names in the extra "fragmentClass". The intent
 * extras are handed to the fragment as its arguments; the title comes from
 * {@link BaseFragment#EXTRA_FRAGMENT_TITLE}.
 */
public class OneFragmentActivity extends BaseActivity {

    public static final String EXTRA_FRAGMENT_CLASS = "fragmentClass";

    private Fragment mFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setId(R.id.fragment_container);
        setContentView(container);

        initActionBar(getIntent().getStringExtra(BaseFragment.EXTRA_FRAGMENT_TITLE), true);

        if (savedInstanceState != null) {
            // The fragment manager put the fragment back itself.
            mFragment = getSupportFragmentManager().findFragmentById(R.id.fragment_container);
            return;
        }

        Class<?> fragmentClass = (Class<?>) getIntent().getSerializableExtra(EXTRA_FRAGMENT_CLASS);
        try {
            mFragment = (Fragment) fragmentClass.newInstance();
        } catch (Exception e) {
            Logger.logException(e);
            finish();
            return;
        }
        mFragment.setArguments(getIntent().getExtras());
        getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, mFragment).commit();
    }

    @Override
    protected boolean hasActionBarOverlay() {
        return false;
    }

    @Override
    public void onBackPressed() {
        // A fragment that handles back itself gets it; another may refuse to be closed.
        if (mFragment instanceof IFragmentBackListener) {
            ((IFragmentBackListener) mFragment).onBackPressedFromActivity();
        } else if (!(mFragment instanceof BaseFragment) || ((BaseFragment) mFragment).canCloseFragment()) {
            super.onBackPressed();
        }
    }
}
