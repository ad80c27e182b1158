/*
 * Mounts the duplicate-options fragment in a bare FragmentActivity and clicks its four option
 * views one after another. The host records a name in a list for each handler it runs, so the
 * final assertion checks both that every option reaches the matching handler and that the calls
 * come in click order.
 */
package com.evravio.magicplan.sdk.editor;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.evravio.magicplan.common.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DuplicateOptionsFragmentTest {
    /** Stands for AssemblyActivity, the host whose handlers the options call by name. */
    public static class Host extends FragmentActivity {
        /**
         * Filled in click order by the handlers below and compared whole with the expected
         * sequence.
         */
        final List<String> calls = new ArrayList<>();

        public void onIdenticalDuplicate(View v) { calls.add("identical"); }
        public void onFlipHorizontallyDuplicate(View v) { calls.add("horizontal"); }
        public void onFlipVerticallyDuplicate(View v) { calls.add("vertical"); }
        public void onCancelDuplicate(View v) { calls.add("cancel"); }
    }

    @Test
    public void eachOptionReachesItsHandler() {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        // commitNow attaches the fragment at once, so its views can be found on the very next
        // line.
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new DuplicateOptionsFragment()).commitNow();
        host.findViewById(R.id.duplicate_identical).performClick();
        host.findViewById(R.id.duplicate_flip_horizontally).performClick();
        host.findViewById(R.id.duplicate_flip_vertically).performClick();
        host.findViewById(R.id.duplicate_cancel).performClick();
        assertEquals(List.of("identical", "horizontal", "vertical", "cancel"), host.calls);
    }
}
