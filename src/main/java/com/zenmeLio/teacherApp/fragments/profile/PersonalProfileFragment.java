package com.zenmeLio.teacherApp.fragments.profile;

import android.os.Bundle;
import android.support.v4.app.e;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.ah;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenmeLio.teacher.R;
import com.zenmeLio.teacherApp.adapters.ProfileAdapter;

import java.util.ArrayList;

public final class PersonalProfileFragment extends e
{
    RecyclerView recyclerView;
    int heads[];
    ArrayList<String> values = new ArrayList<>();
    ProfileAdapter adapter;



    public static com.zenmeLio.teacherApp.fragments.profile.PersonalProfileFragment newInstance(int heads[],ArrayList<String> values)
    {
        final PersonalProfileFragment personalProfileFragment = new PersonalProfileFragment();
        final Bundle args = new Bundle();
        args.putIntArray("heads", heads);
        args.putStringArrayList("values", values);
        personalProfileFragment.e(args);
        return personalProfileFragment;
    }
    @Override
    public final View a(LayoutInflater inflater, ViewGroup container)
    {
        // Inflate the layout holding the profile list.
        final View rootView = inflater.inflate(R.layout.fragment_teacher_personal_profile, container, false);


                recyclerView = (RecyclerView) rootView.findViewById(R.id.studentProfileFragment_listview);
                adapter = new ProfileAdapter(j().getApplicationContext(), heads, values);
                j().getApplicationContext();
                LinearLayoutManager manager=new LinearLayoutManager();
                recyclerView.setLayoutManager(manager);
                recyclerView.setItemAnimator(new ah());
                recyclerView.setAdapter(adapter);




        // Returns the root view for the fragment's layout.
        return rootView;
    }

    @Override
    public final void a(Bundle savedInstanceState)
    {
        super.a(savedInstanceState);
        Bundle arg = q;
        heads = arg.getIntArray("heads");
        values = arg.getStringArrayList("values");

        Log.e("current locale fragment", k().getConfiguration().locale.getDisplayName()+"..");

    }
}
