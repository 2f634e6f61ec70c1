/*
 * Describes a media file: its URI, name, type, size, duration, audio and video properties, and an
 * optional local path. Gson field names match the property names. The class is also Parcelable:
 * writeToParcel and CREATOR write and read the twelve fields in the same fixed order.
 */
package com.synetra.media

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import java.io.File

data class FileInfo(
	@SerializedName("uri") val uri: String,
	@SerializedName("name") val name: String,
	@SerializedName("extension") val extension: String,
	@SerializedName("mimeType") val mimeType: String,
	@SerializedName("size") val size: Long,
	@SerializedName("duration") val duration: Long,
	@SerializedName("sampleRate") val sampleRate: Int = 0,
	@SerializedName("bitRate") val bitRate: Int = -1,
	@SerializedName("rotation") val rotation: Int = 0,
	@SerializedName("videoHeight") val videoHeight: Int = 0,
	@SerializedName("videoWidth") val videoWidth: Int = 0,
	@SerializedName("filePath") var filePath: String? = null
) : Parcelable {
	/**
	 * Cuts at the first dot, so "song.live.mp3" gives "song". A name without a dot is kept whole.
	 */
	val nameWithoutExtension: String = name.substringBefore(".")

	/**
	 * Keeps the text after the last "/" and turns each ".." into "_", so "x/a..b" gives "a_b".
	 */
	val sanitizedFilename: String
		get() = name.split("/").last().replace("..", "_").replace("/", "_")

	/**
	 * A new File each time it is read, or null while filePath is unset.
	 */
	val file: File?
		get() = filePath?.let { File(it) }

	/**
	 * The write order must match the read order in createFromParcel exactly, or the fields come
	 * back shifted.
	 */
	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(uri)
		parcel.writeString(name)
		parcel.writeString(extension)
		parcel.writeString(mimeType)
		parcel.writeLong(size)
		parcel.writeLong(duration)
		parcel.writeInt(sampleRate)
		parcel.writeInt(bitRate)
		parcel.writeInt(rotation)
		parcel.writeInt(videoHeight)
		parcel.writeInt(videoWidth)
		parcel.writeString(filePath)
	}

	override fun describeContents(): Int = 0

	companion object {
		@JvmField
		val CREATOR = object : Parcelable.Creator<FileInfo> {
			// The first four strings are asserted non-null and throw if missing. Only filePath may
			// come back null.
			override fun createFromParcel(parcel: Parcel): FileInfo = FileInfo(
				parcel.readString()!!,
				parcel.readString()!!,
				parcel.readString()!!,
				parcel.readString()!!,
				parcel.readLong(),
				parcel.readLong(),
				parcel.readInt(),
				parcel.readInt(),
				parcel.readInt(),
				parcel.readInt(),
				parcel.readInt(),
				parcel.readString()
			)
			override fun newArray(size: Int): Array<FileInfo?> = arrayOfNulls(size)
		}
	}
}
