/*
 * Displays the hip hop equalizer preset and passes its band settings to the host PlayerActivity.
 * onAttach keeps the activity, onCreateView inflates the shared fragment_eq layout, and
 * onViewCreated adds the hip hop image and label. The three level methods write into one
 * EqSettings field, and updateEqSettings reads that same object back out into eqSettingsChanged,
 * so the activity receives whatever the last level call wrote.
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

public class HipHopEqualizerFragment extends EqualizerBaseFragment {

    /**
     * Assigned only in onAttach and only when the host is a PlayerActivity; if it stays null,
     * updateEqSettings throws NullPointerException.
     */
    private PlayerActivity playerActivity = null;
    private View rootView;

    /**
     * One instance shared by the three level methods. Values they never write, such as the level,
     * frequency and Q of bands 1, 5 and 6, keep their EqSettings starting values.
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_eq, container, false);

        return rootView;

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // rootView is the view returned by onCreateView, so it is the same object as the view
        // parameter; only this image and label set the preset apart from the shared layout.
        ImageView imageView = (ImageView) rootView.findViewById(R.id.imageView_fragment_eq);
        TextView textView = (TextView) rootView.findViewById(R.id.textView_fragment_eq);

        imageView.setImageDrawable(getResources().getDrawable(R.drawable.hiphop));
        textView.setText("Hip hop");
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
        // Sends the EqSettings object and then 24 values in a fixed order: six on flags, six
        // levels, six frequencies and six Q values, each group running from band 1 to band 6.
        // Disabled bands are sent too, with whatever values they hold.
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
                eqSettings.getBand6Q()
        );
    }

    @Override
    public void eqSettingsLevelOne() {
        // Turns on bands 2, 3 and 4 and turns off bands 1, 5 and 6; only the enabled bands get a
        // level, frequency and Q below.
        eqSettings.setBand1On(false);
        eqSettings.setBand2On(true);
        eqSettings.setBand3On(true);
        eqSettings.setBand4On(true);
        eqSettings.setBand5On(false);
        eqSettings.setBand6On(false);

        // From level one to level three, band 2 rises 5, 7, 9 at 80, band 3 rises 4, 6, 8 at 250,
        // and band 4 rises 1, 3, 5 at 1000. Each step adds 2 to every enabled band while the
        // frequencies and Q stay fixed.
        eqSettings.setBand2Level(5.f);
        eqSettings.setBand2Freq(80.f);
        eqSettings.setBand2Q(1.61f);

        eqSettings.setBand3Level(4.f);
        eqSettings.setBand3Freq(250.f);
        eqSettings.setBand3Q(2.54f);

        eqSettings.setBand4Level(1.0f);
        eqSettings.setBand4Freq(1000.f);
        eqSettings.setBand4Q(.8f);
    }

    @Override
    public void eqSettingsLevelTwo() {

        // Same flags, frequencies and Q as level one; each level is 2 higher.
        eqSettings.setBand1On(false);
        eqSettings.setBand2On(true);
        eqSettings.setBand3On(true);
        eqSettings.setBand4On(true);
        eqSettings.setBand5On(false);
        eqSettings.setBand6On(false);

        eqSettings.setBand2Level(7.f);
        eqSettings.setBand2Freq(80.f);
        eqSettings.setBand2Q(1.61f);

        eqSettings.setBand3Level(6.f);
        eqSettings.setBand3Freq(250.f);
        eqSettings.setBand3Q(2.54f);

        eqSettings.setBand4Level(3.0f);
        eqSettings.setBand4Freq(1000.f);
        eqSettings.setBand4Q(.8f);
    }

    @Override
    public void eqSettingsLevelThree() {

        // Top step: levels 9, 8 and 5 for bands 2, 3 and 4.
        eqSettings.setBand1On(false);
        eqSettings.setBand2On(true);
        eqSettings.setBand3On(true);
        eqSettings.setBand4On(true);
        eqSettings.setBand5On(false);
        eqSettings.setBand6On(false);

        eqSettings.setBand2Level(9.f);
        eqSettings.setBand2Freq(80.f);
        eqSettings.setBand2Q(1.61f);

        eqSettings.setBand3Level(8.f);
        eqSettings.setBand3Freq(250.f);
        eqSettings.setBand3Q(2.54f);

        eqSettings.setBand4Level(5.0f);
        eqSettings.setBand4Freq(1000.f);
        eqSettings.setBand4Q(.8f);
    }
}
