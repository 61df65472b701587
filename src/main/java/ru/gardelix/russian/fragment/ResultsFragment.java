/*
 * Shows the user's results read from history, either as a pie chart or as a list. onCreate takes
 * the default shared preferences and a HistoryDao on MainActivity.db. onCreateView then fetches
 * the statistics and picks the display from the results_display_type preference and a platform
 * check. An empty result shows only the bordered layout. The hosting activity must implement
 * OnResultsFragmentListener, or attaching throws.
 */
package ru.gardelix.russian.fragment;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.github.mikephil.charting.charts.PieChart;

import java.util.ArrayList;

import ru.gardelix.russian.MainActivity;
import ru.gardelix.russian.R;
import ru.gardelix.russian.e.HistoryDao;
import ru.gardelix.russian.d.ResultsChart;
import ru.gardelix.russian.d.RulesList;
import ru.gardelix.russian.f.UiHelper;

public class ResultsFragment extends Fragment
{
    private OnResultsFragmentListener listener;
    private HistoryDao resultsSource;
    private SharedPreferences prefs;
    private int start;

    public ResultsFragment()
    {
    }

    /**
     * Get instance fragment.
     * @param id int
     * @return new ResultsFragment
     */
    public static ResultsFragment newInstance(int id)
    {
        ResultsFragment fragment = new ResultsFragment();
        // Bundle for arguments.
        Bundle bundle = new Bundle();
        bundle.putInt("start", id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        if (getArguments() != null)
        {
            start = getArguments().getInt("start");
        }

        // The preferences and the DAO are created in onCreate so that onCreateView, which runs
        // later, can use them. The activity is available here because onAttach has already run.
        prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
        resultsSource = new HistoryDao(MainActivity.db);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // The view is inflated before the try block, so it is returned even when loading the
        // statistics fails.
        View view = inflater.inflate(R.layout.fragment_results, container, false);

        try
        {
            // The statistics list is passed unchanged to whichever widget displays it.
            ArrayList results = resultsSource.getStatistics();
            // When the preference is unset, "chart" is used. Any other stored value falls through
            // to the list branch.
            String defaultDisplay = prefs.getString("results_display_type", "chart");
            if (!results.isEmpty())
            {
                if (defaultDisplay.equals("chart"))
                {
                    // The chart is used only when the helper reports a platform newer than Ice
                    // Cream Sandwich. Otherwise the chart setting falls back to the same list
                    // display as a non-chart setting.
                    if (!UiHelper.isBeforeIceCreamSandwich())
                    {
                        PieChart mPieChart = (PieChart) view.findViewById(R.id.chart_results);
                        // Only the chosen widget is made visible, so the pie chart and the list
                        // never both show.
                        mPieChart.setVisibility(View.VISIBLE);

                        ResultsChart chart = new ResultsChart(this, mPieChart);
                        // configure fills the pie chart from the same statistics the list would
                        // receive.
                        chart.configure(results);
                    }
                    else
                    {
                        RelativeLayout mResultsLayout =
                                (RelativeLayout) view.findViewById(R.id.layout_results);
                        ListView mResultsList =
                                (ListView) view.findViewById(R.id.list_results);
                        // The list path puts the border on the surrounding layout, while the chart
                        // path leaves the background unchanged.
                        mResultsLayout.setBackgroundResource(R.drawable.dictation_border);
                        mResultsList.setVisibility(View.VISIBLE);

                        RulesList rulesList = new RulesList(this, mResultsList);
                        rulesList.setupList(results);
                    }
                }
                else
                {
                    // This branch repeats the fallback list setup for any preference value other
                    // than "chart".
                    RelativeLayout mResultsLayout =
                            (RelativeLayout) view.findViewById(R.id.layout_results);
                    ListView mResultsList =
                            (ListView) view.findViewById(R.id.list_results);
                    mResultsLayout.setBackgroundResource(R.drawable.dictation_border);
                    mResultsList.setVisibility(View.VISIBLE);

                    RulesList rulesList = new RulesList(this, mResultsList);
                    rulesList.setupList(results);
                }
            }
            else
            {
                // With no history, neither chart nor list is made visible, so only the bordered
                // layout appears.
                view.findViewById(R.id.layout_results)
                        .setBackgroundResource(R.drawable.dictation_border);
            }
        }
        catch (Exception e)
        {
            // Any failure, such as a database read error, is printed, and the inflated layout is
            // returned without data.
            e.printStackTrace();
        }

        return view;
    }

    @Override
    public void onAttach(Activity context)
    {
        super.onAttach(context);

        // Attaching fails fast when the host does not implement the callback interface.
        if (context instanceof OnResultsFragmentListener)
        {
            listener = (OnResultsFragmentListener) context;
        }
        else
        {
            throw new RuntimeException(context.toString()
                    + " must implement onResultsFragmentListener");
        }
    }

    @Override
    public void onDetach()
    {
        super.onDetach();

        // Clearing the reference on detach stops the fragment from holding on to the activity.
        listener = null;
    }

    public interface OnResultsFragmentListener
    {
    }
}
