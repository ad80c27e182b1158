/*
 * Handles an incoming link whose host is "import" and starts downloading the shared plan it names.
 * The link is acted on only when the user is logged in, the "hash" parameter equals a SHA hash of
 * a fixed prefix plus the plan id and expiry, and the expiry is still in the future. A valid link
 * launches a full-screen DownloadFragment. When that fragment reports it is done, the app returns
 * to the home screen. Any other outcome finishes the activity at once, and the mDidStartImport
 * flag, saved across recreation, keeps one link from starting a second import.
 */
package com.evravio.magicplan;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.evravio.magicplan.ui.account.activities.AccountActivity;
import com.evravio.magicplan.ui.account.fragments.DownloadFragment;
import com.evravio.magicplan.ui.plans.activities.HomeScreenActivity;
import com.evravio.magicplan.sdk.base.BaseActivity;
import com.evravio.magicplan.util.FragmentsSliderUtil;
import com.evravio.magicplan.util.HashUtil;
import com.evravio.magicplan.network.Session;

import java.util.Calendar;
import java.util.Date;

public class ImportActivity extends BaseActivity
{
    /**
     * Set once an import has begun. It is saved in the instance state so a recreated activity
     * knows not to start the download again.
     */
    boolean mDidStartImport = false;

    @Override
    protected void onCreate(Bundle savedState)
    {
        super.onCreate(savedState);
        getSupportActionBar().hide();
        setContentView(com.evravio.magicplan.common.R.layout.activity_import);

        // A recreated activity whose earlier instance already started the import just closes
        // instead of re-running the link.
        if (savedState != null && savedState.getBoolean("mDidStartImport"))
            finish();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        outState.putBoolean("mDidStartImport", mDidStartImport);
    }



    @Override
    protected void onResume()
    {
        super.onResume();

        // The activity stays open behind the account screen, so returning from login runs onResume
        // again and re-checks the link.
        if (!Session.isLogged()) {
            Intent intent = new Intent(this, AccountActivity.class);
            startActivity(intent);
        }
        else
        {
            Uri data = getIntent().getData();
            if (data != null && "import".equals(data.getHost()))
            {
                String planId = data.getQueryParameter("plan");
                String expire = data.getQueryParameter("expire");
                String hash = data.getQueryParameter("hash");

                if (planId != null && !planId.isEmpty())
                {
                    // The expected hash covers both the plan id and the expiry text, so changing
                    // either value in the link makes the comparison fail.
                    String keySource = "<IMPORT_HASH_SECRET>" + planId + expire;
                    String hashKey = HashUtil.computeSHAHash(keySource);

                    if (hash != null && hash.compareTo(hashKey) == 0)
                    {
                        // Expiry is read as seconds and may contain a fraction, for example
                        // "1700000000.9" becomes 1700000000 s, which is 1700000000000 ms.
                        Date expireDate = new Date(Double.valueOf(expire).longValue() * 1000);
                        Calendar c = Calendar.getInstance();
                        Date nowDate = new Date(c.getTimeInMillis());

                        // onResume can run several times, so the flag makes sure only the first
                        // valid pass starts the download.
                        if (!mDidStartImport && expireDate.after(nowDate))
                        {
                            mDidStartImport = true;
                            importPlan(planId, hash, expire);
                        }

                    }
                }
            }

            // Covers a bad host, a missing plan, a wrong hash and an expired link. In each case
            // the activity closes instead of leaving an empty screen.
            if (!mDidStartImport)
                finish();
        }
    }

    void importPlan(String planId, String hash, String expire)
    {
        DownloadFragment downloadFragment = new DownloadFragment();

        Bundle args = new Bundle();
        args.putString("EXTRA_PLAN_ID", planId);
        args.putString("EXTRA_PLAN_HASH", hash);
        args.putString("EXTRA_PLAN_EXPIRE_DATE", expire);
        // The fragment receives the verified hash and expiry along with the plan id and starts
        // automatically.
        args.putBoolean("autostart", true);
        args.putBoolean("EXTRA_SHARED_PLAN", true);
        downloadFragment.setArguments(args);

        downloadFragment.mListener = new DownloadFragment.Listener() {
            @Override
            public void onDownloadFragmentDone() {
                Intent intent = new Intent(ImportActivity.this, HomeScreenActivity.class);
                // CLEAR_TOP drops any activities above an existing home screen so the user lands
                // on it directly.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            }
        };

        FragmentsSliderUtil.replaceFragment(this, downloadFragment, true, true,
                com.evravio.magicplan.common.R.id.fullscreen_fragment_container);
    }

}
