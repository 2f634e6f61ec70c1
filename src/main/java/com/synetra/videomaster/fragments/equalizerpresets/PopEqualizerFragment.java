/*
 * Presents the Pop equalizer preset as a fragment and builds its band settings at three strengths.
 * A PlayerActivity host is stored on attach; the shared fragment_eq layout is inflated and given
 * the Pop header image and title. Each level method enables bands 1, 3, 4 and 6 of one EqSettings
 * instance and writes their values. Band 3 is cut and bands 4 and 6 are boosted further at each
 * level. updateEqSettings hands the object and all its band values to the activity.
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

public class PopEqualizerFragment extends EqualizerBaseFragment {
    /**
     * Set only when onAttach receives a PlayerActivity and otherwise null. updateEqSettings needs
     * it set before it is called.
     */
    private PlayerActivity playerActivity = null; //used to send changed eq settings back to the player activity
    /**
     * Shared state between the level methods and updateEqSettings. Bands a level method does not
     * write keep their previous contents.
     */
    private EqSettings eqSettings = new EqSettings();
    /**
     * Holds the view returned from onCreateView, which is also the view passed to onViewCreated.
     */
    private View rootView;

    public PopEqualizerFragment() {
        // Required empty public constructor
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Other host types leave playerActivity null.
        if (context instanceof PlayerActivity) {
            playerActivity = (PlayerActivity) context;
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false; the fragment manager attaches the returned view to the container.
        rootView = inflater.inflate(R.layout.fragment_eq, container, false);
        return rootView;

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // update fragment layout
        ImageView header = (ImageView) rootView.findViewById(R.id.imageView_fragment_eq);
        TextView headerText = (TextView) rootView.findViewById(R.id.textView_fragment_eq);
        // The drawable and title are the only per-preset parts of the shared header.
        header.setImageDrawable(getResources().getDrawable(R.drawable.pop));
        headerText.setText("Pop");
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

    // communicate changes with the player activity
    @Override
    protected void updateEqSettings() {
        // After the object come 24 values: six on flags, six levels, six frequencies and six Q
        // values, each ordered band 1 to 6. The order must line up with eqSettingsChanged's
        // parameters.
        playerActivity.eqSettingsChanged(eqSettings,
                eqSettings.getBand1On(),
                eqSettings.getBand2On(),
                eqSettings.getBand3On(),
                eqSettings.getBand4On(),
                eqSettings.getBand5On(),
                eqSettings.getBand6On(),
                eqSettings.getBand1Level(),
                eqSettings.getBand2Level(),
                eqSettings.getBand3Level(),
                eqSettings.getBand4Level(),
                eqSettings.getBand5Level(),
                eqSettings.getBand6Level(),
                eqSettings.getBand1Freq(),
                eqSettings.getBand2Freq(),
                eqSettings.getBand3Freq(),
                eqSettings.getBand4Freq(),
                eqSettings.getBand5Freq(),
                eqSettings.getBand6Freq(),
                eqSettings.getBand1Q(),
                eqSettings.getBand2Q(),
                eqSettings.getBand3Q(),
                eqSettings.getBand4Q(),
                eqSettings.getBand5Q(),
                eqSettings.getBand6Q()
        );
    }



    @Override
    public void eqSettingsLevelOne() {

        // Bands 2 and 5 are switched off without writing their level, frequency or Q, so those
        // keep whatever the object held before.
        eqSettings.setBand1On(true);
        eqSettings.setBand2On(false);
        eqSettings.setBand3On(true);
        eqSettings.setBand4On(true);
        eqSettings.setBand5On(false);
        eqSettings.setBand6On(true);

        eqSettings.setBand1Level(0.0f);
        eqSettings.setBand1Freq(50);
        eqSettings.setBand1Q((float)1.17);

        // Band 3 sits at 500 here, against 400 in the New Age preset, with the same Q of 1.8.
        eqSettings.setBand3Level(-5.0f);
        eqSettings.setBand3Freq(500);
        eqSettings.setBand3Q((float)1.8);

        // Bands 4 and 6 rise together across levels: 2, 4, 6. Band 3 falls -5, -7, -9, so each
        // level widens the gap between band 3 and band 4 by 4 (7 at level one, 11 at two, 15 at
        // three).
        eqSettings.setBand4Level(2.0f);
        eqSettings.setBand4Freq(1500);
        eqSettings.setBand4Q((float)0.8);

        eqSettings.setBand6Level(2.0f);
        eqSettings.setBand6Freq(7000);
        eqSettings.setBand6Q((float)0.9);

    }

    @Override
    public void eqSettingsLevelTwo() {

        // Same enabled bands, frequencies and Q as level one; only the band 3, 4 and 6 levels
        // change.
        eqSettings.setBand1On(true);
        eqSettings.setBand2On(false);
        eqSettings.setBand3On(true);
        eqSettings.setBand4On(true);
        eqSettings.setBand5On(false);
        eqSettings.setBand6On(true);

        eqSettings.setBand1Level(0.0f);
        eqSettings.setBand1Freq(50);
        eqSettings.setBand1Q((float)1.17);

        eqSettings.setBand3Level(-7.0f);
        eqSettings.setBand3Freq(500);
        eqSettings.setBand3Q((float)1.8);

        eqSettings.setBand4Level(4.0f);
        eqSettings.setBand4Freq(1500);
        eqSettings.setBand4Q((float)0.8);

        eqSettings.setBand6Level(4.0f);
        eqSettings.setBand6Freq(7000);
        eqSettings.setBand6Q((float)0.9);
    }

    @Override
    public void eqSettingsLevelThree() {

        // Strongest setting: band 3 at -9, bands 4 and 6 at 6. It only changes eqSettings;
        // updateEqSettings must run for the player to receive it.
        eqSettings.setBand1On(true);
        eqSettings.setBand2On(false);
        eqSettings.setBand3On(true);
        eqSettings.setBand4On(true);
        eqSettings.setBand5On(false);
        eqSettings.setBand6On(true);

        eqSettings.setBand1Level(0.0f);
        eqSettings.setBand1Freq(50);
        eqSettings.setBand1Q((float)1.17);

        eqSettings.setBand3Level(-9.0f);
        eqSettings.setBand3Freq(500);
        eqSettings.setBand3Q((float)1.8);

        eqSettings.setBand4Level(6.0f);
        eqSettings.setBand4Freq(1500);
        eqSettings.setBand4Q((float)0.8);

        eqSettings.setBand6Level(6.0f);
        eqSettings.setBand6Freq(7000);
        eqSettings.setBand6Q((float)0.9);
    }

}
