/*
 * Exposes a native symbol to Java through native accessors for its id, names, categories and
 * flags. It bridges to the swig SymbolManager by id for the custom flag, the type and the swig
 * Symbol object.
 */
package com.evravio.magicplan.core.symbols;

import com.evravio.magicplan.core.NativeObjectWithId;
import com.evravio.magicplan.core.swig.SymbolManager;
import com.evravio.magicplan.core.swig.SymbolTypeOptions;

import java.io.Serializable;

public class Symbol extends NativeObjectWithId implements Serializable {

    @Override
    public native void createNative();

    @Override
    public native void destroyNative();

    @Override
    public native String getId();

    public native int getCategoryCount();

    public native String getCategoryAt(int i);

    public native String getName();

    public native String getDescription();

    public native long getSubItemsCount();

    public native int getRoomTypesSize();

    public native String getRef();

    /**
     * Cache for isCustom(): null means the question has not been asked yet, otherwise it holds
     * SymbolManager's answer.
     */
    private Boolean isCustom = null;

    public native boolean isModule();

    public native boolean isTask();

    public native boolean isFree();

    public native boolean isCatalogItem();

    public native boolean hasLocalizedName();

    public native Category getCategory();

    public boolean isCustom() {
        if (isCustom == null)
            isCustom = SymbolManager.isCustom(getId());
        return isCustom;
    }

    /**
     * Looks the symbol up by id on every call instead of keeping it.
     */
    public SymbolTypeOptions getType() {
        return SymbolManager.get().getSymbol(getId()).getType();
    }

    public com.evravio.magicplan.core.swig.Symbol toSwig() {
        return SymbolManager.get().getSymbol(getId());
    }
}
