/*
 * Shows help in a swipeable pager with one or two pages, plus an action-bar search box that
 * suggests tutorials by keyword prefix. onCreate reads an optional context tutorial list and title
 * from the intent and loads all tutorials. FragmentAdapter builds its pages from those fields, so
 * they must be set before the adapter is created. onCreateOptionsMenu builds the search widget,
 * and TutorialAdapter filters suggestions as the user types. Picking a suggestion clears the box,
 * collapses it and opens HelpTopicActivity.
 */
package com.evravio.magicplan.sdk.help;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evravio.magicplan.R;
import com.evravio.magicplan.sdk.base.BaseActivity;
import com.evravio.magicplan.sdk.util.Analytics;
import com.evravio.magicplan.ui.help.activities.HelpTopicActivity;
import com.evravio.magicplan.ui.help.models.HelpReference;
import com.evravio.magicplan.ui.help.models.Tutorial;
import com.evravio.magicplan.util.DisplayInfoUtil;
import com.viewpagerindicator.IconPagerAdapter;
import com.viewpagerindicator.TitlePageIndicator;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Help contents activity
 */
public class HelpContentsActivity extends BaseActivity {
    
    public static final String TAG = HelpContentsActivity.class.getSimpleName();

    private List<Tutorial> allTutorials;
    private List<Tutorial> contextTutorials;
    private String contextTitle;
    private ViewPager pager;
    private TitlePageIndicator indicator;
    private MenuItem searchIcon;
    private AutoCompleteTextView autoComplete;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.Help);
        setContentView(R.layout.activity_help_contents);
        // This is null when the caller gave no context, which leaves the pager with only the "all"
        // page.
        contextTutorials = (List<Tutorial>) getIntent().getSerializableExtra("tutorials");
        contextTitle = getIntent().getStringExtra("contextTitle");
        allTutorials = HelpReference.getAllTutorials(this);

        // The context title is logged as it is, and it may be null.
        Analytics.logEvent("Help", "context", contextTitle);

        pager = (ViewPager) findViewById(R.id.view_pager);
        // The adapter constructor reads contextTutorials, allTutorials and contextTitle, so they
        // are assigned above.
        pager.setAdapter(new FragmentAdapter(getSupportFragmentManager()));
        
        indicator = (TitlePageIndicator) findViewById(R.id.title_indicator);
        indicator.setViewPager(pager);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        switch (item.getItemId()) {
        // The Up button behaves like Back.
        case android.R.id.home:
            onBackPressed();
            result = true;
            break;
        default:
            result = super.onOptionsItemSelected(item);
        }
        return result;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        ViewGroup vg = (ViewGroup) buildSearchWidget();
        // Index 1 is the clear button, because buildSearchWidget adds the text field first and the
        // button second.
        ImageButton clear = (ImageButton) vg.getChildAt(1);
        vg.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // Uses group 0, item id 0 and order 0 for the single search item.
        searchIcon = menu.add(0, 0, 0, "Search");
        searchIcon.setIcon(R.drawable.action_search);
        searchIcon.setActionView(vg);
        searchIcon.setOnActionExpandListener(new MenuItem.OnActionExpandListener() {

            @Override
            public boolean onMenuItemActionExpand(MenuItem item) {
                ((AutoCompleteTextView) ((ViewGroup) item.getActionView()).getChildAt(0)).requestFocus();
                // On expand, child 0 (the text field) gets focus and the soft keyboard is forced
                // open.
                InputMethodManager inputMgr = (InputMethodManager) HelpContentsActivity.this
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMgr.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
                return true;
            }

            @Override
            public boolean onMenuItemActionCollapse(MenuItem item) {
                // Collapsing hides the keyboard that was forced open on expand.
                closeKeyboard();
                return true;
            }

        });

        // The item always shows as an icon and expands into the search widget when tapped, which
        // triggers the expand and collapse callbacks above.
        searchIcon.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS | MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW);
        clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the query; the box stays open.
                autoComplete.setText("");
            }
        });

        return true;
    }

    private View buildSearchWidget() {
        RelativeLayout layout = new RelativeLayout(this);
        ImageButton button = new ImageButton(this);
        // Id 1 is the anchor for the field's LEFT_OF rule below, which keeps the text to the left
        // of the clear button.
        button.setId(1);
        button.setImageResource(R.drawable.navigation_cancel);
        button.setBackgroundDrawable(null);
        // The clear button is 20 dp square, with a 10 dp right margin, and sits vertically
        // centered at the right edge.
        RelativeLayout.LayoutParams buttonLp = new RelativeLayout.LayoutParams(DisplayInfoUtil.dpToPx(20),
                DisplayInfoUtil.dpToPx(20));
        buttonLp.setMargins(0, 0, DisplayInfoUtil.dpToPx(10), 0);
        buttonLp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        buttonLp.addRule(RelativeLayout.CENTER_VERTICAL);
        autoComplete = new AutoCompleteTextView(this);
        autoComplete.setTextColor(getResources().getColor(android.R.color.white));
        autoComplete.setBackgroundDrawable(getResources().getDrawable(R.drawable.edit_text_holo_dark));
        autoComplete.setMaxLines(1);
        autoComplete.setSingleLine(true);
        // Suggestions appear only after at least two characters are typed.
        autoComplete.setThreshold(2);
        autoComplete.setInputType(EditorInfo.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        autoComplete.setAdapter(new TutorialAdapter(HelpContentsActivity.this));
        autoComplete.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(HelpContentsActivity.this, HelpTopicActivity.class);
                // The tutorial comes from the adapter's current filtered list, so the position
                // matches what the user saw.
                Tutorial tuto = (Tutorial) parent.getAdapter().getItem(
                        position);
                intent.putExtra("tutorial", tuto);
                autoComplete.setText("");
                // Collapsing triggers onMenuItemActionCollapse, which hides the keyboard before
                // the topic opens.
                searchIcon.collapseActionView();
                startActivity(intent);
            }
        });
        RelativeLayout.LayoutParams autoCompletLp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        autoCompletLp.addRule(RelativeLayout.LEFT_OF, 1);
        autoCompletLp.setMargins(0, 0, DisplayInfoUtil.dpToPx(5), 0);
        layout.addView(autoComplete, autoCompletLp);
        layout.addView(button, buttonLp);
        return layout;
    }
    
    private void closeKeyboard() {
        // autoComplete exists only after the options menu has been built.
        if (autoComplete != null) {
            InputMethodManager mgr = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            mgr.hideSoftInputFromWindow(autoComplete.getWindowToken(), 0);
        }
    }

    /**
     * Adapter for pager
     *
     */
    class FragmentAdapter extends FragmentPagerAdapter implements IconPagerAdapter {

        /** titles of the pages */
        protected final String[] titles;
        /** content assigned to each page */
        protected final ArrayList<List<Tutorial>> content;
        
        /**
         * The page count equals the number of titles: 1 without context tutorials, 2 with them.
         */
        private int mCount;

        /**
         * Constructor.
         * 
         * @param fm fragment manager in which the pages should be hosted
         */
        public FragmentAdapter(FragmentManager fm) {
            super(fm);
            // Without a context list there is one page holding all tutorials. With one, page 0 is
            // the context list under contextTitle and page 1 holds all tutorials.
            if (contextTutorials == null) {
                titles = new String[1];
                content = new ArrayList<List<Tutorial>>(1);
                content.add(allTutorials);
                titles[0] = getString(R.string.HelpAll);
            } else {
                titles = new String[2];
                titles[0] = contextTitle;
                titles[1] = getString(R.string.HelpAll);
                content = new ArrayList<List<Tutorial>>(2);
                content.add(contextTutorials);
                content.add(allTutorials);
            }
            mCount = titles.length;
        }

        @Override
        public Fragment getItem(int position) {
            Bundle bundle = new Bundle();
            // The list is passed under "tutorials", the key HelpContentFragment reads in onCreate.
            bundle.putSerializable("tutorials", (Serializable) content.get(position));
            return Fragment.instantiate(HelpContentsActivity.this, HelpContentFragment.class.getName(), bundle);
        }

        @Override
        public int getCount() {
            return mCount;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The modulo keeps the index within titles; the title is shown upper-cased for the
            // default locale.
            return titles[position % titles.length].toUpperCase(Locale.getDefault());
        }

        @Override
        public int getIconResId(int index) {
            // Pages have no icons.
            return 0;
        }
    }

    /**
     * Adapter for search
     *
     */
    public static class TutorialAdapter extends BaseAdapter implements Filterable {
        /**
         * The list currently shown, which is replaced by each filter result.
         */
        private List<Tutorial> tutorials;

        /**
         * A full copy of all tutorials; filtering always starts from this and never from the
         * filtered list.
         */
        private ArrayList<Tutorial> originalValues = null;

        private final Object mLock = new Object();

        private Filter mFilter;

        /**
         * A weak reference, so the adapter does not keep the activity alive. When the referent is
         * gone, getView leaves rows unbound.
         */
        private WeakReference<HelpContentsActivity> actReference = new WeakReference<HelpContentsActivity>(null);

        public TutorialAdapter() {
            update();
        }

        public TutorialAdapter(HelpContentsActivity activity) {
            actReference = new WeakReference<HelpContentsActivity>(activity);
            update();
        }

        /**
         * Reloads all tutorials, takes a fresh copy for filtering and refreshes any attached view.
         */
        public void update() {
            tutorials = HelpReference.getAllTutorials(actReference.get());
            if (tutorials != null) {
                originalValues = new ArrayList<Tutorial>(tutorials);
            } else {
                originalValues = null;
            }
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return tutorials.size();
        }

        @Override
        public Object getItem(int position) {
            return tutorials.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // If the activity has been released, convertView is returned as passed without being
            // bound.
            if (actReference.get() != null) {
                ViewHolder vh = null;
                if (convertView == null) {
                    vh = new ViewHolder();
                    convertView = actReference.get().getLayoutInflater()
                            .inflate(R.layout.activity_help_suggestion_item, null);

                    vh.title = (TextView) convertView.findViewById(R.id.title_text_view);
                    vh.icon = (ImageView) convertView.findViewById(R.id.icon_image_view);
                    convertView.setTag(vh);
                }
                vh = (ViewHolder) convertView.getTag();
                String suggText = "";
                String packageName = actReference.get().getPackageName();
                // The tutorial name is looked up as a string resource. When none exists, the row
                // shows empty text.
                int resid = actReference.get().getResources()
                        .getIdentifier(tutorials.get(position).name, "string", packageName);
                if (resid != 0) {
                    suggText = actReference.get().getResources().getString(resid);
                }
                vh.title.setText(suggText);
                vh.icon.setImageResource(tutorials.get(position).getType()
                        == Tutorial.Type.TUTORIAL ? R.drawable.tut
                        : R.drawable.questionmarksmall);
            }
            return convertView;
        }

        @Override
        public Filter getFilter() {
            // A single filter instance is created on first use and then reused.
            if (mFilter == null) {
                mFilter = new MyFilter();
            }
            return mFilter;
        }

        private class MyFilter extends Filter {
            @Override
            protected FilterResults performFiltering(CharSequence prefix) {
                // Only the prefix is lowercased. Each keyword is compared with startsWith against
                // it exactly as stored.
                String prefixString = prefix.toString().toLowerCase();

                // The search runs over the full copy. For example, typing "fl" against 10
                // tutorials checks all 10, not the previous result.
                ArrayList<Tutorial> values = originalValues;
                int count = values.size();

                ArrayList<Tutorial> newValues = new ArrayList<Tutorial>(
                        count);

                for (int i = 0; i < count; i++) {
                    final Tutorial value = values.get(i);
                    List<String> keywords = value.getKeywords();
                    if (keywords != null) {
                        for (String keyword : keywords) {
                            // The contains check adds a tutorial once even when several of its
                            // keywords match. For example, keywords "floor" and "floorplan" with
                            // prefix "fl" yield one entry.
                            if (keyword.startsWith(prefixString) && !newValues.contains(value)) {
                                newValues.add(value);
                            }
                        }
                    }
                }

                FilterResults results = new FilterResults();
                // The result list was sized for every tutorial, so it is trimmed to the matches
                // found.
                newValues.trimToSize();
                results.values = newValues;
                results.count = newValues.size();

                return results;
            }

            @SuppressWarnings("unchecked")
            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // The shown list becomes the matches. An empty result invalidates the data set
                // instead of just notifying a change.
                tutorials = (List<Tutorial>) results.values;
                if (results.count > 0) {
                    notifyDataSetChanged();
                } else {
                    notifyDataSetInvalidated();
                }
            }
        }
    }

    /**
     * Caches the icon and title views of a search suggestion row built by TutorialAdapter.
     */
    public static class ViewHolder {
        ImageView icon;
        TextView title;
    }

}
