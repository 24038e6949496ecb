/*
 * Sets up MPAndroidChart charts for display. getLineData styles one LineDataSet and sets it as the
 * line chart's data. configLineChart then sets the description, axes, gestures, horizontal zoom
 * and entry animation. In configLineChart, the x axis maps each integer x value to an index in
 * xLabels. The y axis runs from zero to 1.2 times the largest y value, which getMaxNum finds.
 * Other helpers clear a chart to an empty-data message or put line data into a combined chart.
 */
package com.brisavel.edu.app.util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.brisavel.edu.app.R;

import java.util.List;

public class MPCharUtils {
    private static float scalePercent = 0.1f;
    /**
     * Removes the chart's data and shows a white placeholder message. invalidate forces a redraw
     * so the change appears at once.
     */
    public static void NotShowNoDataText( Chart chart) {
        chart.clear();chart.notifyDataSetChanged();
        chart.setNoDataText("你还没有记录数据");chart.setNoDataTextColor(Color.WHITE);
        chart.invalidate();
    }
    /**
     * Wraps the given line data in a CombinedData and redraws. With no arguments the chart gets an
     * empty CombinedData.
     */
    public static  void initData(CombinedChart chart,LineData... lineDatas) {
        CombinedData data = new CombinedData();
        for (LineData lineData : lineDatas) {
            data.setData(lineData);
        }
        chart.setData(data);
        chart.invalidate();
    }

    /**
     * Replaces the chart's data with a single data set built from values. Points are drawn as
     * white rings with a hole in lineColor, an outer radius of 3 and a hole radius of 2.
     */
    public static void getLineData(Context context, LineChart lineChart,List<Entry> values,String label, int covverColor, int lineColor,boolean isShadow) {

        LineDataSet set0 = new LineDataSet(values,label);
        set0.setColor(lineColor);
        set0.setValueTextColor(covverColor);
        set0.setMode(LineDataSet.Mode.LINEAR);
        //点的数值
        set0.setDrawValues(true);
        set0.setValueTextColor(context.getResources().getColor(R.color.text_black));
        set0.setValueTextSize(12f);

        //绘制点
        set0.setDrawCircles(true);
        //点中间 是否有空心
        set0.setDrawCircleHole(true);


        // Highlighting stays on but is drawn in a transparent color, so touches select points
        // without drawing a visible crosshair.
        set0.setHighlightEnabled(true);
        set0.setHighLightColor(Color.TRANSPARENT);
        // isShadow fills the area under the line with the R.drawable.line drawable.
        if(isShadow){
            set0.setDrawFilled(true);
            set0.setFillDrawable(context.getResources().getDrawable(R.drawable.line));
        }
        set0.setCircleColor(Color.WHITE);
        set0.setCircleHoleColor(lineColor);
        set0.setCircleHoleRadius(2f);
        set0.setCircleRadius(3f);
        //曲线宽度
        set0.setLineWidth(1f);

        lineChart.setData(new LineData(set0));
    }
    /**
     * xLabels gives the text for each x index and must have a label for each entry in values to
     * show all of them. values also sets the x range and the y maximum. Call this after the chart
     * has data so the zoom and animation apply to it.
     */
    public static void configLineChart(final Context context, LineChart lineChart, final List<String> xLabels,
                                       List<Entry> values, String
                                               title) {
        lineChart.getDescription().setEnabled(true);
        Description description = lineChart.getDescription();
        description.setText(title);
        description.setTextSize(14f);
        description.setTextAlign(Paint.Align.LEFT);
        description.setPosition(20, 45);

        lineChart.setNoDataText("无数据");
        lineChart.setDescription(description);

        lineChart.setExtraRightOffset(25);
        lineChart.setExtraLeftOffset(10);
        lineChart.setExtraBottomOffset(10);
        lineChart.setExtraTopOffset(50);

        lineChart.setPinchZoom(true);//可以放大缩小
        lineChart.setScaleEnabled(true);//设置x轴和y轴可以同时放大缩小
        lineChart.setDragEnabled(true);// 启用拖动手势
        lineChart.setNoDataText("");
        XAxis xAxis = lineChart.getXAxis();
        //xAxis的位置
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        //是否显示绘制网络线
        xAxis.setDrawGridLines(false);
        //xAxis的下划线宽度
        xAxis.setAxisLineWidth(1);

        xAxis.setGranularity(1);
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // The value is truncated, so 2.7 shows xLabels.get(2), while -1 or values.size()
                // at the axis ends show an empty string.
                int x = (int) value;
                if (x >= 0 && x < xLabels .size()) {
                    return xLabels.get(x);
                } else {
                    return "";
                }
            }
        });
        // With a range from -1 to values.size(), 5 entries at x 0 to 4 get one empty slot of
        // padding on each side.
        xAxis.setAxisMinimum(-1f);
        xAxis.setAxisMaximum(values.size());
        //xAxis的字体大小
        xAxis.setTextSize(10f);
        //xAxis的字体旋转角度
        xAxis.setLabelRotationAngle(45f);
        xAxis.setTextColor(context.getResources().getColor(R.color.text_gray));
        //xAxis的下划线颜色
        xAxis.setAxisLineColor(context.getResources().getColor(R.color.text_gray));
        //x轴的标签数量
        xAxis.setLabelCount(xLabels.size());
        //左边轴线
        YAxis leftAxis = lineChart.getAxisLeft();
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);//不启用为内部图表

        leftAxis.setAxisMinimum(0f);//最小值
        // The top is 20 percent above the largest y value. For example a maximum of 50 gives 60,
        // and with 5 forced labels they read 0, 15, 30, 45, 60. All-zero data yields 1.2.
        leftAxis.setAxisMaximum((float) (getMaxNum(values)*1.2));
        leftAxis.setLabelCount(5, true);
        //leftAxis的虚线
        leftAxis.setGridDashedLine(new DashPathEffect(
                new float[]{10,10,10,10}, 0f));
        xAxis.setGridColor(Color.GREEN);

        //leftAxis数值的显示
        leftAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                String str = value + "";
                if (str.length() == 0) {
                    return str;
                } else {
                    return str.substring(0, str.indexOf("."));
                }
            }
        });
        //限制线不绘制在数据之后
        leftAxis.setDrawLimitLinesBehindData(false);
        //显示网络
        leftAxis.setDrawGridLines(true);
        //左边数值的显示
        leftAxis.setDrawLabels(true);
        //显示左边轴线
        leftAxis.setDrawAxisLine(true);

        //leftAxis上最顶部数值和最顶部轴的距离
        leftAxis.setSpaceTop(15);
        leftAxis.setAxisLineColor(context.getResources().getColor(R.color.transparent));
        leftAxis.setTextColor(context.getResources().getColor(R.color.text_gray));
        // Labels show the float as Java prints it, so 15 appears as "15.0".
        leftAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return value + "";
            }
        });
        //右边轴线
        YAxis rightAxis = lineChart.getAxisRight();
        rightAxis.setEnabled(false);

        Legend legend = lineChart.getLegend();
        //隐藏图例
        legend.setEnabled(false);

        lineChart.setExtraRightOffset(25);
        lineChart.setExtraLeftOffset(10);
        lineChart.setExtraBottomOffset(10);
        lineChart.setExtraTopOffset(50);


        Matrix matrix = new Matrix();
        // The number of labels picks the horizontal zoom: up to 10 gives 1x, 11 to 15 gives 1.5x,
        // 16 to 20 gives 2x and more gives 3x. With 18 labels about half the points are on screen
        // and the rest are reached by dragging.
        if (xLabels.size() <= 10) {
            // x轴显示的密度
            matrix.postScale(1.0f, 1.0f);
        } else if (xLabels.size() <= 15) {
            matrix.postScale(1.5f, 1.0f);
        } else if (xLabels.size() <= 20) {
            matrix.postScale(2f, 1.0f);
        } else {
            matrix.postScale(3f, 1.0f);
        }
        //x轴滑动长度
        lineChart.getViewPortHandler().refresh(matrix, lineChart, true);
        // These replace the bottom and top offsets set above, so the chart ends with 15 and 30.
        lineChart.setExtraBottomOffset(15);
        lineChart.setExtraTopOffset(30);

        lineChart.animateX(1500);
    }



    /**
     * Starts from 0, so negative values never become the maximum. For [3, 8, 5] it returns 8. An
     * empty or all-nonpositive list returns 1, so an axis scaled from it never has zero height.
     */
    public static float getMaxNum(List<Entry> values){
        float maxNum = 0;
        for (int i = 0; i < values.size(); i++) {
            if(maxNum < values.get(i).getY()){
                maxNum = values.get(i).getY();
            }
        }
        if( maxNum == 0f){
            maxNum = 1f;
        }
        return maxNum;
    }

    /**
     * Same rule as getMaxNum, applied to bar entries.
     */
    public static float getMaxNumBar(List<BarEntry> values){
        float maxNum = 0;
        for (int i = 0; i < values.size(); i++) {
            if(maxNum < values.get(i).getY()){
                maxNum = values.get(i).getY();
            }
        }
        if( maxNum == 0f){
            maxNum = 1f;
        }
        return maxNum;
    }

    /**
     * Multiplies by scalePercent, so 20 gives 2.0.
     */
    private static float scaleNum(int num){
        return  scalePercent*num;
    }


}
