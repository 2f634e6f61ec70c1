/*
 * Four shared TypeConstant instances, each pairing a fixed integer with a WireType kind and a
 * false flag.
 */
package unnamed;

public abstract class TypeConstants {
    public static final TypeConstant TYPE_A = new TypeConstant(1244569435, WireType.KIND_A, false);
    public static final TypeConstant TYPE_B = new TypeConstant(668820324, WireType.KIND_B, false);
    public static final TypeConstant TYPE_C = new TypeConstant(1233169686, WireType.KIND_C, false);
    public static final TypeConstant TYPE_D = new TypeConstant(412350847, WireType.KIND_D, false);
}
