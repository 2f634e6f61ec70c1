package com.synetra.export.ui;

import unnamed.ExportConfig;

/**
 * Source of an ExportConfig. ExportConfigStore saves its Video and Audio forms.
 */
public interface ExportConfigProvider {
    ExportConfig getExportConfig();
}
