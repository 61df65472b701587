package ru.gardelix.russian.f;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.widget.Toast;

import java.util.ArrayList;

import ru.gardelix.russian.R;
import ru.gardelix.russian.dialog.AppDialogFragment;

/**
 * Useful methods for UI-related actions
 * 
 */
public class UiHelper {

	/**
	 * @return Returns true if version of Android OS < Honeycomb
	 */
	public static boolean isBeforeHoneycomb() {
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
			return true;
		} else {
			return false;
		}
	}
	
	/**
	 * @return Returns true if version of Android OS < Ice Cream Sandwich
	 */
	public static boolean isBeforeIceCreamSandwich() {
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Check if current Android version is supported by this application
	 * 
	 * @return Always true
	 */
	public static boolean isSupported() {
		return true;
	}

	public static void showToast(Context context, CharSequence text,
			int duration, int offsetX, int offsetY) {
		Toast toast = Toast.makeText(context, text, duration);
		// Offsets shift the toast from the screen centre, so 0, 0 centres it exactly.
		toast.setGravity(Gravity.CENTER, offsetX, offsetY);
		toast.show();
	}

	/**
	 * Показ диалогового окна как фрагмента
	 */
	public static void showInfoDialog(Context context, int dialogId, ArrayList params) {
		DialogFragment dialog = AppDialogFragment.newInstance(dialogId, params);
		// Only dialog 4 cannot be dismissed with Back or an outside tap. All other ids stay
		// cancelable.
		if (dialogId == 4) {
			dialog.setCancelable(false);
		}
		// Context must be a FragmentActivity, or the cast throws ClassCastException. Every dialog
		// shares the tag "InfoDialog".
		dialog.show(((FragmentActivity) context).getSupportFragmentManager(), "InfoDialog");
	}


	public static int bufferSize = 32;
	public static int maxItems = 10;
	public static boolean loggingEnabled;


	public static void applySlideTransition(Context context) {
		// The slide animation is applied only on Honeycomb and later. Context must be an Activity
		// there.
		if (!isBeforeHoneycomb()) {
			((Activity) context).overridePendingTransition(
					R.anim.fragment_slide_left_enter,
					R.anim.fragment_slide_left_exit);
		}
	}

}
