/*
 * Presents the New Age equalizer preset as a fragment and builds its band settings at three
 * strengths. Once attached to a PlayerActivity, it keeps a reference to it. It then inflates the
 * shared fragment_eq layout and sets the header image and title. Each level method writes the same
 * three enabled bands (1, 3 and 6) into one EqSettings instance and varies only the band 3 and
 * band 6 levels. updateEqSettings then passes that object and its twenty-four band values to the
 * activity.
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

public class NewAgeEqualizerFragment extends EqualizerBaseFragment {
    /**
     * Stays null unless onAttach received a PlayerActivity. updateEqSettings calls through it, so
     * the fragment must be hosted by a PlayerActivity before that call.
     */
    private PlayerActivity playerActivity = null; //used to send changed eq settings back to the player activity
    /**
     * One mutable object shared by the three level methods and updateEqSettings. A level call
     * overwrites only the bands it names, and any band it leaves out keeps its earlier values.
     */
    private EqSettings eqSettings = new EqSettings();
    /**
     * Kept from onCreateView so onViewCreated can look up the header views; it is the same view
     * the framework passes to onViewCreated.
     */
    private View rootView;


    public NewAgeEqualizerFragment() {
        // Required empty public constructor
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Any other host leaves playerActivity at null.
        if (context instanceof PlayerActivity) {
            playerActivity = (PlayerActivity) context;
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.fragment_eq, container, false);
        return rootView;

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // update fragment layout
        ImageView header = (ImageView) rootView.findViewById(R.id.imageView_fragment_eq);
        TextView headerText = (TextView) rootView.findViewById(R.id.textView_fragment_eq);
        // The three preset fragments here share fragment_eq and differ only in this image and
        // title.
        header.setImageDrawable(getResources().getDrawable(R.drawable.newage));
        headerText.setText("New Age");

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


    // communicate changes with the player activity
    @Override
    protected void updateEqSettings() {
        // Passes the settings object followed by its 24 values in four groups: six on flags, six
        // levels, six frequencies and six Q values, each group ordered band 1 to 6. This order
        // must match the parameter order of eqSettingsChanged.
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

        // Bands 2, 4 and 5 are switched off, but their level, frequency and Q are not written, so
        // they keep whatever the object already held.
        eqSettings.setBand1On(true);
        eqSettings.setBand2On(false);
        eqSettings.setBand3On(true);
        eqSettings.setBand4On(false);
        eqSettings.setBand5On(false);
        eqSettings.setBand6On(true);

        eqSettings.setBand1Level(0.0f);
        eqSettings.setBand1Freq(50);
        eqSettings.setBand1Q((float)1.17);

        // Band 3 cuts and band 6 boosts. From level one to three, band 3 goes -5, -7, -9 and band
        // 6 goes 1, 3, 5, a step of 2 each. Band 1 stays at 0 with frequency 50.
        eqSettings.setBand3Level(-5.0f);
        eqSettings.setBand3Freq(400);
        eqSettings.setBand3Q((float)1.8);

        eqSettings.setBand6Level(1.0f);
        eqSettings.setBand6Freq(7000);
        eqSettings.setBand6Q(0.9f);
    }

    @Override
    public void eqSettingsLevelTwo() {

        // Same enabled bands, frequencies and Q as level one; only band 3 drops to -7 and band 6
        // rises to 3.
        eqSettings.setBand1On(true);
        eqSettings.setBand2On(false);
        eqSettings.setBand3On(true);
        eqSettings.setBand4On(false);
        eqSettings.setBand5On(false);
        eqSettings.setBand6On(true);

        eqSettings.setBand1Level(0.0f);
        eqSettings.setBand1Freq(50);
        eqSettings.setBand1Q((float)1.17);

        eqSettings.setBand3Level(-7.0f);
        eqSettings.setBand3Freq(400);
        eqSettings.setBand3Q((float)1.8);

        eqSettings.setBand6Level(3.0f);
        eqSettings.setBand6Freq(7000);
        eqSettings.setBand6Q(0.9f);
    }

    @Override
    public void eqSettingsLevelThree() {

        // Strongest setting: band 3 at -9 and band 6 at 5, with everything else as in the lower
        // levels. Like the other level methods, it only changes eqSettings; the player receives
        // the values only when updateEqSettings runs.
        eqSettings.setBand1On(true);
        eqSettings.setBand2On(false);
        eqSettings.setBand3On(true);
        eqSettings.setBand4On(false);
        eqSettings.setBand5On(false);
        eqSettings.setBand6On(true);

        eqSettings.setBand1Level(0.0f);
        eqSettings.setBand1Freq(50);
        eqSettings.setBand1Q((float)1.17);

        eqSettings.setBand3Level(-9.0f);
        eqSettings.setBand3Freq(400);
        eqSettings.setBand3Q((float)1.8);

        eqSettings.setBand6Level(5.0f);
        eqSettings.setBand6Freq(7000);
        eqSettings.setBand6Q(0.9f);
    }

}
