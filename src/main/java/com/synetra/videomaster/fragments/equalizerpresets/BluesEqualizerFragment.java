/*
 * Supplies the Blues equalizer preset, showing the shared fragment_eq layout with the blues image
 * and title. The fragment owns one EqSettings object, and the three eqSettingsLevel methods
 * rewrite the same fields of it with a stronger or weaker boost. updateEqSettings forwards that
 * object, together with every band's on flag, level, frequency and Q, to the PlayerActivity the
 * fragment was attached to. Choosing a level only edits the local object, and the player sees the
 * change only after updateEqSettings runs.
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

public class BluesEqualizerFragment extends EqualizerBaseFragment {
    /**
     * Assigned only when onAttach receives a PlayerActivity and otherwise left null, which
     * updateEqSettings does not guard against.
     */
    private PlayerActivity playerActivity = null;
    private View rootView;

    /**
     * Local preset values. Each level method writes an identical set of fields, so switching
     * between levels fully replaces the previous level's values.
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

        // Both views come from rootView, the layout that onCreateView inflated and saved.
        ImageView imageView = rootView.findViewById(R.id.imageView_fragment_eq);
        TextView textView = rootView.findViewById(R.id.textView_fragment_eq);

        imageView.setImageDrawable(getResources().getDrawable(R.drawable.blues));
        textView.setText("Blues");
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
        // Passes the object first, then the values grouped by kind: the on flags, levels,
        // frequencies and Q values, each ordered band 1 to band 6. The receiver depends on this
        // exact order.
        this.playerActivity.eqSettingsChanged(eqSettings, eqSettings.getBand1On(),
                eqSettings.getBand2On(), eqSettings.getBand3On(), eqSettings.getBand4On(), eqSettings.getBand5On(), eqSettings.getBand6On(),
                eqSettings.getBand1Level(), eqSettings.getBand2Level(), eqSettings.getBand3Level(), eqSettings.getBand4Level(), eqSettings.getBand5Level(), eqSettings.getBand6Level(),
                eqSettings.getBand1Freq(), eqSettings.getBand2Freq(), eqSettings.getBand3Freq(), eqSettings.getBand4Freq(), eqSettings.getBand5Freq(), eqSettings.getBand6Freq(),
                eqSettings.getBand1Q(), eqSettings.getBand2Q(), eqSettings.getBand3Q(), eqSettings.getBand4Q(), eqSettings.getBand5Q(), eqSettings.getBand6Q());
    }

    @Override
    public void eqSettingsLevelOne() {

        // Bands 1, 3 and 4 are enabled. Band 1 is given a frequency of 40 and a Q of 1.17 but no
        // level, so it keeps the level already stored in eqSettings.
        eqSettings.setBand1On(true);
        eqSettings.setBand2On(false);
        eqSettings.setBand3On(true);
        eqSettings.setBand4On(true);
        eqSettings.setBand5On(false);
        eqSettings.setBand6On(false);

        eqSettings.setBand1Freq(40f);
        eqSettings.setBand1Q(1.17f);


        // Band 3 (200, Q 1.23) and band 4 (3000, Q 0.8) rise together. Levels one, two and three
        // set them to 1, 3 and 5, and nothing else differs between the levels.
        eqSettings.setBand3Level(1f);
        eqSettings.setBand3Freq(200f);
        eqSettings.setBand3Q(1.23f);

        eqSettings.setBand4Level(1f);
        eqSettings.setBand4Freq(3000f);
        eqSettings.setBand4Q(0.8f);
    }

    @Override
    public void eqSettingsLevelTwo() {
        eqSettings.setBand1On(true);
        eqSettings.setBand2On(false);
        eqSettings.setBand3On(true);
        eqSettings.setBand4On(true);
        eqSettings.setBand5On(false);
        eqSettings.setBand6On(false);

        eqSettings.setBand1Freq(40f);
        eqSettings.setBand1Q(1.17f);


        eqSettings.setBand3Level(3f);
        eqSettings.setBand3Freq(200f);
        eqSettings.setBand3Q(1.23f);

        eqSettings.setBand4Level(3f);
        eqSettings.setBand4Freq(3000f);
        eqSettings.setBand4Q(0.8f);
    }

    @Override
    public void eqSettingsLevelThree() {
        eqSettings.setBand1On(true);
        eqSettings.setBand2On(false);
        eqSettings.setBand3On(true);
        eqSettings.setBand4On(true);
        eqSettings.setBand5On(false);
        eqSettings.setBand6On(false);

        eqSettings.setBand1Freq(40f);
        eqSettings.setBand1Q(1.17f);


        eqSettings.setBand3Level(5f);
        eqSettings.setBand3Freq(200f);
        eqSettings.setBand3Q(1.23f);

        eqSettings.setBand4Level(5f);
        eqSettings.setBand4Freq(3000f);
        eqSettings.setBand4Q(0.8f);
    }
}
