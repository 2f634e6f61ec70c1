package com.synetra.export;

import android.content.Context;

import androidx.work.Configuration;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.WorkManagerImplExtKt;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

/** What the tests reach the way the Java callers do. */
public final class ExportJavaSupport {
    private ExportJavaSupport() {
    }

    /** A WorkManager on an in-memory database, as WorkManager's own test helper makes it. */
    public static WorkManagerImpl testWorkManager(Context context, Configuration configuration) {
        return WorkManagerImplExtKt.createTestWorkManager(context, configuration, new WorkManagerTaskExecutor(configuration.getTaskExecutor()));
    }
}
