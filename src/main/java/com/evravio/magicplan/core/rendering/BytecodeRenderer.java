/*
 * Connects the native BytecodeGenerator to the Java Renderer. The generator holds this object as
 * its renderer and calls back into it to measure text, load images and draw. Drawing copies the
 * bytecode into a ByteBuffer and passes it to Renderer.render, together with the canvas given at
 * construction.
 */
package com.evravio.magicplan.core.rendering;

import android.graphics.Canvas;
import android.graphics.PointF;

import com.evravio.magicplan.core.swig.Bytecode;
import com.evravio.magicplan.core.swig.BytecodeGenerator;
import com.evravio.magicplan.core.swig.IBytecodeRenderer;
import com.evravio.magicplan.core.swig.Vector2d;

import java.nio.ByteBuffer;

public class BytecodeRenderer extends IBytecodeRenderer {
    BytecodeGenerator generator;
    Renderer renderer;
    protected Canvas canvas;

    public BytecodeRenderer(final Canvas canvas, final com.evravio.magicplan.core.rendering.Renderer renderer) {
        generator = new BytecodeGenerator();
        this.renderer = renderer;
        this.canvas = canvas;
        // Registers this instance so that the generator's callbacks reach the methods below.
        generator.setRenderer(this);
    }

    @Override
    public Vector2d getTextSize(String text, float fontSize) {
        final PointF textSize = renderer.getTextSize(text, fontSize);
        return new Vector2d(textSize.x, textSize.y);
    }

    @Override
    public void loadImage(String imagePath) {
        renderer.loadImage(imagePath);
    }

    @Override
    public void render(Bytecode bytecode) {
        final int size = (int) bytecode.size();
        final byte[] dst = new byte[size];
        // Bytes are read one at a time through get(i) to build a Java array that ByteBuffer can
        // wrap.
        for (int i = 0; i < size; i++) {
            dst[i] = bytecode.get(i);
        }
        ByteBuffer buffer = ByteBuffer.wrap(dst);
        renderer.render(buffer, canvas);
    }

    public BytecodeGenerator getGenerator() {
        return generator;
    }
}
