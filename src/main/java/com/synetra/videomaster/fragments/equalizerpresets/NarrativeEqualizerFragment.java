/*
 * Displays the narrative equalizer preset and forwards its band settings to the host
 * PlayerActivity. onAttach stores the activity, the shared fragment_eq layout is inflated and
 * given the narrative image and label, and the three level methods write one EqSettings field that
 * updateEqSettings passes on through eqSettingsChanged. Four bands are enabled, but only band 3
 * has a nonzero level, and it is the only value that differs between the three levels.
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

public class NarrativeEqualizerFragment extends EqualizerBaseFragment {

    /**
     * Only onAttach assigns it, and only for a PlayerActivity host; otherwise it stays null and
     * updateEqSettings throws NullPointerException.
     */
    private PlayerActivity playerActivity = null;
    private View rootView;

    /**
     * One object rewritten by each level call; bands 2 and 5 are off and never given values here,
     * so they keep their EqSettings starting values.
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

        // Looked up through rootView, the view onCreateView returned, so it is the same object as
        // the view parameter.
        ImageView imageView = (ImageView) rootView.findViewById(R.id.imageView_fragment_eq);
        TextView textView = (TextView) rootView.findViewById(R.id.textView_fragment_eq);

        imageView.setImageDrawable(getResources().getDrawable(R.drawable.narrative));
        textView.setText("Narrative");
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
        // Argument order: the EqSettings object, then the on flags, levels, frequencies and Q
        // values, each for bands 1 to 6, 24 values in all. Disabled bands 2 and 5 are included.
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
        // Bands 1, 3, 4 and 6 are on and bands 2 and 5 are off, the same in every level.
        eqSettings.setBand1On(true);
        eqSettings.setBand2On(false);
        eqSettings.setBand3On(true);
        eqSettings.setBand4On(true);
        eqSettings.setBand5On(false);
        eqSettings.setBand6On(true);

        // Band 1 is enabled at level 0, frequency 60 and Q 0.9; it does not change between levels.
        eqSettings.setBand1Level(0.f);
        eqSettings.setBand1Freq(60.f);
        eqSettings.setBand1Q(0.9f);

        // Band 3, at 210 with Q 0.8, is the only band whose level changes: 2, 4, 6 across levels
        // one to three.
        eqSettings.setBand3Level(2.0f);
        eqSettings.setBand3Freq(210.f);
        eqSettings.setBand3Q(0.8f);

        // Band 4 stays at level 0 at 1000 with Q 0.8 in every level.
        eqSettings.setBand4Level(0.0f);
        eqSettings.setBand4Freq(1000.f);
        eqSettings.setBand4Q(0.8f);

        // Band 6 stays at level 0 at 7000 with Q 0.95 in every level.
        eqSettings.setBand6Level(0.0f);
        eqSettings.setBand6Freq(7000.f);
        eqSettings.setBand6Q(0.95f);
    }

    @Override
    public void eqSettingsLevelTwo() {

        // Identical to level one except that band 3 is at 4.
        eqSettings.setBand1On(true);
        eqSettings.setBand2On(false);
        eqSettings.setBand3On(true);
        eqSettings.setBand4On(true);
        eqSettings.setBand5On(false);
        eqSettings.setBand6On(true);

        eqSettings.setBand1Level(0.f);
        eqSettings.setBand1Freq(60.f);
        eqSettings.setBand1Q(0.9f);

        eqSettings.setBand3Level(4.0f);
        eqSettings.setBand3Freq(210.f);
        eqSettings.setBand3Q(0.8f);

        eqSettings.setBand4Level(0.0f);
        eqSettings.setBand4Freq(1000.f);
        eqSettings.setBand4Q(0.8f);

        eqSettings.setBand6Level(0.0f);
        eqSettings.setBand6Freq(7000.f);
        eqSettings.setBand6Q(0.95f);
    }

    @Override
    public void eqSettingsLevelThree() {

        // Identical to level one except that band 3 is at 6.
        eqSettings.setBand1On(true);
        eqSettings.setBand2On(false);
        eqSettings.setBand3On(true);
        eqSettings.setBand4On(true);
        eqSettings.setBand5On(false);
        eqSettings.setBand6On(true);

        eqSettings.setBand1Level(0.f);
        eqSettings.setBand1Freq(60.f);
        eqSettings.setBand1Q(0.9f);

        eqSettings.setBand3Level(6.0f);
        eqSettings.setBand3Freq(210.f);
        eqSettings.setBand3Q(0.8f);

        eqSettings.setBand4Level(0.0f);
        eqSettings.setBand4Freq(1000.f);
        eqSettings.setBand4Q(0.8f);

        eqSettings.setBand6Level(0.0f);
        eqSettings.setBand6Freq(7000.f);
        eqSettings.setBand6Q(0.95f);
    }
}
