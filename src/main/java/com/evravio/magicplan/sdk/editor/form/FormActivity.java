/*
 * Builds a scrollable editing form for one symbol instance and writes every edit into a
 * FormSession, which holds the values until the activity closes. onCreate reads the intent extras
 * and asks the session to fill mFields. It then waits for the first layout pass that has a real
 * width before inflating a header and one cell per field, measuring each cell. After any value
 * changes, updateAll re-evaluates each field's condition to show or collapse its cell, refreshes
 * per-cell updaters and the changed/locked badge, and redraws the symbol preview. Leaving through
 * back or up moves focus off any editor first, then commits the session and sets the activity
 * result.
 */
package com.evravio.magicplan.sdk.editor.form;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import androidx.fragment.app.Fragment;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.evravio.magicplan.R;
import com.evravio.magicplan.core.editor.form.FormSession;
import com.evravio.magicplan.ui.help.activities.HelpBaseActivity;
import com.evravio.magicplan.core.model.form.Field;
import com.evravio.magicplan.core.model.form.SymbolInstance;
import com.evravio.magicplan.core.symbols.Symbol;
import com.evravio.magicplan.sdk.symbols.SymbolView;
import com.evravio.magicplan.util.DisplayInfoUtil;
import com.evravio.magicplan.util.FragmentsSliderUtil;
import com.evravio.magicplan.sdk.util.ImagePicker;
import com.evravio.magicplan.util.Preferences;
import com.evravio.magicplan.util.Storage;
import com.evravio.magicplan.util.Utils;
import com.evravio.magicplan.ui.common.fragments.AlertDialogFragment;
import com.evravio.magicplan.core.rendering.ImageLoader;

import java.io.File;
import java.util.ArrayList;

public class FormActivity extends HelpBaseActivity {

    /**
     * Directory name under the plans directory where this form's image files are stored and looked
     * up.
     */
    protected String mBasePath;
    /**
     * The instance being edited; mandatory, since onCreate throws when it is absent.
     */
    protected SymbolInstance mSymbolInstance;
    /**
     * Holds the working values, conditions and permissions for the edit; taken from the intent if
     * supplied, otherwise created empty in onCreate.
     */
    protected FormSession mFormSession;
    /**
     * Fields to display, filled by FormSession.prepareForEdit; index i here matches index i in
     * mCells.
     */
    protected ArrayList<Field> mFields;
    protected Symbol mSymbol;
    /**
     * Preview in the header; set only when a header is added, so it may stay null.
     */
    protected SymbolView mSymbolView;

    /**
     * When non-null, sent back as the result data with RESULT_OK on back press, even if the commit
     * reported no change.
     */
    Intent mReturnedIntent;

    /**
     * Pairs a cell's root view with an optional callback that updateAll runs after every change,
     * for cells whose display must be recomputed from the session value.
     */
    static class FieldUI {
        interface Updater {
            public void update();
        }

        FieldUI(View v, Updater u) {
            mView = v;
            mUpdater = u;
        }

        View mView;
        Updater mUpdater;
    }

    /**
     * Per-field layout state: whether the cell is currently expanded and its full height measured
     * at creation, which is the target when it expands again.
     */
    static class CellInfo {
        FieldUI mFieldUI;
        boolean mVisible;
        int mHeight;
    }

    /**
     * Built once on the first usable layout pass; null until then, so updateAll must not run
     * before it exists.
     */
    ArrayList<CellInfo> mCells;

    /**
     * Optional external veto consulted by the list, date, time and distance cells: the
     * one-argument form decides whether the editor may open, the two-argument form whether a
     * specific new raw value may be stored.
     */
    public static interface Listener {
        boolean canChange(Field field, String newValue);
        boolean canChange(Field field);
    }

    protected Listener mListener;

    public void setListener(Listener l) {
        mListener = l;
    }

    /**
     * Field whose image picker is open; onActivityResult writes the picked file into it, so it is
     * saved across recreation.
     */
    protected Field mSelectedField;

    /**
     * Request code used for the image picker and matched in onActivityResult.
     */
    final int PICK_IMAGE = 100;

//region Initialization

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Keeps the picker's target field if the activity is destroyed while the picker is in
        // front.
        outState.putSerializable("mSelectedField", mSelectedField);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Restore the target field before anything else so a pending picker result can still be
        // applied.
        if (savedInstanceState != null) {
            mSelectedField = (Field) savedInstanceState.getSerializable("mSelectedField");
        }

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        setContentView(R.layout.activity_form_editor);

        final LinearLayout cellsLayout = findViewById(R.id.scrollViewContent);

        // Reads the extras first so the null checks below see the values passed in.
        retrieveParameters();

        if (mFormSession == null) {
            mFormSession = new FormSession();
        }

        // Both values are needed: the instance supplies the symbol and fields, and the base path
        // locates images.
        if (mSymbolInstance == null || mBasePath == null) {
            throw new IllegalArgumentException("Missing at least one mandatory argument: symbolInstance, basePath");
        }

        mSymbol = mSymbolInstance.getSymbol();

        mFields = new ArrayList<>();
        // Fills mFields from the instance; the session keeps the values these fields edit.
        mFormSession.prepareForEdit(mSymbolInstance, mFields);

        ViewTreeObserver vto = cellsLayout.getViewTreeObserver();
        // Cells are built inside a layout listener because measuring them needs the container's
        // real width, which is zero before the first layout.
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            @SuppressWarnings("deprecation")
            public void onGlobalLayout() {
                // Passes that report a zero width are skipped and the listener stays attached
                // until a pass with a width arrives.
                if (cellsLayout.getWidth() > 0) {
                    // Guards against building the cells a second time if the callback runs again.
                    if (mCells == null) {
                        mCells = new ArrayList<CellInfo>(mFields.size());
                        if (mFields != null) {
                            if (mSymbol != null) {
                                addHeader(cellsLayout);
                            }
                            for (int i = 0; i < mFields.size(); ++i) {
                                final Field field = mFields.get(i);
                                FieldUI fieldUI = addField(field, i, cellsLayout);
                                View cellView = fieldUI.mView;

                                // Width is fixed to the container and height left unconstrained,
                                // so the measured height is the cell's full natural height at this
                                // width.
                                cellView.measure(
                                        View.MeasureSpec.makeMeasureSpec(cellsLayout.getWidth(),
                                                View.MeasureSpec.EXACTLY),
                                        View.MeasureSpec.makeMeasureSpec(cellsLayout.getHeight(),
                                                View.MeasureSpec.UNSPECIFIED));
                                int heightMeasureSpec = cellView.getMeasuredHeight();

                                CellInfo ci = new CellInfo();
                                ci.mFieldUI = fieldUI;
                                ci.mVisible = true;
                                // Stored height is what updateAll animates toward; for example, a
                                // 120px cell expanding is 60px tall halfway through (t = 0.5).
                                ci.mHeight = heightMeasureSpec;
                                mCells.add(ci);
                            }
                        }
                        // Applies the initial visibility of conditional fields at once, without
                        // animation.
                        updateAll(false);
                    }

                    ViewTreeObserver obs = cellsLayout.getViewTreeObserver();
                    // Built only once, so the listener is detached after the first pass with a
                    // nonzero width.
                    obs.removeGlobalOnLayoutListener(this);
                }

            }
        });
    }

    /**
     * Overridable hook that reads the three intent extras; the form session extra is optional.
     */
    protected void retrieveParameters() {
        mBasePath = (String) getIntent().getSerializableExtra("basePath");
        mSymbolInstance = (SymbolInstance) getIntent().getSerializableExtra("symbolInstance");

        mFormSession =  (FormSession) getIntent().getSerializableExtra("formSession");
    }

    @Override
    public void onBackPressed() {
        // Moving focus to the dummy view makes a focused number field lose focus, which runs its
        // validation and stores its value before the commit below.
        View dummyView = findViewById(R.id.dummyView);
        dummyView.requestFocus();

        // commit the changes, if any
        boolean changed = mFormSession.commitEdit();
        // RESULT_OK is reported when the commit changed anything or a result intent has been set;
        // otherwise the caller sees a cancel.
        if (changed || mReturnedIntent != null) {
            setResult(Activity.RESULT_OK, mReturnedIntent);
        }
        else {
            setResult(Activity.RESULT_CANCELED);
        }

        super.onBackPressed();
    }

//endregion

//region Dynamic updates

    void updateAll(boolean animate) {
        for (int i = 0; i < mFields.size(); ++i) {
            final Field field = mFields.get(i);
            final CellInfo ci = mCells.get(i);

            // The session's condition decides visibility; only a change from the stored mVisible
            // state starts an animation, so repeated calls leave stable cells alone.
            if (mFormSession.evaluateCondition(field)) {
                if (!ci.mVisible) {
                    ci.mVisible = true;
                    final float h0 = ci.mHeight;
                    // Grows the cell from 0 to its measured height by replacing its layout params
                    // on each frame; with animate false the duration is 0 and it jumps to full
                    // height.
                    Animation anim = new Animation() {
                        @Override
                        protected void applyTransformation(float t, Transformation tr) {
                            super.applyTransformation(t, tr);
                            ci.mFieldUI.mView.setLayoutParams(
                                    new LinearLayout.LayoutParams(
                                            ViewGroup.LayoutParams.MATCH_PARENT,
                                            (int) (h0*t)));
                        }
                    };
                    anim.setDuration(animate ? 250 : 0);
                    ci.mFieldUI.mView.startAnimation(anim);
                }
            }
            else {
                if (ci.mVisible) {
                    ci.mVisible = false;
                    final float h0 = ci.mHeight;
                    // Collapsing without animation sets the height to 0 directly instead of
                    // running a zero-length animation.
                    if (animate) {
                        Animation anim = new Animation() {
                            @Override
                            protected void applyTransformation(float t, Transformation tr) {
                                // Shrinks the height linearly: at t = 0.25 a 120px cell is 90px
                                // tall.
                                super.applyTransformation(t, tr);                                ci.mFieldUI.mView.setLayoutParams(
                                        new LinearLayout.LayoutParams(
                                                ViewGroup.LayoutParams.MATCH_PARENT,
                                                (int) (h0*(1 - t))));
                            }
                        };
                        anim.setDuration(animate ? 250 : 0);
                        ci.mFieldUI.mView.startAnimation(anim);
                    }
                    else {
                        ci.mFieldUI.mView.setLayoutParams(
                                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
                    }
                }
            }

            // Only image and distance cells supply an updater; the other cell types keep their
            // displayed values themselves.
            if (ci.mFieldUI.mUpdater != null) {
                ci.mFieldUI.mUpdater.update();
            }

            // Cells whose layout has the hasChanged image get a badge: a lock when the session
            // forbids changes, otherwise an edit circle shown only when the field differs from its
            // starting value.
            ImageView imgView = ci.mFieldUI.mView.findViewById(R.id.hasChanged);
            if (imgView != null) {
                if (!mFormSession.canChange(field)) {
                    imgView.setImageResource(R.drawable.whitelocked);
                    imgView.setVisibility(View.VISIBLE);
                }
                else {
                    imgView.setImageResource(R.drawable.editcircle);
                    imgView.setVisibility(mFormSession.hasChanged(field) ? View.VISIBLE : View.INVISIBLE);
                }
            }
        }

        // Redraws the preview so it reflects the values just changed.
        if (mSymbolView != null) {
            mSymbolView.invalidate();
        }
    }

//endregion

    public void addHeader(LinearLayout cellsLayout) {
        LayoutInflater inflater = getLayoutInflater();

        View cellView = inflater.inflate(R.layout.form_header, null);
        LinearLayout.LayoutParams formCellLayoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        formCellLayoutParams.setMargins(0, 0, 0, 0);
        cellsLayout.addView(cellView, formCellLayoutParams);

        TextView title = cellView.findViewById(R.id.symbol_title);
        title.setText(mSymbol.getName());

        TextView desc = cellView.findViewById(R.id.symbol_description);
        desc.setText(mSymbol.getDescription());

        mSymbolView = (SymbolView)cellView.findViewById(R.id.symbol_view);
        mSymbolView.setSymbol(mSymbol);
        mSymbolView.setFormInstance(mFormSession.getFormInstance());
    }

//region UI helpers
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean ret;
        switch (item.getItemId()) {
            // Up navigation goes through onBackPressed so it commits and sets the result the same
            // way.
            case android.R.id.home:
                onBackPressed();
                ret = true;
                break;
            default:
                ret = super.onOptionsItemSelected(item);
                break;
        }

        return ret;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            View focused = getCurrentFocus();
            if (focused != null) {
                if (ev.getRawX() < focused.getLeft() || ev.getRawX() > focused.getRight()
                        || ev.getRawY() < focused.getTop() || ev.getRawY() > focused.getBottom()) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

                    imm.hideSoftInputFromWindow(focused.getWindowToken(), 0);

                    View dummyView = findViewById(R.id.dummyView);
                    dummyView.requestFocus();
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Layout for field cells: full width, natural height, 3dp above and below. The date, time and
     * image cells are added without it.
     */
    public LinearLayout.LayoutParams getFormCellLayoutParams() {
        LinearLayout.LayoutParams formCellLayoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        formCellLayoutParams.setMargins(0, DisplayInfoUtil.dpToPx(3), 0, DisplayInfoUtil.dpToPx(3));
        return formCellLayoutParams;
    }
//endregion

//region Fields edit

    public FieldUI addField(Field field, int pos, LinearLayout cellsLayout) {
        FieldUI ui = null;
        switch (field.getType()) {
            case Text:
                ui = addField_Text(field, cellsLayout);
                break;
            case MultiLineText:
                ui = addField_MultiLineText(field, cellsLayout);
                break;
            case List:
                ui = addField_List(field, cellsLayout);
                break;
            case Boolean:
                ui = addField_Boolean(field, cellsLayout);
                break;
            case Int:
                ui = addField_Number(field, cellsLayout, false);
                break;
            case Float:
                ui = addField_Number(field, cellsLayout, true);
                break;
            case Distance:
                ui = addField_Distance(field, cellsLayout);
                break;
            case Date:
                ui = addField_Date(field, cellsLayout);
                break;

            case Time:
                ui = addField_Time(field, cellsLayout);
                break;

            case Image:
                ui = addField_Image(field, cellsLayout);
                break;

            default:
                break;
        }
        return ui;
    }

//region Text field
    public FieldUI addField_Text(final Field field, LinearLayout cellsLayout)
    {
        LayoutInflater inflater = getLayoutInflater();

        View cellView = inflater.inflate(R.layout.form_cell_text_old, null);
        cellsLayout.addView(cellView, getFormCellLayoutParams());

        TextView label = cellView.findViewById(R.id.fieldName);
        TextView value = cellView.findViewById(R.id.fieldValue);

        label.setText(field.getName());
        value.setText(mFormSession.getValue(field.getId()));
        // Every keystroke writes the value and refreshes the form, so dependent fields appear or
        // disappear as the user types.
        value.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                mFormSession.setValue(field.getId(), s.toString());
                // Single-line text refreshes without animation; the multi-line cell below
                // animates.
                updateAll(false);   // no animation
            }
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });

        return new FieldUI(cellView, null);
    }
//endregion

//region Multi-line text field
    public FieldUI addField_MultiLineText(final Field field, LinearLayout cellsLayout)
    {
        LayoutInflater inflater = getLayoutInflater();

        View cellView = inflater.inflate(R.layout.form_cell_multilinetext, null);
        cellsLayout.addView(cellView, getFormCellLayoutParams());

        TextView value = cellView.findViewById(R.id.fieldValue);
        value.setHint(field.getName());
        value.setText(mFormSession.getValue(field.getId()));
        value.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                mFormSession.setValue(field.getId(), s.toString());
                updateAll(true);
            }
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });

        return new FieldUI(cellView, null);
    }
//endregion

//region Boolean field
    public FieldUI addField_Boolean(final Field field, LinearLayout cellsLayout)
    {
        LayoutInflater inflater = getLayoutInflater();

        View cellView = inflater.inflate(R.layout.form_cell_boolean_old, null);
        cellsLayout.addView(cellView, getFormCellLayoutParams());

        final Switch s = cellView.findViewById(R.id.switch1);
        s.setText(field.getName());
        String value = mFormSession.getValue(field.getId());
        // Only the exact value "1" shows as checked; null, "0" or anything else shows unchecked.
        s.setChecked(value != null && value.equals("1"));

        // the tag counts toggles: state 2 clears the value, state 3 leaves it untouched
        s.setTag(R.id.uvalue, (mFormSession.hasChanged(field)) ? 1 : 0);

        // Each toggle advances the tag counter. Fields that cannot trigger an annotation cycle 0,1
        // and always store "1" or "0". Others cycle 0,1,2,3: a field starting at 0 stores a value
        // on toggles one and two, clears it on toggle three, and the next check change (tag 3)
        // stores nothing and resets the counter to 0.
        s.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Integer curVal = (Integer)s.getTag(R.id.uvalue);
                if (curVal == 2) {
                    mFormSession.setValue(field.getId(), "");
                    // The switch is resynced in a posted runnable so it runs after this callback
                    // has already set the tag to 3; the check change it may cause is therefore
                    // ignored instead of being stored.
                    Handler handler = new Handler();
                    handler.post(new Runnable() {
                        public void run() {
                            boolean checked = mFormSession.getValue(field.getId()).endsWith("1");
                            s.setChecked(checked);
                            updateAll(true);
                        }
                    });
                }
                else if (curVal != 3) {
                    mFormSession.setValue(field.getId(), isChecked ? "1" : "0");
                    updateAll(true);
                }

                if (field.canTriggerAnnotation()) {
                    s.setTag(R.id.uvalue, (curVal+1)%4);
                }
                else {
                    s.setTag(R.id.uvalue, (curVal+1)%2);
                }
            }
        });

        return new FieldUI(cellView, null);
    }
//endregion

//region Number field
    boolean checkNumberValue(String s, double min, double max) {
        boolean hasError = true;
        if (s.length() != 0) {
            hasError = false;

            try {
                double value = Double.parseDouble(s.toString());
                if (value < min || value > max) {
                    hasError = true;
                }
            }
            catch (Exception e){
                hasError = true;
            }
        }
        return !hasError;
    }

    /**
     * Number cell for Int (decimal false) and Float (decimal true). Typing only recolours the
     * text; the value is validated and stored when the field loses focus.
     */
    public FieldUI addField_Number(final Field field, LinearLayout cellsLayout, final boolean decimal)
    {
        LayoutInflater inflater = getLayoutInflater();

        View cellView = inflater.inflate(R.layout.form_cell_number_old, null);
        cellsLayout.addView(cellView, getFormCellLayoutParams());

        TextView label = cellView.findViewById(R.id.fieldName);
        final TextView value = cellView.findViewById(R.id.fieldValue);

        // Bounds are read once when the cell is built and are shared by both listeners below.
        final double min = field.getMinValue();
        final double max = field.getMaxValue();

        value.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    String str = value.getText().toString();
                    // Accepts a comma as the decimal separator: "2,5" is checked and stored as
                    // "2.5".
                    str = str.replace(",", ".");
                    if (checkNumberValue(str, min, max)) {
                        mFormSession.setValue(field.getId(), str);
                        updateAll(true);
                    }
                    else {
                        AlertDialogFragment alert = new AlertDialogFragment();
                        alert.setCancel(true);
                        if (decimal) {
                            String fmt = getString(R.string.InvalidFloatRange);
                            // Decimal fields show the range with two decimals (min 0 gives
                            // "0.00"); integer fields round to whole numbers.
                            String smin = String.format("%.2f", min);
                            String smax = String.format("%.2f", max);
                            alert.setMessage(String.format(fmt, smin, smax));
                        }
                        else {
                            String fmt = getString(R.string.InvalidIntRange);
                            String smin = String.format("%.0f", min);
                            String smax = String.format("%.0f", max);
                            alert.setMessage(String.format(fmt, smin, smax));
                        }
                        alert.show(getSupportFragmentManager(), null);
                        // A rejected entry is replaced by the value still held in the session, so
                        // nothing invalid is stored.
                        value.setText(mFormSession.getValue(field.getId()));
                    }
                }
                else {
                    // When the session forbids changes, focus is moved away as soon as it arrives,
                    // so the field cannot be edited.
                    if (!mFormSession.canChange(field)) {
                        View dummyView = findViewById(R.id.dummyView);
                        dummyView.requestFocus();
                    }
                }
            }
        });

        if (decimal) {
            // Decimal fields allow a decimal point; integer fields allow a sign. The decimal
            // field's flags include no sign flag.
            value.setInputType(InputType.TYPE_CLASS_NUMBER
                    | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        } else {
            value.setInputType(InputType.TYPE_CLASS_NUMBER
                    | InputType.TYPE_NUMBER_FLAG_SIGNED);
        }

        label.setText(field.getName());
        value.setText(mFormSession.getValue(field.getId()));

        value.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                String str = s.toString();
                str = str.replace(",", ".");
                boolean ok = checkNumberValue(str, min, max);
                // Red while the text would fail validation, black otherwise; this only changes
                // colour and stores nothing.
                value.setTextColor(getResources().getColor(ok ? android.R.color.black : android.R.color.holo_red_dark));
            }
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });

        return new FieldUI(cellView, null);
    }
//endregion

//region List field
    public FieldUI addField_List(final Field field, LinearLayout cellsLayout)
    {
        LayoutInflater inflater = getLayoutInflater();

        View cellView = inflater.inflate(R.layout.form_cell_list, null);
        cellsLayout.addView(cellView, getFormCellLayoutParams());

        TextView label = cellView.findViewById(R.id.fieldName);
        label.setText(field.getName());

        final TextView btn = cellView.findViewById(R.id.button1);
        String value = mFormSession.getValueName(field);
        btn.setText(value);

        btn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                // The editor opens only if both the session and the optional listener allow
                // changing this field.
                if (mFormSession.canChange(field) && (mListener == null || mListener.canChange(field))) {
                    Bundle args = new Bundle();
                    args.putSerializable("field", field);
                    // The raw stored value is passed, not the display name shown on the button.
                    args.putString("currentValue", mFormSession.getValue(field.getId()));

                    FormListFragment f = (FormListFragment) Fragment.instantiate(FormActivity.this, FormListFragment.class.getName(), args);

                    f.setListener(new FormListFragment.Listener() {
                        @Override
                        public boolean changeValue(int pos) {
                            // The picked position is mapped to a raw value; the session stores the
                            // raw value while the button shows its display name.
                            final String newValue = field.getRawValueAt(pos);

                            if (mListener == null || mListener.canChange(field, newValue)) {
                                mFormSession.setValue(field.getId(), newValue);
                                btn.setText(mFormSession.getValueName(field));
                                updateAll(true);
                            }
                            // Returns true whether or not the listener accepted the value.
                            return true;
                        }
                    });

                    f.show(getSupportFragmentManager(), null);
                }
            }
        });

        return new FieldUI(cellView, null);
    }
//endregion

//region Date FormField

    public FieldUI addField_Date(final Field field, LinearLayout cellsLayout)
    {
        LayoutInflater inflater = getLayoutInflater();

        final View cellView = inflater.inflate(R.layout.form_cell_date, null);
        cellsLayout.addView(cellView);

        TextView label = cellView.findViewById(R.id.fieldName);
        label.setText(field.getName());

        final TextView btn = cellView.findViewById(R.id.button1);
        updateDate(cellView, field);

        btn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                if (mFormSession.canChange(field) && (mListener == null || mListener.canChange(field))) {
                    Bundle args = new Bundle();
                    args.putSerializable("field", field);
                    // The session is passed so the fragment can read the current value itself.
                    args.putSerializable("formSession", mFormSession);
                    FormDateFragment f = (FormDateFragment) Fragment.instantiate(FormActivity.this, FormDateFragment.class.getName(), args);

                    f.setListener(new FormDateFragment.Listener() {
                        @Override
                        public boolean changeValue(String newValue) {
                            if (mListener == null || mListener.canChange(field, newValue)) {
                                mFormSession.setValue(field.getId(), newValue);
                                updateDate(cellView, field);
                                updateAll(true);
                            }
                            return true;
                        }
                    });

                    f.show(getSupportFragmentManager(), null);
                }
            }
        });

        return new FieldUI(cellView, null);
    }

    /**
     * Shows the raw stored value, unformatted; also used to refresh the time cell.
     */
    protected void updateDate(View cellView, final Field field) {
        TextView btn = cellView.findViewById(R.id.button1);
        String value = mFormSession.getValue(field.getId());
        btn.setText(value);
    }

//endregion

//region Time FormField

    public FieldUI addField_Time(final Field field, LinearLayout cellsLayout)
    {
        LayoutInflater inflater = getLayoutInflater();

        final View cellView = inflater.inflate(R.layout.form_cell_date, null);
        cellsLayout.addView(cellView);

        TextView label = cellView.findViewById(R.id.fieldName);
        label.setText(field.getName());

        final TextView btn = cellView.findViewById(R.id.button1);
        updateTime(cellView, field);

        btn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                if (mFormSession.canChange(field) && (mListener == null || mListener.canChange(field))) {
                    Bundle args = new Bundle();
                    args.putSerializable("field", field);
                    args.putSerializable("formSession", mFormSession);
                    FormTimeFragment f = (FormTimeFragment) Fragment.instantiate(FormActivity.this, FormTimeFragment.class.getName(), args);
                    f.setListener(new FormTimeFragment.Listener() {
                        @Override
                        public boolean changeValue(String newValue) {
                            if (mListener == null || mListener.canChange(field, newValue)) {
                                mFormSession.setValue(field.getId(), newValue);
                                // updateDate and updateTime set the same button to the same raw
                                // value, so either refreshes this cell.
                                updateDate(cellView, field);
                                updateAll(true);
                            }
                            return true;
                        }
                    });

                    f.show(getSupportFragmentManager(), null);
                }
            }
        });

        return new FieldUI(cellView, null);
    }

    protected void updateTime(View cellView, Field field) {
        TextView btn = cellView.findViewById(R.id.button1);
        String value = mFormSession.getValue(field.getId());
        btn.setText(value);
    }

//endregion

//region Image FormField

    public FieldUI addField_Image(final Field field, LinearLayout cellsLayout)
    {
        LayoutInflater inflater = getLayoutInflater();

        final View cellView = inflater.inflate(R.layout.form_cell_image_old, null);
        cellsLayout.addView(cellView);

        TextView label = cellView.findViewById(R.id.fieldName);

        label.setText(field.getName());

        updateImageView(cellView, field);

        return new FieldUI(cellView, new FieldUI.Updater() {
            @Override
            public void update() {
                updateImageView(cellView, field);
            }
        });
    }

    /**
     * Loads the stored image, or shows a camera placeholder when there is none, and reinstalls the
     * click handler with the current value.
     */
    protected void updateImageView(View cellView, final Field field)
    {
        final ImageView imageView = cellView.findViewById(R.id.imageView1);
        final String value = mFormSession.getValue(field.getId());

        if (value != null && value.length() > 0) {
            try {
                // Stored values are file names relative to the plans directory plus mBasePath;
                // onActivityResult writes names in this form.
                String basePath = Storage.getPlansDirectory(this).getPath() + "/" + mBasePath + "/";
                String photoPath = basePath + value;

                getImageLoader().loadImage(photoPath, imageView);
            } catch (Exception e) {
                e.printStackTrace();
                mFormSession.setValue(field.getId(), "");
                imageView.setBackgroundDrawable(getResources().getDrawable(R.drawable.dimensions_picker_spinner_background_holo_dark));
                imageView.setImageResource(R.drawable.content_picture);
            }
        } else {
            imageView.setBackgroundDrawable(getResources().getDrawable(R.drawable.dimensions_picker_spinner_background_holo_dark));
            imageView.setImageResource(R.drawable.largecamera);
        }

        // Installed again on each refresh so the captured value, and the path passed to the
        // picker, match what is stored now.
        imageView.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                // Recorded before launching the picker so the result can be written to this field.
                mSelectedField = field;

                Intent intent = new Intent(FormActivity.this, ImagePicker.class);
                // An existing image's full path is passed so the picker starts from it; an empty
                // field starts the picker without a path.
                if (value != null && value.length() > 0) {
                    String path = Storage.getPlansDirectory(FormActivity.this).getPath() + "/" + mBasePath + "/" + value;
                    intent.putExtra("path", path);
                }

                startActivityForResult(intent, PICK_IMAGE);
                overridePendingTransition(0, 0);
            }
        });

    }

    ImageLoader imageLoader;

    /**
     * Creates one loader on first use and reuses it for every image cell.
     */
    public ImageLoader getImageLoader() {
        if (imageLoader == null) {
            imageLoader = new ImageLoader(this, 400, 150);
        }
        return imageLoader;
    }

//endregion

//region Distance FormField

    public FieldUI addField_Distance(final Field field, LinearLayout cellsLayout)
    {
        LayoutInflater inflater = getLayoutInflater();

        final View cellView = inflater.inflate(R.layout.form_cell_list, null);
        cellsLayout.addView(cellView, getFormCellLayoutParams());

        TextView label = cellView.findViewById(R.id.fieldName);
        label.setText(field.getName());

        updateDistance(cellView, field);

        return new FieldUI(cellView, new FieldUI.Updater() {
            @Override
            public void update() {
                updateDistance(cellView, field);
            }
        });
    }

    /**
     * Shows the stored distance formatted by Utils.formatDistance and reinstalls the click handler
     * with that distance.
     */
    void updateDistance(final View cellView, final Field field) {
        String value = mFormSession.getValue(field.getId());
        double meters_ = 0;
        // A missing or non-numeric value is shown and edited as 0 meters; the parse error is
        // swallowed.
        try {
            meters_ = Double.valueOf(value);
        }
        catch (Exception e) {

        }
        final double meters = meters_;

        TextView btn = cellView.findViewById(R.id.button1);
        btn.setText(Utils.formatDistance(meters));

        btn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                if (mFormSession.canChange(field) && (mListener == null || mListener.canChange(field))) {
                    Bundle args = new Bundle();
                    args.putSerializable("field", field);
                    args.putDouble("valueInMeters", meters);
                    // A changed field opens the editor in its locked state; the fragment's unlock
                    // callback below clears the value.
                    if (mFormSession.hasChanged(field)) {
                        args.putBoolean("locked", true);
                    }

                    args.putSerializable("setting", Preferences.getUnitAndPrecision());

                    // An existing distance fragment with this class name as its tag is reused; a
                    // new one is created only when none is found.
                    FormDistanceFragment f = (FormDistanceFragment) getSupportFragmentManager().findFragmentByTag(FormDistanceFragment.class.getName());
                    if (f == null) {
                        f = (FormDistanceFragment) Fragment.instantiate(FormActivity.this, FormDistanceFragment.class.getName(), args);
                    }

                    f.setListener(new FormDistanceFragment.Listener() {
                        @Override
                        public void unlock() {
                            // Unlocking clears the stored distance; the refresh then shows 0
                            // meters.
                            mFormSession.setValue(field.getId(), "");
                            updateDistance(cellView, field);
                            updateAll(true);
                        }

                        @Override
                        public boolean changeValue(double meters) {
                            // Meters are stored as Double.toString text, for example 2.5 becomes
                            // "2.5", the form updateDistance parses back.
                            final String newValue = Double.toString(meters);
                            if (mListener == null || mListener.canChange(field, newValue)) {
                                // The session returns a status code; 3 means equalization failed
                                // and triggers the alert. The value is refreshed whatever the
                                // code.
                                int r = mFormSession.setValue(field.getId(), newValue);
                                // 3: the equalization failed
                                if (r == 3) {
                                    final AlertDialogFragment fragment = new AlertDialogFragment();
                                    String message = getString(R.string.EqualizationFailed);
                                    fragment.setMessage(message);
                                    fragment.show(getSupportFragmentManager(), null);
                                }
                                updateDistance(cellView, field);
                                updateAll(true);
                            }
                            return true;
                        }
                    });

                    // Slides the editor up from the bottom into the bottom container instead of
                    // showing it as a dialog.
                    FragmentsSliderUtil.addFragmentFromBottom(FormActivity.this, f, true, true, R.id.bottom_fragment_container);
                }
            }
        });
    }

//endregion

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (requestCode == PICK_IMAGE) {
            if (resultCode == Activity.RESULT_OK) {

                String path = intent.getStringExtra("path");
                if (path != null)
                {
                    // find a suitable name for the copy of the picture
                    Log.e("MagicPlan", "picked image: " + path);
                    // Copies go in the same directory updateImageView reads from, so the stored
                    // name alone locates the file.
                    String basePath = Storage.getPlansDirectory(FormActivity.this).getPath() + "/" + mBasePath + "/";
                    String photoPath;
                    int i=0;
                    // Probes img0.png, img1.png and so on for the first unused name; with img0 and
                    // img1 present the copy becomes img2.png.
                    while (true) {
                        String fileName = "img"+i+".png";
                        photoPath = basePath + fileName;
                        File f = new File(photoPath);
                        if (!f.exists()) {
                            // copy the file there
                            if (Utils.copyfile(path, photoPath)) {
                                new File(path).delete();

                                mFormSession.setValue(mSelectedField.getId(), fileName);
                            }
                            else {
                                mFormSession.setValue(mSelectedField.getId(), "");
                            }

                            // Refreshes without animation; the image cell's updater reloads the
                            // new picture.
                            updateAll(false);

                            // Calls super here and returns, so super runs once on this path as
                            // well.
                            super.onActivityResult(requestCode, resultCode, intent);
                            return;
                        }
                        ++i;
                    }
                }
                else {
                    // With no path, the picker reports a deletion through the "removed" extra,
                    // which clears the field's value.
                    if (intent.getBooleanExtra("removed", false)) {
                        mFormSession.setValue(mSelectedField.getId(), "");
                        updateAll(false);
                    }
                }
            }
        }

        super.onActivityResult(requestCode, resultCode, intent);
    }
//endregion
}
