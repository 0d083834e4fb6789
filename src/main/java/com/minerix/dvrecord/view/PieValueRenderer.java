/*
 * Draws a pie chart's value and entry-label text in place of the base renderer's c(Canvas). For
 * each entry of a data set that draws values or labels, it finds the angle through the middle of
 * the slice. It then places the text outside the slice, at the end of a leader line made of a dot,
 * a radial segment and a horizontal segment, or inside it on the labelRadius circle. It also draws
 * the entry's icon when there is one and dataSet.d() holds. The offset counter runs on across data
 * sets, so it indexes the chart-wide angle arrays.
 */
package com.minerix.dvrecord.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.g.p;

import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class PieValueRenderer extends p {
    public PieValueRenderer(PieChart chart, com.github.mikephil.charting.a.a_2 animator,
            com.github.mikephil.charting.h.k viewPortHandler) {
        super(chart, animator, viewPortHandler);
    }

    @Override
    public void c(Canvas c) {
        com.github.mikephil.charting.h.f center = g.getCenterCircleBox();
        float radius = g.getRadius();
        float rotationAngle = g.getRotationAngle();
        float[] drawAngles = g.getDrawAngles();
        float[] absoluteAngles = g.getAbsoluteAngles();
        float phaseX = this.b.a();
        float phaseY = this.b.b();
        // Half the ring thickness between the hole and the outer edge: radius 100 with
        // getHoleRadius() 50 gives (100 - 50) / 2 = 25.
        float roundedRadius = (radius - g.getHoleRadius() * radius / 100.0f) / 2.0f;
        float holeRadiusPercent = g.getHoleRadius() / 100.0f;
        // Default inset of the label circle, 0.36 of the radius: radius 100 gives 36, so
        // labelRadius below is 64.
        float roundedCircleRadius = radius / 10.0f * 3.6f;
        if (g.r()) {
            // With g.r() set, the inset becomes half the ring, which puts inside text midway
            // through it: radius 100 and a 50 percent hole give 25 and a labelRadius of 75.
            roundedCircleRadius = (radius - radius * holeRadiusPercent) / 2.0f;
            if (!g.t() && g.s()) {
                // Turns roundedRadius into the angle it spans on the outer circle, in degrees, and
                // adds it to the rotation: 25 * 360 / (100 * 2π) is about 14.3 degrees.
                rotationAngle = (float) (rotationAngle + roundedRadius * 360.0F / (radius * 6.283185307179586D));
            }
        }

        float labelRadius = radius - roundedCircleRadius;
        com.github.mikephil.charting.data.j data = g.getData();
        List<com.github.mikephil.charting.e.b.i> dataSets = data.c();
        float yValueSum = data.k();
        boolean drawEntryLabels = g.q();
        c.save();
        float lineHeight = com.github.mikephil.charting.h.j.a(2.0f);
        // Counts entries across all data sets, not per set, because drawAngles and absoluteAngles
        // hold one angle per entry for the whole chart.
        int offset = 0;

        for (int dataSetIndex = 0; dataSetIndex < dataSets.size(); ++dataSetIndex) {
            com.github.mikephil.charting.e.b.i dataSet = dataSets.get(dataSetIndex);
            boolean drawValues = dataSet.r();
            if (drawValues || drawEntryLabels) {
                PieDataSet.ValuePosition xPosition = dataSet.Aa();
                PieDataSet.ValuePosition yPosition = dataSet.Ba();
                a((com.github.mikephil.charting.e.b.e_2) dataSet);
                float lineHeightPaint = com.github.mikephil.charting.h.j.a(this.f_3, "Q")
                        + com.github.mikephil.charting.h.j.a(4.0f);
                com.github.mikephil.charting.c.f valueFormatter = dataSet.j();
                int entryCount = dataSet.t();
                // Line color and width are set once per data set; when Ea() holds, the color is
                // replaced per entry further down.
                j_2.setColor(dataSet.xa());
                j_2.setStrokeWidth(com.github.mikephil.charting.h.j.a(dataSet.ya()));
                float sliceSpace = a(dataSet);
                com.github.mikephil.charting.h.f iconsOffset = com.github.mikephil.charting.h.f.a(dataSet.u());
                iconsOffset.e = com.github.mikephil.charting.h.j.a(iconsOffset.e);
                iconsOffset.f = com.github.mikephil.charting.h.j.a(iconsOffset.f);

                for (int j = 0; j < entryCount; ++j) {
                    PieEntry entry = dataSet.a(j);
                    // Middle of the slice in degrees. It takes the slice start (the previous
                    // entry's absolute angle, scaled by phaseX) and adds half of the draw angle
                    // left after removing half the slice space, converted to degrees at
                    // labelRadius. The sum is scaled by phaseY and added to the rotation. With
                    // rotation 270, absoluteAngles[0] 90, drawAngles[1] 90, no slice space and
                    // both phases 1, entry 1 gets 270 + 90 + 45 = 405.
                    float angle = rotationAngle + ((offset == 0 ? 0.0F : absoluteAngles[offset - 1] * phaseX)
                            + (drawAngles[offset] - sliceSpace / (labelRadius * 0.017453292F) / 2.0F) / 2.0F) * phaseY;
                    // When g.u() holds, the value is shown as a share of the total y sum: an entry
                    // of 30 out of 120 becomes 25 before formatting.
                    float transformedValue = g.u() ? entry.c() / yValueSum * 100.0F : entry.c();
                    String formattedValue = valueFormatter.a(transformedValue, entry);
                    String entryLabel = entry.e();
                    // Degrees to radians for the cos and sin that place every point along the
                    // slice's middle direction.
                    double angleRadians = (double) (angle * 0.017453292F);
                    float cosAngle = (float) Math.cos(angleRadians);
                    float sinAngle = (float) Math.sin(angleRadians);
                    // The X flags govern entry labels and the Y flags govern values; each is true
                    // only when that text is enabled and set to the matching position.
                    boolean drawXOutside = drawEntryLabels && xPosition == PieDataSet.ValuePosition.OUTSIDE_SLICE;
                    boolean drawYOutside = drawValues && yPosition == PieDataSet.ValuePosition.OUTSIDE_SLICE;
                    boolean drawXInside = drawEntryLabels && xPosition == PieDataSet.ValuePosition.INSIDE_SLICE;
                    boolean drawYInside = drawValues && yPosition == PieDataSet.ValuePosition.INSIDE_SLICE;
                    // A fresh Rect is made per entry. An entry without a label keeps an empty label
                    // rect.
                    Rect valueRect = new Rect();
                    this.f_3.getTextBounds(formattedValue, 0, formattedValue.length(), valueRect);
                    Rect labelRect = new Rect();
                    if (entryLabel != null) {
                        this.f_3.getTextBounds(entryLabel, 0, entryLabel.length(), labelRect);
                    }
                    if (drawXOutside || drawYOutside) {
                        float valueLinePart1Length = dataSet.za();
                        float valueLinePart2Length = dataSet.Da();
                        // Ga() is a percentage, so this gives the fraction of the ring, or of the
                        // radius when g.r() is off, where the leader line starts. With radius 100,
                        // a 50 percent hole and 75, the line starts 87.5 from the centre; without
                        // the hole branch it starts at 75.
                        float elbowLength = dataSet.Ga() / 100.0F;
                        float offsetRadius;
                        if (g.r()) {
                            float holeRadius = radius * holeRadiusPercent;
                            offsetRadius = (radius - holeRadius) * elbowLength + holeRadius;
                        } else {
                            offsetRadius = radius * elbowLength;
                        }

                        float elbowLine1Length;
                        // When Ca() holds, the horizontal segment scales with |sin| of the angle:
                        // part two 0.4 and labelRadius 64 give 25.6, or 12.8 at 30 degrees.
                        if (dataSet.Ca()) {
                            elbowLine1Length = valueLinePart2Length * labelRadius * (float) Math.abs(Math.sin(angleRadians));
                        } else {
                            elbowLine1Length = valueLinePart2Length * labelRadius;
                        }

                        float sliceXBase = offsetRadius * cosAngle + center.e;
                        float sliceYBase = offsetRadius * sinAngle + center.f;
                        // The elbow sits (valueLinePart1Length + 1) times labelRadius from the
                        // centre, so part one 0.2 with labelRadius 64 puts it 76.8 out.
                        float elbowRadius = (valueLinePart1Length + 1.0F) * labelRadius;
                        float elbowXBase = elbowRadius * cosAngle + center.e;
                        float elbowYBase = center.f + elbowRadius * sinAngle;
                        // 引线水平段长度不超过到图表左边缘的可用距离
                        float elbowLine3LengthFinal = (int) (center.e - radius
                                - Math.abs(Math.abs(elbowXBase) - Math.abs(sliceXBase)))
                                - AutoSizeUtils.dp2px(g.getContext(), 20.0F);
                        // The horizontal length becomes the larger of elbowLine1Length and the
                        // computed limit: a limit of 40 against 25.6 keeps 40, and a limit of 10
                        // gives 25.6.
                        if (!(elbowLine1Length < elbowLine3LengthFinal)) {
                            elbowLine3LengthFinal = elbowLine1Length;
                        }

                        // The angle can pass 360, so 405 becomes 45 and takes the right-hand
                        // branch. Angles from 90 through 270 point left, so the line runs left and
                        // the text is right-aligned.
                        double angleMod = angle % 360.0D;
                        float lineEndX;
                        float valueX;
                        float valueY;
                        float labelX;
                        float labelY;
                        if (angleMod >= 90.0D && angleMod <= 270.0D) {
                            lineEndX = elbowXBase - elbowLine3LengthFinal;
                            this.f_3.setTextAlign(Paint.Align.RIGHT);
                            if (drawXOutside) {
                                this.c().setTextAlign(Paint.Align.RIGHT);
                            }
                            // On both sides the text covers the outer end of the horizontal
                            // segment: here it is right-aligned at lineEndX plus its width, and
                            // below it is left-aligned at lineEndX minus its width. Values sit
                            // under the line and labels lineHeight above it.
                            valueX = valueRect.width() + lineEndX;
                            valueY = valueRect.height() + elbowYBase;
                            labelX = labelRect.width() + lineEndX;
                            labelY = elbowYBase - labelRect.height() - lineHeight;
                        } else {
                            lineEndX = elbowXBase + elbowLine3LengthFinal;
                            this.f_3.setTextAlign(Paint.Align.LEFT);
                            if (drawXOutside) {
                                this.c().setTextAlign(Paint.Align.LEFT);
                            }
                            valueX = lineEndX - valueRect.width();
                            valueY = valueRect.height() + elbowYBase;
                            labelX = lineEndX - labelRect.width();
                            labelY = elbowYBase - labelRect.height() - lineHeight;
                        }

                        // The dot and both leader segments are drawn only when the xa() color
                        // differs from the constant compared here.
                        if (dataSet.xa() != 1122867) {
                            if (dataSet.Ea()) {
                                j_2.setColor(dataSet.b(j));
                            }

                            j_2.setStyle(Paint.Style.FILL);
                            // A 3dp filled dot marks the slice point; then, in stroke style, lines
                            // run from the slice point to the elbow and from the elbow to the
                            // horizontal end.
                            c.drawCircle(sliceXBase, sliceYBase, AutoSizeUtils.dp2px(g.getContext(), 3.0f), j_2);
                            j_2.setStyle(Paint.Style.STROKE);
                            c.drawLine(sliceXBase, sliceYBase, elbowXBase, elbowYBase, j_2);
                            c.drawLine(elbowXBase, elbowYBase, lineEndX, elbowYBase, j_2);
                        }

                        if (drawXOutside && drawYOutside) {
                            this.a(c, formattedValue, valueX, valueY, dataSet.c(j));
                            if (j < data.d() && entryLabel != null) {
                                this.a(c, entryLabel, valueX, valueY + lineHeightPaint);
                            }
                        } else if (drawXOutside) {
                            if (j < data.d() && entryLabel != null) {
                                this.a(c, entryLabel, valueX, valueY + lineHeightPaint / 2.0F);
                            }
                        } else if (drawYOutside) {
                            float halfLineHeight = lineHeightPaint / 2.0F;
                            if (entryLabel != null) {
                                this.a(c, entryLabel, labelX, labelY + halfLineHeight, dataSet.c(j));
                            }
                            this.a(c, formattedValue, valueX, valueY + halfLineHeight, dataSet.c(j));
                        }
                    }

                    if (drawXInside || drawYInside) {
                        // Inside text is centred on the labelRadius circle along the middle angle,
                        // with the label one line below the value when both are drawn.
                        float insideX = labelRadius * cosAngle + center.e;
                        float insideY = labelRadius * sinAngle + center.f;
                        this.f_3.setTextAlign(Paint.Align.CENTER);
                        if (drawXInside && drawYInside) {
                            this.a(c, formattedValue, insideX, insideY, dataSet.c(j));
                            if (j < data.d() && entryLabel != null) {
                                this.a(c, entryLabel, insideX, insideY + lineHeightPaint);
                            }
                        } else if (drawXInside) {
                            if (j < data.d() && entryLabel != null) {
                                this.a(c, entryLabel, insideX, insideY + lineHeightPaint / 2.0F);
                            }
                        } else if (drawYInside) {
                            this.a(c, formattedValue, insideX, insideY + lineHeightPaint / 2.0F, dataSet.c(j));
                        }
                    }

                    // The icon goes out along the middle angle to labelRadius plus iconsOffset.f,
                    // then moves vertically by iconsOffset.e.
                    if (entry.b() != null && dataSet.d()) {
                        Drawable drawable = entry.b();
                        float iconOffset = iconsOffset.f;
                        com.github.mikephil.charting.h.j.a(c, drawable,
                                (int) ((labelRadius + iconOffset) * cosAngle + center.e),
                                (int) ((iconOffset + labelRadius) * sinAngle + center.f + iconsOffset.e),
                                drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                    }

                    // Advanced once per entry, moving to the next slot of drawAngles and
                    // absoluteAngles.
                    ++offset;
                }

                com.github.mikephil.charting.h.f.b(iconsOffset);
            }
        }

        com.github.mikephil.charting.h.f.b(center);
        c.restore();
    }
}
