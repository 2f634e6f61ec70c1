/*
 * Supplies the "R&B Soul" preset page. It inflates the shared fragment_eq layout and shows this
 * preset's image and label. It fills one EqualizerSettings object with one of three strengths, and
 * updateEqSettings passes that object to the host copied in onAttach. Here band 3 is the one
 * switched off and band 2 carries the main boost, unlike the other presets in this package where
 * band 3 is active.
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

public class RBSouldEqualizerFragment extends EqualizerBaseFragment {

    /**
     * Set only when the parent or activity is an EqualizerHost; otherwise it stays null.
     */
    private EqualizerHost playerActivity = null;
    private View rootView;
    /**
     * Shared by the three level methods and overwritten in place. Bands 3 and 5 are disabled and
     * never assigned, so they keep their earlier values.
     */
    private EqualizerSettings eqSettings = new EqualizerSettings();

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);

        // The private playerActivity hides the base-class field, so its value is copied from super
        // after super.onAttach has run.
        playerActivity = super.playerActivity;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflated without attaching to the container, and held in rootView for the lookups in
        // onViewCreated.
        rootView = inflater.inflate(R.layout.fragment_eq, container, false);
        return rootView;

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // rootView is the same view passed to this method, because onCreateView returned it.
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
     * Forwards eqSettings to the host. Level methods only change the object, so this call must
     * follow one for the host to see that level.
     */
    @Override
    protected void updateEqSettings(){
        playerActivity.onEqualizerSettingsChanged(eqSettings);
    }

    @Override
    public void eqSettingsLevelOne(){
        // Bands 1, 2, 4 and 6 are active, and band 1 stays at level 0 in all levels.
        eqSettings.setBand1On(true);
        eqSettings.setBand2On(true);
        eqSettings.setBand3On(false);
        eqSettings.setBand4On(true);
        eqSettings.setBand5On(false);
        eqSettings.setBand6On(true);

        eqSettings.setBand1Level(0);
        eqSettings.setBand1Freq(30);
        eqSettings.setBand1Q((float) 1.17);

        // Each level adds 2 to three bands: band 2 goes 4, 6, 8, band 4 goes 2, 4, 6 and band 6
        // goes 1, 3, 5. Their frequencies and Q do not change.
        eqSettings.setBand2Level(4.0f);
        eqSettings.setBand2Freq(200);
        eqSettings.setBand2Q((float) 1.61);

        eqSettings.setBand4Level(2.0f);
        eqSettings.setBand4Freq(1000);
        eqSettings.setBand4Q((float) 0.8);

        eqSettings.setBand6Level(1.0f);
        eqSettings.setBand6Freq(7000);
        eqSettings.setBand6Q((float) 0.9);

    }

    @Override
    public void eqSettingsLevelTwo(){
        eqSettings.setBand1On(true);
        eqSettings.setBand2On(true);
        eqSettings.setBand3On(false);
        eqSettings.setBand4On(true);
        eqSettings.setBand5On(false);
        eqSettings.setBand6On(true);

        eqSettings.setBand1Level(0);
        eqSettings.setBand1Freq(30);
        eqSettings.setBand1Q((float) 1.17);

        // Level two: band 2 at 6.0, band 4 at 4.0 and band 6 at 3.0.
        eqSettings.setBand2Level(6.0f);
        eqSettings.setBand2Freq(200);
        eqSettings.setBand2Q((float) 1.61);

        eqSettings.setBand4Level(4.0f);
        eqSettings.setBand4Freq(1000);
        eqSettings.setBand4Q((float) 0.8);

        eqSettings.setBand6Level(3.0f);
        eqSettings.setBand6Freq(7000);
        eqSettings.setBand6Q((float) 0.9);

    }
    @Override
    public void eqSettingsLevelThree(){
        eqSettings.setBand1On(true);
        eqSettings.setBand2On(true);
        eqSettings.setBand3On(false);
        eqSettings.setBand4On(true);
        eqSettings.setBand5On(false);
        eqSettings.setBand6On(true);

        eqSettings.setBand1Level(0);
        eqSettings.setBand1Freq(30);
        eqSettings.setBand1Q((float) 1.17);

        // Level three: band 2 at 8.0, band 4 at 6.0 and band 6 at 5.0, the top of each
        // progression.
        eqSettings.setBand2Level(8.0f);
        eqSettings.setBand2Freq(200);
        eqSettings.setBand2Q((float) 1.61);

        eqSettings.setBand4Level(6.0f);
        eqSettings.setBand4Freq(1000);
        eqSettings.setBand4Q((float) 0.8);

        eqSettings.setBand6Level(5.0f);
        eqSettings.setBand6Freq(7000);
        eqSettings.setBand6Q((float) 0.9);

    }


}
