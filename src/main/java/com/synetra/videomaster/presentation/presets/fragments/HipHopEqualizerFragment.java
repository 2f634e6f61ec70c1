/*
 * Supplies the Hip hop preset to the shared three-level equalizer screen. It inflates fragment_eq,
 * sets the hiphop image and the "Hip hop" label, and fills one EqualizerSettings object per level.
 * The base class calls one level method and then updateEqSettings, which passes that object to the
 * host found in onAttach. Every level boosts bands 2, 3 and 4 and switches off bands 1, 5 and 6.
 * Each step up raises all three boosts by 2 while frequencies and Qs stay fixed.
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

public class HipHopEqualizerFragment extends EqualizerBaseFragment {

    /**
     * Hides the base field of the same name. onAttach copies the host into it once super.onAttach
     * has found one.
     */
    private EqualizerHost playerActivity = null;
    /**
     * Created once in the constructor and overwritten by each level method. The same instance is
     * passed to the host on every push.
     */
    private EqualizerSettings eqSettings;
    private View rootView;

    public HipHopEqualizerFragment() {
        super();
        this.eqSettings = new EqualizerSettings();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // super.onAttach must run first because it is what sets the base field being copied.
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
        // The base class wires the rows and lights the icon for the stored level before the header
        // is filled in.
        super.onViewCreated(view, savedInstanceState);

        ImageView imageViewFragmentEq = rootView.findViewById(R.id.imageView_fragment_eq);
        TextView textViewFragmentEq = rootView.findViewById(R.id.textView_fragment_eq);

        imageViewFragmentEq.setImageDrawable(getResources().getDrawable(R.drawable.hiphop));
        textViewFragmentEq.setText("Hip hop");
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
        // Band 1 is switched off first and bands 5 and 6 last, so all six flags are written
        // whatever the previous level was.
        eqSettings.setBand1On(false);

        eqSettings.setBand2On(true);
        // LIGHT boosts band 2 by 5 at 80, band 3 by 4 at 250 with the highest Q here (2.54), and
        // band 4 by 1 at 1000.
        eqSettings.setBand2Level(5.0f);
        eqSettings.setBand2Freq(80.0f);
        eqSettings.setBand2Q(1.61f);

        eqSettings.setBand3On(true);
        eqSettings.setBand3Level(4.0f);
        eqSettings.setBand3Freq(250.0f);
        eqSettings.setBand3Q(2.54f);

        eqSettings.setBand4On(true);
        eqSettings.setBand4Level(1.0f);
        eqSettings.setBand4Freq(1000.0f);
        eqSettings.setBand4Q(0.8f);

        eqSettings.setBand5On(false);

        eqSettings.setBand6On(false);
    }

    @Override
    public void eqSettingsLevelTwo() {
        eqSettings.setBand1On(false);

        eqSettings.setBand2On(true);
        // MEDIUM adds 2 to each LIGHT level, giving 7, 6 and 3, with the same frequencies and Qs.
        eqSettings.setBand2Level(7.0f);
        eqSettings.setBand2Freq(80.0f);
        eqSettings.setBand2Q(1.61f);

        eqSettings.setBand3On(true);
        eqSettings.setBand3Level(6.0f);
        eqSettings.setBand3Freq(250.0f);
        eqSettings.setBand3Q(2.54f);

        eqSettings.setBand4On(true);
        eqSettings.setBand4Level(3.0f);
        eqSettings.setBand4Freq(1000.0f);
        eqSettings.setBand4Q(0.8f);

        eqSettings.setBand5On(false);

        eqSettings.setBand6On(false);
    }

    @Override
    public void eqSettingsLevelThree() {
        eqSettings.setBand1On(false);

        eqSettings.setBand2On(true);
        // HEAVY adds 2 again, giving 9, 8 and 5.
        eqSettings.setBand2Level(9.0f);
        eqSettings.setBand2Freq(80.0f);
        eqSettings.setBand2Q(1.61f);

        eqSettings.setBand3On(true);
        eqSettings.setBand3Level(8.0f);
        eqSettings.setBand3Freq(250.0f);
        eqSettings.setBand3Q(2.54f);

        eqSettings.setBand4On(true);
        eqSettings.setBand4Level(5.0f);
        eqSettings.setBand4Freq(1000.0f);
        eqSettings.setBand4Q(0.8f);

        eqSettings.setBand5On(false);

        eqSettings.setBand6On(false);
    }

}
