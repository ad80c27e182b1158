/*
 * Describes one row of the symbols list. The constructor used fixes the row's type: no arguments
 * gives an upload-custom-symbol row, and a group name gives a header. A symbol gives a module-task
 * row when tasksCount is above zero and a plain symbol row otherwise.
 */
package com.evravio.magicplan.ui.symbols.adapters;

import androidx.annotation.Nullable;

import com.evravio.magicplan.core.swig.Symbol;

public class SymbolsAdapterItem {

    static final int TYPE_GROUP_HEADER = 0;

    static final int TYPE_SYMBOL = 1;

    static final int TYPE_MODULE_TASK = 2;

    static final int TYPE_UPLOAD_CUSTOM_SYMBOL = 3;

    private String groupName;

    @Nullable
    private Symbol symbol;

    private int tasksCount = 0;

    private int type;

    public SymbolsAdapterItem() {
        this.type = TYPE_UPLOAD_CUSTOM_SYMBOL;
    }

    public SymbolsAdapterItem(@Nullable Symbol symbol, int tasksCount) {
        // For example, tasksCount 0 gives TYPE_SYMBOL and tasksCount 2 gives TYPE_MODULE_TASK;
        // header and upload rows keep a null symbol.
        this.type = tasksCount > 0 ? TYPE_MODULE_TASK : TYPE_SYMBOL;
        this.symbol = symbol;
        this.tasksCount = tasksCount;
    }

    public SymbolsAdapterItem(String groupName) {
        this.type = TYPE_GROUP_HEADER;
        this.groupName = groupName;
    }

    public int getType() {
        return type;
    }

    String getGroupName() {
        return groupName;
    }

    @Nullable
    public Symbol getSymbol() {
        return symbol;
    }

    public int getTasksCount() {
        return tasksCount;
    }
}
