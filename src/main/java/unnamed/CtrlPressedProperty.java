/*
 * Property reference that reads whether Ctrl is held on the key event inside a KeyEventHolder and
 * returns the answer boxed as a Boolean.
 */
package unnamed;

public final class CtrlPressedProperty extends PropertyReferenceImpl {
    public static final CtrlPressedProperty INSTANCE = new CtrlPressedProperty(KeyEventFunctions.class, "isCtrlPressed", "isCtrlPressed-ZmokQxo(Landroid/view/KeyEvent;)Z", 1);

    public CtrlPressedProperty(Class owner, String name, String signature, int flags) {
        super(owner, name, signature, flags);
    }

    @Override
    public final Object get(Object obj) {
        // The cast throws ClassCastException if obj is not a KeyEventHolder.
        return Boolean.valueOf(((KeyEventHolder) obj).event.isCtrlPressed());
    }
}
