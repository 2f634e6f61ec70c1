/*
 * Creates models by searching its initializers for the first one whose class key equals the
 * requested class and calling its factory with the creation extras. If none matches, or the
 * factory returns null, it fails with a message naming the class.
 */
package unnamed;

import java.util.Arrays;

public final class ViewModelInitializerFactory implements ViewModelFactory {
    public final Initializer[] initializers;

    public ViewModelInitializerFactory(Initializer... initializerArr) {
        this.initializers = initializerArr;
    }

    @Override
    public final Model create(Class cls, CreationExtras creationExtras) {
        Initializer initializer;
        // Null extras throw here, before any search.
        creationExtras.getClass();
        ClassKey classKey = ClassReflection.of(cls);
        Initializer[] initializerArr = this.initializers;
        // The search runs over a copy of the array, taking the first initializer with an equal
        // key.
        Initializer[] initializerArr2 = (Initializer[]) Arrays.copyOf(initializerArr, initializerArr.length);
        int length = initializerArr2.length;
        int i = 0;
        while (true) {
            initializer = null;
            if (i >= length) {
                break;
            }
            Initializer initializer2 = initializerArr2[i];
            if (initializer2.clazz.equals(classKey)) {
                initializer = initializer2;
                break;
            }
            i++;
        }
        Model model = initializer != null ? (Model) initializer.factory.invoke(creationExtras) : null;
        if (model != null) {
            return model;
        }
        ErrorsKt.fail(StringBuilderHelper.concat("No initializer set for given class ", classKey.getName()));
        return null;
    }
}
