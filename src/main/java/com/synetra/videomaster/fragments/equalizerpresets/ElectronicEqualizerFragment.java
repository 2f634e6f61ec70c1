/*
 * Supplies the Electronic equalizer preset: a page with its picture and name, and three strength
 * variants that store fixed band values into one EqSettings object. The base class picks a variant
 * from its eqLevel on resume, on a level button click, or when the page becomes visible. It then
 * calls updateEqSettings, which forwards the object and all its band values to the hosting
 * PlayerActivity. Only bands 1, 3 and 6 are switched on, in every variant.
 */
package com.synetra.videomaster.fragments.equalizerpresets;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.synetra.videomaster.PlayerActivity;
import com.synetra.videomaster.R;
import com.synetra.videomaster.models.EqSettings;

public class ElectronicEqualizerFragment extends EqualizerBaseFragment {

    /**
     * Shadows the base class's playerActivity. super.onAttach sets that one and this class sets
     * its own, which is the receiver in updateEqSettings.
     */
    private PlayerActivity playerActivity = null;
    /**
     * Lives as long as the fragment, so any value a variant does not set carries over from what
     * the object held before.
     */
    private EqSettings eqSettings = new EqSettings();
    private View rootView;

    public ElectronicEqualizerFragment() {

    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        if (context instanceof PlayerActivity) {
            playerActivity = (PlayerActivity) context;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching to the container; the fragment framework adds it.
        rootView = inflater.inflate(R.layout.fragment_eq, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Must come before the preset's picture and text, because the base sets up the level
        // buttons' click handlers and their on/off pictures.
        super.onViewCreated(view, savedInstanceState);

        ImageView imageView = rootView.findViewById(R.id.imageView_fragment_eq);
        TextView textView = rootView.findViewById(R.id.textView_fragment_eq);

        imageView.setImageDrawable(getResources().getDrawable(R.drawable.electronic));
        textView.setText("Electronic");
    }

    @Override
    public void onResume() {
        // The base implementation pushes the current level's settings to the player on every
        // resume.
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
        // After the object itself, the arguments run on flags, then levels, then frequencies, then
        // Q values, each grouped from band 1 to band 6.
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
                eqSettings.getBand6Q());
    }

    /**
     * Light variant: band 3 is set to -6 and band 6 to 1. Band 1 is given only frequency 30 and Q
     * 1.17, so its level stays as previously stored. Band 2 is off and keeps whatever values it
     * had.
     */
    @Override
    public void eqSettingsLevelOne() {
        eqSettings.setBand1On(true);
        eqSettings.setBand2On(false);
        eqSettings.setBand3On(true);
        eqSettings.setBand4On(false);
        eqSettings.setBand5On(false);
        eqSettings.setBand6On(true);
        eqSettings.setBand1Freq(30);
        eqSettings.setBand1Q((float) 1.17);
        eqSettings.setBand3Level(-6);
        eqSettings.setBand3Freq(400);
        eqSettings.setBand3Q((float) 1.8);
        eqSettings.setBand6Level(1);
        eqSettings.setBand6Freq(7000);
        eqSettings.setBand6Q((float) 0.9);
    }

    /**
     * Medium is the same as light except that band 3 goes to -8 and band 6 to 3, a step of 2 for
     * each.
     */
    @Override
    public void eqSettingsLevelTwo() {
        eqSettings.setBand1On(true);
        eqSettings.setBand2On(false);
        eqSettings.setBand3On(true);
        eqSettings.setBand4On(false);
        eqSettings.setBand5On(false);
        eqSettings.setBand6On(true);
        eqSettings.setBand1Freq(30);
        eqSettings.setBand1Q((float) 1.17);
        eqSettings.setBand3Level(-8);
        eqSettings.setBand3Freq(400);
        eqSettings.setBand3Q((float) 1.8);
        eqSettings.setBand6Level(3);
        eqSettings.setBand6Freq(7000);
        eqSettings.setBand6Q((float) 0.9);
    }

    /**
     * Heavy puts band 3 at -10 and band 6 at 5. Frequencies 30, 400 and 7000 and the Q values are
     * identical across all three variants.
     */
    @Override
    public void eqSettingsLevelThree() {
        eqSettings.setBand1On(true);
        eqSettings.setBand2On(false);
        eqSettings.setBand3On(true);
        eqSettings.setBand4On(false);
        eqSettings.setBand5On(false);
        eqSettings.setBand6On(true);
        eqSettings.setBand1Freq(30);
        eqSettings.setBand1Q((float) 1.17);
        eqSettings.setBand3Level(-10);
        eqSettings.setBand3Freq(400);
        eqSettings.setBand3Q((float) 1.8);
        eqSettings.setBand6Level(5);
        eqSettings.setBand6Freq(7000);
        eqSettings.setBand6Q((float) 0.9);
    }

}
