/*
 * Displays the Latin equalizer preset and hands its band values to the host PlayerActivity.
 * onAttach captures the activity, the shared fragment_eq layout is inflated and given the Latin
 * image and label, and the three level methods fill one EqSettings field that updateEqSettings
 * unpacks into eqSettingsChanged. This preset is the only one shown that mixes boosts with a cut:
 * band 3 is set below zero while bands 2 and 6 rise above it.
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

public class LatinEqualizerFragment extends EqualizerBaseFragment {

    /**
     * Stays null unless the host context is a PlayerActivity, in which case updateEqSettings
     * throws NullPointerException.
     */
    private PlayerActivity playerActivity = null;
    private View rootView;

    /**
     * Shared by the level methods; bands 4 and 5 are switched off and never given values here, so
     * they keep their EqSettings starting values.
     */
    private EqSettings eqSettings = new EqSettings();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof PlayerActivity) {
            this.playerActivity = (PlayerActivity) context;

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_eq, container, false);

        return rootView;

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // rootView and the view parameter are the same object, because onCreateView returned
        // rootView.
        ImageView imageView = (ImageView) rootView.findViewById(R.id.imageView_fragment_eq);
        TextView textView = (TextView) rootView.findViewById(R.id.textView_fragment_eq);

        imageView.setImageDrawable(getResources().getDrawable(R.drawable.latin));
        textView.setText("Latin");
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

    @Override
    protected void updateEqSettings() {
        // Passes the EqSettings object plus 24 values ordered as six on flags, six levels, six
        // frequencies and six Q values, bands 1 to 6 in each group. Bands 4 and 5 are sent even
        // though they are off.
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
        // Turns on bands 1, 2, 3 and 6 and turns off bands 4 and 5; the flags are the same in all
        // three levels.
        eqSettings.setBand1On(true);
        eqSettings.setBand2On(true);
        eqSettings.setBand3On(true);
        eqSettings.setBand4On(false);
        eqSettings.setBand5On(false);
        eqSettings.setBand6On(true);

        // Band 1 stays at level 0, frequency 30 and Q 1.17 in every level.
        eqSettings.setBand1Level(0.f);
        eqSettings.setBand1Freq(30.f);
        eqSettings.setBand1Q(1.17f);

        // Band 2, at 230 with Q 1.61, rises by 2 per level: 4, 6, 8.
        eqSettings.setBand2Level(4.f);
        eqSettings.setBand2Freq(230.f);
        eqSettings.setBand2Q(1.61f);

        // Band 3, at 400 with Q 1.8, is the cut; it deepens by 2 per level: -5, -7, -9. The gap
        // between bands 2 and 3 therefore grows from 9 to 13 to 17.
        eqSettings.setBand3Level(-5.0f);
        eqSettings.setBand3Freq(400.f);
        eqSettings.setBand3Q(1.8f);

        // Band 6, at 7000 with Q 0.9, goes 1, 3, 5 across the levels.
        eqSettings.setBand6Level(1.0f);
        eqSettings.setBand6Freq(7000.f);
        eqSettings.setBand6Q(.9f);
    }

    @Override
    public void eqSettingsLevelTwo() {

        // Level one with bands 2, 3 and 6 each moved 2 further from zero.
        eqSettings.setBand1On(true);
        eqSettings.setBand2On(true);
        eqSettings.setBand3On(true);
        eqSettings.setBand4On(false);
        eqSettings.setBand5On(false);
        eqSettings.setBand6On(true);

        eqSettings.setBand1Level(0.f);
        eqSettings.setBand1Freq(30.f);
        eqSettings.setBand1Q(1.17f);

        eqSettings.setBand2Level(6.f);
        eqSettings.setBand2Freq(230.f);
        eqSettings.setBand2Q(1.61f);

        eqSettings.setBand3Level(-7.0f);
        eqSettings.setBand3Freq(400.f);
        eqSettings.setBand3Q(1.8f);

        eqSettings.setBand6Level(3.0f);
        eqSettings.setBand6Freq(7000.f);
        eqSettings.setBand6Q(.9f);
    }

    @Override
    public void eqSettingsLevelThree() {

        // Top step: band 2 at 8, band 3 at -9 and band 6 at 5.
        eqSettings.setBand1On(true);
        eqSettings.setBand2On(true);
        eqSettings.setBand3On(true);
        eqSettings.setBand4On(false);
        eqSettings.setBand5On(false);
        eqSettings.setBand6On(true);

        eqSettings.setBand1Level(0.f);
        eqSettings.setBand1Freq(30.f);
        eqSettings.setBand1Q(1.17f);

        eqSettings.setBand2Level(8.f);
        eqSettings.setBand2Freq(230.f);
        eqSettings.setBand2Q(1.61f);

        eqSettings.setBand3Level(-9.0f);
        eqSettings.setBand3Freq(400.f);
        eqSettings.setBand3Q(1.8f);

        eqSettings.setBand6Level(5.0f);
        eqSettings.setBand6Freq(7000.f);
        eqSettings.setBand6Q(.9f);
    }
}
