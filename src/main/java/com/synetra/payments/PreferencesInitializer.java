/*
 * As an androidx.startup Initializer with no dependencies, opens the "com.synetra.payments"
 * preferences file, stores it in the static PaymentPreferences.sharedPreferences, and returns
 * PaymentPreferences.INSTANCE, so dependents like SelnodexInitializer find it set.
 */
package com.synetra.payments;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.startup.Initializer;

import java.util.Collections;
import java.util.List;

public final class PreferencesInitializer implements Initializer {
    @Override
    public final List dependencies() {
        return Collections.emptyList();
    }

    @Override
    public final Object create(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("com.synetra.payments", 0);
        PaymentPreferences.sharedPreferences = sharedPreferences;
        return PaymentPreferences.INSTANCE;
    }
}
