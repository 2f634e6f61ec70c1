package com.synetra.export;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.work.Configuration;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.WorkManagerImplExtKt;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import com.synetra.export.ui.FileOption;
import com.synetra.export.ui.PostExportOptionsDialogFragment;

import java.util.List;

import kotlin.jvm.functions.Function1;

/** What the tests reach the way the Java callers do. */
public final class ExportJavaSupport {
    private ExportJavaSupport() {
    }

    /** A WorkManager on an in-memory database, as WorkManager's own test helper makes it. */
    public static WorkManagerImpl testWorkManager(Context context, Configuration configuration) {
        return WorkManagerImplExtKt.createTestWorkManager(context, configuration, new WorkManagerTaskExecutor(configuration.getTaskExecutor()));
    }

    public static void setResultListener(Fragment fragment, Function1 listener) {
        PostExportOptionsDialogFragment.Companion.setResultListener(fragment, listener);
    }

    public static PostExportOptionsDialogFragment newPostExportOptions(List<? extends FileOption> options) {
        return PostExportOptionsDialogFragment.Companion.newInstance(options);
    }
}
