/*
 * Runs an audio export as a WorkManager coroutine job, and converts export parameters between
 * string maps and WorkManager Data. The work itself is handed to ExportTask, which receives this
 * worker. Before exporting, checkFreeSpace can check the estimated output size against free
 * storage. The companion holds state shared by all instances: a running flag, a mutex, and helpers
 * that build a failure Result.
 */
package com.synetra.exportmanager

import android.content.Context

import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters

import java.util.Collections
import java.util.LinkedHashMap

import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.sync.Mutex

import org.koin.core.component.KoinComponent
import org.koin.core.component.get

import timber.log.Timber

import unnamed.AudioExporter
import unnamed.ExportError
import unnamed.ExportResult
import unnamed.ExportTask
import unnamed.StorageUtils

class ExportWorker(appContext: Context, workerParams: WorkerParameters) : CoroutineWorker(appContext, workerParams), KoinComponent {
	/**
	 * Built once on first use; synchronized so concurrent callers share one instance. It renders
	 * with the app's one audio engine (the AudioRenderer of Koin).
	 */
	internal val sizeEstimator by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
		AudioExporter(applicationContext, get())
	}

	/**
	 * coroutineScope returns only after any child coroutines started by the task have finished,
	 * and cancelling the work cancels them too.
	 */
	override suspend fun doWork(): Result = coroutineScope { ExportTask(this@ExportWorker).doWork() }

	/**
	 * Returns an ExportError only when an estimate exists and the space check fails. It returns
	 * null both when space suffices and when the estimate throws, so a failed estimate lets the
	 * export go ahead.
	 */
	fun checkFreeSpace(data: Map<String, String>): ExportResult? {
		// Also catches a failure while the lazy estimator is first built, because that happens
		// inside this block.
		val result = runCatching {
			sizeEstimator.estimateRequiredSpace(data)
		}
		result.exceptionOrNull()?.let { Timber.e(it, "Could not estimate the export size") }
		val estimate = result.getOrNull()
		if (estimate != null) {
			val needed = estimate.requiredBytes
			val dir = estimate.directory
			if (!StorageUtils.hasFreeSpace(dir, needed)) {
				StorageUtils.reportLowSpace("Export needs $needed bytes", dir, null)
				return ExportError("Not enough free space", true)
			}
		}
		return null
	}

	companion object {
		/**
		 * True while an export runs.
		 */
		@Volatile
		var isRunning = false

		/**
		 * Held by the running export, so exports run one at a time.
		 */
		val sharedInstance = Mutex()

		/**
		 * The output Data carries "failure_reason" and "out_of_storage", so whoever reads the
		 * failed work finds both keys.
		 */
		fun createFailureResult(
			errorMessage: String,
			outOfStorage: Boolean
		): Result {
			val pairs = arrayOf(
				Pair("failure_reason", errorMessage),
				Pair("out_of_storage", outOfStorage)
			)
			val builder = Data.Builder()
			for (pair in pairs) {
				// Data.Builder.put accepts only types Data supports; String and Boolean both
				// qualify here.
				builder.put(pair.first, pair.second)
			}
			return Result.failure(builder.build())
		}

		/**
		 * Every value is a String. Data.Builder.build throws if the serialized Data exceeds
		 * WorkManager's size limit, so large maps fail here.
		 */
		fun toInputData(data: Map<String, String>): Data {
			val values = LinkedHashMap<String, Any?>()
			for ((key, value) in data) {
				values[key] = value
			}
			val inputData = Data.Builder().putAll(values).build()
			return inputData
		}

		/**
		 * Keeps only String values, so {"a":"x","n":5} becomes {"a":"x"}. For maps built by
		 * toInputData this gives back the original entries.
		 */
		fun toMap(inputData: Data): Map<String, String> {
			return (Collections.unmodifiableMap(inputData.keyValueMap).mapNotNull { (key, value) ->
				val str = value as? String
				if (str != null) {
					Pair(key, str)
				} else {
					null
				}
			}).toMap()
		}
	}
}
