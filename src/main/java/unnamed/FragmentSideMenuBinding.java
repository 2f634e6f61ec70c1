/*
 * Gives typed access to the side menu's views: bind passes the inflated root view to
 * SideMenuBindingFunction.BINDER and casts what it returns, the constructor stores each view it is
 * handed, callers then read the fields directly, and getRoot returns the root layout as
 * ViewBinding requires.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binds fragment_side_menu: a LinearLayout root with the text rows, the social buttons and the
 * container of the other apps. SideMenuBindingFunction.BINDER does the lookups.
 */
public final class FragmentSideMenuBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot, unlike the child views, which are public final
   * fields.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The social buttons are ImageViews while the rows are TextViews, so callers can set click
   * listeners on either but text only on the rows.
   */
  @NonNull
  public final ImageView sideMenuBluesky;

  @NonNull
  public final TextView sideMenuContactUs;

  @NonNull
  public final ImageView sideMenuFacebook;

  @NonNull
  public final TextView sideMenuFutureMoments;

  @NonNull
  public final ImageView sideMenuInstagram;

  @NonNull
  public final TextView sideMenuLeaveReview;

  @NonNull
  public final TextView sideMenuOnlineFaq;

  @NonNull
  public final LinearLayout sideMenuOtherAppsContainer;

  @NonNull
  public final TextView sideMenuTellFriend;

  @NonNull
  public final ImageView sideMenuTiktok;

  @NonNull
  public final ImageView sideMenuTwitter;

  @NonNull
  public final ImageView sideMenuYoutube;

  public FragmentSideMenuBinding(@NonNull LinearLayout rootView, @NonNull ImageView sideMenuBluesky,
      @NonNull TextView sideMenuContactUs, @NonNull ImageView sideMenuFacebook,
      @NonNull TextView sideMenuFutureMoments, @NonNull ImageView sideMenuInstagram,
      @NonNull TextView sideMenuLeaveReview, @NonNull TextView sideMenuOnlineFaq,
      @NonNull LinearLayout sideMenuOtherAppsContainer, @NonNull TextView sideMenuTellFriend,
      @NonNull ImageView sideMenuTiktok, @NonNull ImageView sideMenuTwitter,
      @NonNull ImageView sideMenuYoutube) {
    this.rootView = rootView;
    this.sideMenuBluesky = sideMenuBluesky;
    this.sideMenuContactUs = sideMenuContactUs;
    this.sideMenuFacebook = sideMenuFacebook;
    this.sideMenuFutureMoments = sideMenuFutureMoments;
    this.sideMenuInstagram = sideMenuInstagram;
    this.sideMenuLeaveReview = sideMenuLeaveReview;
    this.sideMenuOnlineFaq = sideMenuOnlineFaq;
    this.sideMenuOtherAppsContainer = sideMenuOtherAppsContainer;
    this.sideMenuTellFriend = sideMenuTellFriend;
    this.sideMenuTiktok = sideMenuTiktok;
    this.sideMenuTwitter = sideMenuTwitter;
    this.sideMenuYoutube = sideMenuYoutube;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The cast assumes BINDER returns a FragmentSideMenuBinding; any other result fails here with
   * ClassCastException.
   */
  @NonNull
  public static FragmentSideMenuBinding bind(@NonNull View rootView) {
    return (FragmentSideMenuBinding) SideMenuBindingFunction.BINDER.invoke(rootView);
  }
}
