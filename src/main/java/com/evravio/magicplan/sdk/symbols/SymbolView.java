package com.evravio.magicplan.sdk.symbols;

import android.content.Context;
import android.util.AttributeSet;

import com.evravio.magicplan.core.model.form.FormInstance;
import com.evravio.magicplan.core.symbols.Symbol;

/**
 * The older forms' symbol preview: draws the symbol (through the symbol view of the newer screens)
 * for the form instance being edited.
 */
public class SymbolView extends com.evravio.magicplan.ui.symbols.views.SymbolView {

    private FormInstance mFormInstance;

    public SymbolView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSymbol(Symbol symbol) {
        setSymbol(symbol.toSwig());
    }

    public void setFormInstance(FormInstance formInstance) {
        mFormInstance = formInstance;
    }

    public FormInstance getFormInstance() {
        return mFormInstance;
    }
}
