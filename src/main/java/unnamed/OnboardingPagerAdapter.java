/*
 * ViewPager2 adapter that turns a list of onboarding items into fragments, one page per item. The
 * page count is the list size, and each created fragment picks its class from the item's type and
 * receives its position under a page-index argument key. The list reference is kept as given, not
 * copied, so later changes to that list change what the adapter reports.
 */
package unnamed;

import androidx.core.os.BundleKt;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.synetra.onboarding.OnboardingEndFragment;
import com.synetra.onboarding.OnboardingStaticFragment;
import com.synetra.onboarding.OnboardingStepFragment;
import com.synetra.videomaster.presentation.onboarding.OnboardingActivity;
import com.synetra.videomaster.presentation.onboarding.OnboardingStep;

import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;

public final class OnboardingPagerAdapter extends FragmentStateAdapter {

    public final List<OnboardingItem> pages;

    public OnboardingPagerAdapter(final OnboardingActivity fragmentActivity, final List<OnboardingItem> pages) {
        // Binds the page fragments to the activity's support fragment manager and lifecycle.
        super(fragmentActivity.getSupportFragmentManager(), fragmentActivity.getLifecycle());
        this.pages = pages;
    }

    @Override
    public final Fragment createFragment(int position) {
        // List.get throws IndexOutOfBoundsException for a position outside 0 to size minus 1.
        OnboardingItem onboardingItem = this.pages.get(position);
        Fragment onboardingEndFragment;
        // Each step type maps to one fragment class; any other OnboardingItem throws
        // NoWhenBranchMatchedException.
        if (onboardingItem instanceof OnboardingIntroStep) {
            onboardingEndFragment = new OnboardingStaticFragment();
        } else if (onboardingItem instanceof OnboardingStep) {
            onboardingEndFragment = new OnboardingStepFragment();
        } else if (onboardingItem instanceof OnboardingEndStep) {
            onboardingEndFragment = new OnboardingEndFragment();
        } else {
            throw new NoWhenBranchMatchedException();
        }
        // Example: position 2 yields a bundle mapping the page-index key to the Integer 2.
        onboardingEndFragment.setArguments(BundleKt.bundleOf(new Pair("com.synetra.onboarding.page_index", Integer.valueOf(position))));
        return onboardingEndFragment;
    }

    @Override
    public final int getItemCount() {
        return this.pages.size();
    }
}
