/*
 * Wraps a native form object, and every method other than the constructors is native, so Java
 * keeps no form state of its own. One constructor initializes the form from an XML string and the
 * other from a name and an autosave flag. buildForm, setDefaultValues and changeValue work against
 * the native form, and the last two also take a FormSession.
 */
package com.evravio.magicplan.core.model.form;

import com.evravio.magicplan.core.NativeObject;
import com.evravio.magicplan.core.editor.form.FormSession;

import java.io.Serializable;

public class DynamicForm extends NativeObject implements Serializable
{
    public DynamicForm(String xml){
        super();
        initCustomAttributeWith(xml);
    }

    public DynamicForm(String name, boolean autoSave){
        super();
        init(name, autoSave);
    }

    public native void init(String name, boolean autoSave);
    public native void initCustomAttributeWith(String xml);
    protected native void createNative();
    protected native void destroyNative();

    public native void buildForm(String name);
    public native void setDefaultValues(FormSession session);
    public native String getExistingID();
    public native String getFormName();
    public native SymbolInstance getSymbolInstance();
    public native void save();
    public native void changeValue(FormSession session, String formID , String value, boolean isFinished);

}
