/*
 * Schedules crash reports on a transport and keeps a permit count tied to how full its bounded
 * executor queue is. A single worker thread serves a queue sized from the capacity setting.
 * computePermits raises permits while the queue is full and lowers them otherwise. sendReport
 * logs, notes the age of this limiter and hands a highest-priority event with a send callback to
 * the transport.
 */
package unnamed;

import android.os.SystemClock;
import android.util.Log;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class ReportQuotaLimiter {
    public final double decayRatePerSec;
    public final ReportTransport dispatcher;
    public final ReportStats logger;
    public final double maxCapacity;
    public final long intervalMillis;
    public final long startTimeMillis;
    public final int queueCapacity;
    public final ArrayBlockingQueue queue;
    public final ThreadPoolExecutor executor;
    public int permits;
    public long lastUpdateMillis;

    public ReportQuotaLimiter(ReportTransport dispatcher, QuotaSettings quotaConfig, ReportStats logger) {
        double capacity = quotaConfig.capacity;
        double rate = quotaConfig.rate;
        // The interval setting is in seconds and is kept in milliseconds, so 60 becomes 60000.
        long interval = quotaConfig.intervalSeconds * 1000;
        this.maxCapacity = capacity;
        this.decayRatePerSec = rate;
        this.intervalMillis = interval;
        this.dispatcher = dispatcher;
        this.logger = logger;
        this.startTimeMillis = SystemClock.elapsedRealtime();
        // The cast truncates, so a capacity of 10.7 gives a queue of 10 slots.
        int queueSize = (int) capacity;
        this.queueCapacity = queueSize;
        this.queue = new ArrayBlockingQueue(queueSize);
        this.executor = new ThreadPoolExecutor(1, 1, 0L, TimeUnit.MILLISECONDS, this.queue);
        this.permits = 0;
        this.lastUpdateMillis = 0L;
    }

    public final int computePermits() {
        if (this.lastUpdateMillis == 0) {
            this.lastUpdateMillis = System.currentTimeMillis();
        }
        // Counts whole intervals since the last change. With a 60000 ms interval and 150 s elapsed
        // this is 2, so a full queue moves permits from 5 to 7 (capped at 100) and a non-full one
        // from 5 to 3 (floored at 0).
        int elapsedIntervals = (int) ((System.currentTimeMillis() - this.lastUpdateMillis) / this.intervalMillis);
        int queueSize = this.queue.size();
        int current = this.permits;
        int updated = queueSize == this.queueCapacity ? Math.min(100, current + elapsedIntervals) : Math.max(0, current - elapsedIntervals);
        // The timestamp moves only when permits change, so partial intervals keep accumulating
        // across calls that change nothing.
        if (this.permits != updated) {
            this.permits = updated;
            this.lastUpdateMillis = System.currentTimeMillis();
        }
        return updated;
    }

    public final void sendReport(ReportEnvelope report, CompletionSource callback) {
        String message = "Sending report through Google DataTransport: " + report.sessionId;
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", message, null);
        }
        // Reports sent within two seconds of startup are flagged for the callback
        boolean sentSoonAfterStart = SystemClock.elapsedRealtime() - this.startTimeMillis < 2000;
        CrashReport crashReport = report.report;
        ReportEvent event = new ReportEvent(crashReport, EventPriority.HIGHEST);
        SendReportCallback sendCallback = new SendReportCallback(this, callback, sentSoonAfterStart, report);
        this.dispatcher.schedule(event, sendCallback);
    }
}
