/*
 * Builds one of several alert dialogs chosen by an integer id, together with a serializable list
 * of parameters whose content depends on that id. newInstance packs id and list into the fragment
 * arguments, onCreateDialog reads them back and picks icon, title, body and buttons for that id,
 * and the fragment itself handles button presses in onClick, where the same stored id decides what
 * the host activity does. The host activity is captured in onAttach and used for inflating
 * layouts, colors and results, so onAttach must run before onCreateDialog, which the fragment
 * lifecycle provides. Any exception while building is only printed, and a dialog is still returned
 * from whatever the builder holds.
 */
package ru.gardelix.russian.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.TextViewCompat;
import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

import ru.gardelix.russian.DictationActivity;
import ru.gardelix.russian.MainActivity;
import ru.gardelix.russian.R;
import ru.gardelix.russian.e.RuleDao;
import ru.gardelix.russian.f.UiHelper;

public class AppDialogFragment extends DialogFragment implements DialogInterface.OnClickListener
{
    /**
     * Host activity saved in onAttach; used to inflate the dialog views, resolve colors and, in
     * onClick, to set a result and go back.
     */
    private Activity activity;
    /**
     * Arguments list read in onCreateDialog: for id 3 its first element is a rule id as a Long,
     * for id 4 its elements are maps with keys "answer_dialog" and "date" shown as list rows, for
     * id 5 its first element is a map with rule name and answer counts.
     */
    private ArrayList params;
    /**
     * Kept as a field so onClick can tell which dialog the pressed button belongs to.
     */
    private int dialogId;
    // titles for dialog
    private int[] titleResIds = new int[] {
            0,
            R.string.menu_top_exit,
            R.string.app_name,
            R.string.dialog_dictation_title_rule,
            R.string.dialog_dictation_title_result,
            R.string.dialog_dictation_title_result
    };

    /**
     * Arguments go into a Bundle rather than fields so they survive the system recreating the
     * fragment; the list is stored as a Serializable, so its elements must be serializable too.
     */
    public static AppDialogFragment newInstance(int id, ArrayList param)
    {
        AppDialogFragment fragment = new AppDialogFragment();
        // Bundle for arguments.
        Bundle bundle = new Bundle();
        bundle.putInt("dialog_id", id);
        bundle.putSerializable("params", param);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        try
        {
            // Both values are reread from the arguments on every creation, so a recreated dialog
            // rebuilds the same content.
            dialogId = getArguments().getInt("dialog_id");
            params = (ArrayList) getArguments().getSerializable("params");
            if (UiHelper.loggingEnabled)
            {
                Log.i("mParams", params + "");
            }

            // The id also indexes titleResIds, so id 2 takes app_name and ids 4 and 5 share one
            // title; no case handles 0, and any id outside 1 to 5 reaches default and yields a
            // dialog with nothing set on it.
            switch (dialogId)
            {
                // exit dialog
                case 1:
                    builder.setIcon(R.mipmap.ic_launcher);
                    builder.setTitle(titleResIds[dialogId]);
                    builder.setMessage(R.string.dialog_main_exit);
                    // Both buttons report to this fragment's onClick, where only the positive one
                    // leads to an action.
                    builder.setPositiveButton(R.string.text_yes, this);
                    builder.setNegativeButton(R.string.text_no, this);

                    break;
                // help dialog
                case 2:
                    // Inflated with a null parent because the AlertDialog supplies the container
                    // through setView.
                    View viewHelp = activity.getLayoutInflater().inflate(R.layout.dialog_help, null);
                    TextView mHelpText = (TextView) viewHelp.findViewById(R.id.text_help);
                    // LinkMovementMethod makes the links in the HTML help text react to taps;
                    // without it they would only render.
                    mHelpText.setMovementMethod(LinkMovementMethod.getInstance());
                    // noinspection deprecation
                    mHelpText.setText(Html.fromHtml(getResources().getString(R.string.text_help)));

                    builder.setIcon(R.mipmap.ic_launcher);
                    // Title is the app name, a space and the literal suffix, giving a string of
                    // the form "<app name> 1.1".
                    builder.setTitle(String.format("%s %s", getResources().getString(titleResIds[dialogId]),
                                                                    "1.1"));
                    builder.setView(viewHelp);
                    builder.setPositiveButton(R.string.text_ok, this);

                    break;
                // rule dialog
                case 3:
                    // With an empty list the builder stays bare and the dialog shows without
                    // title, view or buttons.
                    if (!params.isEmpty())
                    {
                        // params.get(0) must be a Long; the cast unboxes it, so another element
                        // type throws ClassCastException, which the outer catch prints.
                        RuleDao ruleDao = new RuleDao(MainActivity.db,
                                                                (long) params.get(0));

                        View viewWeb = activity.getLayoutInflater().inflate(R.layout.dialog_help_web, null);
                        WebView mHelpTextWeb = (WebView) viewWeb.findViewById(R.id.text_help);
                        // A transparent background lets the dialog's own background show behind
                        // the rule HTML.
                        mHelpTextWeb.setBackgroundColor(Color.TRANSPARENT);
                        // The rule text is loaded as UTF-8 HTML with empty base and history URLs.
                        mHelpTextWeb.loadDataWithBaseURL("", ruleDao.rule,
                                                                        "text/html", "UTF-8", "");
                        builder.setIcon(R.mipmap.ic_launcher);
                        builder.setTitle(titleResIds[dialogId]);
                        builder.setView(viewWeb);
                        builder.setPositiveButton(R.string.text_ok, this);
                    }

                    break;
                // results dialog
                case 4:
                    if (!params.isEmpty())
                    {
                        // The footer with the right and wrong counts is a separate view so it can
                        // be appended below the list rows.
                        View viewResult = activity.getLayoutInflater().inflate(R.layout.dialog_dictation_result, null);
                        View footerResult = activity.getLayoutInflater().inflate(R.layout.dialog_dictation_result_footer, null);
                        ListView mDictationResultList = (ListView) viewResult.findViewById(R.id.list_dictation_result);
                        TextView mDictationRightPoints = (TextView) footerResult.findViewById(R.id.text_dictation_right);
                        TextView mDictationWrongPoints = (TextView) footerResult.findViewById(R.id.text_dictation_wrong);
                        // simple adapter
                        SimpleAdapter adapter = new SimpleAdapter(activity, params,
                                (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) ?
                                        android.R.layout.simple_expandable_list_item_2 :
                                        android.R.layout.simple_list_item_2,
                                new String[]{"answer_dialog", "date"},
                                new int[]{android.R.id.text1, android.R.id.text2});
                        // Replaces default binding: the "answer_dialog" value must be a String[]
                        // holding the text and a flag, while the "date" value can be any object
                        // and is shown through toString.
                        adapter.setViewBinder(new SimpleAdapter.ViewBinder() {
                            @Override
                            public boolean setViewValue(View view, Object data, String textRepresentation) {
                                try
                                {
                                    switch (view.getId())
                                    {
                                        case android.R.id.text1:
                                            TextView result = (TextView) view;
                                            String[] temp = (String[]) data;
                                            // temp[0] is shown and temp[1] picks the color: "1"
                                            // gives green, anything else the accent color, so
                                            // {"word", "0"} shows "word" in the accent color.
                                            if (temp.length > 0)
                                            {
                                                result.setText(temp[0]);
                                                TextViewCompat.setTextAppearance(result, android.R.style.TextAppearance_Medium);
                                                result.setTextColor(ContextCompat.getColor(activity,
                                                        temp[1].equals("1") ? R.color.color_green : R.color.colorAccent));
                                            }
                                            // Returning true tells SimpleAdapter the view is
                                            // bound; false, for other views or on error, lets it
                                            // fall back to its own binding.
                                            return true;
                                        case android.R.id.text2:
                                            TextView date = (TextView) view;
                                            date.setText(data.toString());
                                            return true;
                                        default: return false;
                                    }
                                }
                                catch (Exception e)
                                {
                                    e.printStackTrace();
                                    return false;
                                }
                            }
                        });

                        // Counts come from static fields of DictationActivity, not from params, so
                        // they show whatever that activity last stored there.
                        mDictationRightPoints.setText(String.valueOf(DictationActivity.rightCount));
                        mDictationWrongPoints.setText(String.valueOf(DictationActivity.wrongCount));

                        // The footer is added before the adapter is set, which older platform
                        // versions require.
                        mDictationResultList.addFooterView(footerResult);
                        mDictationResultList.setAdapter(adapter);

                        builder.setIcon(R.mipmap.ic_launcher);
                        builder.setTitle(titleResIds[dialogId]);
                        builder.setView(viewResult);
                        builder.setPositiveButton(R.string.text_ok, this);
                    }

                    break;
                // detailed results dialog
                case 5:
                    if (!params.isEmpty())
                    {
                        // First element must be a HashMap; its values are cast to CharSequence, so
                        // they must be strings or other text.
                        HashMap current = (HashMap) params.get(0);
                        View viewResultDetails = activity.getLayoutInflater().inflate(R.layout.dialog_results, null);
                        TextView mResultName = (TextView) viewResultDetails.findViewById(R.id.text_results_name);
                        TextView mResultRight = (TextView) viewResultDetails.findViewById(R.id.text_results_right);
                        TextView mResultWrong = (TextView) viewResultDetails.findViewById(R.id.text_results_wrong);

                        // Without "rule_name" the three text views keep the text from the layout.
                        if (current.containsKey("rule_name"))
                        {
                            mResultName.setText((CharSequence) current.get("rule_name"));
                            mResultRight.setText((CharSequence) current.get("right_answers"));
                            mResultWrong.setText((CharSequence) current.get("wrong_answers"));
                        }

                        builder.setIcon(R.mipmap.ic_launcher);
                        builder.setTitle(titleResIds[dialogId]);
                        builder.setView(viewResultDetails);
                        builder.setPositiveButton(R.string.text_ok, this);
                    }
                default:
                    break;
            }
        }
        catch (Exception e)
        {
            // Errors are only printed; the dialog created from the partly filled builder is still
            // returned.
            e.printStackTrace();
        }

        return builder.create();
    }

    @Override
    public void onAttach(Activity context)
    {
        super.onAttach(context);
        // Stored for use in onCreateDialog and onClick.
        activity = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        // Negative presses, and positive presses in the help, rule and detail dialogs, do nothing
        // here beyond the dialog's usual dismissal.
        if (which == Dialog.BUTTON_POSITIVE)
        {
            try
            {
                switch (dialogId)
                {
                    // exit dialog
                    case 1:
                        // Result code 100 is set before going back, so it reaches the activity
                        // that started this one for a result.
                        activity.setResult(100);
                        activity.onBackPressed();

                        break;
                    // results dialog
                    case 4:
                        // Going back after the result dialog leaves the host activity as a back
                        // press would.
                        activity.onBackPressed();

                        break;
                    default:
                        break;
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }

    /**
     * These overrides only call super and add no handling.
     */
    @Override
    public void onCancel(DialogInterface dialog)
    {
        super.onCancel(dialog);
    }

    @Override
    public void onDismiss(DialogInterface dialog)
    {
        super.onDismiss(dialog);
    }
}
