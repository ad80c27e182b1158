package com.evravio.magicplan.ui.edition.fragments;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.evravio.magicplan.R;
import com.evravio.magicplan.core.extensions.swig.CoreUtils;
import com.evravio.magicplan.core.swig.Field;
import com.evravio.magicplan.core.swig.FormSession;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * Time dialog. It reads the session value as "HH:mm:ss" and reports the picked time in the same
 * format. Delete reports an empty string.
 */
public class FormTimeFragment extends DialogFragment {


	public static final String KEY_FIELD ="field";
	public static final String KEY_FORMSESSION = "formSession";


	Field mField;
	Listener mListener;
	TimePicker mTimePicker;
	
	public static interface Listener {
		/**
		 * Called when the value is changed
		 * 
		 * @param newDate new value of the field
		 */
		public boolean changeValue(String newDate);
	}
	
	/**
	 * Set the listener for the field (if needed).
	 * 
	 * @param listener
	 */
	public void setListener( Listener listener ) {
		mListener = listener;
	}

	/**
	 * 创建时间对话框
	 * 参数 : 传入的 Field 与 FormSession 用来获取当前值
	 * 点击按钮时 通过 Listener 返回新值
	 */
	@NonNull
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {

		// Field and FormSession come from the arguments.
		mField = CoreUtils.deserializeField(getArguments().getSerializable(KEY_FIELD));
		FormSession formSession = CoreUtils.deserializeFormSession(getArguments().getSerializable(KEY_FORMSESSION));


		Context contextThemeWrapper = new ContextThemeWrapper(getActivity(), R.style.AppBaseTheme);
		// Creating dialog
		// 创建 对话框
		AlertDialog.Builder builder = new AlertDialog.Builder(contextThemeWrapper);
		// Getting the layout inflater to inflate the view in an alert dialog.
		LayoutInflater inflater = (LayoutInflater) this.getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// inflating and set the layout for the dialog
		// Pass null as the parent view because its going in the dialog layout
		View view = inflater.inflate(R.layout.fragment_form_time, null);
		builder.setView(view);
		mTimePicker = (TimePicker) view.findViewById(R.id.timePicker1);
		String date = formSession.getValue(mField.getID()).asString();
		// Starts at the current time, so an empty or unparsable saved value shows now.
		Date oldDate = new Date();;
		try{
			SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm:ss");
			oldDate = dateFormat.parse(date);
		}
		catch (Exception ignored) {

		}

		GregorianCalendar dateCal =  (GregorianCalendar) GregorianCalendar.getInstance();
		// Only HOUR_OF_DAY and MINUTE are read afterwards, so the date part of the parsed value
		// has no effect.
		dateCal.setTime(oldDate);
		// HOUR_OF_DAY is 0-23, matching the picker's 24-hour value.
		mTimePicker.setCurrentHour(dateCal.get(Calendar.HOUR_OF_DAY));
		mTimePicker.setCurrentMinute(dateCal.get(Calendar.MINUTE));

		builder.setPositiveButton(R.string.Done, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				if(mListener != null){
					// Only the time is formatted, so the fixed date never reaches the output.
					// Seconds are always 00 because the picker has only hours and minutes. For
					// example, 14 and 5 give "14:05:00".
					@SuppressWarnings("deprecation")
					Date date = new GregorianCalendar(2000, 1, 1, mTimePicker.getCurrentHour(), mTimePicker.getCurrentMinute()).getTime();
					try{
						SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm:ss");
						mListener.changeValue(dateFormat.format(date));
					}
					catch (Exception e) {

						// A formatting failure sends an empty string, the same value Delete sends.
						mListener.changeValue("");
					}
				}
			}
		});
		// No listener, so Cancel only dismisses and the value stays unchanged.
		builder.setNegativeButton(R.string.Cancel, null);
		builder.setNeutralButton(R.string.Toolbar_Delete,  new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				if(mListener != null){
					// Delete clears the field by sending an empty string.
					mListener.changeValue("");
				}
			}
		});

		return builder.create();
	}

}
