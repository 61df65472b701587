/*
 * Stand-in for MPAndroidChart's PieChart (the library is not served here): a View that draws
 * one slice per entry, sized by value, in the data set's colours, with the hole, the centre
 * text and the formatted values. A tap inside a slice selects it and tells the listener;
 * a tap outside tells it that nothing is selected. It neither animates nor rotates.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

public class PieChart extends View {
    private static final float START_ANGLE = 270f;

    private Description description = new Description();
    private Legend legend = new Legend();
    private PieData data;
    private OnChartValueSelectedListener listener;
    private CharSequence centerText;
    private boolean drawCenterText = true;
    private boolean drawHole = true;
    private boolean drawEntryLabels = true;
    private boolean highlightPerTap = true;
    private boolean rotationEnabled = true;
    private float dragDecelerationFrictionCoef;
    private int holeColor = 0xFFFFFFFF;
    private int transparentCircleColor = 0xFFFFFFFF;
    private int transparentCircleAlpha = 100;
    private float transparentCircleRadius = 55f;
    private float[] extraOffsets = new float[4];
    private int highlighted = -1;
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);

    public PieChart(Context aContext, AttributeSet aAttrs) {
        super(aContext, aAttrs);
        this.textPaint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * Whatever is set on it, this chart never draws a description; the library draws its text in a
     * corner while enabled.
     */
    public Description getDescription() {
        return this.description;
    }

    public Legend getLegend() {
        return this.legend;
    }

    public void setExtraOffsets(float aLeft, float aTop, float aRight, float aBottom) {
        this.extraOffsets = new float[] {aLeft, aTop, aRight, aBottom};
    }

    public void setDragDecelerationFrictionCoef(float aCoef) {
        // Stored but never read; in the library it sets how quickly a flung rotation slows down.
        this.dragDecelerationFrictionCoef = aCoef;
    }

    public void setRotationEnabled(boolean aEnabled) {
        // Ignored here, as nothing reads the flag; in the library an enabled chart turns when
        // dragged.
        this.rotationEnabled = aEnabled;
    }

    public void setDrawCenterText(boolean aDraw) {
        this.drawCenterText = aDraw;
    }

    public void setCenterText(CharSequence aText) {
        this.centerText = aText;
    }

    public void setDrawHoleEnabled(boolean aDraw) {
        this.drawHole = aDraw;
    }

    public void setHoleColor(int aColor) {
        this.holeColor = aColor;
    }

    public void setTransparentCircleColor(int aColor) {
        this.transparentCircleColor = aColor;
    }

    public void setTransparentCircleAlpha(int aAlpha) {
        this.transparentCircleAlpha = aAlpha;
    }

    public void setTransparentCircleRadius(float aPercent) {
        this.transparentCircleRadius = aPercent;
    }

    public void setHighlightPerTapEnabled(boolean aEnabled) {
        this.highlightPerTap = aEnabled;
    }

    public void setDrawEntryLabels(boolean aDraw) {
        this.drawEntryLabels = aDraw;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener aListener) {
        this.listener = aListener;
    }

    public void setData(PieData aData) {
        this.data = aData;
        this.highlighted = -1;
    }

    public PieData getData() {
        return this.data;
    }

    /**
     * Выделяет сектор (его индекс в getX()) или снимает выделение при null
     */
    public void highlightValues(Highlight[] aHighlights) {
        this.highlighted = aHighlights == null || aHighlights.length == 0 ? -1 : (int) aHighlights[0].getX();
        this.invalidate();
    }

    /**
     * Без анимации: диаграмма просто перерисовывается
     */
    public void animateY(int aDuration) {
        // aDuration is unused; the library grows the slices over that many milliseconds.
        this.invalidate();
    }

    private float centerX() {
        return (this.getWidth() + this.extraOffsets[0] - this.extraOffsets[2]) / 2f;
    }

    private float centerY() {
        return (this.getHeight() + this.extraOffsets[1] - this.extraOffsets[3]) / 2f;
    }

    private float radius() {
        float width = this.getWidth() - this.extraOffsets[0] - this.extraOffsets[2];
        float height = this.getHeight() - this.extraOffsets[1] - this.extraOffsets[3];
        return Math.min(width, height) / 2f - this.data.getDataSet().getSelectionShift();
    }

    private float total() {
        float sum = 0;
        if (this.data == null) {
            return sum;
        }
        PieDataSet set = this.data.getDataSet();
        for (int i = 0; i < set.getEntryCount(); i++) {
            sum += set.getEntryForIndex(i).getValue();
        }
        return sum;
    }

    @Override
    protected void onDraw(Canvas aCanvas) {
        float total = this.total();
        if (total <= 0) {
            return;
        }
        PieDataSet set = this.data.getDataSet();
        float cx = this.centerX();
        float cy = this.centerY();
        float radius = this.radius();
        float angle = START_ANGLE;
        for (int i = 0; i < set.getEntryCount(); i++) {
            float sweep = 360f * set.getEntryForIndex(i).getValue() / total;
            float r = i == this.highlighted ? radius + set.getSelectionShift() : radius;
            this.paint.setColor(set.getColor(i));
            aCanvas.drawArc(new RectF(cx - r, cy - r, cx + r, cy + r),
                angle + set.getSliceSpace() / 2f, Math.max(sweep - set.getSliceSpace(), 0f), true, this.paint);
            angle += sweep;
        }
        if (this.drawHole) {
            this.paint.setColor(this.transparentCircleColor);
            this.paint.setAlpha(this.transparentCircleAlpha);
            aCanvas.drawCircle(cx, cy, radius * this.transparentCircleRadius / 100f, this.paint);
            this.paint.setColor(this.holeColor);
            aCanvas.drawCircle(cx, cy, radius / 2f, this.paint);
        }
        this.textPaint.setTextSize(this.data.getValueTextSize() * this.getResources().getDisplayMetrics().scaledDensity);
        this.textPaint.setColor(this.data.getValueTextColor());
        angle = START_ANGLE;
        for (int i = 0; i < set.getEntryCount(); i++) {
            float value = set.getEntryForIndex(i).getValue();
            double middle = Math.toRadians(angle + 180f * value / total);
            float x = cx + (float) Math.cos(middle) * radius * 0.75f;
            float y = cy + (float) Math.sin(middle) * radius * 0.75f;
            aCanvas.drawText(this.data.getValueFormatter().getFormattedValue(value), x, y, this.textPaint);
            if (this.drawEntryLabels) {
                aCanvas.drawText(set.getEntryForIndex(i).getLabel(), x, y + this.textPaint.getTextSize(), this.textPaint);
            }
            angle += 360f * value / total;
        }
        if (this.drawCenterText && this.centerText != null) {
            int width = (int) radius;
            this.textPaint.setTextAlign(Paint.Align.LEFT);
            StaticLayout layout = StaticLayout.Builder.obtain(this.centerText, 0, this.centerText.length(),
                this.textPaint, width).setAlignment(Layout.Alignment.ALIGN_CENTER).build();
            aCanvas.save();
            aCanvas.translate(cx - width / 2f, cy - layout.getHeight() / 2f);
            layout.draw(aCanvas);
            aCanvas.restore();
            this.textPaint.setTextAlign(Paint.Align.CENTER);
        }
    }

    /**
     * Индекс сектора под точкой или -1, если точка вне диаграммы
     */
    private int indexAt(float aX, float aY) {
        double dx = aX - this.centerX();
        double dy = aY - this.centerY();
        float total = this.total();
        if (total <= 0 || Math.hypot(dx, dy) > this.radius()) {
            return -1;
        }
        double angle = (Math.toDegrees(Math.atan2(dy, dx)) - START_ANGLE + 720) % 360;
        PieDataSet set = this.data.getDataSet();
        float end = 0;
        for (int i = 0; i < set.getEntryCount(); i++) {
            end += 360f * set.getEntryForIndex(i).getValue() / total;
            if (angle < end) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public boolean onTouchEvent(MotionEvent aEvent) {
        if (aEvent.getAction() == MotionEvent.ACTION_UP && this.highlightPerTap) {
            int index = this.indexAt(aEvent.getX(), aEvent.getY());
            // Tapping the already selected slice keeps it selected and reports onValueSelected
            // again; the library clears the selection then and reports onNothingSelected.
            this.highlightValues(index < 0 ? null : new Highlight[] {new Highlight(index)});
            if (this.listener != null && index < 0) {
                this.listener.onNothingSelected();
            } else if (this.listener != null) {
                this.listener.onValueSelected(this.data.getDataSet().getEntryForIndex(index), new Highlight(index));
            }
        }
        return true;
    }
}
