/*
 * Wraps a native symbol instance and converts it to and from the generated wrapper class of the
 * same name in the swig package. Attribute values are read as strings and written as booleans
 * through native methods, and each read or write carries an override flag.
 */
package com.evravio.magicplan.core.model.form;

import com.evravio.magicplan.core.NativeObject;
import com.evravio.magicplan.core.symbols.Symbol;

public class SymbolInstance extends NativeObject
{
    @Override
    protected native void createNative();

    @Override
    protected native void destroyNative();

    public native String        getAlternateCategory();
    public native Symbol        getSymbol();
    public native String 		getValue(String attribute, boolean override);
    public native void	        setValue(String attribute,boolean override,boolean value);

    public SymbolInstance() {
    }

    public SymbolInstance(long ptr){
        super(ptr);
    }

    /**
     * Shares the inherited native pointer with a new wrapper created with ownership false, so
     * under the SWIG ownership convention that wrapper will not free the object.
     */
    public static com.evravio.magicplan.core.swig.SymbolInstance toSwig(SymbolInstance symbolInstance){
        return new com.evravio.magicplan.core.swig.SymbolInstance(symbolInstance.mNativePointer, false);
    }

    /**
     * Builds a new instance on the same raw pointer the wrapper holds, passing it through the
     * constructor that takes a long.
     */
    public static SymbolInstance fromSwig(com.evravio.magicplan.core.swig.SymbolInstance swigInstance) {
        return new SymbolInstance(com.evravio.magicplan.core.swig.SymbolInstance.getCPtr(swigInstance));
    }

}
