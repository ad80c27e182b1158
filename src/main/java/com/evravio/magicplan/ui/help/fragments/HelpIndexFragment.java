package com.evravio.magicplan.ui.help.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.evravio.magicplan.ui.help.activities.HelpTopicActivity;
import com.evravio.magicplan.ui.help.activities.HelpVideoSubtitlesActivity;
import com.evravio.magicplan.ui.help.models.Tutorial;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of the help index: the list of tutorials passed in the argument "tutorials". A tap
 * opens the tutorial: a video tutorial in the video screen, one with an external address in the
 * browser, any other in the topic screen.
 */
public class HelpIndexFragment extends Fragment {

    private List<Tutorial> tutorials;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tutorials = (List<Tutorial>) getArguments().getSerializable("tutorials");
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView listView = new ListView(getActivity());
        List<String> titles = new ArrayList<>();
        for (Tutorial tutorial : tutorials) {
            titles.add(getTitle(tutorial));
        }
        listView.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, titles));
        listView.setOnItemClickListener((parent, view, position, id) -> openTutorial(tutorials.get(position)));
        return listView;
    }

    /** The tutorial's name names its title string; a name without a string shows as is. */
    private String getTitle(Tutorial tutorial) {
        int resId = getResources().getIdentifier(tutorial.name, "string", requireContext().getPackageName());
        return resId != 0 ? getString(resId) : tutorial.name;
    }

    private void openTutorial(Tutorial tutorial) {
        Intent intent;
        if (tutorial.getType() == Tutorial.Type.VIDEOTUTORIAL) {
            intent = new Intent(getActivity(), HelpVideoSubtitlesActivity.class);
        } else if (tutorial.getExternalUrl() != null) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(tutorial.getExternalUrl()));
        } else {
            intent = new Intent(getActivity(), HelpTopicActivity.class);
        }
        intent.putExtra("tutorial", tutorial);
        startActivity(intent);
    }
}
