/*
 * Supplies the "Narrative" preset as one page of the equalizer preset screen. It inflates the
 * shared fragment_eq layout and fills it with this preset's image and label. It also holds one
 * EqualizerSettings object that any of three strength levels can fill. The eqSettingsLevel methods
 * only rewrite that object, and nothing reaches the host until updateEqSettings passes it to
 * onEqualizerSettingsChanged. The host reference is copied in onAttach, so updateEqSettings
 * depends on attach having happened first.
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

public class NarrativeEqualizerFragment extends EqualizerBaseFragment {

    /**
     * Set only when the parent or activity is an EqualizerHost; otherwise it stays null.
     */
    private EqualizerHost playerActivity = null;
    /**
     * One settings object serves all three levels, and each level call overwrites it in place.
     * Bands 2 and 5 are switched off, and their level, frequency and Q are never assigned here, so
     * they keep whatever values the object already held.
     */
    private EqualizerSettings eqSettings = new EqualizerSettings();
    private View rootView;

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);

        // This class declares its own private playerActivity, which hides the base-class field of
        // the same name, so the base value has to be copied across. The copy is read after
        // super.onAttach returns, so it picks up whatever the base holds at that point.
        playerActivity = super.playerActivity;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the container adds the view itself. The inflated view is
        // kept in rootView for the lookups in onViewCreated.
        rootView = inflater.inflate(R.layout.fragment_eq, container, false);
        return rootView;

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // rootView is the view that onCreateView returned, so looking views up through it finds
        // the same views as the view parameter would.
        ImageView imageView = (ImageView) rootView.findViewById(R.id.imageView_fragment_eq);
        TextView textView = (TextView) rootView.findViewById(R.id.textView_fragment_eq);
        imageView.setImageDrawable(getResources().getDrawable(R.drawable.narrative));
        textView.setText("Narrative");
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
     * Hands the current contents of eqSettings to the host. Call it after a level method so the
     * host gets that level's values.
     */
    @Override
    protected void updateEqSettings(){
        playerActivity.onEqualizerSettingsChanged(eqSettings);
    }

    @Override
    public void eqSettingsLevelOne(){
        // Bands 1, 3, 4 and 6 are active, and bands 1, 4 and 6 sit at level 0 in every level.
        eqSettings.setBand1On(true);
        eqSettings.setBand2On(false);
        eqSettings.setBand3On(true);
        eqSettings.setBand4On(true);
        eqSettings.setBand5On(false);
        eqSettings.setBand6On(true);

        eqSettings.setBand1Level(0);
        eqSettings.setBand1Freq(60);
        eqSettings.setBand1Q((float) 0.9);

        // Band 3 is the only value that differs between the levels: 2.0 here, 4.0 in level two and
        // 6.0 in level three, a step of 2 each time.
        eqSettings.setBand3Level(2.0f);
        eqSettings.setBand3Freq(210);
        eqSettings.setBand3Q((float) 0.8);

        eqSettings.setBand4Level(0.0f);
        eqSettings.setBand4Freq(1000);
        eqSettings.setBand4Q((float) 0.8);

        eqSettings.setBand6Level(0.0f);
        eqSettings.setBand6Freq(7000);
        eqSettings.setBand6Q((float) 0.95);

    }

    @Override
    public void eqSettingsLevelTwo(){
        eqSettings.setBand1On(true);
        eqSettings.setBand2On(false);
        eqSettings.setBand3On(true);
        eqSettings.setBand4On(true);
        eqSettings.setBand5On(false);
        eqSettings.setBand6On(true);

        eqSettings.setBand1Level(0);
        eqSettings.setBand1Freq(60);
        eqSettings.setBand1Q((float) 0.9);

        // The only change from level one is that band 3 goes from 2.0 to 4.0.
        eqSettings.setBand3Level(4.0f);
        eqSettings.setBand3Freq(210);
        eqSettings.setBand3Q((float) 0.8);

        eqSettings.setBand4Level(0.0f);
        eqSettings.setBand4Freq(1000);
        eqSettings.setBand4Q((float) 0.8);

        eqSettings.setBand6Level(0.0f);
        eqSettings.setBand6Freq(7000);
        eqSettings.setBand6Q((float) 0.95);

    }
    @Override
    public void eqSettingsLevelThree(){
        eqSettings.setBand1On(true);
        eqSettings.setBand2On(false);
        eqSettings.setBand3On(true);
        eqSettings.setBand4On(true);
        eqSettings.setBand5On(false);
        eqSettings.setBand6On(true);

        eqSettings.setBand1Level(0);
        eqSettings.setBand1Freq(60);
        eqSettings.setBand1Q((float) 0.9);

        // Band 3 reaches its highest value, 6.0, and every other value matches levels one and two.
        eqSettings.setBand3Level(6.0f);
        eqSettings.setBand3Freq(210);
        eqSettings.setBand3Q((float) 0.8);

        eqSettings.setBand4Level(0.0f);
        eqSettings.setBand4Freq(1000);
        eqSettings.setBand4Q((float) 0.8);

        eqSettings.setBand6Level(0.0f);
        eqSettings.setBand6Freq(7000);
        eqSettings.setBand6Q((float) 0.95);

    }


}
