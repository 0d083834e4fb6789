package com.minerix.dvrecord.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.renderer.PieChartRenderer;

import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

/**
 * Draws slice values and entry labels. Outside labels hang on an elbow line that starts with a dot
 * on the slice.
 */
public class PieValueRenderer extends PieChartRenderer {
    public PieValueRenderer(PieChart chart, com.github.mikephil.charting.animation.ChartAnimator animator,
            com.github.mikephil.charting.utils.ViewPortHandler viewPortHandler) {
        super(chart, animator, viewPortHandler);
    }

    @Override
    public void drawValues(Canvas c) {
        com.github.mikephil.charting.utils.MPPointF center = mChart.getCenterCircleBox();
        float radius = mChart.getRadius();
        float rotationAngle = mChart.getRotationAngle();
        float[] drawAngles = mChart.getDrawAngles();
        float[] absoluteAngles = mChart.getAbsoluteAngles();
        float phaseX = this.mAnimator.getPhaseX();
        float phaseY = this.mAnimator.getPhaseY();
        // Half the ring thickness. With radius 100 and hole 50%, it is (100 - 50) / 2 = 25.
        float roundedRadius = (radius - mChart.getHoleRadius() * radius / 100.0f) / 2.0f;
        float holeRadiusPercent = mChart.getHoleRadius() / 100.0f;
        // By default labels sit at 64% of the radius. In the branch below they sit mid-ring:
        // radius 100 with hole 50% gives labelRadius 75.
        float roundedCircleRadius = radius / 10.0f * 3.6f;
        if (mChart.isDrawHoleEnabled()) {
            roundedCircleRadius = (radius - radius * holeRadiusPercent) / 2.0f;
            if (!mChart.isDrawSlicesUnderHoleEnabled() && mChart.isDrawRoundedSlicesEnabled()) {
                // Adds the angle that roundedRadius spans on the outer circle. For example, 25 *
                // 360 / (2π * 100) ≈ 14.3 degrees.
                rotationAngle = (float) (rotationAngle + roundedRadius * 360.0F / (radius * 6.283185307179586D));
            }
        }

        float labelRadius = radius - roundedCircleRadius;
        com.github.mikephil.charting.data.PieData data = mChart.getData();
        List<com.github.mikephil.charting.interfaces.datasets.IPieDataSet> dataSets = data.getDataSets();
        float yValueSum = data.getYValueSum();
        boolean drawEntryLabels = mChart.isDrawEntryLabelsEnabled();
        c.save();
        float lineHeight = com.github.mikephil.charting.utils.Utils.convertDpToPixel(2.0f);
        // Counts entries across all data sets to index drawAngles and absoluteAngles, so it is
        // never reset per data set.
        int offset = 0;

        for (int visibleAngleIndex = 0; visibleAngleIndex < dataSets.size(); ++visibleAngleIndex) {
            com.github.mikephil.charting.interfaces.datasets.IPieDataSet dataSet = dataSets.get(visibleAngleIndex);
            boolean drawValues = dataSet.isDrawValuesEnabled();
            if (drawValues || drawEntryLabels) {
                PieDataSet.ValuePosition xPosition = dataSet.getXValuePosition();
                PieDataSet.ValuePosition yPosition = dataSet.getYValuePosition();
                applyValueTextStyle((com.github.mikephil.charting.interfaces.datasets.IDataSet) dataSet);
                // Line step between value and label: the height of "Q" plus 4 converted units.
                float lineHeightPaint = com.github.mikephil.charting.utils.Utils.calcTextHeight(this.mValuePaint, "Q")
                        + com.github.mikephil.charting.utils.Utils.convertDpToPixel(4.0f);
                com.github.mikephil.charting.formatter.ValueFormatter valueFormatter = dataSet.getValueFormatter();
                int entryCount = dataSet.getEntryCount();
                mValueLinePaint.setColor(dataSet.getValueLineColor());
                mValueLinePaint.setStrokeWidth(com.github.mikephil.charting.utils.Utils.convertDpToPixel(dataSet.getValueLineWidth()));
                float sliceSpace = getSliceSpace(dataSet);
                com.github.mikephil.charting.utils.MPPointF iconsOffset = com.github.mikephil.charting.utils.MPPointF.getInstance(dataSet.getIconsOffset());
                iconsOffset.x = com.github.mikephil.charting.utils.Utils.convertDpToPixel(iconsOffset.x);
                iconsOffset.y = com.github.mikephil.charting.utils.Utils.convertDpToPixel(iconsOffset.y);

                for (int j = 0; j < entryCount; ++j) {
                    PieEntry entry = dataSet.getEntryForIndex(j);
                    // Angle of the slice middle: the previous slice's end plus half the slice's
                    // angle. sliceSpace is an arc length; dividing by labelRadius in radians turns
                    // it into degrees. For example, previous 0, angle 90 and no space give 45 plus
                    // the rotation.
                    float angle = rotationAngle + ((offset == 0 ? 0.0F : absoluteAngles[offset - 1] * phaseX)
                            + (drawAngles[offset] - sliceSpace / (labelRadius * 0.017453292F) / 2.0F) / 2.0F) * phaseY;
                    // As a percentage, an entry of 25 out of a sum of 200 shows 12.5.
                    float transformedValue = mChart.isUsePercentValuesEnabled() ? entry.getY() / yValueSum * 100.0F : entry.getY();
                    String formattedValue = valueFormatter.getPieLabel(transformedValue, entry);
                    String entryLabel = entry.getLabel();
                    double angleRadians = (double) (angle * 0.017453292F);
                    float cosAngle = (float) Math.cos(angleRadians);
                    float sinAngle = (float) Math.sin(angleRadians);
                    boolean drawXOutside = drawEntryLabels && xPosition == PieDataSet.ValuePosition.OUTSIDE_SLICE;
                    boolean drawYOutside = drawValues && yPosition == PieDataSet.ValuePosition.OUTSIDE_SLICE;
                    boolean drawXInside = drawEntryLabels && xPosition == PieDataSet.ValuePosition.INSIDE_SLICE;
                    boolean drawYInside = drawValues && yPosition == PieDataSet.ValuePosition.INSIDE_SLICE;
                    // A fresh Rect is made per entry. entryLabel must be non-null here because its
                    // length is read.
                    Rect mValuesRect = new Rect();
                    this.mValuePaint.getTextBounds(formattedValue, 0, formattedValue.length(), mValuesRect);
                    Rect mMeasureLabelRect = new Rect();
                    this.mValuePaint.getTextBounds(entryLabel, 0, entryLabel.length(), mMeasureLabelRect);
                    if (drawXOutside || drawYOutside) {
                        float valueLinePart1Length = dataSet.getValueLinePart1Length();
                        float valueLinePart2Length = dataSet.getValueLinePart2Length();
                        float elbowLength = dataSet.getValueLinePart1OffsetPercentage() / 100.0F;
                        float offsetRadius;
                        if (mChart.isDrawHoleEnabled()) {
                            float holeRadius = radius * holeRadiusPercent;
                            // Line start at elbowLength of the way through the ring. Radius 100,
                            // hole 50 and 0.5 give 75; without the branch the start is 50.
                            offsetRadius = (radius - holeRadius) * elbowLength + holeRadius;
                        } else {
                            offsetRadius = radius * elbowLength;
                        }

                        float elbowLine1Length;
                        if (dataSet.isValueLineVariableLength()) {
                            // Scales by |sin| so slices near the horizontal get a shorter
                            // horizontal segment.
                            elbowLine1Length = valueLinePart2Length * labelRadius * (float) Math.abs(Math.sin(angleRadians));
                        } else {
                            elbowLine1Length = valueLinePart2Length * labelRadius;
                        }

                        float sliceXBase = offsetRadius * cosAngle + center.x;
                        float sliceYBase = offsetRadius * sinAngle + center.y;
                        // The elbow sits at (part1 + 1) times labelRadius from the center, on the
                        // same angle.
                        float elbowRadius = (valueLinePart1Length + 1.0F) * labelRadius;
                        float elbowXBase = elbowRadius * cosAngle + center.x;
                        float elbowYBase = center.y + elbowRadius * sinAngle;
                        // 引线水平段长度不超过到图表左边缘的可用距离
                        float elbowLine3LengthFinal = (int) (center.x - radius
                                - Math.abs(Math.abs(elbowXBase) - Math.abs(sliceXBase)))
                                - AutoSizeUtils.dp2px(mChart.getContext(), 20.0F);
                        // Keeps the larger of the two lengths. A NaN elbowLine1Length also wins,
                        // since the comparison fails.
                        if (!(elbowLine1Length < elbowLine3LengthFinal)) {
                            elbowLine3LengthFinal = elbowLine1Length;
                        }

                        // Java % keeps the sign, so -45 stays -45 and goes on the right side. The
                        // left half (90–270) runs the line leftward with right-aligned text.
                        double angleMod = angle % 360.0D;
                        float lineEndX;
                        float valueX;
                        float valueY;
                        float labelX;
                        float labelY;
                        if (angleMod >= 90.0D && angleMod <= 270.0D) {
                            lineEndX = elbowXBase - elbowLine3LengthFinal;
                            this.mValuePaint.setTextAlign(Paint.Align.RIGHT);
                            if (drawXOutside) {
                                this.getPaintEntryLabels().setTextAlign(Paint.Align.RIGHT);
                            }
                            // Text is offset from the line end by its own measured width.
                            valueX = mValuesRect.width() + lineEndX;
                            valueY = mValuesRect.height() + elbowYBase;
                            labelX = mMeasureLabelRect.width() + lineEndX;
                            labelY = elbowYBase - mMeasureLabelRect.height() - lineHeight;
                        } else {
                            lineEndX = elbowXBase + elbowLine3LengthFinal;
                            this.mValuePaint.setTextAlign(Paint.Align.LEFT);
                            if (drawXOutside) {
                                this.getPaintEntryLabels().setTextAlign(Paint.Align.LEFT);
                            }
                            valueX = lineEndX - mValuesRect.width();
                            valueY = mValuesRect.height() + elbowYBase;
                            labelX = lineEndX - mMeasureLabelRect.width();
                            labelY = elbowYBase - mMeasureLabelRect.height() - lineHeight;
                        }

                        if (dataSet.getValueLineColor() != 1122867) {
                            if (dataSet.isUsingSliceColorAsValueLineColor()) {
                                mValueLinePaint.setColor(dataSet.getColor(j));
                            }

                            mValueLinePaint.setStyle(Paint.Style.FILL);
                            // Dot of 3dp at the slice end. The style must return to STROKE before
                            // the two line segments.
                            c.drawCircle(sliceXBase, sliceYBase, AutoSizeUtils.dp2px(mChart.getContext(), 3.0f), mValueLinePaint);
                            mValueLinePaint.setStyle(Paint.Style.STROKE);
                            c.drawLine(sliceXBase, sliceYBase, elbowXBase, elbowYBase, mValueLinePaint);
                            c.drawLine(elbowXBase, elbowYBase, lineEndX, elbowYBase, mValueLinePaint);
                        }

                        if (drawXOutside && drawYOutside) {
                            this.drawValue(c, formattedValue, valueX, valueY, dataSet.getValueTextColor(j));
                            if (j < data.getEntryCount() && entryLabel != null) {
                                this.drawEntryLabel(c, entryLabel, valueX, valueY + lineHeightPaint);
                            }
                        } else if (drawXOutside) {
                            if (j < data.getEntryCount() && entryLabel != null) {
                                this.drawEntryLabel(c, entryLabel, valueX, valueY + lineHeightPaint / 2.0F);
                            }
                        } else if (drawYOutside) {
                            float halfLineHeight = lineHeightPaint / 2.0F;
                            // In value-only outside mode the entry label is drawn as well, above
                            // the line at labelX/labelY.
                            this.drawValue(c, entryLabel, labelX, labelY + halfLineHeight, dataSet.getValueTextColor(j));
                            this.drawValue(c, formattedValue, valueX, valueY + halfLineHeight, dataSet.getValueTextColor(j));
                        }
                    }

                    if (drawXInside || drawYInside) {
                        float insideX = labelRadius * cosAngle + center.x;
                        float insideY = labelRadius * sinAngle + center.y;
                        // Inside text is centered on the point at labelRadius along the slice
                        // angle.
                        this.mValuePaint.setTextAlign(Paint.Align.CENTER);
                        if (drawXInside && drawYInside) {
                            this.drawValue(c, formattedValue, insideX, insideY, dataSet.getValueTextColor(j));
                            if (j < data.getEntryCount() && entryLabel != null) {
                                this.drawEntryLabel(c, entryLabel, insideX, insideY + lineHeightPaint);
                            }
                        } else if (drawXInside) {
                            if (j < data.getEntryCount() && entryLabel != null) {
                                this.drawEntryLabel(c, entryLabel, insideX, insideY + lineHeightPaint / 2.0F);
                            }
                        } else if (drawYInside) {
                            this.drawValue(c, formattedValue, insideX, insideY + lineHeightPaint / 2.0F, dataSet.getValueTextColor(j));
                        }
                    }

                    if (entry.getIcon() != null && dataSet.isDrawIconsEnabled()) {
                        Drawable drawable = entry.getIcon();
                        float iconOffset = iconsOffset.y;
                        com.github.mikephil.charting.utils.Utils.drawImage(c, drawable,
                                (int) ((labelRadius + iconOffset) * cosAngle + center.x),
                                (int) ((iconOffset + labelRadius) * sinAngle + center.y + iconsOffset.x),
                                drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                    }

                    ++offset;
                }

                com.github.mikephil.charting.utils.MPPointF.recycleInstance(iconsOffset);
            }
        }

        com.github.mikephil.charting.utils.MPPointF.recycleInstance(center);
        c.restore();
    }
}
