/*
 * Supplies the ASMR equalizer preset as a fragment that shows the shared fragment_eq layout with
 * the ASMR image and title. It keeps its own EqSettings and fills it with one of three strength
 * levels. Each eqSettingsLevel method overwrites the same fields of that object, and
 * updateEqSettings then hands the object and all six bands' on flags, levels, frequencies and Q
 * values to the attached PlayerActivity. The level methods change only the local object, so a
 * level reaches the player only when updateEqSettings runs after it.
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

public class ASMREqualizerFragment extends EqualizerBaseFragment {

    /**
     * Stays null unless the hosting context is a PlayerActivity, yet updateEqSettings dereferences
     * it without a check.
     */
    private PlayerActivity playerActivity = null;
    private View rootView;

    /**
     * Preset state owned by this fragment. Every level method writes the same fields, so whichever
     * level ran last decides what updateEqSettings sends.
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View fragment = inflater.inflate(R.layout.fragment_eq, container, false);
        rootView = fragment;

        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Looked up on rootView, which onCreateView saved and which is the same view passed in
        // here.
        ImageView imageView = rootView.findViewById(R.id.imageView_fragment_eq);
        TextView textView = rootView.findViewById(R.id.textView_fragment_eq);

        imageView.setImageDrawable(getResources().getDrawable(R.drawable.asmr));
        textView.setText("ASMR");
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
        // The arguments follow a fixed order after the object itself: the six on flags, then six
        // levels, six frequencies and six Q values, each run from band 1 to band 6. Swapping any
        // two arguments would send a value to the wrong band.
        this.playerActivity.eqSettingsChanged(eqSettings, eqSettings.getBand1On(),
                eqSettings.getBand2On(), eqSettings.getBand3On(), eqSettings.getBand4On(), eqSettings.getBand5On(), eqSettings.getBand6On(),
                eqSettings.getBand1Level(), eqSettings.getBand2Level(), eqSettings.getBand3Level(), eqSettings.getBand4Level(), eqSettings.getBand5Level(), eqSettings.getBand6Level(),
                eqSettings.getBand1Freq(), eqSettings.getBand2Freq(), eqSettings.getBand3Freq(), eqSettings.getBand4Freq(), eqSettings.getBand5Freq(), eqSettings.getBand6Freq(),
                eqSettings.getBand1Q(), eqSettings.getBand2Q(), eqSettings.getBand3Q(), eqSettings.getBand4Q(), eqSettings.getBand5Q(), eqSettings.getBand6Q());
    }

    @Override
    public void eqSettingsLevelOne() {

        // Only bands 1, 3 and 4 are on. Band 1 gets a frequency and a Q but no level here, so its
        // level stays whatever eqSettings already holds.
        eqSettings.setBand1On(true);
        eqSettings.setBand2On(false);
        eqSettings.setBand3On(true);
        eqSettings.setBand4On(true);
        eqSettings.setBand5On(false);
        eqSettings.setBand6On(false);

        eqSettings.setBand1Freq(90f);
        eqSettings.setBand1Q(0.9f);

        // Bands 3 (175) and 4 (1000) are raised by the same amount. Levels one, two and three use
        // 2, 4 and 6, and these are the only values that change between levels.
        eqSettings.setBand3Level(2f);
        eqSettings.setBand3Freq(175f);
        eqSettings.setBand3Q(0.8f);

        eqSettings.setBand4Level(2f);
        eqSettings.setBand4Freq(1000f);
        eqSettings.setBand4Q(0.8f);
    }

    @Override
    public void eqSettingsLevelTwo() {

        eqSettings.setBand1On(true);
        eqSettings.setBand2On(false);
        eqSettings.setBand3On(true);
        eqSettings.setBand4On(true);
        eqSettings.setBand5On(false);
        eqSettings.setBand6On(false);

        eqSettings.setBand1Freq(90f);
        eqSettings.setBand1Q(0.9f);

        eqSettings.setBand3Level(4f);
        eqSettings.setBand3Freq(175f);
        eqSettings.setBand3Q(0.8f);

        eqSettings.setBand4Level(4f);
        eqSettings.setBand4Freq(1000f);
        eqSettings.setBand4Q(0.8f);
    }

    @Override
    public void eqSettingsLevelThree() {
        eqSettings.setBand1On(true);
        eqSettings.setBand2On(false);
        eqSettings.setBand3On(true);
        eqSettings.setBand4On(true);
        eqSettings.setBand5On(false);
        eqSettings.setBand6On(false);

        eqSettings.setBand1Freq(90f);
        eqSettings.setBand1Q(0.9f);

        eqSettings.setBand3Level(6f);
        eqSettings.setBand3Freq(175f);
        eqSettings.setBand3Q(0.8f);

        eqSettings.setBand4Level(6f);
        eqSettings.setBand4Freq(1000f);
        eqSettings.setBand4Q(0.8f);
    }
}
