/*
 * Supplies the Folk preset to the shared three-level equalizer screen. It inflates the common
 * fragment_eq layout, sets the folk image and the "Folk" label, and has one method per level that
 * fills a single EqualizerSettings object. The base class picks the level method and then calls
 * updateEqSettings, which hands that object to the host captured at attach time. Every level
 * enables bands 1, 3 and 6 and disables the others. Only band 3's cut and band 6's boost change
 * with intensity.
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

public class FolkEqualizerFragment extends EqualizerBaseFragment {

    /**
     * A separate field that hides the base-class field of the same name. onAttach fills it from
     * the base copy after super.onAttach has resolved the host.
     */
    private EqualizerHost playerActivity = null;
    /**
     * One instance per fragment, created in the constructor and rewritten in place by each level
     * method. The host is given this same object on every push.
     */
    private EqualizerSettings eqSettings;
    /**
     * Holds the layout returned from onCreateView so that onViewCreated can look up the header
     * views.
     */
    private View rootView;

    public FolkEqualizerFragment() {
        super();
        this.eqSettings = new EqualizerSettings();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // This must come after super.onAttach, because that call is what sets the base field;
        // reading it earlier would copy null.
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
        // super wires the level rows and lights the current icon first; the header image and label
        // are then set on the same inflated layout.
        super.onViewCreated(view, savedInstanceState);

        ImageView imageViewFragmentEq = rootView.findViewById(R.id.imageView_fragment_eq);
        TextView textViewFragmentEq = rootView.findViewById(R.id.textView_fragment_eq);

        imageViewFragmentEq.setImageDrawable(getResources().getDrawable(R.drawable.folk));
        textViewFragmentEq.setText("Folk");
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
        // Only works after onAttach with an EqualizerHost parent or activity, because playerActivity is null
        // before that.
        playerActivity.onEqualizerSettingsChanged(eqSettings);
    }


    @Override
    public void eqSettingsLevelOne() {

        // All six on/off flags are written at every level, so switching levels fully decides which
        // bands are active.
        eqSettings.setBand1On(true);
        eqSettings.setBand2On(false);
        eqSettings.setBand3On(true);
        eqSettings.setBand4On(false);
        eqSettings.setBand5On(false);
        eqSettings.setBand6On(true);


        eqSettings.setBand1Freq(50.0f);
        eqSettings.setBand1Q(1.17f);


        // Band 3 is cut by 4, 6 and 10 for LIGHT, MEDIUM and HEAVY, and band 6 is raised by 1, 3
        // and 5. Band 1 keeps frequency 50 and Q 1.17, and no level is written for it here.
        eqSettings.setBand3Level(-4.0f);
        eqSettings.setBand3Freq(250.0f);
        eqSettings.setBand3Q(1.23f);


        eqSettings.setBand6Level(1.0f);
        eqSettings.setBand6Freq(7000.0f);
        eqSettings.setBand6Q(0.8f);

    }

    @Override
    public void eqSettingsLevelTwo() {

        eqSettings.setBand1On(true);
        eqSettings.setBand2On(false);
        eqSettings.setBand3On(true);
        eqSettings.setBand4On(false);
        eqSettings.setBand5On(false);
        eqSettings.setBand6On(true);


        eqSettings.setBand1Freq(50.0f);
        eqSettings.setBand1Q(1.17f);


        eqSettings.setBand3Level(-6.0f);
        eqSettings.setBand3Freq(250.0f);
        eqSettings.setBand3Q(1.23f);


        eqSettings.setBand6Level(3.0f);
        eqSettings.setBand6Freq(7000.0f);
        eqSettings.setBand6Q(0.8f);

    }

    @Override
    public void eqSettingsLevelThree() {

        eqSettings.setBand1On(true);
        eqSettings.setBand2On(false);
        eqSettings.setBand3On(true);
        eqSettings.setBand4On(false);
        eqSettings.setBand5On(false);
        eqSettings.setBand6On(true);


        eqSettings.setBand1Freq(50.0f);
        eqSettings.setBand1Q(1.17f);


        // HEAVY deepens the band 3 cut by 4 over MEDIUM, twice the step from LIGHT to MEDIUM.
        eqSettings.setBand3Level(-10.0f);
        eqSettings.setBand3Freq(250.0f);
        eqSettings.setBand3Q(1.23f);


        eqSettings.setBand6Level(5.0f);
        eqSettings.setBand6Freq(7000.0f);
        eqSettings.setBand6Q(0.8f);
    }

}
