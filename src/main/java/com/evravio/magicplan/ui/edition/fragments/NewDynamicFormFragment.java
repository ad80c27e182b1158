/*
 * Screen for building and editing a dynamic form on top of FormFragment: onCreateView builds the
 * form from whichever argument applies, routes every field edit into the shared form session, and
 * adds a single Done action. Done requires a non-empty dynamic name, marks the session for saving
 * and leaves the activity; canCloseFragment then commits the session, saves in the background and
 * finishes, or, when cancelling, may remove the symbol added for this form. On tablets, closing
 * without saving first asks for confirmation and only closes after the user cancels that dialog.
 */
package com.evravio.magicplan.ui.edition.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;

import com.google.android.gms.tasks.Tasks;
import com.evravio.magicplan.R;
import com.evravio.magicplan.core.extensions.swig.CoreUtils;
import com.evravio.magicplan.core.swig.Field;
import com.evravio.magicplan.core.swig.SymbolManager;
import com.evravio.magicplan.core.swig.swig;
import com.evravio.magicplan.ui.base.BaseActivity;
import com.evravio.magicplan.ui.common.fragments.AlertDialogFragment;
import com.evravio.magicplan.ui.edition.interfaces.IFieldChangeListener;
import com.evravio.magicplan.util.DisplayInfoUtil;

public class NewDynamicFormFragment extends FormFragment {

	/**
	 * Set only by the tablet confirmation dialog's cancel; it lets the next canCloseFragment call
	 * close the screen and remove the added symbol.
	 */
	private boolean mCloseLandscapeFragment = false;
	public static final String EXTRA_DYNAMIC_FORM = "dynamicForm";
	public static final String EXTRA_FIELD_ID = "fieldID";
	public static final String EXTRA_SYMBOL_ID = "symbolID";
	public static final String EXTRA_CREATE_CUSTOM_ATTRIBUTE = "creationCustomAttribute";
	public static final String EXTRA_CURRENT_CATEGORY_ID = "currentCategoryID";

	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		setHasOptionsMenu(true);


        // 设置 toolbar title
        if(((BaseActivity)getLifecycleActivity()). getSupportActionBar() != null) {
			((BaseActivity)getLifecycleActivity()).getSupportActionBar().setTitle(R.string.Toolbar_Edit);
			((BaseActivity)getLifecycleActivity()).getSupportActionBar().setHomeButtonEnabled(false);
			((BaseActivity)getLifecycleActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(false);
		}

		// 获得 是否是 Dynamic Category
		boolean dynamicCategory = getArguments().getBoolean("dynamicCategory", false);
		boolean createCustomAttribute = getArguments().getBoolean(EXTRA_CREATE_CUSTOM_ATTRIBUTE, false);
		String symbolID = getArguments().getString(EXTRA_SYMBOL_ID );
		String categoryID = getArguments().getString(EXTRA_CURRENT_CATEGORY_ID);
		String fieldID = getArguments().getString(EXTRA_FIELD_ID);

		// A missing symbol ID becomes empty; with no other argument set, the form is then built
		// from an empty string, as for a custom attribute.
		symbolID = symbolID == null ? "" : symbolID;
		mDeleteOnCancel = getArguments().getBoolean("deleteOnCancel");

		mDynamicForm = CoreUtils.deserializeDynamicForm(getArguments().getSerializable(EXTRA_DYNAMIC_FORM));
		// 根据 category / 自定义属性 / fieldID / symbolID 创建表单
        if (dynamicCategory){
			mDynamicForm.buildForm(categoryID);
        } else if (createCustomAttribute) {
			mDynamicForm.buildForm("");
		} else if (fieldID != null && !fieldID.isEmpty()){
			mDynamicForm.buildForm(fieldID);
		} else {
			mDynamicForm.buildForm(symbolID);
		}

        // 定义 field change listener
		setListener(new IFieldChangeListener() {

		    // 如果改变
            // 根据Field ID 设置值为newValue，根据mFormSession 设置其值
			@Override
			public boolean canChange(Field field, String newValue) {
				// Applies each edit to the session immediately and redraws all cells; returning
				// true always accepts it.
				mDynamicForm.changeValue(mFormSession, field.getID(), swig.FormValueWithString( newValue ));
				updateAllCells( false );
				return true;
			}
			@Override
			public boolean canChange(Field field) {
				return true;
			}
		});

		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
		// Clearing any old items (should not be).
		menu.clear();
		ActionBar actionBar = null;
		if(getLifecycleActivity() != null){
			actionBar = ((BaseActivity) getLifecycleActivity()).getSupportActionBar();
		}

		if(actionBar != null){
			actionBar.setDisplayHomeAsUpEnabled(true);
            // if close icon true
			if(getLifecycleActivity().getIntent().hasExtra("EXTRA_CLOSE_ICON")){
				getParentActivity().setToolbarCloseIcon();
			}
		}


		// Item ID 0 is what onOptionsItemSelected matches to call onDone.
		MenuItem item = menu.add(0, 0, 0, R.string.Done);
		item.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
	}

	// 绑定menu点击事件 只有一个点击事件 id = 0
	@Override
	public boolean onOptionsItemSelected(@NonNull MenuItem item) {
		if(item.getItemId() == 0) {
			onDone();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}


	/**
	 * 当 点击点击事件时
	 */
	public void onDone() {
	    // 如果name 有值 初始化 mShouldSave = true;
		// 没有值 弹出 需要名字 alert Dialog
        if (!mFormSession.getValue(swig.getFieldDynamicCurrentName()).asString().isEmpty()) {
            // The flag is read by canCloseFragment, which then commits the session and saves
            // instead of discarding.
            mShouldSave = true;

            Intent intent = new Intent();
            // The caller receives the ID of the object being edited under objectID.
            intent.putExtra("objectID", mDynamicForm.getExistingID());
            this.getLifecycleActivity().setResult(Activity.RESULT_OK, intent);
            this.getLifecycleActivity().onBackPressed();
            getParentActivity().startAnimCloseToBottom();
        } else {
            missingNameAlertView();
        }
	}

	/**
	 * 关闭当前 的 fragment
	 */
	@Override
	public boolean canCloseFragment() {
		// An unfinished session keeps the screen open regardless of the other flags.
		if (!isSessionFinished()) {
			return false;
		}

		boolean hasTablet = (DisplayInfoUtil.getDeviceType() == DisplayInfoUtil.TYPE_TABLET ? true : false);

        // dynamic 显示后 按下 done button
		if ( mShouldSave ) {

			// Clear changes
			mFormSession.clearInjectedValues();
			mFormSession.commit();
            // save in background
			Tasks.call(AsyncTask.THREAD_POOL_EXECUTOR, () -> {
				mDynamicForm.save();
				return null;
			});

			// Resetting the flag means a second close call does not save again.
			mShouldSave = false;
			getLifecycleActivity().setResult(Activity.RESULT_OK, new Intent().putExtra("objectID", mDynamicForm.getExistingID()));
			getLifecycleActivity().finish();
			return true;

		} else if ( mDeleteOnCancel ) {
			// Remove a symbol that could have been added
            // 如果是 tablet 设备 只在 mCloseLandscapeFragment 时 移除 symbol
			if(hasTablet) {
				// On a tablet the symbol is removed only after the confirmation dialog was
				// cancelled, since the first close attempt may still end in Done.
				if (mCloseLandscapeFragment){
					SymbolManager.get().removeSymbol(mDynamicForm.getExistingID());
				}
			}
            else {
				SymbolManager.get().removeSymbol(mDynamicForm.getExistingID());
			}
		}
		if (hasTablet) {
			// The first close attempt on a tablet shows a dialog and returns false; Done there
			// runs onDone, while Cancel sets the flag and goes back again, so the second attempt
			// removes the symbol if needed and returns true.
			if (!mCloseLandscapeFragment) {
				AlertDialogFragment alertDialogFragment = new AlertDialogFragment();
				alertDialogFragment.setListener(new AlertDialogFragment.Listener() {
					@Override
					public void onOk() {
						onDone();
					}

					@Override
					public void onCancel() {
						mCloseLandscapeFragment = true;
						getLifecycleActivity().onBackPressed();
					}
				});

				Bundle b = new Bundle();
				b.putString("Message", getString(R.string.Toolbar_Edit));
				b.putString("Cancel", getString(R.string.Cancel));
				b.putString("OK", getString(R.string.Done));

				alertDialogFragment.setArguments(b);
				alertDialogFragment.show(getLifecycleActivity().getSupportFragmentManager(), null);

				// Always false at this point, because the dialog callbacks run later.
				return mCloseLandscapeFragment;
			}
		}
		
		return true;
	}

	/**
	 * 当用户点击 Done 按钮 但是title 名称缺失时 (必须指定名称)
	 */
	public void missingNameAlertView(){
		// Both callbacks do nothing, so the dialog only informs and the form stays open for the
		// name to be entered.
		AlertDialogFragment alertDialogFragment = new AlertDialogFragment();
		alertDialogFragment.setListener(new AlertDialogFragment.Listener() {
			@Override
			public void onOk() {
				// nothing
			}

			@Override
			public void onCancel() {
				// nothing
			}
		});

		Bundle b = new Bundle();
		b.putString("Message", getString(R.string.MustSpecifyName));
		b.putString("OK", getString(R.string.OK));

		alertDialogFragment.setArguments(b);
		alertDialogFragment.show(getLifecycleActivity().getSupportFragmentManager(), null);
	}
}
