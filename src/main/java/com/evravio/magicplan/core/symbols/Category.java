/*
 * Exposes a native symbol category to Java. Nearly every member is a native method that gives the
 * category's id, name, flags, place in a parent and child hierarchy, or its symbols. Children,
 * parents and symbols are each read as a count plus an indexed getter, and getSymbols combines the
 * symbol pair into a list.
 */
package com.evravio.magicplan.core.symbols;

import com.evravio.magicplan.core.NativeObjectWithId;
import com.evravio.magicplan.core.model.form.SymbolInstance;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Category extends NativeObjectWithId implements Serializable {
    @Override
    public native void createNative();

    @Override
    public native void destroyNative();

    @Override
    public native String getId();

    public native String getName();

    public native boolean isContainedInCategory(String categoryId);

    public native int getChildrenCategoryCount();

    public native Category getChildCategoryAt(int index);

    public native int getParentCategoryCount();

    public native Category getParentCategoryAt(int index);

    public native int getMode();

    public native boolean isHidden();

    public native boolean isVirtualCategory();

    public static native void AddParentCategory(String categoryId, String parentId, boolean first);

    public native ArrayList<Category> groupByRoom(String roomId, int zoneId, int propId, String webId, boolean b0, boolean hasSymbolVariableLength, SymbolInstance instance, boolean isRoom);

    /**
     * getSymbolsCount is called on every pass, so the loop bound is re-read from native code at
     * each step. A count of 0 gives an empty list.
     */
    public List<Symbol> getSymbols() {
        List<Symbol> symbols = new ArrayList<>();
        for (int i = 0; i < getSymbolsCount(); i++) {
            symbols.add(getSymbolAt(i));
        }
        return symbols;
    }

    public native int getSymbolsCount();

    public native Symbol getSymbolAt(int index);

    public native int getNameCount();
}
