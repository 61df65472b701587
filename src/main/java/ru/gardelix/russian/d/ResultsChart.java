package ru.gardelix.russian.d;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.util.Log;

import com.github.mikephil.charting.b.e;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.data.f;
import com.github.mikephil.charting.data.g;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import ru.gardelix.russian.R;
import ru.gardelix.russian.fragment.ResultsFragment;
import ru.gardelix.russian.f.UiHelper;

/**
 * Устанавливает параметры для диаграммы результатов
 */
public class ResultsChart implements com.github.mikephil.charting.f.c {
    private ResultsFragment host;
    private PieChart chart;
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
        this.results = aResults;

        boolean res = true;

        try {
            this.chart.getDescription().a(false);
            this.chart.a(5, 0, 5, 0);

            this.chart.setDragDecelerationFrictionCoef(0.95f);

            this.chart.setDrawCenterText(true);
            this.chart.setCenterText(this.buildCenterText());

            this.chart.setDrawHoleEnabled(true);
            this.chart.setHoleColor(android.support.v4.a.c.c(this.host.k(), R.color.colorPrimaryDark));

            this.chart.setTransparentCircleColor(Color.WHITE);
            this.chart.setTransparentCircleAlpha(240);

            this.chart.setTransparentCircleRadius(53f);

            this.chart.setRotationEnabled(true);
            this.chart.setHighlightPerTapEnabled(true);

            this.chart.setOnChartValueSelectedListener(this);

            this.loadData();

            this.chart.setDrawEntryLabels(false);

            e l = this.chart.getLegend();
            l.a(e.f.TOP);
            l.a(e.c.LEFT);
            l.a(e.d.HORIZONTAL);
            l.b(true);
            l.a(e.b.CIRCLE);
            l.c(2f);
            l.d(0f);
            l.a(0f);
            l.b(14f);
            l.b(android.support.v4.a.c.c(this.host.k(), R.color.color_primary_text));

            this.chart.a(1500);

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
        if (UiHelper.enabledFlag) Log.i("results", "" + this.results);
        for (Map<String, ?> res : this.results) {
            entries.add(new PieEntry(Float.parseFloat(res.get("count_answers").toString()), ""));
        }

        g dataSet = new g(entries, host.l().getString(R.string.text_results_chart_menu));

        dataSet.c(1f);
        dataSet.d(4f);

        ArrayList<Integer> colors = new ArrayList<>();

        for(int c : com.github.mikephil.charting.h.a.f)
            colors.add(c);

        for(int c : com.github.mikephil.charting.h.a.c)
            colors.add(c);

        dataSet.a(colors);

        f data = new f(dataSet);
        data.a(new com.github.mikephil.charting.c.b(0));
        data.a(18f);
        data.b(Color.WHITE);
        this.chart.setData(data);

        // undo all highlights
        this.chart.a(null);

        this.chart.invalidate();
    }

    /**
     * Формирует текст в центре диаграммы
     * @return SpannableString форматированная текстовая строка
     */
    private SpannableString buildCenterText() {
        SpannableString s = new SpannableString(
            this.host.l().getString(R.string.text_results_chart_center));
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
    public void a(Entry e, com.github.mikephil.charting.d.b h) {
        if (e == null) return;

        ArrayList<Map<String, ?>> rowList = new ArrayList<>();
        rowList.add(this.results.get((int) h.a()));

        UiHelper.showInfoDialog(this.host.k(), 5, rowList);
    }

    /**
     * Ничего не выбрано, действий нет
     */
    @Override
    public void a() {
    }
}
