/*
 * Shows a help screen by inflating the help layout and rendering the string resource text_main as
 * HTML into its main text view. The hosting activity must implement OnHelpFragmentListener, or
 * attaching throws.
 */
package ru.gardelix.russian.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import ru.gardelix.russian.R;

public class HelpFragment extends Fragment
{
    private OnHelpFragmentListener listener;
    private int start;

    public HelpFragment()
    {
    }

    /**
     * Get instance fragment.
     * @param id int
     * @return new HelpFragment
     */
    public static HelpFragment newInstance(int id)
    {
        HelpFragment fragment = new HelpFragment();
        // Bundle for arguments.
        Bundle bundle = new Bundle();
        // The id goes into the arguments bundle rather than a field, because the framework keeps
        // arguments when it recreates the fragment through the empty constructor.
        bundle.putInt("start", id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Arguments are null only when the fragment was built with the constructor rather than
        // newInstance, and then start stays 0.
        if (getArguments() != null)
        {
            start = getArguments().getInt("start");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // With no parent container there is nowhere to show the view, so no view is created.
        if (container == null)
        {
            return null;
        }

        // false leaves attaching the view to the container to the fragment manager.
        View view = inflater.inflate(R.layout.fragment_help, container, false);

        // If finding the view or reading the string fails, the trace is printed and the layout is
        // still returned, without help text.
        try
        {
            TextView mHelpMain = (TextView) view.findViewById(R.id.text_help_main);
            // noinspection deprecation
            mHelpMain.setText(Html.fromHtml(getResources().getString(R.string.text_main)));
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        return view;
    }

    @Override
    public void onAttach(Activity context)
    {
        super.onAttach(context);

        // Attaching fails fast when the host does not implement the callback interface.
        if (context instanceof OnHelpFragmentListener)
        {
            listener = (OnHelpFragmentListener) context;
        }
        else
        {
            throw new RuntimeException(context.toString()
                    + " must implement onHelpFragmentListener");
        }
    }

    @Override
    public void onDetach()
    {
        super.onDetach();

        listener = null;
    }

    public interface OnHelpFragmentListener
    {
    }
}
