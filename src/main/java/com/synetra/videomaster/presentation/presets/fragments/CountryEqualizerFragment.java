/*
 * Shows the Country preset on the shared fragment_eq layout and keeps one EqualizerSettings object
 * for the fragment's lifetime. The three level methods switch four bands on and rewrite their
 * levels in place without notifying anyone; updateEqSettings later passes the object to the
 * EqualizerHost that onAttach copied from the base class, so attach must come first.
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

public class CountryEqualizerFragment extends EqualizerBaseFragment {

    private View rootView;

    /**
     * Assigned only for an EqualizerHost parent or activity. Otherwise it stays null and updateEqSettings
     * throws.
     */
    private EqualizerHost playerActivity = null;

    private EqualizerSettings eqSettings = new EqualizerSettings();

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);

        // Taken after super.onAttach so it sees the base field as set on attach; because this
        // field hides the base one, later base changes do not reach updateEqSettings.
        this.playerActivity = super.playerActivity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the framework adds the view to container; rootView is
        // reused in onViewCreated.
        this.rootView = inflater.inflate(R.layout.fragment_eq, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ImageView imageView = (ImageView) rootView.findViewById(R.id.imageView_fragment_eq);
        TextView textView = (TextView) rootView.findViewById(R.id.textView_fragment_eq);

        // The layout ids are common to all presets; this drawable and text mark the view as
        // Country.
        imageView.setImageDrawable(getResources().getDrawable(R.drawable.country));
        textView.setText("Country");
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
        // Always forwards the same eqSettings instance, holding whichever level was applied last.
        playerActivity.onEqualizerSettingsChanged(eqSettings);
    }

    @Override
    public void eqSettingsLevelOne() {

        // Unlike the other presets, band 2 is on as well: bands 1, 2, 3 and 6 enabled, 4 and 5
        // disabled and left untouched; band 1 gets no level.
        eqSettings.setBand1On(true);
        eqSettings.setBand2On(true);
        eqSettings.setBand3On(true);
        eqSettings.setBand4On(false);
        eqSettings.setBand5On(false);
        eqSettings.setBand6On(true);

        eqSettings.setBand1Freq(40.0f);
        eqSettings.setBand1Q(1.17f);

        // Band 2 at 200.0 with Q 1.61 is boosted 3.0, then 5.0 and 7.0 at levels two and three.
        eqSettings.setBand2Level(3.0f);
        eqSettings.setBand2Freq(200.0f);
        eqSettings.setBand2Q(1.61f);

        // Band 3 is cut -5.0, -7.0, -9.0 and band 6 lifted 1.0, 3.0, 5.0 across the three levels;
        // each step is 2.0.
        eqSettings.setBand3Level(-5.0f);
        eqSettings.setBand3Freq(400.0f);
        eqSettings.setBand3Q(0.70f);

        eqSettings.setBand6Level(1.0f);
        eqSettings.setBand6Freq(7000.0f);
        eqSettings.setBand6Q(0.90f);

    }

    @Override
    public void eqSettingsLevelTwo() {
        eqSettings.setBand1On(true);
        eqSettings.setBand2On(true);
        eqSettings.setBand3On(true);
        eqSettings.setBand4On(false);
        eqSettings.setBand5On(false);
        eqSettings.setBand6On(true);

        eqSettings.setBand1Freq(40.0f);
        eqSettings.setBand1Q(1.17f);

        eqSettings.setBand2Level(5.0f);
        eqSettings.setBand2Freq(200.0f);
        eqSettings.setBand2Q(1.61f);

        eqSettings.setBand3Level(-7.0f);
        eqSettings.setBand3Freq(400.0f);
        eqSettings.setBand3Q(0.70f);

        eqSettings.setBand6Level(3.0f);
        eqSettings.setBand6Freq(7000.0f);
        eqSettings.setBand6Q(0.90f);
    }

    @Override
    public void eqSettingsLevelThree() {
        eqSettings.setBand1On(true);
        eqSettings.setBand2On(true);
        eqSettings.setBand3On(true);
        eqSettings.setBand4On(false);
        eqSettings.setBand5On(false);
        eqSettings.setBand6On(true);

        eqSettings.setBand1Freq(40.0f);
        eqSettings.setBand1Q(1.17f);

        // Level three has the largest values on all three adjusted bands: 7.0, -9.0 and 5.0.
        eqSettings.setBand2Level(7.0f);
        eqSettings.setBand2Freq(200.0f);
        eqSettings.setBand2Q(1.61f);

        eqSettings.setBand3Level(-9.0f);
        eqSettings.setBand3Freq(400.0f);
        eqSettings.setBand3Q(0.70f);

        eqSettings.setBand6Level(5.0f);
        eqSettings.setBand6Freq(7000.0f);
        eqSettings.setBand6Q(0.90f);
    }
}
