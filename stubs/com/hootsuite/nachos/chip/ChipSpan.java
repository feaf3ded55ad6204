// Replacement for the nachos chip span: draws its text range as a rounded chip.
package com.hootsuite.nachos.chip;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

public class ChipSpan extends ReplacementSpan implements Chip {
    private final CharSequence text;
    private final Object data;
    private final int backgroundColor;
    private final float padding;

    /**
     * Unlike the real nachos ChipSpan, which is built from a Context, the text, an icon drawable
     * and data, this stub takes the colour and padding directly and draws no icon.
     */
    public ChipSpan(CharSequence text, Object data, int backgroundColor, float padding) {
        this.text = text;
        this.data = data;
        this.backgroundColor = backgroundColor;
        this.padding = padding;
    }

    @Override
    public CharSequence getText() {
        return text;
    }

    @Override
    public Object getData() {
        return data;
    }

    @Override
    public int getSize(Paint paint, CharSequence source, int start, int end, Paint.FontMetricsInt fm) {
        if (fm != null) {
            paint.getFontMetricsInt(fm);
        }
        return (int) (paint.measureText(text, 0, text.length()) + padding * 3);
    }

    @Override
    public void draw(Canvas canvas, CharSequence source, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        float width = paint.measureText(text, 0, text.length()) + padding * 2;
        int color = paint.getColor();
        paint.setColor(backgroundColor);
        canvas.drawRoundRect(new RectF(x, top, x + width, bottom), (bottom - top) / 2f, (bottom - top) / 2f, paint);
        paint.setColor(color);
        canvas.drawText(text, 0, text.length(), x + padding, y, paint);
    }

    @Override
    public String toString() {
        return text.toString();
    }
}
