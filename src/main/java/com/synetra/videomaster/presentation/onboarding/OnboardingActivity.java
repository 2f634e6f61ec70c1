/*
 * Builds a fixed onboarding flow in the constructor and shows it in onCreate. The page list, two
 * indexed actions, the paywall extras Bundle and a background settings object are bundled into one
 * OnboardingState, which is the only data onCreate reads. onCreate then sets up edge-to-edge
 * drawing and system bar appearance from those settings. It loads optional background and footer
 * images with Glide and binds the pages to a ViewPager2 whose tabs follow it through a
 * TabLayoutMediator.
 */
package com.synetra.videomaster.presentation.onboarding;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.synetra.videomasterpro.R;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.List;

import kotlin.collections.CollectionsKt;

import unnamed.ArgumentsHolder;
import unnamed.CallbackAdapter;
import unnamed.IndexedAction;
import unnamed.IntArgCallback;
import unnamed.OnboardingBackgrounds;
import unnamed.OnboardingEndStep;
import unnamed.OnboardingIntroStep;
import unnamed.OnboardingItem;
import unnamed.OnboardingPagerAdapter;
import unnamed.OnboardingState;

public final class OnboardingActivity extends AppCompatActivity {
    public static final int $stable;
    public final OnboardingState onboardingState;

    static {
        $stable = 0;
    }

    public OnboardingActivity() {
        OnboardingIntroStep intro = new OnboardingIntroStep();
        OnboardingStep step1 = new OnboardingStep(R.layout.fragment_onboarding_step_1, R.drawable.onboarding_1, R.string.onboarding_step_1_text);
        OnboardingStep step2 = new OnboardingStep(R.layout.fragment_onboarding_step_2, R.drawable.onboarding_2, R.string.onboarding_step_2_text);
        OnboardingStep step3 = new OnboardingStep(R.layout.fragment_onboarding_step_3, R.drawable.onboarding_3, R.string.onboarding_step_3_text);
        OnboardingStep step4 = new OnboardingStep(R.layout.fragment_onboarding_step_4, R.drawable.onboarding_4, R.string.onboarding_step_4_text);
        OnboardingStep step5 = new OnboardingStep(R.layout.fragment_onboarding_step_5, R.drawable.onboarding_5, R.string.onboarding_step_5_text);
        Integer endButton = R.string.onboarding_end_button;
        Integer endButtonPro = R.string.onboarding_end_button_pro;
        // List order is page order and also the tab count: intro, five numbered steps, then the
        // end step, seven pages in all.
        List pages = CollectionsKt.listOf(new OnboardingItem[]{intro, step1, step2, step3, step4, step5, new OnboardingEndStep(endButton, endButtonPro)});
        IndexedAction firstAction = new IndexedAction(24);
        IndexedAction secondAction = new IndexedAction(25);
        // Only the Bundle reference is captured here, so if ArgumentsHolder.paywallExtras is
        // reassigned after construction this state keeps the old Bundle.
        Bundle paywallExtras = ArgumentsHolder.paywallExtras;
        Integer background = R.drawable.onboarding_background;
        Integer footer = R.drawable.onboarding_arc;
        // onCreate reads backgroundRes, footerRes, lightStatusBars and lightNavigationBars from
        // this object; a null resource skips that image.
        OnboardingBackgrounds backgrounds = new OnboardingBackgrounds(background, footer, false, false);
        this.onboardingState = new OnboardingState(pages, firstAction, secondAction, paywallExtras, backgrounds);
    }

    public final View findRequiredView(int resId, String resName) {
        View view = findViewById(resId);
        if (view != null) {
            return view;
        }
        String s = OnboardingActivity.class.getName() + ": contentLayout is missing @id/" + resName + ", required by the onboarding";
        throw new IllegalStateException(s.toString());
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_onboarding);
        // Pager and tab strip are required and fail fast; the root, background and footer views
        // below are optional and skipped silently when absent.
        ViewPager2 pager = (ViewPager2) findRequiredView(R.id.pager, "pager");
        TabLayout tabLayout = (TabLayout) findRequiredView(R.id.tab_layout, "tab_layout");
        OnboardingBackgrounds backgrounds = onboardingState.backgrounds;
        // With edge-to-edge on, content draws behind the system bars, so the insets listener on
        // the root is what keeps the pager and tabs clear of them.
        EdgeToEdge.enable(this);
        WindowInsetsControllerCompat insetsController = WindowCompat.getInsetsController(getWindow(), getWindow().getDecorView());
        insetsController.setAppearanceLightStatusBars(backgrounds.lightStatusBars);
        insetsController.setAppearanceLightNavigationBars(backgrounds.lightNavigationBars);
        View root = findViewById(R.id.onboardingRoot);
        if (root != null) {
            CallbackAdapter insetsListener = new CallbackAdapter(backgrounds, pager, tabLayout);
            ViewCompat.setOnApplyWindowInsetsListener(root, insetsListener);
        }
        Number background = backgrounds.backgroundRes;
        if (background != null) {
            int backgroundRes = background.intValue();
            ImageView backgroundView = (ImageView) findViewById(R.id.onboardingBackground);
            if (backgroundView != null) {
                RequestBuilder<Drawable> request = Glide.with(this).load(Integer.valueOf(backgroundRes));
                // centerCrop fills the view and crops the overflow; the footer below is loaded
                // without a transformation.
                request.centerCrop().into(backgroundView);
            }
        }
        Number footer = backgrounds.footerRes;
        if (footer != null) {
            int footerRes = footer.intValue();
            ImageView footerView = (ImageView) findViewById(R.id.onboardingFooter);
            if (footerView != null) {
                Glide.with(this).load(Integer.valueOf(footerRes)).into(footerView);
            }
        }
        // The adapter must be set before attach, because TabLayoutMediator.attach throws when the
        // ViewPager2 has no adapter.
        pager.setAdapter(new OnboardingPagerAdapter(this, onboardingState.pages));
        new TabLayoutMediator(tabLayout, pager, new IntArgCallback(13)).attach();
    }
}
