/*
 * Displays the jazz equalizer preset and passes its settings to the host PlayerActivity through
 * eqSettingsChanged. onAttach stores the activity, onCreateView and onViewCreated fill the shared
 * fragment_eq layout with the jazz image and label, and the three level methods rewrite one
 * EqSettings field that updateEqSettings then reads band by band.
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

public class JazzEqualizerFragment extends EqualizerBaseFragment {

    /**
     * Set only when the attaching context is a PlayerActivity; if it is still null,
     * updateEqSettings throws NullPointerException.
     */
    private PlayerActivity playerActivity = null;
    private View rootView;

    /**
     * Reused across level calls, so bands 2, 4, 5 and 6, which no level method gives values to,
     * keep their EqSettings starting values.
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

        // Both lookups go through rootView, which onCreateView assigned before this callback runs.
        ImageView imageView = (ImageView) rootView.findViewById(R.id.imageView_fragment_eq);
        TextView textView = (TextView) rootView.findViewById(R.id.textView_fragment_eq);

        imageView.setImageDrawable(getResources().getDrawable(R.drawable.jazz));
        textView.setText("Jazz");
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
        // Argument order is the EqSettings object, then the flags, levels, frequencies and Q
        // values, each for bands 1 to 6, 24 values in all. The four disabled bands are included
        // with whatever values they hold.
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
        // Only bands 1 and 3 are on in all three levels.
        eqSettings.setBand1On(true);
        eqSettings.setBand2On(false);
        eqSettings.setBand3On(true);
        eqSettings.setBand4On(false);
        eqSettings.setBand5On(false);
        eqSettings.setBand6On(false);

        // Band 1 stays at level 0, frequency 40 and Q 1.3 at every level, so band 3 is the only
        // band that changes between levels.
        eqSettings.setBand1Level(0.f);
        eqSettings.setBand1Freq(40.f);
        eqSettings.setBand1Q(1.3f);

        // Band 3 sits at 200 with Q 0.8; its level goes 4, 6, 8 across levels one to three.
        eqSettings.setBand3Level(4.0f);
        eqSettings.setBand3Freq(200.f);
        eqSettings.setBand3Q(0.8f);
    }

    @Override
    public void eqSettingsLevelTwo() {

        // Same as level one except that band 3 is at 6.
        eqSettings.setBand1On(true);
        eqSettings.setBand2On(false);
        eqSettings.setBand3On(true);
        eqSettings.setBand4On(false);
        eqSettings.setBand5On(false);
        eqSettings.setBand6On(false);

        eqSettings.setBand1Level(0.f);
        eqSettings.setBand1Freq(40.f);
        eqSettings.setBand1Q(1.3f);

        eqSettings.setBand3Level(6.0f);
        eqSettings.setBand3Freq(200.f);
        eqSettings.setBand3Q(0.8f);
    }

    @Override
    public void eqSettingsLevelThree() {

        // Same as level one except that band 3 is at 8.
        eqSettings.setBand1On(true);
        eqSettings.setBand2On(false);
        eqSettings.setBand3On(true);
        eqSettings.setBand4On(false);
        eqSettings.setBand5On(false);
        eqSettings.setBand6On(false);

        eqSettings.setBand1Level(0.f);
        eqSettings.setBand1Freq(40.f);
        eqSettings.setBand1Q(1.3f);

        eqSettings.setBand3Level(8.0f);
        eqSettings.setBand3Freq(200.f);
        eqSettings.setBand3Q(0.8f);
    }
}
