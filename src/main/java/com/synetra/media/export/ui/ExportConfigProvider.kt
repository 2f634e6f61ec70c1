/*
 * Lets a page expose the export settings its views currently show.
 */
package com.synetra.media.export.ui

import com.synetra.media.export.ExportConfig

interface ExportConfigProvider {

    val exportConfig: ExportConfig
}
