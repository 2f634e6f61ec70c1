/*
 * Presents the Podcasts equalizer preset as a fragment and builds its band settings at three
 * strengths. It stores the PlayerActivity host on attach, inflates the shared fragment_eq layout
 * and sets its own header image and title. Each level method enables and fully writes all six
 * bands of one EqSettings instance, and only the band 3 level changes between levels.
 * updateEqSettings forwards the object and each of its band values to the activity.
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

public class PodcastsEqualizerFragment extends EqualizerBaseFragment {
    /**
     * Null unless the host passed to onAttach is a PlayerActivity. updateEqSettings depends on it,
     * so a PlayerActivity host is a precondition for pushing settings.
     */
    private PlayerActivity playerActivity = null; //used to send changed eq settings back to the player activity
    /**
     * Starts as a freshly constructed EqSettings and is rewritten by whichever level method runs
     * last; updateEqSettings reads it as it stands at call time.
     */
    private EqSettings eqSettings = new EqSettings();
    /**
     * Same object the framework hands to onViewCreated, kept so the header views can be found from
     * it.
     */
    private View rootView;

    public PodcastsEqualizerFragment() {
        // Required empty public constructor
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Non-PlayerActivity hosts leave the field null.
        if (context instanceof PlayerActivity) {
            playerActivity = (PlayerActivity) context;
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Not attached to the container here, since the fragment manager inserts the returned
        // view.
        rootView = inflater.inflate(R.layout.fragment_eq, container, false);
        return rootView;

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // update fragment layout
        ImageView header = (ImageView) rootView.findViewById(R.id.imageView_fragment_eq);
        TextView headerText = (TextView) rootView.findViewById(R.id.textView_fragment_eq);
        // Only this drawable and the title text distinguish this fragment's header from the other
        // presets using fragment_eq.
        header.setImageDrawable(getResources().getDrawable(R.drawable.podcasts));
        headerText.setText("Podcasts");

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
        // The argument list is the object plus 24 values: on flags, then levels, then frequencies,
        // then Q, each for bands 1 through 6. Reordering these lines would feed, for example, a
        // frequency into a level parameter without a compile error wherever the types match.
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

        // Unlike the New Age and Pop presets, every band is switched on and every band's level,
        // frequency and Q is written. No values from an earlier preset survive a call.
        eqSettings.setBand1On(true);
        eqSettings.setBand2On(true);
        eqSettings.setBand3On(true);
        eqSettings.setBand4On(true);
        eqSettings.setBand5On(true);
        eqSettings.setBand6On(true);

        // Band centers ascend 40, 92, 206, 2890, 7885, 8935, and all levels except band 3 are 0,
        // so level one raises only band 3, by 1.6.
        eqSettings.setBand1Level(0.0f);
        eqSettings.setBand1Freq(40);
        eqSettings.setBand1Q((float)1.11);

        eqSettings.setBand2Level(0.0f);
        eqSettings.setBand2Freq(92);
        eqSettings.setBand2Q((float)0.8);

        // Band 3 is the only changing value across levels: 1.6, 3.6, 5.6, a step of 2 per level.
        eqSettings.setBand3Level(1.6f);
        eqSettings.setBand3Freq(206);
        eqSettings.setBand3Q((float)0.69);

        eqSettings.setBand4Level(0.0f);
        eqSettings.setBand4Freq(2890);
        eqSettings.setBand4Q((float)0.8);

        eqSettings.setBand5Level(0.0f);
        eqSettings.setBand5Freq(7885);
        eqSettings.setBand5Q((float)0.8);

        eqSettings.setBand6Level(0.0f);
        eqSettings.setBand6Freq(8935);
        eqSettings.setBand6Q((float)0.71);

    }

    @Override
    public void eqSettingsLevelTwo() {

        // Identical to level one apart from band 3, which rises to 3.6.
        eqSettings.setBand1On(true);
        eqSettings.setBand2On(true);
        eqSettings.setBand3On(true);
        eqSettings.setBand4On(true);
        eqSettings.setBand5On(true);
        eqSettings.setBand6On(true);

        eqSettings.setBand1Level(0.0f);
        eqSettings.setBand1Freq(40);
        eqSettings.setBand1Q((float)1.11);

        eqSettings.setBand2Level(0.0f);
        eqSettings.setBand2Freq(92);
        eqSettings.setBand2Q((float)0.8);

        // Frequency 206 and Q 0.69 match the other two levels; only this level value differs.
        eqSettings.setBand3Level(3.6f);
        eqSettings.setBand3Freq(206);
        eqSettings.setBand3Q((float)0.69);

        eqSettings.setBand4Level(0.0f);
        eqSettings.setBand4Freq(2890);
        eqSettings.setBand4Q((float)0.8);

        eqSettings.setBand5Level(0.0f);
        eqSettings.setBand5Freq(7885);
        eqSettings.setBand5Q((float)0.8);

        eqSettings.setBand6Level(0.0f);
        eqSettings.setBand6Freq(8935);
        eqSettings.setBand6Q((float)0.71);
    }

    @Override
    public void eqSettingsLevelThree() {

        // Strongest setting, with band 3 at 5.6 and the other five bands flat at 0.
        eqSettings.setBand1On(true);
        eqSettings.setBand2On(true);
        eqSettings.setBand3On(true);
        eqSettings.setBand4On(true);
        eqSettings.setBand5On(true);
        eqSettings.setBand6On(true);

        eqSettings.setBand1Level(0.0f);
        eqSettings.setBand1Freq(40);
        eqSettings.setBand1Q((float)1.11);

        eqSettings.setBand2Level(0.0f);
        eqSettings.setBand2Freq(92);
        eqSettings.setBand2Q((float)0.8);

        // Like the other level methods, this only updates eqSettings; the player gets it only when
        // updateEqSettings is called.
        eqSettings.setBand3Level(5.6f);
        eqSettings.setBand3Freq(206);
        eqSettings.setBand3Q((float)0.69);

        eqSettings.setBand4Level(0.0f);
        eqSettings.setBand4Freq(2890);
        eqSettings.setBand4Q((float)0.8);

        eqSettings.setBand5Level(0.0f);
        eqSettings.setBand5Freq(7885);
        eqSettings.setBand5Q((float)0.8);

        eqSettings.setBand6Level(0.0f);
        eqSettings.setBand6Freq(8935);
        eqSettings.setBand6Q((float)0.71);
    }

}
