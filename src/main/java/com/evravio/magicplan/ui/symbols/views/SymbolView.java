/*
 * Draws a symbol, category or field by handing them to swig.renderSymbol through an
 * AndroidRenderer bound to the current canvas, along with the form session, symbol instance,
 * screen density, view size and an SVG string. The setters only store state and never trigger a
 * redraw, so callers must invalidate the view themselves. Only IDs are kept, so every onDraw looks
 * up the current objects in SymbolManager again; a null ID becomes a null argument. Drawing is
 * skipped when a form session is set but reports itself invalid.
 */
package com.evravio.magicplan.ui.symbols.views;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.evravio.magicplan.core.rendering.AndroidRenderer;
import com.evravio.magicplan.core.rendering.ImageLoader;
import com.evravio.magicplan.core.swig.Category;
import com.evravio.magicplan.core.swig.Field;
import com.evravio.magicplan.core.swig.FormSession;
import com.evravio.magicplan.core.swig.RendererInterface;
import com.evravio.magicplan.core.swig.Symbol;
import com.evravio.magicplan.core.swig.SymbolInstance;
import com.evravio.magicplan.core.swig.SymbolManager;
import com.evravio.magicplan.core.swig.swig;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class SymbolView extends View {

    /**
     * One loader kept for the view's lifetime and handed to the renderer created on each draw.
     */
    private ImageLoader mImageLoader = new ImageLoader();
    /**
     * Starts as an empty string rather than null, so renderSymbol gets "" when no SVG was ever
     * set.
     */
    private String mSVGString = "";
    private String mFieldId = null;
    private String mSymbolId = null;
    private String mCategoryId = null;
    private SymbolInstance mSymbolInstance;
    private FormSession mFormsession = null;


    public SymbolView( Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);   // disable hardware acceleration
    }

    public void setSVGString(String svgString) {
        mSVGString = svgString;
    }

    /**
     * The field must be non-null; only its ID is stored, unlike setCategory, which accepts null to
     * clear the category.
     */
    public void setField(Field field) {
        mFieldId = field.getID();
    }

    public void setSymbol(Symbol symbol) {
        mSymbolId = symbol.getID();
    }

    /**
     * Passing null clears the category, so the next draw passes a null category to the renderer.
     */
    public void setCategory(Category category) {
        mCategoryId = category == null ? null : category.getID();
    }

    public void setSymbolInstance(SymbolInstance instance) {
        mSymbolInstance = instance;
    }

    public void setFormSession(FormSession formSession) {
        mFormsession = formSession;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Paired with the restore at the end so any transform or clip the renderer applies does
        // not outlast this draw.
        canvas.save();

        // Prepare view renderer with context, canvas and file loader
        AndroidRenderer renderer = new AndroidRenderer(this, canvas, mImageLoader);

        // Determine density
        final float density = AndroidRenderer.getDensityFromContext(getContext());

        // Obtain native objects (passed as pointer) for rendering
        final Symbol symbol = mSymbolId == null ? null : SymbolManager.get().getSymbol(mSymbolId);
        final Category category = mCategoryId == null ? null : SymbolManager.get().getCategory(mCategoryId);
        final Field field = mFieldId == null ? null : SymbolManager.get().getField(mFieldId);

        // Borrow Renderer Interface reference from Java and expose it to native functionality
        renderer.withCppSwigBinding(new Function1<RendererInterface, Unit>() {
            @Override
            public Unit invoke(RendererInterface rendererInterface) {
                // A null session means there is no form context, and drawing goes ahead; a set but
                // invalid session skips drawing entirely and leaves the view blank.
                if (mFormsession == null || mFormsession.isValid()) {
                    // Call static native C++ function to render symbol with major parameters provided
                    swig.renderSymbol(rendererInterface, symbol, category, field, mFormsession, mSymbolInstance, density,
                            SymbolView.this.getWidth(), SymbolView.this.getHeight(), mSVGString);
                }
                // The Kotlin Function1 type requires a return value, so Unit.INSTANCE is returned
                // in both branches.
                return Unit.INSTANCE;
            }
        });

        canvas.restore();
    }
}
