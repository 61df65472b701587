/*
 * Draws a donut pie chart of answer counts per rule inside a results fragment and opens a detail
 * dialog when a slice is tapped. configure keeps the result rows, styles the chart and legend,
 * then loadData turns each row's "count_answers" into one slice in list order. onValueSelected
 * maps the tapped slice's index back to the row at the same position in the stored list, so slice
 * order and list order must stay aligned. Any exception during setup is printed, and configure
 * returns false.
 */
package ru.gardelix.russian.d;

import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.util.Log;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.formatter.DefaultValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.ColorTemplate;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import ru.gardelix.russian.R;
import ru.gardelix.russian.fragment.ResultsFragment;
import ru.gardelix.russian.f.UiHelper;

/**
 * Устанавливает параметры для диаграммы результатов
 */
public class ResultsChart implements OnChartValueSelectedListener {
    private ResultsFragment host;
    private PieChart chart;
    /**
     * Shared by loadData and onValueSelected; slice i is built from row i, so the list must not be
     * reordered or replaced without reloading the data.
     */
    private ArrayList<Map<String, ?>> results;

    /**
     * Создает диаграмму результатов по правилам
     * @param aHost  фрагмент, к которому привязана диаграмма
     * @param aChart диаграмма
     */
    public ResultsChart(ResultsFragment aHost, PieChart aChart) {
        this.host = aHost;
        this.chart = aChart;
    }

    /**
     * Устанавливает настройки и заполняет данные диаграммы
     * @param aResults данные для диаграммы
     */
    public boolean configure(ArrayList<Map<String, ?>> aResults) {
        // Must be assigned before loadData and before any tap reaches onValueSelected, since both
        // read this list.
        this.results = aResults;

        boolean res = true;

        try {
            this.chart.getDescription().setEnabled(false);
            this.chart.setExtraOffsets(5, 0, 5, 0);

            this.chart.setDragDecelerationFrictionCoef(0.95f);

            this.chart.setDrawCenterText(true);
            this.chart.setCenterText(this.buildCenterText());

            this.chart.setDrawHoleEnabled(true);
            this.chart.setHoleColor(ContextCompat.getColor(this.host.getActivity(), R.color.colorPrimaryDark));

            this.chart.setTransparentCircleColor(Color.WHITE);
            this.chart.setTransparentCircleAlpha(240);

            // The radius is a percentage of the chart radius, so this ring sits just outside the
            // hole.
            this.chart.setTransparentCircleRadius(53f);

            this.chart.setRotationEnabled(true);
            this.chart.setHighlightPerTapEnabled(true);

            this.chart.setOnChartValueSelectedListener(this);

            // Runs after results is set. A null list or a row without a numeric "count_answers"
            // throws here, and the catch below turns that into a false return.
            this.loadData();

            // Slice labels are empty strings anyway, so only the values and the legend label the
            // chart.
            this.chart.setDrawEntryLabels(false);

            Legend l = this.chart.getLegend();
            l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
            l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
            l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
            l.setDrawInside(true);
            l.setForm(Legend.LegendForm.CIRCLE);
            l.setXEntrySpace(2f);
            l.setYEntrySpace(0f);
            l.setYOffset(0f);
            l.setTextSize(14f);
            l.setTextColor(ContextCompat.getColor(this.host.getActivity(), R.color.color_primary_text));

            this.chart.animateY(1500);

        } catch (Exception err) {
            err.printStackTrace();
            res = false;
        }
        return res;
    }

    /**
     * Подставляет данные для диаграммы
     */
    private void loadData() {
        List<PieEntry> entries = new ArrayList<>();
        if (UiHelper.loggingEnabled) Log.i("results", "" + this.results);
        for (Map<String, ?> res : this.results) {
            // Values arrive as objects and are parsed through toString. For example, a string "12"
            // becomes a 12.0f slice; a null value throws and makes configure return false.
            entries.add(new PieEntry(Float.parseFloat(res.get("count_answers").toString()), ""));
        }

        PieDataSet dataSet = new PieDataSet(entries, host.getResources().getString(R.string.text_results_chart_menu));

        dataSet.setSliceSpace(1f);
        dataSet.setSelectionShift(4f);

        ArrayList<Integer> colors = new ArrayList<>();

        // Both palettes are joined into one list; slices beyond its length reuse colors from the
        // start.
        for(int c : ColorTemplate.COLORFUL_COLORS)
            colors.add(c);

        for(int c : ColorTemplate.LIBERTY_COLORS)
            colors.add(c);

        dataSet.setColors(colors);

        PieData data = new PieData(dataSet);
        // Zero decimal places, so a slice of 12.0 is shown as "12".
        data.setValueFormatter(new DefaultValueFormatter(0));
        data.setValueTextSize(18f);
        data.setValueTextColor(Color.WHITE);
        this.chart.setData(data);

        // undo all highlights
        this.chart.highlightValues(null);

        this.chart.invalidate();
    }

    /**
     * Формирует текст в центре диаграммы
     * @return SpannableString форматированная текстовая строка
     */
    private SpannableString buildCenterText() {
        SpannableString s = new SpannableString(
            this.host.getResources().getString(R.string.text_results_chart_center));
        // All three spans cover the whole string, from 0 to its length.
        s.setSpan(new RelativeSizeSpan(1.5f), 0, s.length(), 0);
        s.setSpan(new StyleSpan(Typeface.BOLD), 0, s.length(), 0);
        s.setSpan(new ForegroundColorSpan(Color.WHITE), 0, s.length(), 0);
        return s;
    }

    /**
     * По нажатию на сектор отобразить всплывающее окно
     * @param e     параметры нажатого сектора
     * @param h     выделенный сектор
     */
    @Override
    public void onValueSelected(Entry e, Highlight h) {
        // Without a selected entry there is no row to show.
        if (e == null) return;

        ArrayList<Map<String, ?>> rowList = new ArrayList<>();
        // For pie charts, the highlight's x is the slice index. Tapping the third slice gives 2.0,
        // which selects results row 2.
        rowList.add(this.results.get((int) h.getX()));

        // The dialog receives a one-row list holding only the tapped rule's statistics.
        UiHelper.showInfoDialog(this.host.getActivity(), 5, rowList);
    }

    /**
     * Ничего не выбрано, действий нет
     */
    @Override
    public void onNothingSelected() {
    }
}
