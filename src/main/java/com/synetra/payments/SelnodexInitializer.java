package com.synetra.payments;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import androidx.startup.Initializer;

import com.selnodex.Selnodex;
import com.selnodex.models.SelnodexConfig;
import com.selnodex.utils.SelnodexLogLevel;

import java.util.List;

import kotlin.collections.CollectionsKt;

import timber.log.Timber;

import unnamed.SelnodexResultCallback;
import unnamed.ProfileResultHandler;

/**
 * Initializer that activates Selnodex once with the key from the manifest and requests the profile
 * on every create call.
 */
public final class SelnodexInitializer implements Initializer {
    @Override
    public final List dependencies() {
        return CollectionsKt.listOf(PreferencesInitializer.class);
    }

    @Override
    public final Object create(Context context) {
        // Activation runs only once per process; later calls skip configuration but still fetch
        // the profile below.
        if (!Selnodex.isActivated()) {
            // The API key comes from the manifest meta-data
            ApplicationInfo applicationInfo;
            try {
                applicationInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), 128);
            } catch (PackageManager.NameNotFoundException e) {
                // Initializer.create declares no checked exception; the failure is passed on unchecked.
                throw new IllegalStateException(e);
            }
            String key = applicationInfo.metaData.getString("com.synetra.payments.key");
            if (key == null) {
                Timber.e("There is no valid \"com.synetra.payments.key\" set in the manifest");
                // Without a key Selnodex stays inactive and no profile request is made.
                return null;
            }
            Context applicationContext = context.getApplicationContext();
            Selnodex.activate(applicationContext, new SelnodexConfig.Builder(key).withObserverMode(false).withCustomerUserId((String) null).build());
            // 2 is ApplicationInfo.FLAG_DEBUGGABLE, so verbose logging appears only in debuggable
            // builds.
            boolean isDebug = (context.getApplicationInfo().flags & 2) != 0;
            Selnodex.setLogLevel(isDebug ? SelnodexLogLevel.VERBOSE : SelnodexLogLevel.NONE);
        }
        ProfileResultHandler handler = new ProfileResultHandler(1);
        Timber.d("getPurchaseInfo");
        Selnodex.getProfile(new SelnodexResultCallback(handler, 1));
        return Selnodex.INSTANCE;
    }
}
