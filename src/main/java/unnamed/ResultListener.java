package unnamed;

/**
 * Has a single method, so a lambda can implement it.
 */
public interface ResultListener {
  void onResult(ResultValue result);
}
