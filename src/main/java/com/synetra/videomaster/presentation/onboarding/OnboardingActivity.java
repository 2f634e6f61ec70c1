package com.synetra.videomaster.presentation.onboarding;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.a;
import com.synetra.videomasterpro.R;
import com.google.android.material.tabs.TabLayout;

import java.util.List;
import java.util.WeakHashMap;

import unnamed.Api26WindowInsetsController;
import unnamed.Api30WindowInsetsController;
import unnamed.Api35WindowInsetsController;
import unnamed.ArgumentsHolder;
import unnamed.BarStyle;
import unnamed.BaseActivity;
import unnamed.DecorViewHelper;
import unnamed.EdgeToEdgeHelper;
import unnamed.ImageRequest;
import unnamed.ImageRequestBuilder;
import unnamed.ImageScaleType;
import unnamed.ImageTransformOption;
import unnamed.IndexedAction;
import unnamed.IntArgCallback;
import unnamed.LegacyWindowInsetsController;
import unnamed.LifecycleUtils;
import unnamed.ListUtils;
import unnamed.OnboardingBackgrounds;
import unnamed.OnboardingEndStep;
import unnamed.OnboardingInsetsListener;
import unnamed.OnboardingIntroStep;
import unnamed.OnboardingItem;
import unnamed.OnboardingPageStep;
import unnamed.OnboardingPagerAdapter;
import unnamed.OnboardingState;
import unnamed.ResourcesPredicate;
import unnamed.TabPagerMediator;
import unnamed.ViewHelper;
import unnamed.ViewInsetsHelper;

/**
 * Onboarding screen: a pager of pages with tab indicators, drawn edge to edge over optional
 * background and footer images.
 */
public final class OnboardingActivity extends BaseActivity {
    public static final int $stable;
    public final OnboardingState onboardingState;

    static {
        $stable = 0;
    }

    /**
     * The page list is built once per instance, before onCreate runs, so onCreate can read
     * onboardingState without null checks. Its order is the display order: intro, five steps, then
     * the end step.
     */
    public OnboardingActivity() {
        OnboardingIntroStep intro = new OnboardingIntroStep();
        OnboardingPageStep step1 = new OnboardingPageStep(R.layout.fragment_onboarding_step_1, R.drawable.onboarding_1, R.string.onboarding_step_1_text);
        OnboardingPageStep step2 = new OnboardingPageStep(R.layout.fragment_onboarding_step_2, R.drawable.onboarding_2, R.string.onboarding_step_2_text);
        OnboardingPageStep step3 = new OnboardingPageStep(R.layout.fragment_onboarding_step_3, R.drawable.onboarding_3, R.string.onboarding_step_3_text);
        OnboardingPageStep step4 = new OnboardingPageStep(R.layout.fragment_onboarding_step_4, R.drawable.onboarding_4, R.string.onboarding_step_4_text);
        OnboardingPageStep step5 = new OnboardingPageStep(R.layout.fragment_onboarding_step_5, R.drawable.onboarding_5, R.string.onboarding_step_5_text);
        Integer endButton = R.string.onboarding_end_button;
        Integer endButtonPro = R.string.onboarding_end_button_pro;
        List pages = ListUtils.listOf(new OnboardingItem[]{intro, step1, step2, step3, step4, step5, new OnboardingEndStep(endButton, endButtonPro)});
        IndexedAction firstAction = new IndexedAction(24);
        IndexedAction secondAction = new IndexedAction(25);
        Bundle paywallExtras = ArgumentsHolder.paywallExtras;
        Integer background = R.drawable.onboarding_background;
        Integer footer = R.drawable.onboarding_arc;
        OnboardingBackgrounds backgrounds = new OnboardingBackgrounds(background, footer, 9);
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
        // Must come before any view lookup; until the layout is set, every lookup returns null and
        // findRequiredView throws.
        setContentView(R.layout.activity_onboarding);
        ViewPager2 pager = (ViewPager2) findRequiredView(R.id.pager, "pager");
        TabLayout tabLayout = (TabLayout) findRequiredView(R.id.tab_layout, "tab_layout");
        OnboardingBackgrounds backgrounds = onboardingState.backgrounds;
        ResourcesPredicate statusBarPredicate = new ResourcesPredicate(23);
        BarStyle statusBarStyle = new BarStyle(0, 0, 0, statusBarPredicate);
        int lightScrim = EdgeToEdgeHelper.defaultLightScrim;
        int darkScrim = EdgeToEdgeHelper.defaultDarkScrim;
        ResourcesPredicate navigationBarPredicate = new ResourcesPredicate(23);
        // Edge-to-edge is enabled before the light-bar flags are set below, so the backgrounds'
        // status and navigation bar choice is the last one applied.
        EdgeToEdgeHelper.enable(this, statusBarStyle, new BarStyle(lightScrim, darkScrim, 0, navigationBarPredicate));
        Window window = getWindow();
        View decorView = getWindow().getDecorView();
        DecorViewHelper decorViewHelper = new DecorViewHelper(decorView);
        // Thresholds are checked from highest to lowest: 35 and up, 30 to 34, 26 to 29, below 26.
        // Moving a lower check first would send newer devices to an older controller.
        int sdk = Build.VERSION.SDK_INT;
        LifecycleUtils insetsController;
        if (sdk >= 35) {
            insetsController = new Api35WindowInsetsController(window, decorViewHelper);
        } else if (sdk >= 30) {
            insetsController = new Api30WindowInsetsController(window, decorViewHelper);
        } else if (sdk >= 26) {
            insetsController = new Api26WindowInsetsController(window, decorViewHelper);
        } else {
            insetsController = new LegacyWindowInsetsController(window, decorViewHelper);
        }
        insetsController.setLightStatusBars(backgrounds.lightStatusBars);
        insetsController.setLightNavigationBars(backgrounds.lightNavigationBars);
        // Root, background and footer are optional. A missing view just skips its setup, unlike
        // pager and tab_layout, which throw.
        View root = findViewById(R.id.onboardingRoot);
        if (root != null) {
            OnboardingInsetsListener insetsListener = new OnboardingInsetsListener(backgrounds, pager, tabLayout);
            WeakHashMap viewMap = ViewHelper.viewMap;
            ViewInsetsHelper.setOnApplyWindowInsetsListener(root, insetsListener);
        }
        // A null resource means that image is not shown. The background is cropped to fill its
        // view; the footer is loaded as is.
        Number background = backgrounds.backgroundRes;
        if (background != null) {
            int backgroundRes = background.intValue();
            ImageView backgroundView = (ImageView) findViewById(R.id.onboardingBackground);
            if (backgroundView != null) {
                ImageRequest request = a.b(this).e(this).n(backgroundRes);
                ImageScaleType scaleType = ImageScaleType.CROP;
                ((ImageRequestBuilder) request.transform(new ImageTransformOption())).into(backgroundView);
            }
        }
        Number footer = backgrounds.footerRes;
        if (footer != null) {
            int footerRes = footer.intValue();
            ImageView footerView = (ImageView) findViewById(R.id.onboardingFooter);
            if (footerView != null) {
                a.b(this).e(this).n(footerRes).into(footerView);
            }
        }
        // The adapter is set before the mediator is attached, so the mediator sees the full page
        // list when it attaches.
        pager.setAdapter(new OnboardingPagerAdapter(this, onboardingState.pages));
        new TabPagerMediator(tabLayout, pager, new IntArgCallback(13)).attach();
    }
}
