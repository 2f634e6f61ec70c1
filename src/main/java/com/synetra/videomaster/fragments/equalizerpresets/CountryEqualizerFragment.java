/*
 * Supplies the Country preset for the player's equalizer: a page with the preset's picture and
 * name, and three strength variants that write fixed band values into one EqSettings object. The
 * inherited base class decides which variant is active. After a variant has filled eqSettings, the
 * base class calls updateEqSettings, which hands every band's on flag, level, frequency and Q to
 * the hosting PlayerActivity. The object lasts as long as the fragment, so each variant overwrites
 * only the fields it names and the rest keep their earlier values.
 */
package com.synetra.videomaster.fragments.equalizerpresets;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.synetra.videomaster.PlayerActivity;
import com.synetra.videomaster.R;
import com.synetra.videomaster.models.EqSettings;

public class CountryEqualizerFragment extends EqualizerBaseFragment {
    /**
     * Separate from the base class's field of the same name. super.onAttach sets that one and this
     * class then sets its own, and this one is the receiver that updateEqSettings calls.
     */
    private PlayerActivity playerActivity = null;
    /**
     * Shared by the three level methods and updateEqSettings. It is created once per fragment
     * instance, not once per level change.
     */
    private EqSettings eqSettings = new EqSettings();
    /**
     * Kept so onViewCreated can look up the preset's picture and label.
     */
    private View rootView;

    public CountryEqualizerFragment() {
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        // The base onAttach has already stored the host in its own field; this repeats the check
        // for the subclass's field.
        if (context instanceof PlayerActivity) {
            playerActivity = (PlayerActivity) context;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.fragment_eq, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // The base call runs first. It wires the three level buttons and marks the one for the
        // current eqLevel, and only then are the preset's picture and name filled in.
        super.onViewCreated(view, savedInstanceState);

        // rootView is the same view handed in here, because onCreateView returned it.
        ImageView imageView = rootView.findViewById(R.id.imageView_fragment_eq);
        TextView textView = rootView.findViewById(R.id.textView_fragment_eq);

        // The picture and label are fixed for this preset; they are the only view setup that
        // differs between preset pages.
        imageView.setImageDrawable(getResources().getDrawable(R.drawable.country));
        textView.setText("Country");
    }

    @Override
    public void onResume() {
        // The base onResume reapplies the stored level, so this preset's settings are pushed to
        // the player each time the page resumes.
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
        // Unpacks the object into 24 arguments in a fixed order: six on flags, then six levels,
        // six frequencies and six Q values, each running from band 1 to band 6. Reordering these
        // lines would send values to the wrong band.
        playerActivity.eqSettingsChanged(eqSettings,
                eqSettings.getBand1On(),
                eqSettings.getBand2On(),
                eqSettings.getBand3On(),
                eqSettings.getBand4On(),
                eqSettings.getBand5On(),
                eqSettings.getBand6On(),
                eqSettings.getBand1Level(),
                eqSettings.getBand2Level(),
                eqSettings.getBand3Level(),
                eqSettings.getBand4Level(),
                eqSettings.getBand5Level(),
                eqSettings.getBand6Level(),
                eqSettings.getBand1Freq(),
                eqSettings.getBand2Freq(),
                eqSettings.getBand3Freq(),
                eqSettings.getBand4Freq(),
                eqSettings.getBand5Freq(),
                eqSettings.getBand6Freq(),
                eqSettings.getBand1Q(),
                eqSettings.getBand2Q(),
                eqSettings.getBand3Q(),
                eqSettings.getBand4Q(),
                eqSettings.getBand5Q(),
                eqSettings.getBand6Q());
    }

    /**
     * Light variant. Bands 4 and 5 are switched off and get no other values. Band 1 gets a
     * frequency and Q but no level, so its level is whatever eqSettings already held.
     */
    @Override
    public void eqSettingsLevelOne() {
        eqSettings.setBand1On(true);
        eqSettings.setBand2On(true);
        eqSettings.setBand3On(true);
        eqSettings.setBand4On(false);
        eqSettings.setBand5On(false);
        eqSettings.setBand6On(true);
        eqSettings.setBand1Freq(40);
        eqSettings.setBand1Q((float) 1.17);

        // Levels step by 2 across the variants: band 2 goes 3, 5, 7, band 3 goes -5, -7, -9 and
        // band 6 goes 1, 3, 5. Frequencies and Q values stay the same.
        eqSettings.setBand2Level(3);
        eqSettings.setBand2Freq(200);
        eqSettings.setBand2Q((float) 1.61);

        eqSettings.setBand3Level(-5);
        eqSettings.setBand3Freq(400);
        eqSettings.setBand3Q((float) 0.7);

        eqSettings.setBand6Level(1);
        eqSettings.setBand6Freq(7000);
        eqSettings.setBand6Q((float) 0.9);
    }

    /**
     * Medium variant, applied by default because the base class starts at EqLevel.MEDIUM. onResume
     * leads here and sends band 2 at 5, band 3 at -7 and band 6 at 3.
     */
    @Override
    public void eqSettingsLevelTwo() {
        eqSettings.setBand1On(true);
        eqSettings.setBand2On(true);
        eqSettings.setBand3On(true);
        eqSettings.setBand4On(false);
        eqSettings.setBand5On(false);
        eqSettings.setBand6On(true);

        eqSettings.setBand1Freq(40);
        eqSettings.setBand1Q((float) 1.17);

        eqSettings.setBand2Level(5);
        eqSettings.setBand2Freq(200);
        eqSettings.setBand2Q((float) 1.61);

        eqSettings.setBand3Level(-7);
        eqSettings.setBand3Freq(400);
        eqSettings.setBand3Q((float) 0.7);

        eqSettings.setBand6Level(3);
        eqSettings.setBand6Freq(7000);
        eqSettings.setBand6Q((float) 0.9);
    }

    /**
     * Heavy variant, chosen by the third level button. It uses the same bands and frequencies as
     * the other variants, with the largest boost and cut.
     */
    @Override
    public void eqSettingsLevelThree() {
        eqSettings.setBand1On(true);
        eqSettings.setBand2On(true);
        eqSettings.setBand3On(true);
        eqSettings.setBand4On(false);
        eqSettings.setBand5On(false);
        eqSettings.setBand6On(true);

        eqSettings.setBand1Freq(40);
        eqSettings.setBand1Q((float) 1.17);

        eqSettings.setBand2Level(7);
        eqSettings.setBand2Freq(200);
        eqSettings.setBand2Q((float) 1.61);

        eqSettings.setBand3Level(-9);
        eqSettings.setBand3Freq(400);
        eqSettings.setBand3Q((float) 0.7);

        eqSettings.setBand6Level(5);
        eqSettings.setBand6Freq(7000);
        eqSettings.setBand6Q((float) 0.9);
    }
}
