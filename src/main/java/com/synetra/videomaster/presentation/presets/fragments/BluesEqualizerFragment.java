/*
 * Shows the Blues preset on the shared fragment_eq layout and keeps a single EqualizerSettings
 * that the three level methods overwrite in place. Nothing in the level methods reaches the host;
 * updateEqSettings does that, using the EqualizerHost reference copied from the base class during
 * onAttach, which therefore has to run first.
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

public class BluesEqualizerFragment extends EqualizerBaseFragment {

    private View rootView;

    /**
     * Set only when the parent or activity is an EqualizerHost. With any other host, updateEqSettings fails on
     * this null.
     */
    private EqualizerHost playerActivity = null;

    private EqualizerSettings eqSettings = new EqualizerSettings();

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);

        // The copy is taken after super.onAttach returns, into a field that hides the base one;
        // updateEqSettings reads only this copy.
        this.playerActivity = super.playerActivity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Returned unattached because the framework inserts it into container; stored so
        // onViewCreated can search it.
        this.rootView = inflater.inflate(R.layout.fragment_eq, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ImageView imageView = (ImageView) rootView.findViewById(R.id.imageView_fragment_eq);
        TextView textView = (TextView) rootView.findViewById(R.id.textView_fragment_eq);

        // fragment_eq is shared by the presets, so this image and text are what identify Blues.
        imageView.setImageDrawable(getResources().getDrawable(R.drawable.blues));
        textView.setText("Blues");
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
        // Sends the one eqSettings object, so the host gets whatever values the last level method
        // wrote.
        playerActivity.onEqualizerSettingsChanged(eqSettings);
    }

    @Override
    public void eqSettingsLevelOne() {

        // Bands 1, 3 and 4 enabled, 2, 5 and 6 disabled; the disabled bands and band 1's level are
        // not written.
        eqSettings.setBand1On(true);
        eqSettings.setBand2On(false);
        eqSettings.setBand3On(true);
        eqSettings.setBand4On(true);
        eqSettings.setBand5On(false);
        eqSettings.setBand6On(false);

        eqSettings.setBand1Freq(40.0f);
        eqSettings.setBand1Q(1.17f);

        // Level one sets bands 3 and 4 to 1.0; levels two and three raise both to 3.0 and 5.0,
        // keeping 200.0/1.23 and 3000.0/0.80 as frequency and Q.
        eqSettings.setBand3Level(1.0f);
        eqSettings.setBand3Freq(200.0f);
        eqSettings.setBand3Q(1.23f);

        eqSettings.setBand4Level(1.0f);
        eqSettings.setBand4Freq(3000.0f);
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

        eqSettings.setBand1Freq(40.0f);
        eqSettings.setBand1Q(1.17f);

        eqSettings.setBand3Level(3.0f);
        eqSettings.setBand3Freq(200.0f);
        eqSettings.setBand3Q(1.23f);

        eqSettings.setBand4Level(3.0f);
        eqSettings.setBand4Freq(3000.0f);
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

        eqSettings.setBand1Freq(40.0f);
        eqSettings.setBand1Q(1.17f);

        eqSettings.setBand3Level(5.0f);
        eqSettings.setBand3Freq(200.0f);
        eqSettings.setBand3Q(1.23f);

        eqSettings.setBand4Level(5.0f);
        eqSettings.setBand4Freq(3000.0f);
        eqSettings.setBand4Q(0.80f);
    }
}
