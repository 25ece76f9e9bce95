/*
 * Holds paints and derived shade colours for drawing shadows; updateColors recolours only
 * ambientPaint and leaves the spot and penumbra colours in fields.
 */
package drawing;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

public final class ShadowPainter {

  public static final int[] shadowColors = new int[3];
  public static final float[] shadowStops = new float[]{0.0f, 0.5f, 1.0f};
  public static final int[] gradientColors = new int[4];
  public static final float[] gradientStops = new float[]{0.0f, 0.0f, 0.5f, 1.0f};

  public final Path shapePath = new Path();
  public final Paint clearPaint = new Paint();
  public final Paint ambientPaint = new Paint();
  public final Paint spotPaint;
  public final Paint barPaint;
  public int ambientColor;
  public int spotColor;
  public int penumbraColor;

  public ShadowPainter() {
    // Runs before spotPaint is assigned; this works because updateColors touches only
    // ambientPaint, which its field initializer creates.
    updateColors(Color.BLACK);
    clearPaint.setColor(0);
    spotPaint = new Paint(Paint.DITHER_FLAG);
    spotPaint.setStyle(Paint.Style.FILL);
    // Copies spotPaint's dither flag and FILL style; afterwards the two paints change
    // independently.
    barPaint = new Paint(spotPaint);
  }

  // Derives the three shade colours from the base colour with alpha 68, 20 and 0.
  public final void updateColors(int color) {
    ambientColor = h0.a_2.c(color, 68);
    spotColor = h0.a_2.c(color, 20);
    penumbraColor = h0.a_2.c(color, 0);
    ambientPaint.setColor(ambientColor);
  }
}
