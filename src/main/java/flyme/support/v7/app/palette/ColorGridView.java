/*
 * Draws a 7x7 grid of colors clipped to a circle, with a translucent white ring along the circle's
 * edge and a white rounded outline around the center cell. setColors stores the grid and requests
 * a redraw. onSizeChanged derives the cell size, circle radius, clip path and outline inset from
 * the view size, and onDraw uses all of them. Nothing is drawn until a grid has been set.
 */
package flyme.support.v7.app.palette;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import utils.DisplayUtils;

class ColorGridView extends View {
    private int radius;
    private int[][] colors;
    private final Paint cellPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path clipPath = new Path();
    private int cellSize;
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int centerX;
    private int centerY;
    private final RectF highlightRect;
    private final Paint highlightPaint;
    private int inset;

    public void setColors(int[][] grid) {
        this.colors = grid;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Without a grid the view stays blank. With one, colors must hold at least 7 rows of 7
        // entries or the indexing below fails.
        if (colors == null) return;

        // Everything after this clip is cut to the circle built in onSizeChanged, including the
        // center-cell outline.
        canvas.clipPath(this.clipPath);

        // 7x7 grid of color cells; the center cell gets an outline
        for (int row = 0; row < 7; row++) {
            for (int col = 0; col < 7; col++) {
                cellPaint.setColor(colors[row][col]);
                int left = cellSize * col;
                int top = cellSize * row;
                int right = left + cellSize;
                int bottom = top + cellSize;

                // The center cell is only recorded here. Its outline is drawn after the loop so
                // that no later cell paints over it.
                if (row == 3 && col == 3) {
                    // Grows the cell by inset on every side. With cellSize 50 the center cell
                    // spans 150 to 200, so the outline runs from 150 minus inset to 200 plus
                    // inset.
                    highlightRect.set(
                            (float) (left - inset),
                            (float) (top - inset),
                            (float) (right + inset),
                            (float) (inset + bottom)
                    );
                }

                canvas.drawRect(left, top, right, bottom, cellPaint);
            }
        }

        canvas.drawCircle(centerX, centerY, (float) radius, ringPaint);

        canvas.drawRoundRect(highlightRect, inset, inset, highlightPaint);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        centerX = w / 2;
        centerY = h / 2;
        // Integer division: a 352 px wide view gives 50 px cells and leaves 2 px unused at the
        // right and bottom.
        cellSize = w / 7;
        // Keeps the circle 2 dp inside half the width. The height plays no part in the radius.
        radius = (int) ((float) centerX - DisplayUtils.dpToPx(2, getContext()));
        clipPath.reset();
        clipPath.addCircle(w / 2.0f, h / 2.0f, (float) radius, Path.Direction.CW);
        inset = (int) DisplayUtils.dpToPx(2, getContext());
    }

    public ColorGridView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(DisplayUtils.dpToPx(4, getContext()));
        ringPaint.setColor(0x99FFFFFF);
        highlightRect = new RectF();
        highlightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        highlightPaint.setStyle(Paint.Style.STROKE);
        highlightPaint.setStrokeWidth(DisplayUtils.dpToPx(4, getContext()));
        highlightPaint.setColor(Color.WHITE);
    }
}
