/*
 * Case 0 builds the outline of a text selection between two global character offsets in one
 * paragraph and appends it to a target path. Any other case applies a captured span to the
 * receiver over the same offsets. The type of the captured object depends on the case id.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.Path;

public final class SelectionPathCallback implements UnaryFunction {
   public final int caseId;
   public final Object captured;
   public final int start;
   public final int end;

   public SelectionPathCallback(int start, int end, int caseId, Object captured) {
      this.caseId = caseId;
      this.captured = captured;
      this.start = start;
      this.end = end;
   }

   @Override
   public final Object invoke(Object arg) {
      switch(this.caseId) {
         case 0:
            SelectionPathHolder holder = (SelectionPathHolder)this.captured;
            TextSelectionState selection = (TextSelectionState)arg;
            ParagraphLayout paragraph = selection.paragraph;
            // Global offsets are turned into paragraph-local ones before the layout is asked for
            // the selection.
            int localStart = selection.toLocalIndex(this.start);
            int localEnd = selection.toLocalIndex(this.end);
            CharSequence text = paragraph.text;
            // Valid when 0 <= start <= end <= text length; for example start 3 with end 2 fails
            // the check.
            if (localStart < 0 || localStart > localEnd || localEnd > text.length()) {
               ArgumentChecks.fail(StringConcat.builderOf(localStart, localEnd, "start(", ") or end(", ") is out of range [0..").append(text.length())
                     .append("], or start > end!").toString());
            }
            Path path = new Path();
            TextLayoutHolder layoutHolder = paragraph.layoutHolder;
            layoutHolder.layout.getSelectionPath(localStart, localEnd, path);
            int topPadding = layoutHolder.topPadding;
            // Moves the path down by the layout's top padding; skipped when the padding is zero or
            // the path is empty.
            if (topPadding != 0 && !path.isEmpty()) {
               path.offset(0.0F, topPadding);
            }
            float top = selection.top;
            // x = 0 and y = top packed as raw float bits into one long
            long offset = (long) Float.floatToRawIntBits(0.0F) << 32 | Float.floatToRawIntBits(top) & 0xffffffffL;
            Matrix matrix = new Matrix();
            // Unpacking gives back x 0 and y top, so the matrix moves the path down to the
            // paragraph's top; for example top 120 shifts every point down by 120.
            matrix.setTranslate(Float.intBitsToFloat((int) (offset >> 32)),
                  Float.intBitsToFloat((int) (offset & 0xffffffffL)));
            path.transform(matrix);
            // Zero offsets on both axes, since the transform has already placed the path.
            holder.target.addPath(path, Float.intBitsToFloat(0), Float.intBitsToFloat(0));
            return UnitValue.INSTANCE;
         default:
            TextSpan span = (TextSpan)this.captured;
            TextSpanApplier.apply((TextSpanApplier)arg, span, this.start, this.end);
            return UnitValue.INSTANCE;
      }
   }
}
