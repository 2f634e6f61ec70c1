/*
 * Shows an "R&B Soul" equalizer preset card and builds that preset's six-band settings at three
 * strengths for the hosting player. onAttach captures the host activity, and onViewCreated fills
 * the shared fragment_eq layout's image and label. Each of the three level methods writes a full
 * on/off pattern plus level, frequency and Q values into the fragment's single EqSettings.
 * updateEqSettings then hands that object and all of its band values to the player, so a level
 * method must run first for the chosen strength to reach playback.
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

public class RBSouldEqualizerFragment extends EqualizerBaseFragment {

    /**
     * Set only when the host context is a PlayerActivity and stays null otherwise;
     * updateEqSettings calls through it, so it needs a PlayerActivity host.
     */
    private PlayerActivity playerActivity = null;
    /**
     * One settings object per fragment, changed in place by whichever level method ran last; the
     * level methods build no new object.
     */
    private EqSettings eqSettings = new EqSettings();
    private View rootView;

    public RBSouldEqualizerFragment() {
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
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        rootView = inflater.inflate(R.layout.fragment_eq, container, false);

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // rootView is the same view that arrives as the view parameter, since onCreateView
        // returned it.
        ImageView imageView = (ImageView) rootView.findViewById(R.id.imageView_fragment_eq);
        TextView textView = (TextView) rootView.findViewById(R.id.textView_fragment_eq);

        imageView.setImageDrawable(getResources().getDrawable(R.drawable.rbsoul));
        textView.setText("R&B Soul");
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
     * Passes the settings object plus its 24 values unpacked in a fixed order: six on flags, six
     * levels, six frequencies, six Q values, each group running from band 1 to band 6. That order
     * has to match eqSettingsChanged's parameter list.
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
     * Mildest strength: bands 1, 2, 4 and 6 on, bands 3 and 5 off; the off bands' level, frequency
     * and Q are never written, so they keep whatever eqSettings already held. Band 1 is held at
     * level 0 in all three strengths.
     */
    @Override
    public void eqSettingsLevelOne() {
        eqSettings.setBand1On(true);
        eqSettings.setBand2On(true);
        eqSettings.setBand3On(false);
        eqSettings.setBand4On(true);
        eqSettings.setBand5On(false);
        eqSettings.setBand6On(true);

        eqSettings.setBand1Level(0.0f);
        eqSettings.setBand1Freq(30.0f);
        eqSettings.setBand1Q(1.17f);

        eqSettings.setBand2Level(4.0f);
        eqSettings.setBand2Freq(200.0f);
        eqSettings.setBand2Q(1.61f);


        eqSettings.setBand4Level(2.0f);
        eqSettings.setBand4Freq(1000.0f);
        eqSettings.setBand4Q(0.8f);

        eqSettings.setBand6Level(1.0f);
        eqSettings.setBand6Freq(7000.0f);
        eqSettings.setBand6Q(0.9f);
    }

    /**
     * Same on/off pattern, frequencies and Q values as level one; only the levels rise, each by 2:
     * band 2 goes from 4 to 6, band 4 from 2 to 4, band 6 from 1 to 3.
     */
    @Override
    public void eqSettingsLevelTwo() {
        eqSettings.setBand1On(true);
        eqSettings.setBand2On(true);
        eqSettings.setBand3On(false);
        eqSettings.setBand4On(true);
        eqSettings.setBand5On(false);
        eqSettings.setBand6On(true);

        eqSettings.setBand1Level(0.0f);
        eqSettings.setBand1Freq(30.0f);
        eqSettings.setBand1Q(1.17f);

        eqSettings.setBand2Level(6.0f);
        eqSettings.setBand2Freq(200.0f);
        eqSettings.setBand2Q(1.61f);

        eqSettings.setBand4Level(4.0f);
        eqSettings.setBand4Freq(1000.0f);
        eqSettings.setBand4Q(0.8f);

        eqSettings.setBand6Level(3.0f);
        eqSettings.setBand6Freq(7000.0f);
        eqSettings.setBand6Q(0.9f);

    }

    /**
     * Strongest step, again 2 higher per raised band than level two: band 2 reaches 8, band 4
     * reaches 6, band 6 reaches 5, while frequencies 30, 200, 1000 and 7000 keep their Q values
     * across all three strengths.
     */
    @Override
    public void eqSettingsLevelThree() {

        eqSettings.setBand1On(true);
        eqSettings.setBand2On(true);
        eqSettings.setBand3On(false);
        eqSettings.setBand4On(true);
        eqSettings.setBand5On(false);
        eqSettings.setBand6On(true);

        eqSettings.setBand1Level(0.0f);
        eqSettings.setBand1Freq(30.0f);
        eqSettings.setBand1Q(1.17f);

        eqSettings.setBand2Level(8.0f);
        eqSettings.setBand2Freq(200.0f);
        eqSettings.setBand2Q(1.61f);

        eqSettings.setBand4Level(6.0f);
        eqSettings.setBand4Freq(1000.0f);
        eqSettings.setBand4Q(0.8f);

        eqSettings.setBand6Level(5.0f);
        eqSettings.setBand6Freq(7000.0f);
        eqSettings.setBand6Q(0.9f);

    }
}
