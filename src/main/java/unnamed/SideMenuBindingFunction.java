/*
 * Function object that binds an inflated side-menu view to a FragmentSideMenuBinding by looking up
 * each required child view by ID. Lookups run in a fixed order, and before each one the ID being
 * sought is recorded; the first lookup that returns null ends the chain, and the recorded ID is
 * turned into a resource name in the thrown exception. Only when all lookups succeed is the
 * binding built, from the root view cast to LinearLayout and the children that were found.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.synetra.videomasterpro.R;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class SideMenuBindingFunction extends FunctionReferenceImpl implements Function1 {

    /**
     * Shared instance with arity 1 that references the binding's static bind method by name and
     * JVM signature.
     */
    public static final SideMenuBindingFunction BINDER = new SideMenuBindingFunction(1, FragmentSideMenuBinding.class, "bind", "bind(Landroid/view/View;)Lcom/synetra/sidemenu/databinding/FragmentSideMenuBinding;", 0);

    public SideMenuBindingFunction(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override
    public final Object invoke(Object obj) {
        // The root must itself be a LinearLayout, since it is cast to one when the binding is
        // built.
        View view = (View) obj;
        // id always holds the ID currently being looked up, so on failure the message names that
        // exact view; each nested level reassigns it before its own lookup.
        int id = R.id.side_menu_bluesky;
        ImageView blueskyButton = (ImageView) ViewBindings.findChildViewById(view, R.id.side_menu_bluesky);
        if (blueskyButton != null) {
            id = R.id.side_menu_contact_us;
            TextView contactUsText = (TextView) ViewBindings.findChildViewById(view, R.id.side_menu_contact_us);
            if (contactUsText != null) {
                id = R.id.side_menu_facebook;
                ImageView facebookButton = (ImageView) ViewBindings.findChildViewById(view, R.id.side_menu_facebook);
                if (facebookButton != null) {
                    id = R.id.side_menu_future_moments;
                    TextView syneTraText = (TextView) ViewBindings.findChildViewById(view, R.id.side_menu_future_moments);
                    if (syneTraText != null) {
                        id = R.id.side_menu_instagram;
                        ImageView instagramButton = (ImageView) ViewBindings.findChildViewById(view, R.id.side_menu_instagram);
                        if (instagramButton != null) {
                            id = R.id.side_menu_leave_review;
                            TextView leaveReviewText = (TextView) ViewBindings.findChildViewById(view, R.id.side_menu_leave_review);
                            if (leaveReviewText != null) {
                                id = R.id.side_menu_online_faq;
                                TextView onlineFaqText = (TextView) ViewBindings.findChildViewById(view, R.id.side_menu_online_faq);
                                if (onlineFaqText != null) {
                                    id = R.id.side_menu_other_apps;
                                    // The other-apps text must exist, but it is not passed to the
                                    // binding, so the lookup result is not kept.
                                    if (((TextView) ViewBindings.findChildViewById(view, R.id.side_menu_other_apps)) != null) {
                                        id = R.id.side_menu_other_apps_container;
                                        LinearLayout otherAppsContainer = (LinearLayout) ViewBindings.findChildViewById(view, R.id.side_menu_other_apps_container);
                                        if (otherAppsContainer != null) {
                                            id = R.id.side_menu_tell_friend;
                                            TextView tellFriendText = (TextView) ViewBindings.findChildViewById(view, R.id.side_menu_tell_friend);
                                            if (tellFriendText != null) {
                                                id = R.id.side_menu_tiktok;
                                                ImageView tiktokButton = (ImageView) ViewBindings.findChildViewById(view, R.id.side_menu_tiktok);
                                                if (tiktokButton != null) {
                                                    id = R.id.side_menu_twitter;
                                                    ImageView twitterButton = (ImageView) ViewBindings.findChildViewById(view, R.id.side_menu_twitter);
                                                    if (twitterButton != null) {
                                                        id = R.id.side_menu_youtube;
                                                        ImageView youtubeButton = (ImageView) ViewBindings.findChildViewById(view, R.id.side_menu_youtube);
                                                        if (youtubeButton != null) {
                                                            id = R.id.top_menu_items_container;
                                                            // The top items container is checked the same way
                                                            // and also not kept; only after this last check is
                                                            // the binding created.
                                                            if (((LinearLayout) ViewBindings.findChildViewById(view, R.id.top_menu_items_container)) != null) {
                                                                // Argument order must match the binding constructor:
                                                                // the root, then the twelve kept children in lookup
                                                                // order.
                                                                return new FragmentSideMenuBinding((LinearLayout) view, blueskyButton, contactUsText, facebookButton, syneTraText, instagramButton, leaveReviewText, onlineFaqText, otherAppsContainer, tellFriendText, tiktokButton, twitterButton, youtubeButton);
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if the Facebook button is absent, id was last set to side_menu_facebook, so the
        // message ends with that view's full resource name.
        String resourceName = view.getResources().getResourceName(id);
        // Throwing NullPointerException instead of returning null means callers never receive a
        // partial binding.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
