/*
 * Supplies the Vlogs equalizer preset at three strengths and shows its picture and name in the
 * shared fragment_eq layout. The level methods write into this fragment's single
 * EqualizerSettings, and updateEqSettings passes that instance to the host copied during onAttach.
 * A level must therefore be applied before updateEqSettings runs. Only three bands are enabled,
 * and just one gain differs between levels.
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

public class VlogsEqualizerFragment extends EqualizerBaseFragment {

    /**
     * Null unless attached under an EqualizerHost, which updateEqSettings relies on.
     */
    private EqualizerHost playerActivity = null;
    private View rootView;
    /**
     * Reused by every level. Fields that no level writes keep the values the instance started
     * with.
     */
    private EqualizerSettings eqSettings = new EqualizerSettings();

    public VlogsEqualizerFragment() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host reference is read from the base class once, at attach time.
        playerActivity = super.playerActivity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is not attached here because the fragment manager adds it to the container.
        rootView = inflater.inflate(R.layout.fragment_eq, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ImageView imageView = (ImageView) rootView.findViewById(R.id.imageView_fragment_eq);
        TextView textView = (TextView) rootView.findViewById(R.id.textView_fragment_eq);
        // Only the drawable and label differ from the other preset fragments that use this layout.
        imageView.setImageDrawable(getResources().getDrawable(R.drawable.vlogs));
        textView.setText("Vlogs");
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
        // The host gets the live instance, so it reflects the latest level method's writes.
        playerActivity.onEqualizerSettingsChanged(eqSettings);
    }

    @Override
    public void eqSettingsLevelOne() {
        eqSettings.setBand1On(true);
        // Bands 2, 4 and 5 are off, and their parameters are never written in any level, so
        // switching levels leaves them unchanged.
        eqSettings.setBand2On(false);
        eqSettings.setBand3On(true);
        eqSettings.setBand4On(false);
        eqSettings.setBand5On(false);
        eqSettings.setBand6On(true);
        eqSettings.setBand1Level(0f);
        eqSettings.setBand1Freq(59f);
        eqSettings.setBand1Q(0.9f);
        // Band 3 is the only gain that changes between levels: 2 here, then 4, then 6, always at
        // 200 with Q 0.8. Bands 1 and 6 stay at 0 gain.
        eqSettings.setBand3Level(2f);
        eqSettings.setBand3Freq(200f);
        eqSettings.setBand3Q(0.8f);
        eqSettings.setBand6Level(0f);
        eqSettings.setBand6Freq(6000f);
        eqSettings.setBand6Q(0.95f);
    }

    @Override
    public void eqSettingsLevelTwo() {
        eqSettings.setBand1On(true);
        eqSettings.setBand2On(false);
        eqSettings.setBand3On(true);
        eqSettings.setBand4On(false);
        eqSettings.setBand5On(false);
        eqSettings.setBand6On(true);
        eqSettings.setBand1Level(0f);
        eqSettings.setBand1Freq(59f);
        eqSettings.setBand1Q(0.9f);
        // Band 3 is raised 2 above level one.
        eqSettings.setBand3Level(4f);
        eqSettings.setBand3Freq(200f);
        eqSettings.setBand3Q(0.8f);
        eqSettings.setBand6Level(0f);
        eqSettings.setBand6Freq(6000f);
        eqSettings.setBand6Q(0.95f);
    }

    @Override
    public void eqSettingsLevelThree() {
        eqSettings.setBand1On(true);
        eqSettings.setBand2On(false);
        eqSettings.setBand3On(true);
        eqSettings.setBand4On(false);
        eqSettings.setBand5On(false);
        eqSettings.setBand6On(true);
        eqSettings.setBand1Level(0f);
        eqSettings.setBand1Freq(59f);
        eqSettings.setBand1Q(0.9f);
        // Band 3 is raised another 2, to 6.
        eqSettings.setBand3Level(6f);
        eqSettings.setBand3Freq(200f);
        eqSettings.setBand3Q(0.8f);
        eqSettings.setBand6Level(0f);
        eqSettings.setBand6Freq(6000f);
        eqSettings.setBand6Q(0.95f);
    }
}
