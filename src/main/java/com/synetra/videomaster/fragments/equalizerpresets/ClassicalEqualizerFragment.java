/*
 * Supplies the Classical equalizer preset, showing the shared fragment_eq layout with the
 * classical image and title. A private EqSettings holds the preset, and each of the three
 * eqSettingsLevel methods rewrites the same fields with a stronger or milder shape.
 * updateEqSettings sends that object, along with the on flag, level, frequency and Q of all six
 * bands, to the attached PlayerActivity. Setting a level changes only the local object until
 * updateEqSettings passes it on.
 */
package com.synetra.videomaster.fragments.equalizerpresets;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.synetra.videomaster.PlayerActivity;
import com.synetra.videomaster.R;
import com.synetra.videomaster.models.EqSettings;

public class ClassicalEqualizerFragment extends EqualizerBaseFragment {
    /**
     * Stays null unless the fragment is attached to a PlayerActivity, while updateEqSettings calls
     * through it directly.
     */
    private PlayerActivity playerActivity = null;
    private View rootView;

    /**
     * Owned preset state. All three level methods write the same fields, so the most recent level
     * fully replaces the earlier one.
     */
    private EqSettings eqSettings = new EqSettings();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof PlayerActivity) {
            this.playerActivity = (PlayerActivity) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View fragment = inflater.inflate(R.layout.fragment_eq, container, false);
        rootView = fragment;

        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Read from rootView, saved in onCreateView, rather than from the view argument; both
        // refer to the same view.
        ImageView imageView = rootView.findViewById(R.id.imageView_fragment_eq);
        TextView textView = rootView.findViewById(R.id.textView_fragment_eq);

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
        // The order is fixed: the object, then on flags, levels, frequencies and Q values, each
        // from band 1 to band 6. A misplaced argument would shift a value onto another band.
        this.playerActivity.eqSettingsChanged(eqSettings, eqSettings.getBand1On(),
                eqSettings.getBand2On(), eqSettings.getBand3On(), eqSettings.getBand4On(), eqSettings.getBand5On(), eqSettings.getBand6On(),
                eqSettings.getBand1Level(), eqSettings.getBand2Level(), eqSettings.getBand3Level(), eqSettings.getBand4Level(), eqSettings.getBand5Level(), eqSettings.getBand6Level(),
                eqSettings.getBand1Freq(), eqSettings.getBand2Freq(), eqSettings.getBand3Freq(), eqSettings.getBand4Freq(), eqSettings.getBand5Freq(), eqSettings.getBand6Freq(),
                eqSettings.getBand1Q(), eqSettings.getBand2Q(), eqSettings.getBand3Q(), eqSettings.getBand4Q(), eqSettings.getBand5Q(), eqSettings.getBand6Q());
    }

    @Override
    public void eqSettingsLevelOne() {

        // Bands 1, 3 and 6 are on, unlike the other presets that use band 4. Band 1 gets frequency
        // 40 and Q 1.17 with no level, so its level is whatever eqSettings held before.
        eqSettings.setBand1On(true);
        eqSettings.setBand2On(false);
        eqSettings.setBand3On(true);
        eqSettings.setBand4On(false);
        eqSettings.setBand5On(false);
        eqSettings.setBand6On(true);

        eqSettings.setBand1Freq(40f);
        eqSettings.setBand1Q(1.17f);

        // Band 3 (300, Q 0.7) is cut while band 6 (7000, Q 0.9) is boosted. From level one to
        // level three the cut goes -5, -7, -9 and the boost goes 1, 3, 5, so each step moves both
        // by 2.
        eqSettings.setBand3Level(-5f);
        eqSettings.setBand3Freq(300f);
        eqSettings.setBand3Q(0.7f);

        eqSettings.setBand6Level(1f);
        eqSettings.setBand6Freq(7000f);
        eqSettings.setBand6Q(0.9f);
    }

    @Override
    public void eqSettingsLevelTwo() {
        eqSettings.setBand1On(true);
        eqSettings.setBand2On(false);
        eqSettings.setBand3On(true);
        eqSettings.setBand4On(false);
        eqSettings.setBand5On(false);
        eqSettings.setBand6On(true);

        eqSettings.setBand1Freq(40f);
        eqSettings.setBand1Q(1.17f);

        eqSettings.setBand3Level(-7f);
        eqSettings.setBand3Freq(300f);
        eqSettings.setBand3Q(0.7f);

        eqSettings.setBand6Level(3f);
        eqSettings.setBand6Freq(7000f);
        eqSettings.setBand6Q(0.9f);
    }

    @Override
    public void eqSettingsLevelThree() {
        eqSettings.setBand1On(true);
        eqSettings.setBand2On(false);
        eqSettings.setBand3On(true);
        eqSettings.setBand4On(false);
        eqSettings.setBand5On(false);
        eqSettings.setBand6On(true);

        eqSettings.setBand1Freq(40f);
        eqSettings.setBand1Q(1.17f);

        eqSettings.setBand3Level(-9f);
        eqSettings.setBand3Freq(300f);
        eqSettings.setBand3Q(0.7f);

        eqSettings.setBand6Level(5f);
        eqSettings.setBand6Freq(7000f);
        eqSettings.setBand6Q(0.9f);
    }
}
