/*
 * A click handler for side menu entries, with the id chosen at construction selecting the action;
 * every branch ends by invoking the fragment's callback. Id 0 runs the fragment's menuAdapter
 * action or, when that action is null, starts an email through UtilsKt.sendEmail. Id 1 builds a
 * plain-text share intent and shows a chooser. Id 2 opens the store page for this app's package.
 * Id 3 and any other id open a link read from string resources.
 */
package unnamed;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.view.View;

import com.synetra.sidemenu.SideMenuFragment;
import com.synetra.sidemenu.utils.UtilsKt;
import com.synetra.videomasterpro.R;

import kotlin.jvm.functions.Function0;

public final class SideMenuClickListener implements View.OnClickListener {
    public final int id;
    public final SideMenuFragment fragment;

    public SideMenuClickListener(SideMenuFragment sideMenuFragment, int i) {
        this.id = i;
        this.fragment = sideMenuFragment;
    }

    @Override
    public final void onClick(View view) {
        int i = this.id;

        switch (i) {
            case 0: {
                SideMenuFragment fragment = this.fragment;
                Function0 action = fragment.menuAdapter;
                if(action != null) {
                    action.invoke();
                } else {
                    android.content.Context context = fragment.requireContext();
                    UtilsKt.sendEmail(context, "");
                }
                fragment.callback.invoke();
                break;
            }
            case 1: {
                SideMenuFragment fragment = this.fragment;
                android.content.Context context = fragment.requireContext();
                String appName;
                // A labelRes of 0 means there is no label resource, so the name falls back to
                // nonLocalizedLabel.
                if (context.getApplicationInfo().labelRes == 0) {
                    appName = context.getApplicationInfo().nonLocalizedLabel.toString();
                } else {
                    appName = context.getString(context.getApplicationInfo().labelRes);
                }
                Intent intent = new Intent().setAction(Intent.ACTION_SEND);
                // The calling package is stored under both the androidx key and the
                // support-library key, so a receiver reading either key finds it.
                intent.putExtra("androidx.core.app.EXTRA_CALLING_PACKAGE", context.getPackageName());
                intent.putExtra("android.support.v4.app.EXTRA_CALLING_PACKAGE", context.getPackageName());
                // FLAG_ACTIVITY_NEW_DOCUMENT opens the share target as its own document task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                // Unwrap the context chain to find the calling activity, if there is one.
                Context current = context;
                Activity activity = null;
                // The walk stops at the first Activity, or at a context that is not a
                // ContextWrapper; in that second case activity stays null and no calling-activity
                // extras are added.
                while (current instanceof ContextWrapper) {
                    if (current instanceof Activity) {
                        activity = (Activity) current;
                        break;
                    }
                    current = ((ContextWrapper) current).getBaseContext();
                }
                if (activity != null) {
                    ComponentName componentName = activity.getComponentName();
                    intent.putExtra("androidx.core.app.EXTRA_CALLING_ACTIVITY", componentName);
                    intent.putExtra("android.support.v4.app.EXTRA_CALLING_ACTIVITY", componentName);
                }
                intent.putExtra(Intent.EXTRA_TEXT,
                        (CharSequence) context.getString(R.string.share_email_body, context.getPackageName()));
                intent.setType("text/plain");
                CharSequence chooserTitle = context.getText(R.string.side_menu_tell_friend);
                // The share subject is formatted with the app name resolved above.
                intent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.share_email_subject, appName));
                intent.setAction(Intent.ACTION_SEND);
                // Removing any stream, clip data and read-URI grant leaves a text-only send for
                // the chooser.
                intent.removeExtra(Intent.EXTRA_STREAM);
                intent.setClipData(null);
                intent.setFlags(intent.getFlags() & ~Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // The chooser is created with a null IntentSender, so no result of the choice is
                // reported back.
                context.startActivity(Intent.createChooser(intent, chooserTitle, null));
                fragment.callback.invoke();
                break;
            }
            case 2: {
                SideMenuFragment fragment = this.fragment;
                android.content.Context context = fragment.requireContext();
                // The package name of the fragment's own context picks which store page opens.
                String string = fragment.requireContext().getPackageName();
                UtilsKt.openPlayStore(context, string);
                fragment.callback.invoke();
                break;
            }
            case 3: {
                SideMenuFragment fragment = this.fragment;
                android.content.Context context = fragment.requireContext();
                String string = fragment.getString(R.string.company_site_url);
                UtilsKt.openLink(context, string);
                fragment.callback.invoke();
                break;
            }
            default: {
                SideMenuFragment fragment = this.fragment;
                android.content.Context context = fragment.requireContext();
                String string = fragment.getString(R.string.online_faq_url);
                UtilsKt.openLink(context, string);
                fragment.callback.invoke();
                break;
            }
        }
    }
}
