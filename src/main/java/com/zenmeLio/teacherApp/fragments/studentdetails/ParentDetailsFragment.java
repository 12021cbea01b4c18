/*
 * Shows a student's father, mother and guardian details from a string map passed in through the
 * fragment arguments. newInstance packs the map into a Bundle, and onCreate unpacks it into the
 * data field. onCreateView, which the framework calls after onCreate, fills each text view by key
 * and loads the three pictures from the server with Picasso. It falls back to a placeholder when a
 * picture path is empty or absent.
 */
package com.zenmeLio.teacherApp.fragments.studentdetails;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenmeLio.teacher.R;
import com.squareup.picasso.Picasso;
import com.zenmeLio.teacherApp.networkApi.ApiClient;

import java.util.HashMap;

/**
 * Fragment showing a student's father, mother and guardian details with their pictures.
 */
public final class ParentDetailsFragment extends Fragment {
    /**
     * View references set in onCreateView; they point into the most recently inflated layout and
     * are null until it runs.
     */
    TextView fatherName, fatherPhone, fatherOccupation, motherName, motherPhone, motherOccupation, guardianName, guardianPhone,
            guardianOccupation, guardianEmail, guardianRelation, guardianAddress;
    ImageView fatherImage, motherImage, guardianImage;
    /**
     * Details keyed by names such as "father_name"; this empty map is replaced in onCreate by the
     * one from the arguments.
     */
    HashMap<String, String> data=new HashMap<>();

    /**
     * The map goes under the "data" key that onCreate reads back, and arguments set here are kept
     * by the framework when the fragment is recreated, unlike constructor parameters.
     */
    public static ParentDetailsFragment newInstance(HashMap<String,String> data)
    {
        final ParentDetailsFragment parentDetailsFragment = new ParentDetailsFragment();
        final Bundle args = new Bundle();
        args.putSerializable("data",data);
        parentDetailsFragment.setArguments(args);
        return parentDetailsFragment;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout holding the parent and guardian details.
        final View rootView =
                inflater.inflate(R.layout.fragment_student_details_parent, container, false);

                // Each lookup needs the ID to exist in fragment_student_details_parent; a missing
                // ID returns null and the matching setText below would throw.
                fatherName= (TextView) rootView.findViewById(R.id.student_profile_parent_fatherName);
                fatherPhone= (TextView) rootView.findViewById(R.id.student_profile_parent_fatherContact);
                fatherOccupation= (TextView) rootView.findViewById(R.id.student_profile_parent_fatherOccupation);
                fatherImage= (ImageView) rootView.findViewById(R.id.student_profile_parent_fatherImage);

                motherName= (TextView) rootView.findViewById(R.id.student_profile_parent_motherName);
                motherPhone= (TextView) rootView.findViewById(R.id.student_profile_parent_motherContact);
                motherOccupation= (TextView) rootView.findViewById(R.id.student_profile_parent_motherOccupation);
                motherImage= (ImageView) rootView.findViewById(R.id.student_profile_parent_motherImage);

                guardianName= (TextView) rootView.findViewById(R.id.student_profile_parent_guardianName);
                guardianPhone= (TextView) rootView.findViewById(R.id.student_profile_parent_guardianContact);
                guardianOccupation= (TextView) rootView.findViewById(R.id.student_profile_parent_guardianOccupation);
                guardianEmail= (TextView) rootView.findViewById(R.id.student_profile_parent_guardianEmail);
                guardianRelation= (TextView) rootView.findViewById(R.id.student_profile_parent_guardianRelation);
                guardianAddress= (TextView) rootView.findViewById(R.id.student_profile_parent_guardianAddress);
                guardianImage= (ImageView) rootView.findViewById(R.id.student_profile_parent_guardianImage);

        // A key missing from the map gives null, which TextView shows as empty text.
        fatherName.setText(data.get("father_name"));
        fatherPhone.setText(data.get("father_phone"));
        fatherOccupation.setText(data.get("father_occupation"));
        motherName.setText(data.get("mother_name"));
        motherPhone.setText(data.get("mother_phone"));
        motherOccupation.setText(data.get("mother_occupation"));
        guardianName.setText(data.get("guardian_name"));
        guardianPhone.setText(data.get("guardian_phone"));
        guardianOccupation.setText(data.get("guardian_occupation"));
        guardianEmail.setText(data.get("guardian_email"));
        guardianRelation.setText(data.get("guardian_relation"));
        guardianAddress.setText(data.get("guardian_address"));

        // Each URL is the server root, then "/school-portal/", then the stored path, so
        // "photos/f.jpg" gives SERVER + "/school-portal/photos/f.jpg"; a missing path ends the URL
        // with the literal text "null".
        String fatherimageUrl=ApiClient.SERVER + "/school-portal/"+data.get("father_image");
        String motherimageUrl=ApiClient.SERVER + "/school-portal/"+data.get("mother_image");
        String guardianimageUrl=ApiClient.SERVER + "/school-portal/"+data.get("guardian_image");

        // Logs all three composed URLs at error level on every view creation, whether or not an
        // image is then loaded.
        Log.e("Father Image",fatherimageUrl);
        Log.e("Mother Image",motherimageUrl);
        Log.e("Guardian Image",guardianimageUrl);

        // The URLs always carry the server prefix, so check the image paths themselves
        if(data.get("father_image")==null||data.get("father_image").isEmpty()){
            fatherImage.setImageResource(R.drawable.placeholder_user);
        }
        else {
            // fit() waits until the ImageView is measured and resizes the picture to its bounds,
            // and centerCrop() fills those bounds by cropping the overflow; the null callback
            // means load failures are not reported here.
            Picasso.with(getActivity())
                    .load(fatherimageUrl)
                    .fit()
                    .centerCrop()
                    .into(fatherImage, null);
        }
        if(data.get("mother_image")==null||data.get("mother_image").isEmpty()){
            motherImage.setImageResource(R.drawable.placeholder_user);
        }
        else {
            Picasso.with(getActivity())
                    .load(motherimageUrl)
                    .fit()
                    .centerCrop()
                    .into(motherImage, null);
        }
        if(data.get("guardian_image")==null||data.get("guardian_image").isEmpty()){
            guardianImage.setImageResource(R.drawable.placeholder_user);
        }
        else {
            Picasso.with(getActivity())
                    .load(guardianimageUrl)
                    .fit()
                    .centerCrop()
                    .into(guardianImage, null);
        }

        // Returns the root view for the fragment's layout.
        return rootView;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Assumes the fragment was built by newInstance; with no arguments set, getArguments()
        // returns null and the next line throws.
        Bundle arg = getArguments();
        data = (HashMap<String,String>) arg.getSerializable("data");
    }
}
