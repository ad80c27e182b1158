package com.evravio.magicplan.ui.edition.models;

/**
 * POJO that group information about form item.
 */
public class CellInfo {
    //Id of the field
    public String fieldId;
    //form tab
    public int tabIndex;
    //Cell
    public FieldUi mFieldUi;
    //Value of the field
    public String value;
    //Whether the cell is shown in the current tab
    public boolean mVisible;
    //Measured height of the cell
    public int mHeight;
    //Position of the cell in the form layout
    public int mCellIndex;
    //Index of the value shown by the cell
    public int mValueIndex;
}
