/*
 * Custom View that draws a radar chart. setData stores one value per axis plus the axis labels and
 * asks for a redraw, and onSizeChanged fixes the centre and radius. onDraw then draws a dashed
 * outer circle, spokes from the centre, and the data outline with a dot at each vertex. Axes are
 * spaced evenly clockwise from the top, and each value is scaled against maxValue, so 5 reaches
 * the outer radius. All paints are created once in init and reused by the drawing methods.
 */
package com.lorlador.kuaixiushifu.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.lorlador.kuaixiushifu.util.SpannerHelper;

import java.util.ArrayList;
import java.util.List;

public class RadarChartView extends View {

    private int numberOfAxes = 4; // 雷达轴数量
    private List<RadarEntry> dataEntries;
    private List<String> labels;
    /**
     * Value that maps to the full radius: 2.5 lands halfway out, and values above 5 reach past the
     * outer circle.
     */
    private float maxValue = 5f;
    private Paint webPaint;
    private Paint zhouPaint;
    private Paint dataLinePaint;
    private Paint dataFillPaint;
    private Paint labelPaint;
    private Paint valuePaint;
    private Paint pointPaint; // 数据点
    /**
     * Set in onSizeChanged; they stay zero until the view has been sized.
     */
    private float centerX, centerY;
    private float radius;
    /**
     * Number of concentric ring steps; only the outermost, at the full radius, reaches the canvas.
     */
    private int webLineCount = 5;

    public RadarChartView(Context context) {
        super(context);
        init();
    }

    public RadarChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RadarChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Empty lists let onDraw return early before setData is called.
        dataEntries = new ArrayList<>();
        labels = new ArrayList<>();

        // 网格圈画笔
        webPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        webPaint.setColor(Color.parseColor("#0E0F0C"));
        webPaint.setStyle(Paint.Style.STROKE);
        webPaint.setStrokeWidth(2f);
        // 10px dash followed by a 10px gap.
        webPaint.setPathEffect(new DashPathEffect(new float[]{10, 10}, 0));

        // 轴线画笔
        zhouPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        zhouPaint.setColor(Color.parseColor("#116F58"));
        zhouPaint.setStyle(Paint.Style.STROKE);
        zhouPaint.setStrokeWidth(2f);

        // 数据线画笔
        dataLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dataLinePaint.setColor(Color.parseColor("#008080"));
        dataLinePaint.setStyle(Paint.Style.STROKE);
        dataLinePaint.setStrokeWidth(4f);

        // 数据填充画笔
        dataFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dataFillPaint.setColor(Color.parseColor("#008080"));
        dataFillPaint.setStyle(Paint.Style.FILL);
        // 100 out of 255, about 39% opaque.
        dataFillPaint.setAlpha(100); // 设置透明度

        // 标签画笔
        labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        labelPaint.setColor(Color.BLACK);
        labelPaint.setTextSize(spToPx(14));
        labelPaint.setTextAlign(Paint.Align.CENTER);

        // 数值画笔
        valuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        valuePaint.setColor(Color.BLACK);
        valuePaint.setTextSize(spToPx(16));
        valuePaint.setTextAlign(Paint.Align.CENTER);


        // 数据点画笔
        pointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        pointPaint.setColor(Color.parseColor("#008080"));
        pointPaint.setStyle(Paint.Style.FILL);
    }

    /**
     * 设置数据
     */
    public void setData(List<RadarEntry> entries, List<String> labels) {
        // The lists are stored by reference, so later changes to them show on the next redraw. The
        // axis count comes from labels, so entries must hold at least labels.size() items in axis
        // order, or drawing throws IndexOutOfBoundsException; labels must not be null.
        this.dataEntries = entries;
        this.labels = labels;
        this.numberOfAxes = labels.size();
        invalidate(); // 触发重绘
    }

    /**
     * 雷达图数据项
     */
    public static class RadarEntry {
        private float value;
        private int index; // 轴索引

        /**
         * Drawing places entries by their position in the list; index is only handed back by
         * getIndex.
         */
        public RadarEntry(float value, int index) {
            this.value = value;
            this.index = index;
        }

        public float getValue() {
            return value;
        }

        public int getIndex() {
            return index;
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // 计算中心点
        centerX = w / 2f;
        centerY = h / 2f;

        // 计算最大半径（留出边距给标签）
        radius = Math.min(w, h) / 2f * 0.5f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Nothing is drawn until both data and labels are present.
        if (dataEntries == null || dataEntries.isEmpty() || labels.isEmpty()) {
            return;
        }

        // 绘制雷达图背景网格
        drawRadarWeb(canvas);

        // 绘制数据区域
        drawDataPolygon(canvas);
    }

    /**
     * 绘制雷达图背景网格
     */
    private void drawRadarWeb(Canvas canvas) {
        Path webPath = new Path();
        // With 4 axes angleStep is π/2. Subtracting π/2 puts axis 0 straight up, and because
        // screen y grows downward the next axes go right, down and left.
        float angleStep = (float) (2 * Math.PI / numberOfAxes);

        // 计算多边形网格
        for (int i = 0; i < webLineCount; i++) {
            // Ring i sits at (i+1)/webLineCount of the radius, so radius 100 gives 20, 40, 60, 80
            // and 100.
            float value = radius * (i + 1) / webLineCount;
            webPath.reset();

            for (int j = 0; j < numberOfAxes; j++) {
                float angle = angleStep * j - (float) Math.PI / 2; // 从顶部开始
                float x = centerX + value * (float) Math.cos(angle);
                float y = centerY + value * (float) Math.sin(angle);

                if (j == 0) {
                    webPath.moveTo(x, y);
                } else {
                    webPath.lineTo(x, y);
                }
            }
            webPath.close();

            // Of the rings, only the last, at the full radius, is drawn, and it is drawn as a
            // dashed circle.
            if (i == webLineCount - 1) {
                //绘制虚线圆圈
                webPaint.setPathEffect(new DashPathEffect(new float[]{10, 10}, 0));
                canvas.drawCircle(centerX, centerY, value, webPaint);
            }
        }
        // Clears the dash so the paint is solid afterwards; it is set again before the circle on
        // the next draw.
        webPaint.setPathEffect(null);

        // 绘制从中心到各点的轴线
        for (int j = 0; j < numberOfAxes; j++) {
            float angle = angleStep * j - (float) Math.PI / 2; // 从顶部开始
            // Each spoke runs from the centre to the full radius along its axis angle.
            float x = centerX + radius * (float) Math.cos(angle);
            float y = centerY + radius * (float) Math.sin(angle);
            canvas.drawLine(centerX, centerY, x, y, zhouPaint);
        }
    }

    /**
     * 绘制数据多边形
     */
    private void drawDataPolygon(Canvas canvas) {
        Path dataPath = new Path();
        List<float[]> pointPositions = new ArrayList<>(); // 存储点坐标
        float angleStep = (float) (2 * Math.PI / numberOfAxes);

        for (int i = 0; i < numberOfAxes; i++) {
            RadarEntry entry = dataEntries.get(i);
            float value = entry.getValue();
            // A value of 3 with radius 100 gives 100 * 3 / 5 = 60, so the vertex lies 60px out
            // along its axis.
            float valueRadius = radius * (value / maxValue);

            float angle = angleStep * i - (float) Math.PI / 2; // 从顶部开始
            float x = centerX + valueRadius * (float) Math.cos(angle);
            float y = centerY + valueRadius * (float) Math.sin(angle);

            pointPositions.add(new float[]{x, y});

            if (i == 0) {
                dataPath.moveTo(x, y);
            } else {
                dataPath.lineTo(x, y);
            }
        }
        // Joins the last vertex back to the first, so the outline is closed.
        dataPath.close();

        //绘制数据线
        canvas.drawPath(dataPath, dataLinePaint);

        //绘制数据点
        for (float[] position : pointPositions) {
            // Each dot has a 4dp radius, which is 12px at density 3.
            canvas.drawCircle(position[0], position[1], dpToPx(4), pointPaint);
        }
    }

    /**
     * 绘制标签和数值
     */
    private void drawLabelsAndValues(Canvas canvas) {
        float angleStep = (float) (2 * Math.PI / numberOfAxes);

        for (int i = 0; i < numberOfAxes; i++) {
            float angle = angleStep * i - (float) Math.PI / 2; // 从顶部开始
            // Labels sit 20dp beyond the outer radius along each axis.
            float labelRadius = radius + dpToPx(20); // 标签位置比最大半径稍远

            float labelX = centerX + labelRadius * (float) Math.cos(angle);
            float labelY = centerY + labelRadius * (float) Math.sin(angle);

            // 根据位置调整文本对齐方式
            if (labelX > centerX) {
                // Labels right of centre are left-aligned and those left of centre right-aligned,
                // so text grows away from the chart; only an exact match with centerX is centred.
                labelPaint.setTextAlign(Paint.Align.LEFT);
            } else if (labelX < centerX) {
                labelPaint.setTextAlign(Paint.Align.RIGHT);
            } else {
                labelPaint.setTextAlign(Paint.Align.CENTER);
            }

            // 调整Y坐标，使文本在轴线端点附近垂直居中
            if (labelY < centerY) {
                // For labels above the centre, the baseline moves down by one text size, so the
                // text hangs below the point instead of rising into the chart.
                labelY += labelPaint.getTextSize();
            }

            // 获取当前轴对应的数值
            RadarEntry entry = dataEntries.get(i);
            float value = entry.getValue();
            // 格式化显示数值（保留一位小数）
            SpannerHelper spannerHelper = new SpannerHelper();

            spannerHelper.append(String.format("%.1f", value)).appendLine().append(labels.get(i));

            // 绘制标签文本
            canvas.drawText(labels.get(i), labelX, labelY, labelPaint);

        }
    }

    /**
     * dp转px
     */
    private float dpToPx(float dp) {
        // Multiplies by the display density, so 20dp at density 2.75 is 55px.
        return dp * getResources().getDisplayMetrics().density;
    }

    /**
     * sp转px
     */
    private float spToPx(float sp) {
        // Uses scaledDensity, so the user's font size setting is included.
        return sp * getResources().getDisplayMetrics().scaledDensity;
    }
}
