/*
 * Shows the ASMR preset on the shared fragment_eq layout and holds one EqualizerSettings object
 * that three level methods rewrite in place. The level methods only mutate it; updateEqSettings
 * forwards it to the EqualizerHost copied from the base class in onAttach, so onAttach must run
 * before updateEqSettings.
 */
package com.synetra.videomaster.presentation.presets.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.synetra.equalizer.EqualizerSettings;
import com.synetra.videomaster.R;

public class ASMREqualizerFragment extends EqualizerBaseFragment {

    private View rootView;

    /**
     * Stays null unless the parent or activity is an EqualizerHost, and updateEqSettings would then throw a
     * NullPointerException.
     */
    private EqualizerHost playerActivity = null;

    private EqualizerSettings eqSettings = new EqualizerSettings();

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);

        // This field hides the base field of the same name, so the copy taken after super.onAttach
        // is the one updateEqSettings reads; a later change to the base field is not seen here.
        this.playerActivity = super.playerActivity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the framework adds the returned view to container itself;
        // rootView is kept for the lookups in onViewCreated.
        this.rootView = inflater.inflate(R.layout.fragment_eq, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ImageView imageView = (ImageView) rootView.findViewById(R.id.imageView_fragment_eq);
        TextView textView = (TextView) rootView.findViewById(R.id.textView_fragment_eq);

        // Only this drawable and label differ between the presets that share fragment_eq.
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
        // Passes the same eqSettings instance on every call, carrying whatever the last level
        // method wrote.
        playerActivity.onEqualizerSettingsChanged(eqSettings);
    }

    @Override
    public void eqSettingsLevelOne() {

        // Bands 1, 3 and 4 on, the rest off; off bands keep their old values, and band 1 gets
        // frequency and Q but no level.
        eqSettings.setBand1On(true);
        eqSettings.setBand2On(false);
        eqSettings.setBand3On(true);
        eqSettings.setBand4On(true);
        eqSettings.setBand5On(false);
        eqSettings.setBand6On(false);

        eqSettings.setBand1Freq(90.0f);
        eqSettings.setBand1Q(0.90f);

        // Bands 3 and 4 go to 2.0, 4.0 and 6.0 for levels one to three, rising by 2.0 per level,
        // while frequencies and Q never change between levels.
        eqSettings.setBand3Level(2.0f);
        eqSettings.setBand3Freq(175.0f);
        eqSettings.setBand3Q(0.80f);

        eqSettings.setBand4Level(2.0f);
        eqSettings.setBand4Freq(1000.0f);
        eqSettings.setBand4Q(0.80f);
    }

    @Override
    public void eqSettingsLevelTwo() {
        eqSettings.setBand1On(true);
        eqSettings.setBand2On(false);
        eqSettings.setBand3On(true);
        eqSettings.setBand4On(true);
        eqSettings.setBand5On(false);
        eqSettings.setBand6On(false);

        eqSettings.setBand1Freq(90.0f);
        eqSettings.setBand1Q(0.90f);

        eqSettings.setBand3Level(4.0f);
        eqSettings.setBand3Freq(175.0f);
        eqSettings.setBand3Q(0.80f);

        eqSettings.setBand4Level(4.0f);
        eqSettings.setBand4Freq(1000.0f);
        eqSettings.setBand4Q(0.80f);
    }

    @Override
    public void eqSettingsLevelThree() {
        eqSettings.setBand1On(true);
        eqSettings.setBand2On(false);
        eqSettings.setBand3On(true);
        eqSettings.setBand4On(true);
        eqSettings.setBand5On(false);
        eqSettings.setBand6On(false);

        eqSettings.setBand1Freq(90.0f);
        eqSettings.setBand1Q(0.90f);

        eqSettings.setBand3Level(6.0f);
        eqSettings.setBand3Freq(175.0f);
        eqSettings.setBand3Q(0.80f);

        eqSettings.setBand4Level(6.0f);
        eqSettings.setBand4Freq(1000.0f);
        eqSettings.setBand4Q(0.80f);
    }
}
