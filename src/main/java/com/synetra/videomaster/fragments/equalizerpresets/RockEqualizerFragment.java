/*
 * Shows a "Rock" equalizer preset card and prepares that preset's band settings at three strengths
 * for the hosting player. onAttach keeps the host activity, and onViewCreated puts the rock image
 * and label into the shared fragment_eq layout. Each level method writes five active bands into
 * one EqSettings owned by this fragment, with band 3 cut and the other active bands raised.
 * updateEqSettings forwards that object and its unpacked values, so it only sends the strength
 * most recently written.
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

public class RockEqualizerFragment extends EqualizerBaseFragment {

    /**
     * Assigned only if the host is a PlayerActivity and otherwise left null; updateEqSettings
     * calls through it, so it needs a PlayerActivity host.
     */
    private PlayerActivity playerActivity = null;
    /**
     * Reused across level calls; each level method overwrites its fields instead of building a new
     * object.
     */
    private EqSettings eqSettings = new EqSettings();
    private View rootView;

    public RockEqualizerFragment() {
        // Required empty public constructor
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        if (context instanceof PlayerActivity) {
            playerActivity = (PlayerActivity) context;
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view to
        // container.
        rootView = inflater.inflate(R.layout.fragment_eq, container, false);

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // rootView is already the view this callback receives, because onCreateView returned it.
        ImageView imageView = (ImageView) rootView.findViewById(R.id.imageView_fragment_eq);
        TextView textView = (TextView) rootView.findViewById(R.id.textView_fragment_eq);

        imageView.setImageDrawable(getResources().getDrawable(R.drawable.rock));
        textView.setText("Rock");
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

    /**
     * Sends the object along with its 24 values split out as six on flags, six levels, six
     * frequencies and six Q values, each group ordered band 1 to band 6; the argument order must
     * match eqSettingsChanged's parameter list.
     */
    @Override
    protected void updateEqSettings() {
        playerActivity.eqSettingsChanged(eqSettings, eqSettings.getBand1On(), eqSettings.getBand2On(), eqSettings.getBand3On(),
                eqSettings.getBand4On(), eqSettings.getBand5On(), eqSettings.getBand6On(),
                eqSettings.getBand1Level(), eqSettings.getBand2Level(), eqSettings.getBand3Level(), eqSettings.getBand4Level(),
                eqSettings.getBand5Level(), eqSettings.getBand6Level(),
                eqSettings.getBand1Freq(), eqSettings.getBand2Freq(), eqSettings.getBand3Freq(), eqSettings.getBand4Freq(),
                eqSettings.getBand5Freq(), eqSettings.getBand6Freq(),
                eqSettings.getBand1Q(), eqSettings.getBand2Q(), eqSettings.getBand3Q(), eqSettings.getBand4Q(),
                eqSettings.getBand5Q(), eqSettings.getBand6Q());
    }

    /**
     * Lightest strength: every band except band 5 is on, and band 5's level, frequency and Q are
     * left as they were. Band 3 at 200 gets the only negative level, -5, while bands 2, 4 and 6
     * are raised.
     */
    @Override
    public void eqSettingsLevelOne() {
        eqSettings.setBand1On(true);
        eqSettings.setBand2On(true);
        eqSettings.setBand3On(true);
        eqSettings.setBand4On(true);
        eqSettings.setBand5On(false);
        eqSettings.setBand6On(true);

        eqSettings.setBand1Level(0.0f);
        eqSettings.setBand1Freq(40.0f);
        eqSettings.setBand1Q(1.17f);

        eqSettings.setBand2Level(4.0f);
        eqSettings.setBand2Freq(125.0f);
        eqSettings.setBand2Q(0.93f);

        eqSettings.setBand3Level(-5.0f);
        eqSettings.setBand3Freq(200.0f);
        eqSettings.setBand3Q(1.23f);

        eqSettings.setBand4Level(2.0f);
        eqSettings.setBand4Freq(1500.0f);
        eqSettings.setBand4Q(2.00f);

        eqSettings.setBand6Level(1.0f);
        eqSettings.setBand6Freq(9000.0f);
        eqSettings.setBand6Q(0.9f);
    }

    /**
     * Each non-zero level moves 2 further from zero than level one: band 2 from 4 to 6, band 3
     * from -5 to -7, band 4 from 2 to 4, band 6 from 1 to 3, so the cut deepens as the boosts
     * grow.
     */
    @Override
    public void eqSettingsLevelTwo() {
        eqSettings.setBand1On(true);
        eqSettings.setBand2On(true);
        eqSettings.setBand3On(true);
        eqSettings.setBand4On(true);
        eqSettings.setBand5On(false);
        eqSettings.setBand6On(true);

        eqSettings.setBand1Level(0.0f);
        eqSettings.setBand1Freq(40.0f);
        eqSettings.setBand1Q(1.17f);

        eqSettings.setBand2Level(6.0f);
        eqSettings.setBand2Freq(125.0f);
        eqSettings.setBand2Q(0.93f);

        eqSettings.setBand3Level(-7.0f);
        eqSettings.setBand3Freq(200.0f);
        eqSettings.setBand3Q(1.23f);

        eqSettings.setBand4Level(4.0f);
        eqSettings.setBand4Freq(1500.0f);
        eqSettings.setBand4Q(2.00f);

        eqSettings.setBand6Level(3.0f);
        eqSettings.setBand6Freq(9000.0f);
        eqSettings.setBand6Q(0.9f);
    }

    /**
     * Heaviest strength: band 3 reaches -9 and band 2 reaches 8, so the level gap between the 125
     * and 200 bands widens from 9 at level one to 17 here.
     */
    @Override
    public void eqSettingsLevelThree() {

        eqSettings.setBand1On(true);
        eqSettings.setBand2On(true);
        eqSettings.setBand3On(true);
        eqSettings.setBand4On(true);
        eqSettings.setBand5On(false);
        eqSettings.setBand6On(true);

        eqSettings.setBand1Level(0.0f);
        eqSettings.setBand1Freq(40.0f);
        eqSettings.setBand1Q(1.17f);

        eqSettings.setBand2Level(8.0f);
        eqSettings.setBand2Freq(125.0f);
        eqSettings.setBand2Q(0.93f);

        eqSettings.setBand3Level(-9.0f);
        eqSettings.setBand3Freq(200.0f);
        eqSettings.setBand3Q(1.23f);

        eqSettings.setBand4Level(6.0f);
        eqSettings.setBand4Freq(1500.0f);
        eqSettings.setBand4Q(2.00f);

        eqSettings.setBand6Level(5.0f);
        eqSettings.setBand6Freq(9000.0f);
        eqSettings.setBand6Q(0.9f);

    }
}
