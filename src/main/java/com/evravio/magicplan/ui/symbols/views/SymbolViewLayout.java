/*
 * Shows a symbol or category thumbnail in one of two ways, toggling visibility so only one is
 * visible: as an image loaded by Glide into an ImageView, or as a SymbolView rendering. For a
 * symbol, init loads the first image whose source contains "http". If the symbol has no images, a
 * custom module or task can get a bundled placeholder instead; otherwise the SymbolView renders
 * it. Categories follow the same pattern, with special icons for the custom catalog and the
 * categories inside it. A symbol instance must be set before init to reach the SymbolView.
 * setImageRes overrides everything with a fixed drawable and cancels any pending load.
 */
package com.evravio.magicplan.ui.symbols.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.evravio.magicplan.R;
import com.evravio.magicplan.core.swig.Category;
import com.evravio.magicplan.core.swig.Symbol;
import com.evravio.magicplan.core.swig.SymbolInstance;
import com.evravio.magicplan.core.swig.SymbolManager;
import com.evravio.magicplan.core.swig.swig;
import com.evravio.magicplan.util.GlideApp;

public class SymbolViewLayout extends RelativeLayout {

    private ImageView symbolImageView;
    private SymbolView symbolView;
    private ProgressBar progressBar;

    /**
     * Category remote images are requested at this size for both width and height and
     * center-cropped; symbol remote images are loaded without resizing.
     */
    private static final int MAX_IMAGE_SIZE = 256;

    private SymbolInstance mSymbolInstance = null;

    public SymbolViewLayout(Context context) {
        super(context);
        initView();
    }


    public SymbolViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }


    /**
     * Has no effect until the next init call, which forwards it to the SymbolView.
     */
    public void setSymbolInstance(SymbolInstance symbolInstance) {
        mSymbolInstance = symbolInstance;
    }


    private void initView() {
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);   // disable hardware acceleration

        // Inflating with this as the root attaches the layout to this view, so the lookups below
        // find its children.
        View view = inflate(getContext(), R.layout.view_symbol, this);
        progressBar = view.findViewById(R.id.indeterminate_progress_bar);
        symbolView = view.findViewById(R.id.symbol_view);
        symbolImageView = view.findViewById(R.id.symbol_image_view);

    }


    public void init(Context context, Symbol symbol) {
        // Defaults to false, so a custom module or task without images falls through to SymbolView
        // rendering.
        init( context, symbol, false );
    }

    public void init(Context context, Symbol symbol, boolean drawCustomImages) {
        if (symbol != null) {
            // If the symbol has images but none has an http source, the loop ends and control
            // falls through to SymbolView rendering; the custom placeholder branch is reached only
            // when the image count is zero.
            if (symbol.getImageCount() > 0) {
                for( long imageIndex = 0; imageIndex < symbol.getImageCount(); imageIndex++ ) {
                    // Only the first image whose source contains "http" is loaded; the return
                    // below skips the remaining images and the SymbolView path.
                    if (symbol.getImageAt( imageIndex ).getSource() != null && !symbol.getImageAt( imageIndex ).getSource().isEmpty() && symbol.getImageAt( imageIndex ).getSource().contains("http")) {
                        symbolView.setVisibility(GONE);
                        symbolImageView.setVisibility(VISIBLE);
                        progressBar.setVisibility(VISIBLE);

                        Glide.with(context)
                                .load(symbol.getImageAt( imageIndex ).getSource())
                                .listener(new RequestListener<Drawable>() {
                                    @Override
                                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                        progressBar.setVisibility(GONE);
                                        // Returning false lets Glide carry on with its default
                                        // handling of the target; the listener only hides the
                                        // spinner.
                                        return false;
                                    }

                                    @Override
                                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                        progressBar.setVisibility(GONE);
                                        return false;
                                    }
                                }).into(symbolImageView);
                        return;

                    }
                }
            } else if( drawCustomImages && ( symbol.isModule() || symbol.isTask() ) && SymbolManager.isCustom( symbol.getID() ) ) {
                    symbolView.setVisibility(GONE);
                    progressBar.setVisibility(GONE);
                    symbolImageView.setVisibility(VISIBLE);
                    // Modules get the custom-module icon; tasks get the default item icon.
                    int imageRes = symbol.isModule() ? R.drawable.ic_custom_module : R.drawable.symbols_default_item;
                    Glide.with(context).load(imageRes).into(symbolImageView);
                    return;
                }

                // Reached when there are no usable remote images and no custom placeholder
                // applies. A null symbol skips all of this and leaves the previous display
                // unchanged.
                symbolView.setVisibility(VISIBLE);
                symbolImageView.setVisibility(GONE);
                symbolView.setSymbol(symbol);
                if (mSymbolInstance != null) {
                    symbolView.setSymbolInstance(mSymbolInstance);
                }
                // Needed because SymbolView's setters store state without redrawing.
                symbolView.invalidate();
        }

    }




    public void init(Context context, Category category) {
        // Defaults to true, the opposite of the symbol overload, so the custom catalog icons are
        // used unless a caller opts out.
        init( context, category, true );
    }

    public void init(Context context, Category category, boolean drawCustomImages ) {
        // Hidden first so that branches without a remote load do not keep a spinner left over from
        // an earlier load.
        progressBar.setVisibility(GONE);
        // When the category is non-null, its image and that image's source must be non-null, since
        // both are dereferenced here.
        if( category != null && !category.getImage().getSource().isEmpty() && category.getImage().getSource().contains("http")) {

            symbolView.setVisibility(GONE);
            symbolImageView.setVisibility(VISIBLE);
            progressBar.setVisibility(VISIBLE);

            RequestOptions requestOptions = new RequestOptions()
                    .centerCrop()
                    .override(MAX_IMAGE_SIZE);

            GlideApp.with(context)
                    .load(category.getImage().getSource())
                    .apply(requestOptions)
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            progressBar.setVisibility(GONE);
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            progressBar.setVisibility(GONE);
                            return false;
                        }
                    }).into(symbolImageView);
            return;
        } else if( drawCustomImages && category != null && category.getID().equals( swig.GetCustomCatalogCategoryID() ) ) {
            symbolView.setVisibility(GONE);
            progressBar.setVisibility(GONE);
            symbolImageView.setVisibility(VISIBLE);
            Glide.with( context ).load( R.drawable.symbols_my_items ).into(symbolImageView);

        } else if( drawCustomImages && category != null && category.isContainedInCategory( swig.GetCustomCatalogCategoryID() ) ){
            symbolView.setVisibility(GONE);
            progressBar.setVisibility(GONE);
            symbolImageView.setVisibility(VISIBLE);
            Glide.with( context ).load( R.drawable.ic_default_category ).into(symbolImageView);

        } else{
            // Also reached for a null category, which clears the SymbolView's category.
            symbolView.setVisibility(VISIBLE);
            symbolImageView.setVisibility(GONE);
            symbolView.setCategory( category );
            if (mSymbolInstance != null) {
                symbolView.setSymbolInstance(mSymbolInstance);
            }
        }
    }


    public void setImageRes(@DrawableRes int resId) {
        // Clearing first stops a pending Glide request from later replacing the resource set
        // below.
        cancelImageLoading();
        progressBar.setVisibility(GONE);
        symbolImageView.setImageResource(resId);

        symbolView.setVisibility(GONE);
        symbolImageView.setVisibility(VISIBLE);
    }


    public void cancelImageLoading() {
        // Clearing the ImageView's target cancels the request bound to it and releases the image
        // it loaded.
        GlideApp.with(getContext()).clear(symbolImageView);
    }
}
