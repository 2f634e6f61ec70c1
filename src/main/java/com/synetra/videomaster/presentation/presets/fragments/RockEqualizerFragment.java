/*
 * Supplies the Rock equalizer preset at three strengths and shows its picture and name in the
 * shared fragment_eq layout. Each eqSettingsLevel method writes fixed band values into the one
 * EqualizerSettings instance this fragment owns, and updateEqSettings hands that same instance to
 * the host copied in onAttach. For the host to receive a level's values, that level method must
 * run before updateEqSettings, and onAttach must run before updateEqSettings at all. All three
 * levels use the same frequencies and Q values and differ only in gains.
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

public class RockEqualizerFragment extends EqualizerBaseFragment {

    /**
     * Stays null unless the parent or activity is an EqualizerHost; updateEqSettings depends on it being set.
     */
    private EqualizerHost playerActivity = null;
    private View rootView;
    /**
     * Created once per fragment and reused by every level. Each level method overwrites fields in
     * place, so a field that a level leaves untouched keeps its earlier value.
     */
    private EqualizerSettings eqSettings = new EqualizerSettings();

    public RockEqualizerFragment() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Copies the base class's host reference into this class's own field, which shadows it.
        // The copy is taken at attach time, so a later change to the base field is not seen here.
        playerActivity = super.playerActivity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passing false for attachToRoot leaves attaching to the fragment manager, which adds the
        // returned view to the container itself.
        rootView = inflater.inflate(R.layout.fragment_eq, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // rootView is the same object that onCreateView returned and that arrives here as view, so
        // either reference finds these children.
        ImageView imageView = (ImageView) rootView.findViewById(R.id.imageView_fragment_eq);
        TextView textView = (TextView) rootView.findViewById(R.id.textView_fragment_eq);
        imageView.setImageDrawable(getResources().getDrawable(R.drawable.rock));
        textView.setText("Rock");
    }

    /**
     * This and the next two lifecycle overrides only forward to the base class.
     */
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
        // Sends the shared instance, so the host sees whatever the most recent level method wrote.
        playerActivity.onEqualizerSettingsChanged(eqSettings);
    }

    @Override
    public void eqSettingsLevelOne() {
        // Band 5 is switched off, and its level, frequency and Q are never written, so they keep
        // whatever EqualizerSettings already holds.
        eqSettings.setBand1On(true);
        eqSettings.setBand2On(true);
        eqSettings.setBand3On(true);
        eqSettings.setBand4On(true);
        eqSettings.setBand5On(false);
        eqSettings.setBand6On(true);
        // Band 1 stays at 0 gain at 40 in every level. Band 2 is boosted at 125, band 3 is cut at
        // 200, band 4 is boosted at 1500 and band 6 is boosted at 9000.
        eqSettings.setBand1Level(0f);
        eqSettings.setBand1Freq(40f);
        eqSettings.setBand1Q(1.17f);
        eqSettings.setBand2Level(4f);
        eqSettings.setBand2Freq(125f);
        eqSettings.setBand2Q(0.93f);
        eqSettings.setBand3Level(-5f);
        eqSettings.setBand3Freq(200f);
        eqSettings.setBand3Q(1.23f);
        eqSettings.setBand4Level(2f);
        eqSettings.setBand4Freq(1500f);
        eqSettings.setBand4Q(2);
        eqSettings.setBand6Level(1f);
        eqSettings.setBand6Freq(9000f);
        eqSettings.setBand6Q(0.9f);
    }

    @Override
    public void eqSettingsLevelTwo() {
        eqSettings.setBand1On(true);
        eqSettings.setBand2On(true);
        eqSettings.setBand3On(true);
        eqSettings.setBand4On(true);
        eqSettings.setBand5On(false);
        eqSettings.setBand6On(true);
        eqSettings.setBand1Level(0f);
        eqSettings.setBand1Freq(40f);
        eqSettings.setBand1Q(1.17f);
        // Each boosted or cut band moves 2 further than in level one: band 2 goes from 4 to 6,
        // band 3 from -5 to -7, band 4 from 2 to 4 and band 6 from 1 to 3.
        eqSettings.setBand2Level(6f);
        eqSettings.setBand2Freq(125f);
        eqSettings.setBand2Q(0.93f);
        eqSettings.setBand3Level(-7f);
        eqSettings.setBand3Freq(200f);
        eqSettings.setBand3Q(1.23f);
        eqSettings.setBand4Level(4f);
        eqSettings.setBand4Freq(1500f);
        eqSettings.setBand4Q(2);
        eqSettings.setBand6Level(3f);
        eqSettings.setBand6Freq(9000f);
        eqSettings.setBand6Q(0.9f);
    }

    @Override
    public void eqSettingsLevelThree() {
        eqSettings.setBand1On(true);
        eqSettings.setBand2On(true);
        eqSettings.setBand3On(true);
        eqSettings.setBand4On(true);
        eqSettings.setBand5On(false);
        eqSettings.setBand6On(true);
        eqSettings.setBand1Level(0f);
        eqSettings.setBand1Freq(40f);
        eqSettings.setBand1Q(1.17f);
        // Continues in steps of 2: band 2 reaches 8, band 3 reaches -9, band 4 reaches 6 and band
        // 6 reaches 5.
        eqSettings.setBand2Level(8f);
        eqSettings.setBand2Freq(125f);
        eqSettings.setBand2Q(0.93f);
        eqSettings.setBand3Level(-9f);
        eqSettings.setBand3Freq(200f);
        eqSettings.setBand3Q(1.23f);
        eqSettings.setBand4Level(6f);
        eqSettings.setBand4Freq(1500f);
        eqSettings.setBand4Q(2);
        eqSettings.setBand6Level(5f);
        eqSettings.setBand6Freq(9000f);
        eqSettings.setBand6Q(0.9f);
    }
}
