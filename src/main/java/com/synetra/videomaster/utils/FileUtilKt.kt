/*
 * Name constants. FileUtil.getOutputFile passes FILENAME_SUFFIX to the media library.
 */
@file:JvmName("FileUtilKt")

package com.synetra.videomaster.utils

private const val PUBLIC_DIR = "VideoMaster"

const val FILENAME_SUFFIX = "_VideoMaster"
