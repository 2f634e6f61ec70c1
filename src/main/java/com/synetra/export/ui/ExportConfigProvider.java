/*
 * Single-method contract for anything that can hand out the current ExportConfig.
 */
package com.synetra.export.ui;

import com.synetra.media.export.ExportConfig;

public interface ExportConfigProvider {
    ExportConfig getExportConfig();
}
