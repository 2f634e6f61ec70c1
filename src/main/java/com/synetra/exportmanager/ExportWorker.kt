package com.synetra.exportmanager

import android.content.Context

import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters

import java.util.Collections
import java.util.LinkedHashMap

import kotlinx.coroutines.coroutineScope

import unnamed.AppLogger
import unnamed.AudioExporter
import unnamed.DataBuilder
import unnamed.ExportResult
import unnamed.ExportTask
import unnamed.FailureResult
import unnamed.MapUtils
import unnamed.Pair
import unnamed.SerialStep
import unnamed.StorageUtils
import unnamed.WorkData
import unnamed.WorkDataValidator

class ExportWorker(appContext: Context, workerParams: WorkerParameters) : CoroutineWorker(appContext, workerParams) {
	/**
	 * Built once on first use; synchronized so concurrent callers share one instance.
	 */
	private val sizeEstimator by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
		AudioExporter(this)
	}

	override suspend fun doWork(): Result = coroutineScope { ExportTask(applicationContext).doWork() }

	/**
	 * Returns null when space suffices or when the estimate fails; an estimate error is logged and
	 * does not block the export.
	 */
	fun checkFreeSpace(data: Map<String, String>): ExportResult? {
		val result = runCatching {
			sizeEstimator.estimateRequiredSpace(data)
		}
		result.exceptionOrNull()?.let { AppLogger.error(it, "Could not estimate the export size") }
		val estimate = result.getOrNull()
		if (estimate != null) {
			val needed = estimate.requiredBytes
			val dir = estimate.directory
			if (!StorageUtils.hasFreeSpace(dir, needed)) {
				StorageUtils.reportLowSpace("Export needs $needed bytes", dir, null)
				return ExportResult("Not enough free space", true)
			}
		}
		return null
	}

	companion object {
		@Volatile
		private var initialized = false

		val sharedInstance = SerialStep()

		fun createFailureResult(
			errorMessage: String,
			outOfStorage: Boolean
		): FailureResult {
			val pairs = arrayOf(
				Pair("failure_reason", errorMessage),
				Pair("out_of_storage", outOfStorage)
			)
			val builder = DataBuilder(0)
			for (pair in pairs) {
				builder.put(pair.second, pair.first as String)
			}
			return FailureResult(builder.build())
		}

		/**
		 * A LinkedHashMap keeps the entries in the order data iterates them; the result is
		 * validated before it is returned.
		 */
		fun toInputData(data: Map<String, String>): WorkData {
			val values = LinkedHashMap<String, Any?>()
			for ((key, value) in data) {
				values[key] = value
			}
			val inputData = WorkData(values)
			WorkDataValidator.validate(inputData)
			return inputData
		}

		fun toMap(inputData: WorkData): Map<String, String> {
			// Values that are not strings are dropped, so a round trip through toInputData keeps
			// only string entries.
			return MapUtils.toMap(Collections.unmodifiableMap(inputData.values).mapNotNull { (key, value) ->
				val str = value as? String
				if (str != null) {
					Pair(key, str)
				} else {
					null
				}
			})
		}
	}
}
