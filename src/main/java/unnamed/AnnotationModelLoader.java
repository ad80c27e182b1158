/*
 * Glide model loader that accepts any model and wraps it in LoadData keyed by the model itself,
 * with a PdfPageFetcher doing the fetch. The nested factory gives Glide a new loader on each
 * build.
 */
package unnamed;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

public class AnnotationModelLoader implements ModelLoader {

    @Override
    public LoadData buildLoadData(
            Object model,
            int width,
            int height,
            Options options) {
        // Width, height and options are not used, so the cache key depends on the model alone. A
        // model that is not an AnnotationModel throws ClassCastException here.
        return createLoadData((AnnotationModel) model, width, height, options);
    }

    @Override
    public boolean handles(Object model) {
        return canHandle((AnnotationModel) model);
    }


    public LoadData createLoadData(AnnotationModel annotationModel, int width, int height, Options options) {
        return new LoadData<>(annotationModel, new PdfPageFetcher(annotationModel));
    }

    public boolean canHandle(AnnotationModel annotationModel) {
        // Always true, so handles() accepts every model that passes its cast.
        return true;
    }

    public static class AnnotationModelLoaderFactory implements ModelLoaderFactory {
        @Override
        public ModelLoader build(MultiModelLoaderFactory multiFactory) {
            return new AnnotationModelLoader();
        }

        @Override
        public void teardown() {
            //do nothing
        }
    }

}
