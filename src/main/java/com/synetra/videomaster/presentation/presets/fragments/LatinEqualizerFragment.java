/*
 * Supplies the Latin preset to the shared three-level equalizer screen. It inflates fragment_eq,
 * sets the latin image and the "Latin" label, and fills one EqualizerSettings object for the
 * chosen level. The base class calls a level method and then updateEqSettings, which passes that
 * object to the host captured in onAttach. Every level enables bands 1, 2, 3 and 6 and disables
 * bands 4 and 5. The band 2 and band 6 boosts and the band 3 cut each move 2 further from zero per
 * step.
 */
package com.synetra.videomaster.presentation.presets.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.synetra.equalizer.EqualizerSettings;
import com.synetra.videomaster.R;

public class LatinEqualizerFragment extends EqualizerBaseFragment {

    /**
     * Hides the base field of the same name. onAttach copies the resolved host into it.
     */
    private EqualizerHost playerActivity = null;
    /**
     * Built in the constructor and rewritten in place by each level method. The host receives this
     * same instance on every push.
     */
    private EqualizerSettings eqSettings;
    /**
     * Kept from onCreateView for the header lookups in onViewCreated.
     */
    private View rootView;

    public LatinEqualizerFragment() {
        super();
        this.eqSettings = new EqualizerSettings();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Must follow super.onAttach, which is where the base field gets its value.
        playerActivity = super.playerActivity;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_eq, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // super wires the level rows and lights the icon for eqLevel before the header is set.
        super.onViewCreated(view, savedInstanceState);

        ImageView imageViewFragmentEq = rootView.findViewById(R.id.imageView_fragment_eq);
        TextView textViewFragmentEq = rootView.findViewById(R.id.textView_fragment_eq);

        imageViewFragmentEq.setImageDrawable(getResources().getDrawable(R.drawable.latin));
        textViewFragmentEq.setText("Latin");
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
        // Requires an EqualizerHost parent or activity to have been attached, since playerActivity is null
        // until onAttach.
        playerActivity.onEqualizerSettingsChanged(eqSettings);
    }

    @Override
    public void eqSettingsLevelOne() {
        // Band 1 stays at level 0, frequency 30 and Q 1.17 at all three levels.
        eqSettings.setBand1On(true);
        eqSettings.setBand1Level(0.0f);
        eqSettings.setBand1Freq(30.0f);
        eqSettings.setBand1Q(1.17f);

        eqSettings.setBand2On(true);
        // LIGHT boosts band 2 by 4 at 230, cuts band 3 by 5 at 400 and raises band 6 by 1 at 7000.
        eqSettings.setBand2Level(4.0f);
        eqSettings.setBand2Freq(230.0f);
        eqSettings.setBand2Q(1.61f);

        eqSettings.setBand3On(true);
        eqSettings.setBand3Level(-5.0f);
        eqSettings.setBand3Freq(400.0f);
        eqSettings.setBand3Q(1.8f);

        eqSettings.setBand4On(false);

        eqSettings.setBand5On(false);

        eqSettings.setBand6On(true);
        eqSettings.setBand6Level(1.0f);
        eqSettings.setBand6Freq(7000.0f);
        eqSettings.setBand6Q(0.9f);

    }

    @Override
    public void eqSettingsLevelTwo() {
        eqSettings.setBand1On(true);
        eqSettings.setBand1Level(0.0f);
        eqSettings.setBand1Freq(30.0f);
        eqSettings.setBand1Q(1.17f);

        eqSettings.setBand2On(true);
        // MEDIUM moves each changing level 2 further from zero, giving 6, -7 and 3.
        eqSettings.setBand2Level(6.0f);
        eqSettings.setBand2Freq(230.0f);
        eqSettings.setBand2Q(1.61f);

        eqSettings.setBand3On(true);
        eqSettings.setBand3Level(-7.0f);
        eqSettings.setBand3Freq(400.0f);
        eqSettings.setBand3Q(1.8f);

        eqSettings.setBand4On(false);

        eqSettings.setBand5On(false);

        eqSettings.setBand6On(true);
        eqSettings.setBand6Level(3.0f);
        eqSettings.setBand6Freq(7000.0f);
        eqSettings.setBand6Q(0.9f);

    }

    @Override
    public void eqSettingsLevelThree() {
        eqSettings.setBand1On(true);
        eqSettings.setBand1Level(0.0f);
        eqSettings.setBand1Freq(30.0f);
        eqSettings.setBand1Q(1.17f);

        eqSettings.setBand2On(true);
        // HEAVY gives 8, -9 and 5. For example, the band 3 level goes -5, -7, -9 across the three
        // levels.
        eqSettings.setBand2Level(8.0f);
        eqSettings.setBand2Freq(230.0f);
        eqSettings.setBand2Q(1.61f);

        eqSettings.setBand3On(true);
        eqSettings.setBand3Level(-9.0f);
        eqSettings.setBand3Freq(400.0f);
        eqSettings.setBand3Q(1.8f);

        eqSettings.setBand4On(false);

        eqSettings.setBand5On(false);

        eqSettings.setBand6On(true);
        eqSettings.setBand6Level(5.0f);
        eqSettings.setBand6Freq(7000.0f);
        eqSettings.setBand6Q(0.9f);

    }
}
