/*
 * Holds the logic shared by every preset page: the chosen strength (light, medium or heavy), the
 * three buttons that pick it, and the rule that applying a strength means first filling settings
 * and then sending them. Subclasses supply the fill step for each strength and the send step, and
 * setActiveEqLevel runs them in that order. A strength is applied on resume, on a button click,
 * and when the page becomes visible with a PlayerActivity host. View creation only updates the
 * button pictures.
 */
package com.synetra.videomaster.fragments.equalizerpresets;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.synetra.videomaster.PlayerActivity;
import com.synetra.videomaster.R;
import com.synetra.videomaster.models.EqLevel;

public abstract class EqualizerBaseFragment extends Fragment {
    protected PlayerActivity playerActivity = null;
    /**
     * Starts at MEDIUM, so a page shown for the first time applies its level-two values and lights
     * the middle button.
     */
    protected EqLevel eqLevel = EqLevel.MEDIUM;

    public EqualizerBaseFragment() {

    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        // Any other host leaves playerActivity null, which setUserVisibleHint checks before it
        // applies a level.
        if (context instanceof PlayerActivity) {
            playerActivity = (PlayerActivity) context;
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // setLevelsOnClicks turns all three pictures off, and the next call lights the one for
        // eqLevel. A recreated view therefore shows the level still held in the field.
        setLevelsOnClicks(view);
        setActiveButtonBasedOnLevel(eqLevel, view);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reapplies the stored level so the player receives this preset's values whenever the page
        // returns to the foreground.
        setActiveEqLevel(eqLevel);
    }

    protected abstract void updateEqSettings();

    protected abstract void eqSettingsLevelOne();

    protected abstract void eqSettingsLevelTwo();

    protected abstract void eqSettingsLevelThree();

    protected void setLevelsOnClicks(View view) {
        LinearLayout levelOne = view.findViewById(R.id.layout_level_one);
        LinearLayout levelTwo = view.findViewById(R.id.layout_level_two);
        LinearLayout levelThree = view.findViewById(R.id.layout_level_three);

        ImageView levelOneImageView = view.findViewById(R.id.imageView_level_one);
        ImageView levelTwoImageView = view.findViewById(R.id.imageView_level_two);
        ImageView levelThreeImageView = view.findViewById(R.id.imageView_level_three);

        // All three pictures start as off; setActiveButtonBasedOnLevel, called right after this
        // method, lights the matching one.
        resetButtonViews(levelOneImageView, levelTwoImageView, levelThreeImageView);

        // Each click follows the same order: store the level, turn every picture off, light the
        // clicked one, then apply the level so the player gets it at once.
        levelOne.setOnClickListener(v -> {
            eqLevel = EqLevel.LIGHT;
            resetButtonViews(levelOneImageView, levelTwoImageView, levelThreeImageView);
            levelOneImageView.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.on));
            setActiveEqLevel(eqLevel);
        });

        levelTwo.setOnClickListener(v -> {
            eqLevel = EqLevel.MEDIUM;
            resetButtonViews(levelOneImageView, levelTwoImageView, levelThreeImageView);
            levelTwoImageView.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.on));
            setActiveEqLevel(eqLevel);
        });

        levelThree.setOnClickListener(v -> {
            eqLevel = EqLevel.HEAVY;
            resetButtonViews(levelOneImageView, levelTwoImageView, levelThreeImageView);
            levelThreeImageView.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.on));
            setActiveEqLevel(eqLevel);
        });
    }

    /**
     * Uses getActivity(), so the fragment must be attached to an activity when this runs.
     */
    private void resetButtonViews(ImageView levelOneImageView, ImageView levelTwoImageView, ImageView levelThreeImageView) {
        levelOneImageView.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.off));
        levelTwoImageView.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.off));
        levelThreeImageView.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.off));
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // A visibility hint can arrive before onAttach. The null check limits level application to
        // fragments that already have a PlayerActivity host.
        if (isVisibleToUser && playerActivity != null) {
            setActiveEqLevel(eqLevel);
        }
    }

    /**
     * The parameter hides the eqLevel field; onViewCreated passes the field itself.
     */
    protected void setActiveButtonBasedOnLevel(EqLevel eqLevel, View view) {
        ImageView levelOneImageView = view.findViewById(R.id.imageView_level_one);
        ImageView levelTwoImageView = view.findViewById(R.id.imageView_level_two);
        ImageView levelThreeImageView = view.findViewById(R.id.imageView_level_three);
        resetButtonViews(levelOneImageView, levelTwoImageView, levelThreeImageView);

        switch (eqLevel) {
            case LIGHT:
                levelOneImageView.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.on));
                break;
            case MEDIUM:
                levelTwoImageView.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.on));
                break;
            case HEAVY:
                levelThreeImageView.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.on));
                break;
        }
    }

    /**
     * Order matters here: the subclass level method fills eqSettings first, and updateEqSettings
     * then sends it. Swapping the two would send the previous level's values. For example, LIGHT
     * runs eqSettingsLevelOne and then makes one eqSettingsChanged call to the host.
     */
    protected void setActiveEqLevel(EqLevel eqLevel) {
        switch (eqLevel) {
            case LIGHT:
                eqSettingsLevelOne();
                break;
            case MEDIUM:
                eqSettingsLevelTwo();
                break;
            case HEAVY:
                eqSettingsLevelThree();
                break;
        }

        updateEqSettings();
    }
}
