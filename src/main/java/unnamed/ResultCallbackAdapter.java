/*
 * Turns the payment SDK's asynchronous answers into app actions. Each branch casts the target and
 * the result, then unpacks a SelnodexResult that is either Success or Error. Any other subtype
 * throws NoWhenBranchMatchedException. For a restore, the profile or null goes to the wrapped
 * function. For the flow configuration, success hides the overlay and swaps the activity's content
 * for a SelnodexFlowFragment, while failure shows the error view and logs the cause.
 */
package unnamed;

import com.selnodex.errors.SelnodexError;
import com.selnodex.models.SelnodexProfile;
import com.selnodex.ui.SelnodexFlowFragment;
import com.selnodex.ui.SelnodexUI;
import com.selnodex.utils.ResultCallback;
import com.selnodex.utils.SelnodexResult;
import com.synetra.payments.ui.PaywallActivity;

import kotlin.NoWhenBranchMatchedException;
import kotlin.UninitializedPropertyAccessException;
import kotlin.jvm.functions.Function1;

import timber.log.Timber;

// The paywall's SDK result callbacks; kind selects which behaviour runs for the wrapped target:
// 5 the restore result for a callback, any other kind the flow configuration for the paywall.
public final class ResultCallbackAdapter implements ResultCallback<Object> {
    public final int kind;
    public final Object target;

    public ResultCallbackAdapter(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override // com.selnodex.utils.ResultCallback
    public final void onResult(Object obj) {
        int i = this.kind;
        Object obj2 = this.target;
        switch (i) {
            case 5:
                Function1 callback = (Function1) obj2;
                SelnodexResult profileResult = (SelnodexResult) obj;
                // getClass acts only as a null check, so a null result throws NullPointerException
                // here.
                profileResult.getClass();
                if (profileResult instanceof SelnodexResult.Success) {
                    SelnodexProfile profile = (SelnodexProfile) ((SelnodexResult.Success) profileResult).getValue();
                    Timber.d("restorePurchases: " + profile);
                    // The callback gets the restored profile here and null on error, so it has to
                    // handle both.
                    callback.invoke(profile);
                } else if (profileResult instanceof SelnodexResult.Error) {
                    Timber.d(((SelnodexResult.Error) profileResult).getError(), "restorePurchases error");
                    callback.invoke(null);
                } else {
                    throw new NoWhenBranchMatchedException();
                }
                return;
            default:
                PaywallActivity paywallActivity = (PaywallActivity) obj2;
                SelnodexResult selnodexResult = (SelnodexResult) obj;
                int flag = PaywallActivity.DEFAULT_FLAG;
                selnodexResult.getClass();
                boolean succeeded = selnodexResult instanceof SelnodexResult.Success;
                if (succeeded) {
                    SelnodexUI.FlowConfiguration flowConfiguration = (SelnodexUI.FlowConfiguration) ((SelnodexResult.Success) selnodexResult).getValue();
                    PaywallBinding paywallBinding = paywallActivity.binding;
                    // Reaching this before the activity has set binding throws
                    // UninitializedPropertyAccessException.
                    if (paywallBinding == null) {
                        throw new UninitializedPropertyAccessException("binding");
                    }
                    // 8 is View.GONE, which takes the loading overlay out of the layout.
                    paywallBinding.progress.setVisibility(8);
                    flowConfiguration.getClass();
                    SelnodexFlowFragment flowFragment = new SelnodexFlowFragment();
                    // The configuration is attached before the transaction, so the fragment
                    // already has it when it is added.
                    flowFragment.configuration = flowConfiguration;
                    // If the activity's state is already saved, the fragment is not shown.
                    // Otherwise it replaces whatever fills the content view.
                    if (!paywallActivity.getSupportFragmentManager().isStateSaved()) {
                        paywallActivity.getSupportFragmentManager().beginTransaction()
                                .replace(android.R.id.content, flowFragment)
                                .commitAllowingStateLoss();
                        return;
                    }
                    return;
                }
                if (selnodexResult instanceof SelnodexResult.Error) {
                    PaywallBinding paywallBinding2 = paywallActivity.binding;
                    if (paywallBinding2 == null) {
                        throw new UninitializedPropertyAccessException("binding");
                    }
                    // 0 is View.VISIBLE. The error's original cause and its message go to the log.
                    paywallBinding2.error.setVisibility(0);
                    SelnodexError error = ((SelnodexResult.Error) selnodexResult).getError();
                    Timber.e(error.getOriginalError(), error.getMessage());
                    return;
                }
                throw new NoWhenBranchMatchedException();
        }
    }
}
