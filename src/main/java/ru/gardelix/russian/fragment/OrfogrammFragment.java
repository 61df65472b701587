/*
 * Lists the spelling rules in a list view and reports a tapped row to the host activity.
 * onActivityCreated builds a cursor adapter and starts a loader whose id is start. onCreateLoader
 * then builds a DataCursorLoader over a RuleDao on MainActivity.db, and onLoadFinished swaps the
 * loaded cursor into the adapter. The adapter must exist before initLoader, because the callbacks
 * that use it may run as soon as the loader is started. The hosting activity must implement
 * OnOrfogrammFragmentListener, or attaching throws.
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
import ru.gardelix.russian.e.RuleDao;
import ru.gardelix.russian.database.DataCursorLoader;

public class OrfogrammFragment extends ListFragment
        implements LoaderManager.LoaderCallbacks<Cursor>
{
    private OnOrfogrammFragmentListener listener;
    private SimpleCursorAdapter adapter;
    private int start;

    public OrfogrammFragment()
    {
    }

    /**
     * Get instance fragment.
     * @param id int
     * @return new OrfogrammFragment
     */
    public static OrfogrammFragment newInstance(int id)
    {
        OrfogrammFragment fragment = new OrfogrammFragment();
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
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // false leaves attaching the view to the container to the fragment manager.
        return inflater.inflate(R.layout.fragment_orfogramm_list, container, false);
    }

    @Override
    public void onActivityCreated(Bundle bundle)
    {
        super.onActivityCreated(bundle);

        try
        {
            int[] to = new int[] { android.R.id.text1 };
            // The adapter starts with a null cursor until the loader delivers one. Flags 0 turns
            // off auto-requery and content-observer registration, so fresh data arrives only
            // through the loader.
            adapter = new SimpleCursorAdapter(getActivity(), android.R.layout.simple_list_item_1,
                    null, RuleDao.COLUMNS, to, 0)
            {
                @Override
                public View getView(int position, View convertView, ViewGroup parent)
                {
                    // Each row is restyled after the base adapter has bound its text. The colour
                    // is set after the text appearance because applying an appearance can replace
                    // the text colour.
                    View view = super.getView(position, convertView, parent);

                    TextView orfogramm = (TextView) view.findViewById(android.R.id.text1);
                    TextViewCompat.setTextAppearance(orfogramm, android.R.style.TextAppearance_Medium);
                    orfogramm.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_primary_text));

                    return view;
                }
            };

            setListAdapter(adapter);
            // The loader is registered with the activity's loader manager under the id start. If a
            // loader with that id already exists there, it is reused rather than created again.
            // The adapter is set just before this, so a result delivered at once can be swapped
            // in.
            getActivity().getSupportLoaderManager().initLoader(start, null, this);
        }
        catch (Exception e)
        {
            // Any failure while building the adapter or starting the loader is only printed, which
            // leaves the list without data.
            e.printStackTrace();
        }
    }

    @Override
    public void onAttach(Activity context)
    {
        super.onAttach(context);

        // Attaching fails fast when the host does not implement the callback interface, because
        // onListItemClick relies on listener.
        if (context instanceof OnOrfogrammFragmentListener)
        {
            listener = (OnOrfogrammFragmentListener) context;
        }
        else
        {
            throw new RuntimeException(context.toString()
                    + " must implement onOrfogrammFragmentListener");
        }
    }

    @Override
    public void onDetach()
    {
        super.onDetach();

        // Clearing the reference on detach stops the fragment from holding on to the activity.
        listener = null;
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args)
    {
        // The id and args are ignored, so every loader this fragment creates reads the same rule
        // data.
        RuleDao ruleDao = new RuleDao(MainActivity.db);
        return new DataCursorLoader(getActivity(), ruleDao);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data)
    {
        // swapCursor, unlike changeCursor, does not close the previous cursor; it only replaces
        // what the list shows.
        adapter.swapCursor(data);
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
        // For a cursor adapter, id is the value of the row's _id column, not the position, so the
        // host receives the database id of the tapped rule.
        listener.onOrfogrammItemSelected(id);
    }

    public interface OnOrfogrammFragmentListener
    {
        void onOrfogrammItemSelected(long id);
    }
}
