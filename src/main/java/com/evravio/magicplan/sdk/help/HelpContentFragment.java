/*
 * Lists the tutorials passed in the "tutorials" argument. Each row shows a title looked up as a
 * string resource named after the tutorial, and an icon chosen by tutorial type. Tapping a row
 * opens HelpTopicActivity with that tutorial. The same list backs both the adapter and the click
 * handler, so a position maps to the same tutorial in each.
 */
package com.evravio.magicplan.sdk.help;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.evravio.magicplan.R;
import com.evravio.magicplan.ui.help.activities.HelpTopicActivity;
import com.evravio.magicplan.ui.help.models.Tutorial;

import java.util.List;

/**
 * Fragment for help topics
 */
public class HelpContentFragment extends Fragment {

    private ListView helpTopics;
    private List<Tutorial> tutorials;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This needs arguments holding a "tutorials" list, which the pager adapter in
        // HelpContentsActivity supplies.
        tutorials = (List<Tutorial>) getArguments().getSerializable("tutorials");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup mainView = (ViewGroup) inflater.inflate(R.layout.fragment_help_contents, container, false);
        helpTopics = (ListView) mainView.findViewById(R.id.listView);
        
        // Resource and text view ids are 0 because getView inflates and binds its own row layout.
        HelpAdapter helpAdapter = new HelpAdapter(getActivity(), 0, 0, tutorials);
        helpTopics.setAdapter(helpAdapter);
        helpTopics.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), HelpTopicActivity.class);
                // The list position indexes the same list the adapter shows, so it picks the
                // tapped tutorial.
                Tutorial tutorial = tutorials.get(position);
                intent.putExtra("tutorial", tutorial);
                startActivity(intent);
            }
        });

        return mainView;
    }

    private static class HelpAdapter extends ArrayAdapter<Tutorial> {

        public HelpAdapter(Context context, int resource, int textViewResourceId,
                List<Tutorial> objects) {
            super(context, resource, textViewResourceId, objects);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Tutorial tutorial = getItem(position);
            ViewHolder vh;
            // A new row is inflated only when no recycled view is offered. Its holder is stored in
            // the tag, so recycled rows skip the findViewById lookups.
            if (convertView == null) {
                vh = new ViewHolder();
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.activity_help_contents_item, null);

                vh.icon = (ImageView) ((ViewGroup) convertView).findViewById(R.id.icon);
                vh.title = (TextView) ((ViewGroup) convertView).findViewById(R.id.title);
                convertView.setTag(vh);
            }

            // The holder is read from the tag in both cases, for new rows and recycled ones.
            vh = (ViewHolder) convertView.getTag();
            // The tutorial name is looked up as a string resource name. The title is set when
            // a matching string exists and cleared otherwise.
            int titleResId = getContext().getResources().getIdentifier(tutorial.name, "string",
                    getContext().getPackageName());
            if (titleResId != 0) {
                vh.title.setText(titleResId);
            } else {
                vh.title.setText(null);
            }
            // TUTORIAL entries get the tutorial icon; every other type gets the question-mark
            // icon.
            vh.icon.setImageResource(tutorial.getType() == Tutorial.Type.TUTORIAL
                    ? R.drawable.tut : R.drawable.questionmarksmall);
            return convertView;
        }
    };

    /**
     * Caches a row's icon and title views, and is stored as the row's tag.
     */
    public static class ViewHolder {
        ImageView icon;
        TextView title;
    }
}
