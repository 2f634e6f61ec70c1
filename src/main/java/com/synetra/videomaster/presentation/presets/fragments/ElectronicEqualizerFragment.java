/*
 * Shows the Electronic preset on the shared fragment_eq layout and holds one EqualizerSettings
 * that three level methods overwrite. The level methods change only that object; updateEqSettings
 * delivers it to the EqualizerHost reference copied from the base class in onAttach, so the host
 * sees a level only after attach and an update call.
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

public class ElectronicEqualizerFragment extends EqualizerBaseFragment {

    private View rootView;

    /**
     * Remains null when neither parent nor activity is an EqualizerHost, which makes updateEqSettings throw.
     */
    private EqualizerHost playerActivity = null;

    private EqualizerSettings eqSettings = new EqualizerSettings();

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);

        // Copied once super.onAttach has run; this field hides the base field, and
        // updateEqSettings reads only the copy.
        this.playerActivity = super.playerActivity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Returned without attaching, since the framework inserts it into container; kept so
        // onViewCreated can find its children.
        this.rootView = inflater.inflate(R.layout.fragment_eq, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ImageView imageView = (ImageView) rootView.findViewById(R.id.imageView_fragment_eq);
        TextView textView = (TextView) rootView.findViewById(R.id.textView_fragment_eq);

        // Only this image and label distinguish the Electronic preset within fragment_eq.
        imageView.setImageDrawable(getResources().getDrawable(R.drawable.electronic));
        textView.setText("Electronic");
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
        // Forwards the single eqSettings object, so the host receives the values of the last level
        // method run.
        playerActivity.onEqualizerSettingsChanged(eqSettings);
    }

    @Override
    public void eqSettingsLevelOne() {

        // Bands 1, 3 and 6 on, 2, 4 and 5 off; off bands and band 1's level are not written.
        eqSettings.setBand1On(true);
        eqSettings.setBand2On(false);
        eqSettings.setBand3On(true);
        eqSettings.setBand4On(false);
        eqSettings.setBand5On(false);
        eqSettings.setBand6On(true);

        // Band 1 sits at 30.0 here, lower than the 40.0 used by several other presets.
        eqSettings.setBand1Freq(30.0f);
        eqSettings.setBand1Q(1.17f);

        // Band 3 at 400.0 with Q 1.80 is cut -6.0, -8.0, -10.0 across levels one to three, while
        // band 6 rises 1.0, 3.0, 5.0.
        eqSettings.setBand3Level(-6.0f);
        eqSettings.setBand3Freq(400.0f);
        eqSettings.setBand3Q(1.80f);

        eqSettings.setBand6Level(1.0f);
        eqSettings.setBand6Freq(7000.0f);
        eqSettings.setBand6Q(0.90f);

    }

    @Override
    public void eqSettingsLevelTwo() {

        eqSettings.setBand1On(true);
        eqSettings.setBand2On(false);
        eqSettings.setBand3On(true);
        eqSettings.setBand4On(false);
        eqSettings.setBand5On(false);
        eqSettings.setBand6On(true);

        eqSettings.setBand1Freq(30.0f);
        eqSettings.setBand1Q(1.17f);

        eqSettings.setBand3Level(-8.0f);
        eqSettings.setBand3Freq(400.0f);
        eqSettings.setBand3Q(1.80f);

        eqSettings.setBand6Level(3.0f);
        eqSettings.setBand6Freq(7000.0f);
        eqSettings.setBand6Q(0.90f);

    }

    @Override
    public void eqSettingsLevelThree() {

        eqSettings.setBand1On(true);
        eqSettings.setBand2On(false);
        eqSettings.setBand3On(true);
        eqSettings.setBand4On(false);
        eqSettings.setBand5On(false);
        eqSettings.setBand6On(true);

        eqSettings.setBand1Freq(30.0f);
        eqSettings.setBand1Q(1.17f);

        // Level three: the deepest band 3 cut, -10.0, with band 6 at 5.0.
        eqSettings.setBand3Level(-10.0f);
        eqSettings.setBand3Freq(400.0f);
        eqSettings.setBand3Q(1.80f);

        eqSettings.setBand6Level(5.0f);
        eqSettings.setBand6Freq(7000.0f);
        eqSettings.setBand6Q(0.90f);

    }
}
