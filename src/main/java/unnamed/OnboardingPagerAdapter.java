package unnamed;

import androidx.fragment.app.Fragment;

import com.synetra.onboarding.OnboardingEndFragment;
import com.synetra.onboarding.OnboardingStaticFragment;
import com.synetra.onboarding.OnboardingStepFragment;
import com.synetra.videomaster.presentation.onboarding.OnboardingActivity;

import java.util.List;

public final class OnboardingPagerAdapter extends FragmentPagerAdapterBase {

    public final List<OnboardingItem> pages;

    public OnboardingPagerAdapter(final OnboardingActivity fragmentActivity, final List<OnboardingItem> pages) {
        super(fragmentActivity.fragmentManager(), fragmentActivity.getLifecycle());
        this.pages = pages;
    }

    @Override
    public final Fragment createFragment(int position) {
        // position must lie within pages, or get throws.
        OnboardingItem onboardingItem = this.pages.get(position);
        Fragment onboardingEndFragment;
        // Each step type maps to one fragment class; any other OnboardingItem reports
        // noWhenBranchMatched and yields null.
        if (onboardingItem instanceof OnboardingIntroStep) {
            onboardingEndFragment = new OnboardingStaticFragment();
        } else if (onboardingItem instanceof OnboardingPageStep) {
            onboardingEndFragment = new OnboardingStepFragment();
        } else if (onboardingItem instanceof OnboardingEndStep) {
            onboardingEndFragment = new OnboardingEndFragment();
        } else {
            RuntimeChecks.noWhenBranchMatched();
            return null;
        }
        // The fragment receives its position under a fixed key; for example, position 2 stores
        // Integer 2.
        onboardingEndFragment.setArguments(BundleUtils.bundleOf(new Pair("com.synetra.onboarding.page_index", Integer.valueOf(position))));
        return onboardingEndFragment;
    }

    @Override
    public final int getItemCount() {
        return this.pages.size();
    }
}
