/*
 * Shows stored history rows in a two-line list, loaded from the database by a cursor loader and
 * fed into a cursor adapter. The adapter is created without a cursor in onActivityCreated; the
 * loader built in onCreateLoader from a HistoryDao hands its cursor to onLoadFinished, which swaps
 * it in, and onLoaderReset clears it again. The loader id is the "start" argument. Taps on rows
 * are passed as row ids to the host activity, which must implement OnHistoryFragmentListener or
 * attaching fails.
 */
package ru.gardelix.russian.fragment;

import android.app.Activity;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.Loader;
import android.support.v4.widget.SimpleCursorAdapter;
import android.support.v4.widget.TextViewCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import ru.gardelix.russian.MainActivity;
import ru.gardelix.russian.R;
import ru.gardelix.russian.e.HistoryDao;
import ru.gardelix.russian.database.DataCursorLoader;

public class HistoryFragment extends ListFragment
        implements LoaderManager.LoaderCallbacks<Cursor>
{
    /**
     * Host callback; set in onAttach and cleared in onDetach so the detached fragment holds no
     * reference to the activity.
     */
    private OnHistoryFragmentListener listener;
    private SimpleCursorAdapter adapter;
    /**
     * Loader id from the arguments; stays 0 when no arguments were given.
     */
    private int start;

    public HistoryFragment()
    {
    }

    /**
     * Get instance fragment.
     * @param id int
     * @return new HistoryFragment
     */
    public static HistoryFragment newInstance(int id)
    {
        HistoryFragment fragment = new HistoryFragment();
        // Bundle for arguments.
        Bundle bundle = new Bundle();
        // Key "start" is read back in onCreate.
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
    }

    @Override
    public void onStart()
    {
        super.onStart();
        // restartLoader drops any earlier loader under this id in the fragment's loader manager
        // and loads again, so the list is refreshed each time the fragment starts.
        getLoaderManager().restartLoader(start, null, this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.fragment_history_list, container, false);
    }

    @Override
    public void onActivityCreated(Bundle bundle)
    {
        super.onActivityCreated(bundle);

        try
        {
            int[] to = new int[] { android.R.id.text1, android.R.id.text2};
            // Column "word" goes to text1 and "answer" to text2; the cursor must hold both columns
            // plus an _id column, and the adapter starts with no cursor until loading ends.
            adapter = new SimpleCursorAdapter(getActivity(), android.R.layout.simple_list_item_2,
                    null, new String[] {"word", "answer"}, to, 0)
            {
                @Override
                public View getView(int position, View convertView, ViewGroup parent)
                {
                    View view = super.getView(position, convertView, parent);

                    TextView word = (TextView) view.findViewById(android.R.id.text1);
                    TextViewCompat.setTextAppearance(word, android.R.style.TextAppearance_Medium);
                    word.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_green));
                    // Underscores are stripped from the shown word, so "r_ain" becomes "rain".
                    word.setText(word.getText().toString().replace("_", ""));

                    TextView answer = (TextView) view.findViewById(android.R.id.text2);
                    answer.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorAccent));

                    return view;
                }
            };

            setListAdapter(adapter);
            // initLoader on the activity's loader manager reuses a loader with this id if one
            // exists there, else creates it through onCreateLoader.
            getActivity().getSupportLoaderManager().initLoader(start, null, this);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public void onAttach(Activity context)
    {
        super.onAttach(context);

        if (context instanceof OnHistoryFragmentListener)
        {
            listener = (OnHistoryFragmentListener) context;
        }
        else
        {
            // Failing at attach exposes a wrong host at once rather than at the first tap.
            throw new RuntimeException(context.toString()
                    + " must implement onHistoryFragmentListener");
        }
    }

    @Override
    public void onDetach()
    {
        super.onDetach();

        listener = null;
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args)
    {
        // Neither id nor args are used; each loader reads through a new HistoryDao over the
        // database held in MainActivity.
        HistoryDao historyDao = new HistoryDao(MainActivity.db);
        return new DataCursorLoader(getActivity(), historyDao);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data)
    {
        // swapCursor hands back the old cursor without closing it, as the loader owns and closes
        // its cursors.
        adapter.swapCursor(data);
        // Hide empty view
        getListView().getEmptyView().setVisibility(View.INVISIBLE);
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader)
    {
        // Clear the data in the adapter.
        adapter.swapCursor(null);
    }

    @Override
    public void onListItemClick(ListView listView, View view, int position, long id)
    {
        // The id given is the row's _id from the cursor.
        listener.onHistoryItemSelected(id);
    }

    public interface OnHistoryFragmentListener
    {
        void onHistoryItemSelected(long id);
    }
}
