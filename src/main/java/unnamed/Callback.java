/*
 * A completion callback, plus an event callback carrying an integer code and payload.
 */
package unnamed;

public interface Callback {

   void onDone();

   void onEvent(int what, Object payload);
}
