/*
 * Room editor screen built on the free-form editor. On creation it titles the action bar with the
 * room's name and sets the help title. Leaving through back or the home button finishes with
 * success if the room is valid or the activity is destroyed. Otherwise it asks whether to delete
 * the room, and only OK performs the inherited back action.
 */
package com.evravio.magicplan.ui.edition.activities;

import android.os.Bundle;
import android.view.MenuItem;

import com.evravio.magicplan.R;
import com.evravio.magicplan.ui.common.fragments.AlertDialogFragment;

public class AppFreeFormEditorActivity extends FreeFormEditorActivity {

    public static final String DRAW_OVER = "drawOver";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The "%s" format turns a null name into the text "null" instead of passing null to
        // setTitle.
        String title = String.format("%s", getRoom().getName());
        getSupportActionBar().setTitle(title);
        setContextualHelpTitle(R.string.room);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home is routed through onBackPressed so the same validity check and delete prompt apply,
        // then the item still reaches super.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        if(isValidRoom() || isDestroyed()) {
            finishWithSuccess();
        } else {
            AlertDialogFragment dialogFragment = new AlertDialogFragment();
            dialogFragment.setListener(new AlertDialogFragment.Listener() {
                @Override
                public void onOk() {
                    // Calls the superclass back handler directly, skipping this override so the
                    // prompt is not shown again.
                    AppFreeFormEditorActivity.super.onBackPressed();
                }
            });
            Bundle args = new Bundle();
            args.putString("Message", getString(R.string.Delete_Room) + " ?");
            args.putString("Cancel", getString(R.string.Cancel));
            dialogFragment.setArguments(args);
            dialogFragment.show(getSupportFragmentManager(), null);
        }
    }

    @Override
    protected String getAnalyticsScreenName() {
        return "EditionAppFreeForm::Show";
    }
}
