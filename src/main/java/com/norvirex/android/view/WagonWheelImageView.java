package com.norvirex.android.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

import com.norvirex.fcl.R;
import com.norvirex.norvirex.model.WagonWheelDataItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The ground image with shots drawn on it as lines from the batter, who stands at the centre.
 * A shot's place is polar: degrees, 0 straight behind the batter (down the image, towards the keeper) and
 * growing clockwise, and percentage, its distance as a share of the distance to the boundary (the image's
 * inner circle, radius half the smaller side).
 * <p>
 * Scoring (setDraw(true)): a touch places the ball's shot (angle, percentage), coloured by setRun/setBoundary;
 * setWK(true) places it with the keeper. Showing: setDrawDataAll draws every shot given, coloured by its
 * kind as the wagon wheel legend (R.array.wagon_colors: dots, singles, 2's and 3's, fours, sixes, out).
 */
public class WagonWheelImageView extends AppCompatImageView {
    static final int DOTS = 0;
    static final int SINGLES = 1;
    static final int TWOS_THREES = 2;
    static final int FOURS = 3;
    static final int SIXES = 4;
    static final int OUT = 5;
    /** where setWK puts the ball: the keeper stands just behind the batter */
    static final int KEEPER_DEGREES = 1;
    static final int KEEPER_PERCENTAGE = 18;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<WagonWheelDataItem> drawData = new ArrayList<>();
    private int[] colors = new int[0];
    private boolean draw;
    private boolean edit;
    private boolean wk;
    private boolean touched;
    private boolean boundary;
    private int run;
    private float endX;
    private float endY;
    private double angle;
    private double percentage;

    public WagonWheelImageView(Context context) {
        this(context, null);
    }

    public WagonWheelImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WagonWheelImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
        initialize();
    }

    /** back to an empty ground: no shot placed, nothing to show, legend colours loaded */
    public void initialize() {
        TypedArray a = getResources().obtainTypedArray(R.array.wagon_colors);
        colors = new int[a.length()];
        for (int i = 0; i < colors.length; i++) {
            colors[i] = a.getColor(i, Color.GRAY);
        }
        a.recycle();
        drawData.clear();
        endX = 0f;
        endY = 0f;
        angle = 0;
        percentage = 0;
        wk = false;
        touched = false;
        invalidate();
    }

    /** true on the scoring screen: touches place the ball */
    public void setDraw(boolean draw) {
        this.draw = draw;
    }

    /** true when an existing ball's place is being changed: its place shows before any touch */
    public void setEdit(boolean edit) {
        this.edit = edit;
        invalidate();
    }

    public void setBoundary(boolean boundary) {
        this.boundary = boundary;
    }

    public void setRun(int run) {
        this.run = run;
    }

    public int getRun() {
        return run;
    }

    public void setEndX(float endX) {
        this.endX = endX;
    }

    public void setEndY(float endY) {
        this.endY = endY;
    }

    /** true: the ball went to the keeper; the placed point is not used */
    public void setWK(boolean wk) {
        this.wk = wk;
    }

    /** degrees of the placed shot (see the class comment) */
    public double getAngle() {
        return angle;
    }

    /** distance of the placed shot, percent of the boundary distance, at most 100 */
    public double getPercentage() {
        return percentage;
    }

    /** the view x (isX) or y of a shot at percentage and degrees */
    public float getCoordinate(int percentage, int degrees, boolean isX) {
        return coordinate(getWidth(), getHeight(), percentage, degrees, isX);
    }

    /** shows these shots (and no placed ball) */
    public void setDrawDataAll(List<WagonWheelDataItem> items) {
        drawData.clear();
        drawData.addAll(items);
        invalidate();
    }

    /** removes the shown shots and the placed ball */
    public void clearDrawing() {
        drawData.clear();
        touched = false;
        edit = false;
        wk = false;
        invalidate();
    }

    public void redraw() {
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!draw) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                place(event.getX(), event.getY());
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /** places the ball at a view point: the end of the line, its angle and percentage */
    void place(float x, float y) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        endX = x;
        endY = y;
        angle = angleOf(x - cx, y - cy);
        percentage = radius <= 0 ? 0 : Math.min(100.0, Math.hypot(x - cx, y - cy) * 100.0 / radius);
        wk = false;
        touched = true;
        invalidate();
    }

    /** degrees of a point dx, dy from the batter: 0 straight down the image, growing clockwise, 0..360 */
    static double angleOf(float dx, float dy) {
        double degrees = Math.toDegrees(Math.atan2(-dx, dy));
        return degrees < 0 ? degrees + 360 : degrees;
    }

    static float coordinate(int width, int height, double percentage, double degrees, boolean isX) {
        double radius = Math.min(width, height) / 2.0 * percentage / 100.0;
        double rad = Math.toRadians(degrees);
        return isX ? (float) (width / 2.0 - radius * Math.sin(rad)) : (float) (height / 2.0 + radius * Math.cos(rad));
    }

    /** the legend entry of a shot: out; else by runs (the batter's, or the extras'), fours and sixes only off the bat to the boundary */
    public static int shotType(WagonWheelDataItem item) {
        if (item.isOut() == 1) {
            return OUT;
        }
        int runs = Math.max(item.getRun() == null ? 0 : item.getRun(), item.getExtraRun() == null ? 0 : item.getExtraRun());
        return shotType(runs, item.isBoundary() == 1);
    }

    static int shotType(int runs, boolean boundary) {
        if (runs == 0) {
            return DOTS;
        }
        if (runs == 1) {
            return SINGLES;
        }
        if (boundary && runs == 4) {
            return FOURS;
        }
        if (boundary && runs == 6) {
            return SIXES;
        }
        return TWOS_THREES;
    }

    private int color(int type) {
        return type < colors.length ? colors[type] : Color.GRAY;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        for (WagonWheelDataItem item : drawData) {
            double degrees;
            double percent;
            try {
                degrees = Double.parseDouble(item.getWagonDegrees());
                percent = Double.parseDouble(item.getWagonPercentage());
            } catch (NullPointerException | NumberFormatException e) {
                continue; // a shot with no recorded place
            }
            if (degrees == 0 && percent == 0) {
                continue;
            }
            paint.setColor(color(shotType(item)));
            canvas.drawLine(cx, cy, coordinate(getWidth(), getHeight(), percent, degrees, true),
                    coordinate(getWidth(), getHeight(), percent, degrees, false), paint);
        }
        if (wk) {
            paint.setColor(color(shotType(run, false)));
            canvas.drawLine(cx, cy, coordinate(getWidth(), getHeight(), KEEPER_PERCENTAGE, KEEPER_DEGREES, true),
                    coordinate(getWidth(), getHeight(), KEEPER_PERCENTAGE, KEEPER_DEGREES, false), paint);
        } else if ((touched || edit) && (endX != 0f || endY != 0f)) {
            paint.setColor(color(shotType(run, boundary)));
            canvas.drawLine(cx, cy, endX, endY, paint);
        }
    }
}
