/*
 * Shows a "Vlogs" equalizer preset card and provides that preset's band settings at three
 * strengths for the hosting player. The host is captured in onAttach, and the vlogs image and
 * label go into the shared fragment_eq layout after the view is created. The level methods write
 * only three active bands into this fragment's single EqSettings. updateEqSettings sends that
 * object and its values on, so it reflects whichever level method ran last.
 */
package com.synetra.videomaster.fragments.equalizerpresets;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.synetra.videomaster.PlayerActivity;
import com.synetra.videomaster.R;
import com.synetra.videomaster.models.EqSettings;

public class VlogsEqualizerFragment extends EqualizerBaseFragment {

    /**
     * Holds the host only when it is a PlayerActivity and is null otherwise; updateEqSettings
     * calls through it, so it needs a PlayerActivity host.
     */
    private PlayerActivity playerActivity = null;
    /**
     * Owned by this fragment alone and overwritten in place by each level call.
     */
    private EqSettings eqSettings = new EqSettings();
    private View rootView;

    public VlogsEqualizerFragment() {
        // Required empty public constructor
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        if (context instanceof PlayerActivity) {
            playerActivity = (PlayerActivity) context;
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false so the fragment manager, not the inflater, adds the view to
        // container.
        rootView = inflater.inflate(R.layout.fragment_eq, container, false);

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Looks views up through rootView, which is the same object as the view parameter.
        ImageView imageView = (ImageView) rootView.findViewById(R.id.imageView_fragment_eq);
        TextView textView = (TextView) rootView.findViewById(R.id.textView_fragment_eq);

        imageView.setImageDrawable(getResources().getDrawable(R.drawable.vlogs));
        textView.setText("Vlogs");
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Forwards the object plus 24 unpacked values, grouped as six on flags, six levels, six
     * frequencies and six Q values, each in band order 1 to 6; eqSettingsChanged must take them in
     * that order.
     */
    @Override
    protected void updateEqSettings() {
        playerActivity.eqSettingsChanged(eqSettings, eqSettings.getBand1On(), eqSettings.getBand2On(), eqSettings.getBand3On(),
                eqSettings.getBand4On(), eqSettings.getBand5On(), eqSettings.getBand6On(),
                eqSettings.getBand1Level(), eqSettings.getBand2Level(), eqSettings.getBand3Level(), eqSettings.getBand4Level(),
                eqSettings.getBand5Level(), eqSettings.getBand6Level(),
                eqSettings.getBand1Freq(), eqSettings.getBand2Freq(), eqSettings.getBand3Freq(), eqSettings.getBand4Freq(),
                eqSettings.getBand5Freq(), eqSettings.getBand6Freq(),
                eqSettings.getBand1Q(), eqSettings.getBand2Q(), eqSettings.getBand3Q(), eqSettings.getBand4Q(),
                eqSettings.getBand5Q(), eqSettings.getBand6Q());
    }

    /**
     * Only bands 1, 3 and 6 are on; bands 2, 4 and 5 are off and their values are never written
     * here. Bands 1 (59) and 6 (6000) sit at level 0 in every strength, so band 3 at 200 is the
     * only level that changes.
     */
    @Override
    public void eqSettingsLevelOne() {
        eqSettings.setBand1On(true);
        eqSettings.setBand2On(false);
        eqSettings.setBand3On(true);
        eqSettings.setBand4On(false);
        eqSettings.setBand5On(false);
        eqSettings.setBand6On(true);

        eqSettings.setBand1Level(0.0f);
        eqSettings.setBand1Freq(59.0f);
        eqSettings.setBand1Q(0.9f);

        eqSettings.setBand3Level(2.0f);
        eqSettings.setBand3Freq(200.0f);
        eqSettings.setBand3Q(0.8f);

        eqSettings.setBand6Level(0.0f);
        eqSettings.setBand6Freq(6000.0f);
        eqSettings.setBand6Q(0.95f);
    }

    /**
     * Differs from level one only in band 3's level, which rises from 2 to 4.
     */
    @Override
    public void eqSettingsLevelTwo() {
        eqSettings.setBand1On(true);
        eqSettings.setBand2On(false);
        eqSettings.setBand3On(true);
        eqSettings.setBand4On(false);
        eqSettings.setBand5On(false);
        eqSettings.setBand6On(true);

        eqSettings.setBand1Level(0.0f);
        eqSettings.setBand1Freq(59.0f);
        eqSettings.setBand1Q(0.9f);

        eqSettings.setBand3Level(4.0f);
        eqSettings.setBand3Freq(200.0f);
        eqSettings.setBand3Q(0.8f);

        eqSettings.setBand6Level(0.0f);
        eqSettings.setBand6Freq(6000.0f);
        eqSettings.setBand6Q(0.95f);
    }

    /**
     * Band 3 rises to 6, so across the three strengths that band steps 2, 4, 6 while all else
     * stays fixed.
     */
    @Override
    public void eqSettingsLevelThree() {

        eqSettings.setBand1On(true);
        eqSettings.setBand2On(false);
        eqSettings.setBand3On(true);
        eqSettings.setBand4On(false);
        eqSettings.setBand5On(false);
        eqSettings.setBand6On(true);


        eqSettings.setBand1Level(0.0f);
        eqSettings.setBand1Freq(59.0f);
        eqSettings.setBand1Q(0.9f);

        eqSettings.setBand3Level(6.0f);
        eqSettings.setBand3Freq(200.0f);
        eqSettings.setBand3Q(0.8f);

        eqSettings.setBand6Level(0.0f);
        eqSettings.setBand6Freq(6000.0f);
        eqSettings.setBand6Q(0.95f);


    }
}
