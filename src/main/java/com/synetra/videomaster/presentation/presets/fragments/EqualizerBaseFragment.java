/*
 * Drives a three-level intensity picker (LIGHT, MEDIUM, HEAVY) that preset subclasses share. It
 * finds an EqualizerHost at attach time, wires the three row layouts to level changes, and keeps
 * exactly one of the three icons lit. Each level change, resume or visible hint calls
 * setActiveEqLevel. That method has the subclass fill its settings for the chosen level and then
 * push them through updateEqSettings. eqLevel is the one piece of state shared by the click
 * handlers, the lifecycle callbacks and the icon refresh.
 */
package com.synetra.videomaster.presentation.presets.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.synetra.videomaster.R;
import com.synetra.videomaster.models.EqLevel;

public abstract class EqualizerBaseFragment extends Fragment {

    /**
     * Current intensity, MEDIUM until a row is tapped. onViewCreated reads it to relight the
     * matching icon, and onResume and setUserVisibleHint read it to reapply that level.
     */
    protected EqLevel eqLevel = EqLevel.MEDIUM;
    /**
     * Stays null unless the parent or activity is an EqualizerHost.
     */
    protected EqualizerHost playerActivity = null;

    public EqualizerBaseFragment() {
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The parent fragment is checked before the context, so if both implement EqualizerHost
        // the parent fragment is used.
        if (getParentFragment() instanceof EqualizerHost) {
            playerActivity = (EqualizerHost) getParentFragment();
        } else if (context instanceof EqualizerHost) {
            playerActivity = (EqualizerHost) context;
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Handlers are wired and all icons set to off before the icon for eqLevel is lit. With the
        // default MEDIUM, only imageView_level_two ends up showing the on drawable.
        setLevelsOnClicks(view);
        setActiveButtonBasedOnLevel(eqLevel, view);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume reapplies the stored level and pushes settings to the host, even if no row
        // was tapped.
        setActiveEqLevel(eqLevel);
    }

    /**
     * Row one maps to LIGHT, row two to MEDIUM and row three to HEAVY. In each handler the image
     * passed first to adjustButtonSettings is the one that gets lit.
     */
    protected void setLevelsOnClicks(View rootView) {
        LinearLayout levelOneLayout = rootView.findViewById(R.id.layout_level_one);
        LinearLayout levelTwoLayout = rootView.findViewById(R.id.layout_level_two);
        LinearLayout levelThreeLayout = rootView.findViewById(R.id.layout_level_three);
        ImageView imageViewLevelOne = rootView.findViewById(R.id.imageView_level_one);
        ImageView imageViewLevelTwo = rootView.findViewById(R.id.imageView_level_two);
        ImageView imageViewLevelThree = rootView.findViewById(R.id.imageView_level_three);

        resetButtonViews(imageViewLevelOne, imageViewLevelTwo, imageViewLevelThree);

        levelOneLayout.setOnClickListener(v -> {
            adjustButtonSettings(EqLevel.LIGHT, imageViewLevelOne, imageViewLevelTwo, imageViewLevelThree);
        });
        levelTwoLayout.setOnClickListener(v -> {
            adjustButtonSettings(EqLevel.MEDIUM, imageViewLevelTwo, imageViewLevelOne, imageViewLevelThree);
        });

        levelThreeLayout.setOnClickListener(v -> {
            adjustButtonSettings(EqLevel.HEAVY, imageViewLevelThree, imageViewLevelOne, imageViewLevelTwo);
        });
    }

    /**
     * The images arrive active-first. All three are set to off before the active one is set on, so
     * exactly one shows on afterwards. The level is stored before it is applied, so later resumes
     * and visibility hints reapply the tapped level.
     */
    private void adjustButtonSettings(@NonNull EqLevel level, ImageView activeButton,
                                      ImageView inactiveButton1, ImageView inactiveButton2) {
        eqLevel = level;
        resetButtonViews(activeButton, inactiveButton1, inactiveButton2);

        activeButton.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.on));

        setActiveEqLevel(eqLevel);
    }

    private void resetButtonViews(ImageView imageViewLevelOne, ImageView imageViewLevelTwo, ImageView imageViewLevelThree) {
        imageViewLevelOne.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.off));
        imageViewLevelTwo.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.off));
        imageViewLevelThree.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.off));
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint can arrive before onAttach. Settings are pushed only once an EqualizerHost
        // parent or activity is attached.
        if(isVisibleToUser && playerActivity != null) {
            setActiveEqLevel(eqLevel);
        }
    }

    /**
     * Subclasses hand their current settings to the host here. setActiveEqLevel calls it only
     * after a level method has written those settings.
     */
    protected abstract void updateEqSettings();

    /**
     * Unlike the click path, this only changes the icons. It neither changes eqLevel nor pushes
     * settings.
     */
    protected void setActiveButtonBasedOnLevel(EqLevel level, View rootView) {
        ImageView imageViewLevelOne = rootView.findViewById(R.id.imageView_level_one);
        ImageView imageViewLevelTwo = rootView.findViewById(R.id.imageView_level_two);
        ImageView imageViewLevelThree = rootView.findViewById(R.id.imageView_level_three);

        resetButtonViews(imageViewLevelOne, imageViewLevelTwo, imageViewLevelThree);

        switch (level) {
            case LIGHT:
                imageViewLevelOne.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.on));
                break;
            case MEDIUM:
                imageViewLevelTwo.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.on));
                break;
            case HEAVY:
                imageViewLevelThree.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.on));
                break;
        }
    }
    /**
     * The level method runs before updateEqSettings because the push sends whatever that method
     * just wrote. For example, HEAVY runs eqSettingsLevelThree and then updateEqSettings.
     */
    protected void setActiveEqLevel(EqLevel level) {
        switch (level) {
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

    /**
     * The three level hooks serve LIGHT, MEDIUM and HEAVY in that order. setActiveEqLevel pushes
     * afterwards, so the hooks only need to write settings.
     */
    protected abstract void eqSettingsLevelOne();

    protected abstract void eqSettingsLevelTwo();

    protected abstract void eqSettingsLevelThree();

}
