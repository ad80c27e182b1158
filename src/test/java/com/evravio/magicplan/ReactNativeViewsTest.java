package com.evravio.magicplan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.evravio.magicplan.core.api.PlanEditorProxyInterface;
import com.evravio.magicplan.core.api.PlanEditorProxyInterfaceListener;
import com.evravio.magicplan.core.api.RendererInterface;
import com.evravio.magicplan.core.api.RendererUtils;
import com.evravio.magicplan.core.api.ViewData;
import com.facebook.react.bridge.BridgeReactContext;
import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ReactStylesDiffMap;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;

/** The six view managers MainApplication registers: each creates its view, takes its props as React Native sets them, and draws what they name. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class,
        shadows = {ReactNativeViewsTest.RecordingRendererUtils.class, ReactNativeViewsTest.RecordingEditors.class})
public class ReactNativeViewsTest {
    static final List<String> drawn = new ArrayList<>();

    @Implements(RendererUtils.class)
    public static class RecordingRendererUtils {
        @Implementation
        protected static void drawSymbolInRect(RendererInterface r, String symbolId, float x, float y, float w, float h, float s) {
            drawn.add("symbol " + symbolId);
        }

        @Implementation
        protected static void drawCategoryInRect(RendererInterface r, String category, float x, float y, float w, float h, float s) {
            drawn.add("category " + category);
        }
    }

    /** The editor a handle names, recording what the views ask it to draw. */
    @Implements(PlanEditorProxyInterface.class)
    public static class RecordingEditors {
        @Implementation
        protected static PlanEditorProxyInterface MakeEditorProxyFromHandle(String handle) {
            return new PlanEditorProxyInterface() {
                @Override public void setViewData(ViewData viewData) { drawn.add(handle + " view " + (int) viewData.getViewSizeWidth()); }
                @Override public void applyBestScale(boolean floorWalls) { }
                @Override public void render(RendererInterface renderer) { drawn.add(handle + " plan"); }
                @Override public void setListener(PlanEditorProxyInterfaceListener listener) { }
                @Override public void renderFloorThumbnail(RendererInterface r, String floorId, int w, int h, float p) { drawn.add(handle + " floor " + floorId); }
                @Override public void renderRoomThumbnail(RendererInterface r, String roomId, int w, int h, float p) { drawn.add(handle + " room " + roomId); }
                @Override public void renderHighlightedSymbol(RendererInterface r, String symbolId, int w, int h, float p) { drawn.add(handle + " highlighted " + symbolId); }
            };
        }
    }

    private ThemedReactContext context;

    @Before
    public void setUp() {
        drawn.clear();
        ReactApplicationContext app = new BridgeReactContext(RuntimeEnvironment.getApplication());
        context = new ThemedReactContext(app, app);
    }

    private View create(ViewManager<?, ?> manager, Object... props) {
        View view = manager.createView(1, context, new ReactStylesDiffMap(JavaOnlyMap.of(props)), null, null);
        view.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(80, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 100, 80);
        view.draw(new Canvas(Bitmap.createBitmap(100, 80, Bitmap.Config.ARGB_8888)));
        return view;
    }

    @Test
    public void eachManagerCreatesItsViewWhichDrawsWhatItsPropsName() {
        assertTrue(create(new CategoryViewManager(), "categoryId", "doors") instanceof CategoryView);
        assertTrue(create(new SymbolViewManager(), "symbolId", "sofa") instanceof SymbolView);
        assertTrue(create(new FloorViewManager(), "editorHandle", "e1", "floorId", "f1") instanceof FloorView);
        assertTrue(create(new RoomViewManager(), "editorHandle", "e2", "roomId", "r1") instanceof RoomView);
        assertTrue(create(new HighlightedSymbolViewManager(), "editorHandle", "e3", "symbolId", "s1") instanceof HighlightedSymbolView);
        assertTrue(create(new PlanEditorManager(), "editorHandle", "e4") instanceof PlanView);
        assertEquals(List.of("category doors", "symbol sofa", "e1 floor f1", "e2 room r1", "e3 highlighted s1", "e4 view 100", "e4 plan"), drawn);
    }

    @Test
    public void aViewWithoutItsIdDrawsNothing() {
        create(new CategoryViewManager());
        create(new FloorViewManager(), "editorHandle", "e1");
        assertEquals(List.of(), drawn);
    }

    @Test
    public void eachManagerHasTheNameTheJavaScriptSideUses() {
        assertEquals("MPCategoryView", new CategoryViewManager().getName());
        assertEquals("MPSymbolView", new SymbolViewManager().getName());
        assertEquals("MPFloorView", new FloorViewManager().getName());
        assertEquals("MPRoomView", new RoomViewManager().getName());
        assertEquals("MPHighlightedSymbolView", new HighlightedSymbolViewManager().getName());
        assertEquals("MPPlanEditor", new PlanEditorManager().getName());
    }
}
