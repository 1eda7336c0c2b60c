/*
 * IndexPermutation whose applyIndexed copies src elements 0, 1 and 2 into dst in order, using
 * neither its constructor indices nor its other arguments.
 */
package unnamed;

public final class TripleIndexedOp extends IndexPermutation {
  // Instance built with the indices 3, 0, 2.
  public static final TripleIndexedOp SWIZZLE_3_0_2 = new TripleIndexedOp(3, 0, 2);

  @Override
  public final void applyIndexed(FloatSource src, Vec3 dst, Orientation orient, ScaleFactor scale, Mirroring mirror) {
    dst.set(src.get(/* idx= */ 0), src.get(/* idx= */ 1), src.get(/* idx= */ 2));
  }

  public TripleIndexedOp(int ext0, int ext1, int ext2) {
    super(ext0, ext1, ext2);
  }
}
