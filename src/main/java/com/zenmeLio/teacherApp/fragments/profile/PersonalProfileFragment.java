/*
 * Shows a vertical list of profile rows built from an int array and a parallel list of strings.
 * newInstance packs both into the argument Bundle, onCreate reads them back into the fields, and
 * onCreateView hands those fields to a ProfileAdapter on a RecyclerView, so the data is in place
 * before the view is built.
 */
package com.zenmeLio.teacherApp.fragments.profile;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.DefaultItemAnimator;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenmeLio.teacher.R;
import com.zenmeLio.teacherApp.adapters.ProfileAdapter;

import java.util.ArrayList;

public final class PersonalProfileFragment extends Fragment
{
    RecyclerView recyclerView;
    int heads[];
    ArrayList<String> values = new ArrayList<>();
    ProfileAdapter adapter;



    /**
     * Data goes into the argument Bundle instead of a constructor so that, when Android recreates
     * the fragment through its no-argument constructor, onCreate can read the same heads and
     * values again.
     */
    public static com.zenmeLio.teacherApp.fragments.profile.PersonalProfileFragment newInstance(int heads[],ArrayList<String> values)
    {
        final PersonalProfileFragment personalProfileFragment = new PersonalProfileFragment();
        final Bundle args = new Bundle();
        args.putIntArray("heads", heads);
        args.putStringArrayList("values", values);
        personalProfileFragment.setArguments(args);
        return personalProfileFragment;
    }
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Inflate the layout holding the profile list.
        final View rootView = inflater.inflate(R.layout.fragment_teacher_personal_profile, container, false);


                recyclerView = (RecyclerView) rootView.findViewById(R.id.studentProfileFragment_listview);
                // Uses the application context and the arrays loaded in onCreate, which the
                // framework calls before onCreateView.
                adapter = new ProfileAdapter(getActivity().getApplicationContext(), heads, values);
                LinearLayoutManager manager=new LinearLayoutManager(getActivity());
                recyclerView.setLayoutManager(manager);
                recyclerView.setItemAnimator(new DefaultItemAnimator());
                recyclerView.setAdapter(adapter);




        // Returns the root view for the fragment's layout.
        return rootView;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        Bundle arg = getArguments();
        // Assumes the fragment was created through newInstance; without that, getArguments()
        // returns null here.
        heads = arg.getIntArray("heads");
        values = arg.getStringArrayList("values");

        Log.e("current locale fragment", getResources().getConfiguration().locale.getDisplayName()+"..");

    }
}
