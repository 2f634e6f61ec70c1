/*
 * Supplies the "New Age" preset page. It inflates the shared fragment_eq layout and shows this
 * preset's image and label. It fills a single EqualizerSettings object with one of three
 * strengths, and updateEqSettings forwards that object to the host copied during onAttach. The
 * level methods never contact the host themselves, so a level only takes effect once
 * updateEqSettings runs after it.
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

public class NewAgeEqualizerFragment extends EqualizerBaseFragment {

    /**
     * Set only when the parent or activity is an EqualizerHost; otherwise it stays null.
     */
    private EqualizerHost playerActivity = null;
    private View rootView;
    /**
     * Shared by all three level methods, which overwrite it in place. Bands 2, 4 and 5 are
     * disabled, and their parameters are left at whatever the object already held.
     */
    private EqualizerSettings eqSettings = new EqualizerSettings();

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);

        // The private playerActivity here hides the base-class field, so the value must be copied
        // from super. It is read after super.onAttach, so it reflects the base state at that
        // moment.
        playerActivity = super.playerActivity;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The layout is not attached to the container here. It is stored in rootView so
        // onViewCreated can look up the image and text views.
        rootView = inflater.inflate(R.layout.fragment_eq, container, false);
        return rootView;

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // rootView and the view parameter are the same object, because onCreateView returned
        // rootView.
        ImageView imageView = (ImageView) rootView.findViewById(R.id.imageView_fragment_eq);
        TextView textView = (TextView) rootView.findViewById(R.id.textView_fragment_eq);
        imageView.setImageDrawable(getResources().getDrawable(R.drawable.newage));
        textView.setText("New Age");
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
     * Passes the current eqSettings to the host, so a level method must run first for the host to
     * receive that level.
     */
    @Override
    protected void updateEqSettings(){
        playerActivity.onEqualizerSettingsChanged(eqSettings);
    }

    @Override
    public void eqSettingsLevelOne(){
        // Only bands 1, 3 and 6 are active in all three levels, and band 1 stays at level 0
        // throughout.
        eqSettings.setBand1On(true);
        eqSettings.setBand2On(false);
        eqSettings.setBand3On(true);
        eqSettings.setBand4On(false);
        eqSettings.setBand5On(false);
        eqSettings.setBand6On(true);

        eqSettings.setBand1Level(0);
        eqSettings.setBand1Freq(50);
        eqSettings.setBand1Q((float) 1.17);

        // Each level cuts band 3 and lifts band 6 by 2 more than the previous level. Band 3 goes
        // -5, -7, -9 and band 6 goes 1, 3, 5, while frequencies and Q stay fixed.
        eqSettings.setBand3Level(-5.0f);
        eqSettings.setBand3Freq(400);
        eqSettings.setBand3Q((float) 1.8);

        eqSettings.setBand6Level(1.0f);
        eqSettings.setBand6Freq(7000);
        eqSettings.setBand6Q((float) 0.9);
    }

    @Override
    public void eqSettingsLevelTwo(){
        eqSettings.setBand1On(true);
        eqSettings.setBand2On(false);
        eqSettings.setBand3On(true);
        eqSettings.setBand4On(false);
        eqSettings.setBand5On(false);
        eqSettings.setBand6On(true);

        eqSettings.setBand1Level(0);
        eqSettings.setBand1Freq(50);
        eqSettings.setBand1Q((float) 1.17);

        // Level two: band 3 at -7.0 and band 6 at 3.0.
        eqSettings.setBand3Level(-7.0f);
        eqSettings.setBand3Freq(400);
        eqSettings.setBand3Q((float) 1.8);

        eqSettings.setBand6Level(3.0f);
        eqSettings.setBand6Freq(7000);
        eqSettings.setBand6Q((float) 0.9);
    }
    @Override
    public void eqSettingsLevelThree(){
        eqSettings.setBand1On(true);
        eqSettings.setBand2On(false);
        eqSettings.setBand3On(true);
        eqSettings.setBand4On(false);
        eqSettings.setBand5On(false);
        eqSettings.setBand6On(true);

        eqSettings.setBand1Level(0);
        eqSettings.setBand1Freq(50);
        eqSettings.setBand1Q((float) 1.17);

        // Level three has the deepest band-3 cut (-9.0) and the highest band-6 boost (5.0).
        eqSettings.setBand3Level(-9.0f);
        eqSettings.setBand3Freq(400);
        eqSettings.setBand3Q((float) 1.8);

        eqSettings.setBand6Level(5.0f);
        eqSettings.setBand6Freq(7000);
        eqSettings.setBand6Q((float) 0.9);

    }


}
