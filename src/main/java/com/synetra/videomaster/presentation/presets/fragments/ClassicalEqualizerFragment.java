/*
 * Shows the Classical preset on the shared fragment_eq layout and owns one EqualizerSettings that
 * the three level methods rewrite. Each level cuts band 3 and lifts band 6 by a larger step, but
 * only updateEqSettings forwards the object, through the EqualizerHost reference copied from the
 * base class when onAttach runs.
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

public class ClassicalEqualizerFragment extends EqualizerBaseFragment {

    private View rootView;

    /**
     * Null unless attached under an EqualizerHost, in which case updateEqSettings throws.
     */
    private EqualizerHost playerActivity = null;

    private EqualizerSettings eqSettings = new EqualizerSettings();

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);

        // Runs after super.onAttach so the base field already holds its attach-time value; the
        // local field hides the base one and is what updateEqSettings uses.
        this.playerActivity = super.playerActivity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Not attached to container here, since the framework adds the returned view; kept for
        // onViewCreated.
        this.rootView = inflater.inflate(R.layout.fragment_eq, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ImageView imageView = (ImageView) rootView.findViewById(R.id.imageView_fragment_eq);
        TextView textView = (TextView) rootView.findViewById(R.id.textView_fragment_eq);

        // The shared layout only becomes Classical through this image and label.
        imageView.setImageDrawable(getResources().getDrawable(R.drawable.classical));
        textView.setText("Classical");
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
        // Hands over the fragment's single eqSettings instance rather than a new one per call.
        playerActivity.onEqualizerSettingsChanged(eqSettings);
    }

    @Override
    public void eqSettingsLevelOne() {

        // Bands 1, 3 and 6 on, 2, 4 and 5 off; off bands keep their previous values, and band 1
        // gets no level here.
        eqSettings.setBand1On(true);
        eqSettings.setBand2On(false);
        eqSettings.setBand3On(true);
        eqSettings.setBand4On(false);
        eqSettings.setBand5On(false);
        eqSettings.setBand6On(true);

        eqSettings.setBand1Freq(40.0f);
        eqSettings.setBand1Q(1.17f);

        // Across levels one to three band 3 goes -5.0, -7.0, -9.0 and band 6 goes 1.0, 3.0, 5.0, a
        // step of 2.0 each way; 300.0/0.70 and 7000.0/0.90 stay fixed.
        eqSettings.setBand3Level(-5.0f);
        eqSettings.setBand3Freq(300.0f);
        eqSettings.setBand3Q(0.70f);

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

        eqSettings.setBand1Freq(40.0f);
        eqSettings.setBand1Q(1.17f);

        eqSettings.setBand3Level(-7.0f);
        eqSettings.setBand3Freq(300.0f);
        eqSettings.setBand3Q(0.70f);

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

        eqSettings.setBand1Freq(40.0f);
        eqSettings.setBand1Q(1.17f);

        // Deepest cut of the three, paired with the largest band 6 lift.
        eqSettings.setBand3Level(-9.0f);
        eqSettings.setBand3Freq(300.0f);
        eqSettings.setBand3Q(0.70f);

        eqSettings.setBand6Level(5.0f);
        eqSettings.setBand6Freq(7000.0f);
        eqSettings.setBand6Q(0.90f);
    }
}
