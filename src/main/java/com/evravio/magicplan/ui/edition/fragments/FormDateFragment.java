/*
 * Edits a form date field in a themed dialog built around a DatePicker: the field and session come
 * from the fragment arguments, the session's stored value seeds the picker, and the buttons report
 * back through Listener. Done sends the picked day as a yyyy-MM-dd string, Delete sends an empty
 * string, and Cancel sends nothing.
 */
package com.evravio.magicplan.ui.edition.fragments;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;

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

public class FormDateFragment extends DialogFragment {


	Field mField;
	Listener mListener;
	DatePicker mDatePicker;
	
	/**
	 * 日期选择器的 Listener
	 */
	public static interface Listener {
		public boolean changeValue(String newDate);
	}

	/**
	 * 设置 自定义Listener
	 * 
	 * @param listener 监听器
	 */
	public void setListener(Listener listener) {
		this.mListener = listener;
	}



	/**
	 * 创建日期对话框
	 * 参数 : 传入的 Field 与 FormSession 用来获取当前值
	 * 点击按钮时 通过 Listener 返回新值
	 */
	@NonNull
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {

		// 从参数中获取 Field 与 FormSession
		mField = CoreUtils.deserializeField(getArguments().getSerializable("field"));
		// The session is used only here, to read the field's current value before the picker is
		// shown.
		FormSession formSession = CoreUtils.deserializeFormSession(getArguments().getSerializable("formSession"));

		// 重新封装 上下文 AppBaseTheme 传递 context
		Context contextThemeWrapper = new ContextThemeWrapper(getActivity(), R.style.AppBaseTheme);
		AlertDialog.Builder builder = new AlertDialog.Builder(contextThemeWrapper);
		LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // view of dialog ,a dialog layout
		View view = inflater.inflate(R.layout.fragment_form_date, null);
		builder.setView(view);
		mDatePicker = (DatePicker) view.findViewById(R.id.datePicker1);
		// 从 formSession 获取 当前预设的日期
		String date = formSession.getValue(mField.getID()).asString();
		// Starts as the current moment, so an empty or unparsable stored value leaves the picker
		// on today; the parse failure is swallowed.
		Date oldDate = new Date();;
		try{
			// 日期格式
			SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
			// 字符串 转 成时间 date
			oldDate = dateFormat.parse(date);
		}
		catch (Exception ignored) {

		}
		// 利用格列高利日历 设置 date
		GregorianCalendar dateCal =  (GregorianCalendar) GregorianCalendar.getInstance();
		dateCal.setTime(oldDate);
		// Calendar.MONTH and DatePicker both count months from 0, so the month passes through
		// without adjustment.
		mDatePicker.updateDate(dateCal.get(Calendar.YEAR), dateCal.get(Calendar.MONTH), dateCal.get(Calendar.DAY_OF_MONTH));
		
		builder.setPositiveButton(R.string.Done, new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// With no listener set, Done closes the dialog without reporting anything.
				if(mListener != null){
					// Rebuilds a date at local midnight from the picker's fields; since the
					// pattern holds only year, month and day, the time part never reaches the
					// string.
					Date date = new GregorianCalendar(mDatePicker.getYear(), mDatePicker.getMonth(), mDatePicker.getDayOfMonth()).getTime();
					try{
						SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
						mListener.changeValue(dateFormat.format(date));
					}
					catch (Exception e) {
						// Any formatting failure reports an empty string, the same value Delete
						// uses to clear the field.
						mListener.changeValue("");
					}
				}
			}
		});
		builder.setNegativeButton(R.string.Cancel, null);
		builder.setNeutralButton(R.string.Toolbar_Delete,  new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				if(mListener != null){
					mListener.changeValue("");
				}
			}
		});
		
		// 通过builder 直接创建日期Dialog
		return builder.create();
	}

}
