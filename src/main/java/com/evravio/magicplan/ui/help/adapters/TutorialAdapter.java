/*
 * Supplies the search suggestions for the help index: it loads every tutorial from HelpReference
 * through a weakly held activity and keeps a full copy in originalValues. Its Filter replaces the
 * shown list, tutorials, with the tutorials that have a keyword starting with the typed text.
 * getView draws each row with a localized title found by the tutorial's name and an icon chosen by
 * its type. Because tutorials is swapped by each filter pass, getItem positions always refer to
 * the latest suggestions.
 */
package com.evravio.magicplan.ui.help.adapters;

import androidx.core.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import com.evravio.magicplan.MPApplication;
import com.evravio.magicplan.R;
import com.evravio.magicplan.ui.help.activities.HelpIndexActivity;
import com.evravio.magicplan.ui.help.models.HelpReference;
import com.evravio.magicplan.ui.help.models.Tutorial;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class TutorialAdapter extends BaseAdapter implements Filterable
{
    private List<Tutorial> tutorials;
    private List<Tutorial> originalValues;
    private Filter mFilter;
    /**
     * Held weakly so the adapter does not keep the activity alive; every use checks get() for null
     * first.
     */
    private WeakReference<HelpIndexActivity> actReference;

    public TutorialAdapter(HelpIndexActivity a)
    {
        super();
        tutorials = new ArrayList<>();
        originalValues = new ArrayList<>();
        actReference = new WeakReference<>(a);
        update();
    }

    private void update()
    {
        // If the activity is already gone, both lists stay empty. If HelpReference returns null,
        // tutorials becomes null (getCount then reports 0) while originalValues stays empty.
        if (actReference.get() != null)
        {
            tutorials = HelpReference.getAllTutorials(actReference.get().getApplicationContext());
            if (tutorials != null)
                originalValues = new ArrayList<>(tutorials);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount()
    {
        // tutorials can be null after update, so a null list counts as empty.
        return tutorials == null ? 0 : tutorials.size();
    }

    @Override
    public Object getItem(int i)
    {
        return tutorials.get(i);
    }

    @Override
    public long getItemId(int i)
    {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        // Without the activity there is no inflater or resources, so the row is returned
        // unchanged.
        if (actReference.get() == null)
            return convertView;

        ViewHolder holder;
        if (convertView == null)
        {
            holder = new ViewHolder();
            convertView = actReference.get().getLayoutInflater().inflate(R.layout.activity_help_suggestion_item, null);
            holder.title = (TextView) convertView.findViewById(R.id.title_text_view);
            holder.icon = (ImageView) convertView.findViewById(R.id.icon_image_view);
            convertView.setTag(holder);
        }
        else
            holder = (ViewHolder) convertView.getTag();

        String text = "";
        String packageName = actReference.get().getPackageName();
        // The tutorial's name is looked up as a string resource name; 0 means no such string, so
        // the title stays empty and debug builds log a warning.
        int resId = actReference.get().getResources().getIdentifier(tutorials.get(position).name, "string", packageName);

        if (resId != 0)
            text = actReference.get().getResources().getString(resId);
        else if (MPApplication.isDebug())
            Log.w(HelpIndexActivity.TAG, tutorials.get(position).name + " not in strings.");

        holder.title.setText(text);
        // TUTORIAL rows get the play icon with a transparent colour filter; every other type gets
        // the help icon tinted black_40.
        holder.icon.setImageDrawable(tutorials.get(position).getType() == Tutorial.Type.TUTORIAL ? actReference.get().getResources().getDrawable(R.drawable.ic_play_circle_outline_black_48dp) : actReference.get().getResources().getDrawable(R.drawable.ic_help_outline_white_48dp));
        holder.icon.setColorFilter(tutorials.get(position).getType() == Tutorial.Type.TUTORIAL ? ContextCompat.getColor(actReference.get(), R.color.transparent) : ContextCompat.getColor(actReference.get(), R.color.black_40));

        return convertView;
    }

    @Override
    public Filter getFilter()
    {
        // Created lazily once and reused on later calls.
        if (mFilter == null)
            mFilter = new MyFilter();

        return mFilter;
    }

    private class MyFilter extends Filter
    {

        @Override
        protected FilterResults performFiltering(CharSequence constraint)
        {
            String newText = constraint.toString().toLowerCase();
            // Each pass filters the full copy, not the current suggestions, so deleting characters
            // can bring back tutorials an earlier, longer query removed.
            List<Tutorial> tutorialsFiltered = originalValues;
            int count = tutorialsFiltered.size();
            final ArrayList<Tutorial> nTutorialList = new ArrayList<>(count);

            for (int i = 0; i < count; i++)
            {
                Tutorial t = tutorialsFiltered.get(i);
                List<String> keywords = t.getKeywords();
                if (keywords == null)
                    continue;

                for (String keyword : keywords)
                {
                    // The constraint is lower-cased but keywords are compared as stored; e.g. "Wa"
                    // becomes "wa" and matches the keyword "wall". The break stops after the first
                    // matching keyword, so each tutorial is added at most once.
                    if (keyword.startsWith(newText) && !nTutorialList.contains(t))
                    {
                        nTutorialList.add(t);
                        break;
                    }
                }
            }

            FilterResults filterResults = new Filter.FilterResults();
            nTutorialList.trimToSize();

            filterResults.values = nTutorialList;
            filterResults.count = nTutorialList.size();
            return filterResults;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results)
        {
            // Replacing tutorials changes what getCount, getItem and getView return; an empty
            // result invalidates the list instead of just refreshing it.
            tutorials = (List<Tutorial>) results.values;
            if (results.count > 0)
                notifyDataSetChanged();
            else
                notifyDataSetInvalidated();
        }
    }

    /**
     * Caches a row's child views in the row's tag so recycled rows skip findViewById.
     */
    static class ViewHolder
    {
        TextView title;
        ImageView icon;
    }
}
