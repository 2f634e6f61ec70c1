/*
 * Lists three monitoring provider constants; their ordinals follow declaration order.
 */
package unnamed;

public enum MonitoringProvider {
  CRASHLYTICS,

  PERFORMANCE,

  MATT_SAYS_HI;
}
