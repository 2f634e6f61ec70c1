/*
 * Holds one shared Converter, built with argument 1 when the class loads.
 */
package unnamed;

public abstract class ConverterHolder {
  public static final Converter CONVERTER = new Converter(1);
}
