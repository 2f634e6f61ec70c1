/*
 * Supplies the Jazz preset to the shared three-level equalizer screen. It inflates fragment_eq,
 * sets the jazz image and the "Jazz" label, and fills one EqualizerSettings object per level.
 * After the base class runs a level method, updateEqSettings gives that object to the host
 * resolved in onAttach. Each level enables only bands 1 and 3, and band 3's boost is the only
 * value that changes with intensity.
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

public class JazzEqualizerFragment extends EqualizerBaseFragment {

    /**
     * Hides the base field of the same name and is filled from it in onAttach.
     */
    private EqualizerHost playerActivity = null;
    /**
     * One object per fragment, rewritten by each level method and passed as the same instance to
     * the host.
     */
    private EqualizerSettings eqSettings;
    /**
     * Saved in onCreateView so that onViewCreated can find the header image and text.
     */
    private View rootView;


    public JazzEqualizerFragment() {
        super();
        this.eqSettings = new EqualizerSettings();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // This depends on super.onAttach having already set the base field.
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
        // The level rows and the current icon are set up by super before the header is filled in.
        super.onViewCreated(view, savedInstanceState);

        ImageView imageViewFragmentEq = rootView.findViewById(R.id.imageView_fragment_eq);
        TextView textViewFragmentEq = rootView.findViewById(R.id.textView_fragment_eq);

        imageViewFragmentEq.setImageDrawable(getResources().getDrawable(R.drawable.jazz));
        textViewFragmentEq.setText("Jazz");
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
        // Band 1 sits at level 0, frequency 40 and Q 1.3 at every level, so it does not change
        // across intensities.
        eqSettings.setBand1On(true);
        eqSettings.setBand1Level(0.0f);
        eqSettings.setBand1Freq(40.0f);
        eqSettings.setBand1Q(1.3f);

        // Bands 2, 4, 5 and 6 are switched off at every level, so only bands 1 and 3 stay active
        // after any switch.
        eqSettings.setBand2On(false);

        eqSettings.setBand3On(true);
        // Band 3, at frequency 200 and Q 0.8, is boosted by 4 here, 6 for MEDIUM and 8 for HEAVY.
        eqSettings.setBand3Level(4.0f);
        eqSettings.setBand3Freq(200.0f);
        eqSettings.setBand3Q(0.8f);

        eqSettings.setBand4On(false);

        eqSettings.setBand5On(false);

        eqSettings.setBand6On(false);
    }

    @Override
    public void eqSettingsLevelTwo() {
        eqSettings.setBand1On(true);
        eqSettings.setBand1Level(0.0f);
        eqSettings.setBand1Freq(40.0f);
        eqSettings.setBand1Q(1.3f);

        eqSettings.setBand2On(false);

        eqSettings.setBand3On(true);
        eqSettings.setBand3Level(6.0f);
        eqSettings.setBand3Freq(200.0f);
        eqSettings.setBand3Q(0.8f);

        eqSettings.setBand4On(false);

        eqSettings.setBand5On(false);

        eqSettings.setBand6On(false);
    }

    @Override
    public void eqSettingsLevelThree() {
        eqSettings.setBand1On(true);
        eqSettings.setBand1Level(0.0f);
        eqSettings.setBand1Freq(40.0f);
        eqSettings.setBand1Q(1.3f);

        eqSettings.setBand2On(false);

        eqSettings.setBand3On(true);
        eqSettings.setBand3Level(8.0f);
        eqSettings.setBand3Freq(200.0f);
        eqSettings.setBand3Q(0.8f);

        eqSettings.setBand4On(false);

        eqSettings.setBand5On(false);

        eqSettings.setBand6On(false);
    }
}
