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
}
