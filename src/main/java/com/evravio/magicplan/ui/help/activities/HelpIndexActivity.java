/*
 * Shows the help index as one or two swipeable pages of tutorial lists, plus a search field in the
 * action bar that suggests tutorials as the user types. onCreate reads an optional contextual
 * tutorial list from the launching intent and loads the full list, and FragmentAdapter turns these
 * into pages, each a HelpIndexFragment. onCreateOptionsMenu wraps the search widget from
 * buildSearchWidget in a collapsible menu item. Picking a suggestion opens the tutorial as a
 * video, an external web page or a help topic, then collapses the search field.
 */
package com.evravio.magicplan.ui.help.activities;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.core.view.MenuItemCompat;
import androidx.viewpager.widget.ViewPager;
import android.text.InputType;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.evravio.magicplan.MPEnvironment;
import com.evravio.magicplan.R;
import com.evravio.magicplan.ui.base.BaseActivity;
import com.evravio.magicplan.ui.help.adapters.TutorialAdapter;
import com.evravio.magicplan.ui.help.fragments.HelpIndexFragment;
import com.evravio.magicplan.ui.help.models.HelpReference;
import com.evravio.magicplan.ui.help.models.Tutorial;
import com.evravio.magicplan.util.DisplayInfoUtil;
import com.viewpagerindicator.IconPagerAdapter;
import com.viewpagerindicator.TitlePageIndicator;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class HelpIndexActivity extends BaseActivity
{
    public static final String TAG = HelpIndexActivity.class.getSimpleName();
    /**
     * Created only in buildSearchWidget, so it stays null until the options menu is built;
     * closeKeyboard checks for this.
     */
    private AutoCompleteTextView autoComplete;
    private MenuItem searchIcon;

    private List<Tutorial> allTutorials;
    /**
     * Null when the launching intent has no "tutorials" extra; this decides whether the pager
     * shows one page or two.
     */
    private List<Tutorial> contextTutorials;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.Help);

        setContentView(R.layout.activity_help_contents);
        // Both lists must be set before the FragmentAdapter is built below, because its
        // constructor reads them to choose its pages.
        contextTutorials = (List<Tutorial>) getIntent().getSerializableExtra("tutorials");
        allTutorials = HelpReference.getAllTutorials(getApplicationContext());
        ViewPager viewPager = findViewById(R.id.view_pager);
        viewPager.setAdapter(new FragmentAdapter(getSupportFragmentManager()));
        TitlePageIndicator titlePageIndicator = findViewById(R.id.title_indicator);
        titlePageIndicator.setViewPager(viewPager);
        titlePageIndicator.setTextColor(Color.WHITE);
        // The footer colour is changed only when MPEnvironment.stanleyBuild() returns true;
        // otherwise the indicator keeps its default.
        if (MPEnvironment.stanleyBuild())
            titlePageIndicator.setFooterColor(Color.rgb(183, 63, 57));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId())
        {
            case android.R.id.home:
                onBackPressed();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        ViewGroup ab = (ViewGroup) buildSearchWidget();
        // The text field is added to the layout first and the clear button second, so index 1 is
        // the button and index 0, read in the expand listener, is the text field.
        final ImageButton ib = (ImageButton) ab.getChildAt(1);
        ab.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // Group 0, id 0 and order 0; selecting this item is not handled in onOptionsItemSelected
        // and falls through to the superclass.
        searchIcon = menu.add(0, 0, 0, "Search");
        searchIcon.setIcon(R.drawable.ic_search_grey_48dp);
        searchIcon.setActionView(ab);
        MenuItemCompat.setOnActionExpandListener(searchIcon, new MenuItemCompat.OnActionExpandListener()
        {
            @Override
            public boolean onMenuItemActionExpand(MenuItem item)
            {
                ViewGroup v = (ViewGroup) item.getActionView();
                View et = v.getChildAt(0);
                et.requestFocus();
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                // Focusing the text field first lets the forced keyboard type into it as soon as
                // the search expands; returning true allows the expansion.
                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
                return true;
            }

            @Override
            public boolean onMenuItemActionCollapse(MenuItem item)
            {
                closeKeyboard();
                return true;
            }
        });
        // The collapse flag shows the item as an icon that expands into the search widget, which
        // is what fires the expand and collapse listeners.
        searchIcon.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS|MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW);

        ib.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                // The clear button only empties the text; the search stays expanded.
                autoComplete.setText("");
            }
        });

        return true;
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private View buildSearchWidget()
    {
        RelativeLayout rl = new RelativeLayout(this);

        final ImageButton ib = new ImageButton(this);
        // Id 1 is the anchor for the LEFT_OF rule on the text field below, so the button sits
        // against the right edge and the field fills the space to its left.
        ib.setId(1);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(DisplayInfoUtil.dpToPx(20), DisplayInfoUtil.dpToPx(20));
        layoutParams.setMargins(0, 0, DisplayInfoUtil.dpToPx(17), 0);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);

        RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        autoComplete = new AutoCompleteTextView(this);
        autoComplete.setHint(R.string.EnterKeywords);
        autoComplete.setTextColor(getResources().getColor(android.R.color.black));

        ib.setBackground(getResources().getDrawable(android.R.drawable.ic_notification_clear_all));
        autoComplete.setMaxLines(1);
        autoComplete.setSingleLine(true);
        // Suggestions appear only once at least two characters have been typed.
        autoComplete.setThreshold(2);
        autoComplete.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        autoComplete.setAdapter(new TutorialAdapter(this));
        autoComplete.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long id)
            {
                Intent intent;
                // The adapter holds the filtered list, so position i points into the current
                // suggestions, not into the full tutorial list.
                Tutorial selTutorial = (Tutorial) adapterView.getAdapter().getItem(i);
                // Routing order matters: a tutorial whose type name is "VIDEOTUTORIAL" opens the
                // video screen even if it has an external URL; only other types with a URL go to
                // ACTION_VIEW, and the rest open HelpTopicActivity.
                if (selTutorial.getType().name().equals("VIDEOTUTORIAL"))
                    intent = new Intent(HelpIndexActivity.this, HelpVideoSubtitlesActivity.class);
                else if (selTutorial.getExternalUrl() != null)
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse(selTutorial.getExternalUrl()));
                else
                    intent = new Intent(HelpIndexActivity.this, HelpTopicActivity.class);
                // The tutorial is attached to every intent, including the ACTION_VIEW one.
                intent.putExtra("tutorial", selTutorial);

                // Clearing the text first leaves the field empty for the next search, and
                // collapsing triggers onMenuItemActionCollapse, which hides the keyboard before
                // the new screen starts.
                autoComplete.setText("");
                searchIcon.collapseActionView();
                startActivity(intent);
            }
        });

        layoutParams2.addRule(RelativeLayout.LEFT_OF, 1);
        layoutParams2.setMargins(0, 0, DisplayInfoUtil.dpToPx(5), 0);

        // Adding order sets the child indexes that onCreateOptionsMenu and the expand listener
        // depend on: text field at 0, button at 1.
        rl.addView(autoComplete, layoutParams2);
        rl.addView(ib, layoutParams);
        return rl;
    }

    private void closeKeyboard()
    {
        if (autoComplete != null)
        {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(autoComplete.getWindowToken(), 0);
        }
    }

    @Override
    protected String getAnalyticsScreenName()
    {
        return "HelpIndex::Show";
    }

    /**
     * Builds the pager's pages from the activity's two lists, so it must be created after onCreate
     * has assigned them; each page is a HelpIndexFragment given its own list.
     */
    class FragmentAdapter extends FragmentPagerAdapter implements IconPagerAdapter
    {
        final String[] titles;
        protected final List<List<Tutorial>> content;
        private int mCount;

        FragmentAdapter(FragmentManager fm)
        {
            super(fm);

            // With no contextual list there is one page, "All"; otherwise page 0 is the contextual
            // list and page 1 the full list, e.g. titles {HelpContextual, HelpAll} and mCount 2.
            if (contextTutorials == null)
            {
                titles = new String[1];
                content = new ArrayList<>(1);
                content.add(allTutorials);
                titles[0] = getString(R.string.HelpAll);
            }
            else
            {
                titles = new String[2];
                titles[0] = getString(R.string.HelpContextual);
                titles[1] = getString(R.string.HelpAll);
                content = new ArrayList<>(2);
                content.add(contextTutorials);
                content.add(allTutorials);
            }
            mCount = titles.length;
        }

        @Override
        public Fragment getItem(int position)
        {
            Bundle b = new Bundle();
            // The list goes into the fragment's arguments under the same "tutorials" key the
            // activity reads from its intent, and the cast requires the list object to be
            // Serializable.
            b.putSerializable("tutorials", (Serializable) content.get(position));
            return Fragment.instantiate(HelpIndexActivity.this, HelpIndexFragment.class.getName(), b);
        }

        @Override
        public int getCount()
        {
            return mCount;
        }

        @Override
        public CharSequence getPageTitle(int position)
        {
            // Titles are upper-cased in the device's default locale; the modulo keeps the index
            // within the titles array.
            return titles[position % titles.length].toUpperCase(Locale.getDefault());
        }

        @Override
        public int getIconResId(int position)
        {
            return 0;
        }
    }
}
