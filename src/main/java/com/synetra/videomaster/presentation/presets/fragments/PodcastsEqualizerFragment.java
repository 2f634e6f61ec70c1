/*
 * Supplies the "Podcasts" preset page. It inflates the shared fragment_eq layout and sets this
 * preset's image and label. It keeps one EqualizerSettings object that the three level methods
 * overwrite. Unlike presets that disable some bands, every level here enables and fully sets all
 * six bands, so no values from an earlier level or preset carry over. updateEqSettings sends the
 * object to the host reference copied in onAttach, and only after that does a level reach the
 * host.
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

public class PodcastsEqualizerFragment extends EqualizerBaseFragment {

    /**
     * Set only when the parent or activity is an EqualizerHost; otherwise it stays null.
     */
    private EqualizerHost playerActivity = null;
    private View rootView;
    /**
     * Overwritten in place by whichever level method ran last. Because all six bands are assigned
     * in each level, its contents depend only on that last call.
     */
    private EqualizerSettings eqSettings = new EqualizerSettings();

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);

        // The local playerActivity hides the base-class field, so its value is copied from super
        // after super.onAttach has run.
        playerActivity = super.playerActivity;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Kept in rootView for the lookups in onViewCreated, and not attached to the container
        // here because the container adds it itself.
        rootView = inflater.inflate(R.layout.fragment_eq, container, false);
        return rootView;

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Looks up through rootView, which is the same view passed in, since onCreateView returned
        // it.
        ImageView imageView = (ImageView) rootView.findViewById(R.id.imageView_fragment_eq);
        TextView textView = (TextView) rootView.findViewById(R.id.textView_fragment_eq);
        imageView.setImageDrawable(getResources().getDrawable(R.drawable.podcasts));
        textView.setText("Podcasts");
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
     * Hands eqSettings to the host. Without this call, changes made by a level method stay local
     * to the fragment.
     */
    @Override
    protected void updateEqSettings(){
        playerActivity.onEqualizerSettingsChanged(eqSettings);
    }

    @Override
    public void eqSettingsLevelOne(){
        // All six bands are enabled, so each band's level, frequency and Q are set below.
        eqSettings.setBand1On(true);
        eqSettings.setBand2On(true);
        eqSettings.setBand3On(true);
        eqSettings.setBand4On(true);
        eqSettings.setBand5On(true);
        eqSettings.setBand6On(true);

        eqSettings.setBand1Level(0);
        eqSettings.setBand1Freq(40);
        eqSettings.setBand1Q((float) 1.11);

        // Bands 1, 2, 4, 5 and 6 stay at level 0 in every level. Only their frequencies and Q
        // shape the curve, and those are the same across levels.
        eqSettings.setBand2Level(0.0f);
        eqSettings.setBand2Freq(92);
        eqSettings.setBand2Q((float) 0.8);

        // Band 3 is the only value that changes with the level: 1.6 here, 3.6 in level two and 5.6
        // in level three, a step of 2.0 each time.
        eqSettings.setBand3Level(1.6f);
        eqSettings.setBand3Freq(206);
        eqSettings.setBand3Q((float) 0.69);

        eqSettings.setBand4Level(0.0f);
        eqSettings.setBand4Freq(2890);
        eqSettings.setBand4Q((float) 0.8);

        eqSettings.setBand5Level(0.0f);
        eqSettings.setBand5Freq(7885);
        eqSettings.setBand5Q((float) 0.8);

        eqSettings.setBand6Level(0.0f);
        eqSettings.setBand6Freq(8935);
        eqSettings.setBand6Q((float) 0.71);

    }

    @Override
    public void eqSettingsLevelTwo(){
        eqSettings.setBand1On(true);
        eqSettings.setBand2On(true);
        eqSettings.setBand3On(true);
        eqSettings.setBand4On(true);
        eqSettings.setBand5On(true);
        eqSettings.setBand6On(true);

        eqSettings.setBand1Level(0);
        eqSettings.setBand1Freq(40);
        eqSettings.setBand1Q((float) 1.11);

        eqSettings.setBand2Level(0.0f);
        eqSettings.setBand2Freq(92);
        eqSettings.setBand2Q((float) 0.8);

        // Level two raises band 3 from 1.6 to 3.6, and every other assignment matches level one.
        eqSettings.setBand3Level(3.6f);
        eqSettings.setBand3Freq(206);
        eqSettings.setBand3Q((float) 0.69);

        eqSettings.setBand4Level(0.0f);
        eqSettings.setBand4Freq(2890);
        eqSettings.setBand4Q((float) 0.8);

        eqSettings.setBand5Level(0.0f);
        eqSettings.setBand5Freq(7885);
        eqSettings.setBand5Q((float) 0.8);

        eqSettings.setBand6Level(0.0f);
        eqSettings.setBand6Freq(8935);
        eqSettings.setBand6Q((float) 0.71);

    }
    @Override
    public void eqSettingsLevelThree(){
        eqSettings.setBand1On(true);
        eqSettings.setBand2On(true);
        eqSettings.setBand3On(true);
        eqSettings.setBand4On(true);
        eqSettings.setBand5On(true);
        eqSettings.setBand6On(true);

        eqSettings.setBand1Level(0);
        eqSettings.setBand1Freq(40);
        eqSettings.setBand1Q((float) 1.11);

        eqSettings.setBand2Level(0.0f);
        eqSettings.setBand2Freq(92);
        eqSettings.setBand2Q((float) 0.8);

        // Level three puts band 3 at 5.6, the top of the 1.6, 3.6, 5.6 progression.
        eqSettings.setBand3Level(5.6f);
        eqSettings.setBand3Freq(206);
        eqSettings.setBand3Q((float) 0.69);

        eqSettings.setBand4Level(0.0f);
        eqSettings.setBand4Freq(2890);
        eqSettings.setBand4Q((float) 0.8);

        eqSettings.setBand5Level(0.0f);
        eqSettings.setBand5Freq(7885);
        eqSettings.setBand5Q((float) 0.8);

        eqSettings.setBand6Level(0.0f);
        eqSettings.setBand6Freq(8935);
        eqSettings.setBand6Q((float) 0.71);

    }


}
