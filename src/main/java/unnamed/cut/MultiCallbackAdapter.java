package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.media3.common.FlagSet;
import androidx.media3.common.Player;
import androidx.media3.common.SimpleBasePlayer;
import androidx.media3.common.util.Consumer;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.common.util.ParsableByteArray;
import androidx.media3.container.ReorderingBufferQueue;
import androidx.media3.datasource.cache.CacheWriter;
import androidx.media3.exoplayer.analytics.PlayerId;
import androidx.media3.exoplayer.offline.ProgressiveDownloader;
import androidx.media3.exoplayer.source.ProgressiveMediaExtractor;
import androidx.media3.exoplayer.source.ProgressiveMediaSource;
import androidx.media3.exoplayer.trackselection.ExoTrackSelection;
import androidx.media3.exoplayer.trackselection.RandomTrackSelection;
import androidx.media3.exoplayer.trackselection.TrackSelectionUtil;
import androidx.media3.exoplayer.video.FixedFrameRateEstimator;
import androidx.media3.exoplayer.video.MediaCodecVideoRenderer;
import androidx.media3.extractor.ExtractorsFactory;
import androidx.media3.extractor.text.CuesWithTiming;
import androidx.media3.extractor.ts.SeiReader;
import androidx.media3.transformer.PacketConsumerToFrameProcessorAdapter;
import androidx.media3.transformer.Transformer;
import androidx.media3.transformer.WatchdogTimer;

import com.selnodex.errors.SelnodexError;
import com.selnodex.models.SelnodexProfile;
import com.selnodex.ui.SelnodexUI;
import com.selnodex.utils.SelnodexResult;
import com.selnodex.utils.ResultCallback;
import com.synetra.payments.ui.PaywallActivity;
import com.synetra.videolist.VideoListFragment;
import com.synetra.videomaster.presentation.VideoMasterActivity;
import com.google.android.material.navigation.NavigationView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;

import kotlin.jvm.functions.Function0;

// Shared callback; kind selects which behaviour runs for the wrapped target.
public final class MultiCallbackAdapter implements FixedFrameRateEstimator.Listener, PairFunction, Consumer, ResultCallback, TaskContinuation, CacheWriter.ProgressListener, ProgressiveMediaExtractor.Factory, TrackSelectionUtil.AdaptiveTrackSelectionFactory, ProviderHandler, ReorderingBufferQueue.OutputConsumer, ListenerSet.IterationFinishedEvent, InsetsListener, WatchdogTimer.Listener, TaskCompleteListener, StoreWork, OpenHelperFactory {
    public final int kind;
    public final Object target;

    public MultiCallbackAdapter(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object apply(Object first, Object second) {
        ListHolder holder = (ListHolder) this.target;
        List list = (List) (Collection) second;
        OrderSource source = holder.orderSource;
        return ListUtils.transform(list, new ItemFunction(source, first));
    }

    @Override // androidx.media3.common.util.Consumer
    public final void accept(Object obj) {
        int i = this.kind;
        Object obj2 = this.target;
        switch (i) {
            case 4:
                PacketConsumerToFrameProcessorAdapter.e((PacketConsumerToFrameProcessorAdapter) obj2, (Exception) obj);
                return;
            default:
                ((CueSink) obj2).onCues((CuesWithTiming) obj);
                return;
        }
    }

    @Override
    public Object afterTask(PendingTask task) {
        ((CountDownLatch) this.target).countDown();
        return null;
    }

    @Override // androidx.media3.container.ReorderingBufferQueue.OutputConsumer
    public final void consume(long j, ParsableByteArray parsableByteArray) {
        SeiReader.a((SeiReader) this.target, j, parsableByteArray);
    }

    @Override // androidx.media3.exoplayer.trackselection.TrackSelectionUtil.AdaptiveTrackSelectionFactory
    public final ExoTrackSelection createAdaptiveTrackSelection(ExoTrackSelection.Definition definition) {
        return RandomTrackSelection.Factory.a((RandomTrackSelection.Factory) this.target, definition);
    }

    @Override // androidx.media3.exoplayer.source.ProgressiveMediaExtractor.Factory
    public final ProgressiveMediaExtractor createProgressiveMediaExtractor(PlayerId playerId) {
        return ProgressiveMediaSource.Factory.a((ExtractorsFactory) this.target, playerId);
    }

    @Override
    public void handle(ComponentProvider provider) {
        RolloutsSubscriber subscriber = (RolloutsSubscriber) this.target;
        ObjectBundle rollouts = ((RemoteConfigRegistry) ((RemoteConfigSource) provider.get())).forNamespace("firebase").rollouts;
        ((Set) rollouts.fourth).add(subscriber);
        PendingTask task = ((RolloutsFetcher) rollouts.first).fetch();
        task.addSuccessListener((Executor) rollouts.third, new TaskCallback(rollouts, task, subscriber, 12));
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Registering RemoteConfig Rollouts subscriber", null);
        }
    }

    @Override
    public Object execute() {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 18:
                StoreHolder storeHolder = (StoreHolder) obj;
                EventStore eventStore = (EventStore) storeHolder.store;
                SQLiteDatabase database = eventStore.database();
                database.beginTransaction();
                try {
                    database.compileStatement("DELETE FROM log_event_dropped").execute();
                    database.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + eventStore.clock.now()).execute();
                    database.setTransactionSuccessful();
                    return null;
                } finally {
                    database.endTransaction();
                }
            default:
                ObjectBundle bundle = (ObjectBundle) obj;
                for (EventContext eventContext : (Iterable<EventContext>) ((EventStore) bundle.second).query(new AlignmentKind(1))) {
                    ((ViewModelDelegate) bundle.third).schedule(eventContext, 1, false);
                }
                return null;
        }
    }

    @Override // androidx.media3.common.util.ListenerSet.IterationFinishedEvent
    public final void invoke(Object obj, FlagSet flagSet) {
        SimpleBasePlayer.x((SimpleBasePlayer) this.target, (Player.Listener) obj, flagSet);
    }

    @Override
    public void onTaskComplete(PendingTask task) {
        Function0 function0 = (Function0) this.target;
        task.getClass();
        AppLogger.instance.log("The review flow has finished");
        function0.invoke();
    }

    @Override
    public OpenHelper create(OpenHelperConfig config) {
        Context context = (Context) this.target;
        String str = config.name;
        OpenHelperCallback callback = config.callback;
        callback.getClass();
        if (str != null && str.length() != 0) {
            return new FrameworkOpenHelper(context, str, callback, true, true);
        }
        ErrorsKt.throwIllegalArgument("Must set a non-null database name to a configuration that uses the no backup directory.");
        return null;
    }

    @Override // androidx.media3.exoplayer.video.FixedFrameRateEstimator.Listener
    public final void onFrameRateEstimateChanged(float f) {
        MediaCodecVideoRenderer.b((MediaCodecVideoRenderer) this.target, f);
    }

    @Override // androidx.media3.datasource.cache.CacheWriter.ProgressListener
    public final void onProgress(long j, long j2, long j3) {
        ProgressiveDownloader.a((ProgressiveDownloader) this.target, j, j2, j3);
    }

    @Override // com.selnodex.utils.ResultCallback
    public final void onResult(Object obj) {
        int i = this.kind;
        Object obj2 = this.target;
        switch (i) {
            case 5:
                ProfileCallback callback = (ProfileCallback) obj2;
                SelnodexResult profileResult = (SelnodexResult) obj;
                profileResult.getClass();
                if (profileResult instanceof SelnodexResult.Success) {
                    SelnodexProfile profile = (SelnodexProfile) ((SelnodexResult.Success) profileResult).getValue();
                    AppLogger.instance.log("restorePurchases: " + profile);
                    callback.invoke(profile);
                } else if (profileResult instanceof SelnodexResult.Error) {
                    AppLogger.instance.logThrowable(((SelnodexResult.Error) profileResult).getError(), "restorePurchases error");
                    callback.invoke(null);
                } else {
                    Branches.unreachable();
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
                    if (paywallBinding == null) {
                        LateinitChecks.throwUninitialized("binding");
                        throw null;
                    }
                    paywallBinding.progressView.setVisibility(8);
                    flowConfiguration.getClass();
                    FlowFragment flowFragment = new FlowFragment();
                    flowFragment.configuration = flowConfiguration;
                    if (!paywallActivity.fragmentManager().stateSaved) {
                        FragmentRegistry manager = paywallActivity.fragmentManager();
                        androidx.fragment.app.a transaction = new androidx.fragment.app.a(manager);
                        transaction.c(android.R.id.content, flowFragment, null, 2);
                        transaction.g(true, true);
                        return;
                    }
                    return;
                }
                if (selnodexResult instanceof SelnodexResult.Error) {
                    PaywallBinding paywallBinding2 = paywallActivity.binding;
                    if (paywallBinding2 == null) {
                        LateinitChecks.throwUninitialized("binding");
                        throw null;
                    }
                    paywallBinding2.errorView.setVisibility(0);
                    SelnodexError error = ((SelnodexResult.Error) selnodexResult).getError();
                    AppLogger.instance.logError(error.getOriginalError(), error.getMessage());
                    return;
                }
                Branches.unreachable();
                return;
        }
    }

    @Override // androidx.media3.transformer.WatchdogTimer.Listener
    public final void onTimeout() {
        Transformer.b((Transformer) this.target);
    }

    @Override
    public final InsetsSnapshot onApplyInsets(View view, InsetsSnapshot insetsSnapshot) {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 15:
                InsetsDispatcher dispatcher = (InsetsDispatcher) obj;
                ArrayList arrayList = dispatcher.groups;
                InsetsImpl impl = insetsSnapshot.impl;
                EdgeInsets visible = EdgeInsets.combine(impl.insets(519), impl.insets(64));
                EdgeInsets stable = EdgeInsets.combine(impl.insetsIgnoringVisibility(519), impl.insetsIgnoringVisibility(64));
                if (!visible.equals(dispatcher.currentInsets) || !stable.equals(dispatcher.targetInsets)) {
                    dispatcher.currentInsets = visible;
                    dispatcher.targetInsets = stable;
                    for (int size = arrayList.size() - 1; size >= 0; size--) {
                        ControlGroup controlGroup = (ControlGroup) arrayList.get(size);
                        controlGroup.currentInsets = visible;
                        controlGroup.targetInsets = stable;
                        controlGroup.applyLayout();
                    }
                }
                return insetsSnapshot;
            case 20:
                VideoListFragment videoListFragment = (VideoListFragment) obj;
                PropertyRef[] propertyRefs = VideoListFragment.propertyDelegates;
                view.getClass();
                EdgeInsets listInsets = insetsSnapshot.impl.insets(647);
                listInsets.getClass();
                View listView = ((VideoListBinding) videoListFragment.bindingDelegate.getValue(videoListFragment, VideoListFragment.propertyDelegates[0])).listView;
                listView.setPadding(listView.getPaddingLeft(), listView.getPaddingTop(), listView.getPaddingRight(), listInsets.bottom);
                return insetsSnapshot;
            default:
                VideoMasterActivity videoMasterActivity = (VideoMasterActivity) obj;
                int flag = VideoMasterActivity.DEFAULT_FLAG;
                view.getClass();
                EdgeInsets barInsets = insetsSnapshot.impl.insets(647);
                barInsets.getClass();
                MasterBinding masterBinding = videoMasterActivity.binding;
                if (masterBinding == null) {
                    LateinitChecks.throwUninitialized("binding");
                    throw null;
                }
                Toolbar toolbar = (Toolbar) masterBinding.toolbar;
                toolbar.setPadding(toolbar.getPaddingLeft(), barInsets.top, toolbar.getPaddingRight(), toolbar.getPaddingBottom());
                MasterBinding masterBinding2 = videoMasterActivity.binding;
                if (masterBinding2 == null) {
                    LateinitChecks.throwUninitialized("binding");
                    throw null;
                }
                NavigationView navigationView = (NavigationView) masterBinding2.navigationView;
                navigationView.setPadding(navigationView.getPaddingLeft(), navigationView.getPaddingTop(), navigationView.getPaddingRight(), barInsets.bottom);
                return insetsSnapshot;
        }
    }
}
