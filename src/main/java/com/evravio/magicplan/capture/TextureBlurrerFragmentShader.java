package com.evravio.magicplan.capture;

import android.opengl.GLES20;

import org.rajawali3d.materials.shaders.FragmentShader;

/**
 * The wall crosshair's fragment shader: it draws the crosshair texture blurred by the measure's
 * precision (sharp at 5 cm or better, fully blurred from 10 cm) and waved by how far the wall is
 * from flat (plane score 1 is flat), pulsing with time.
 */
public class TextureBlurrerFragmentShader extends FragmentShader {
    // Precision in metres up to which the measure is good enough
    private static final float sGoodPrecision = 0.05f;

    private static final String sSource =
            "precision mediump float;\n"
            + "varying vec2 vTextureCoord;\n"
            + "uniform sampler2D wall_crosshair;\n"
            + "uniform float uBlurRatio;\n"
            + "uniform float uDistortRatio;\n"
            + "uniform float uTime;\n"
            + "void main() {\n"
            + "  float wave = (1.0 - uDistortRatio) * 0.02 * sin(uTime * 4.0 + vTextureCoord.y * 20.0);\n"
            + "  vec2 uv = vTextureCoord + vec2(wave, 0.0);\n"
            + "  float r = uBlurRatio * 0.02;\n"
            + "  vec4 c = texture2D(wall_crosshair, uv) * 0.4;\n"
            + "  c += texture2D(wall_crosshair, uv + vec2(r, 0.0)) * 0.15;\n"
            + "  c += texture2D(wall_crosshair, uv - vec2(r, 0.0)) * 0.15;\n"
            + "  c += texture2D(wall_crosshair, uv + vec2(0.0, r)) * 0.15;\n"
            + "  c += texture2D(wall_crosshair, uv - vec2(0.0, r)) * 0.15;\n"
            + "  gl_FragColor = c;\n"
            + "}\n";

    private float mBlurRatio = 0f;
    private float mDistortRatio = 1f;
    private float mTime = 0f;

    private int muBlurRatioHandle;
    private int muDistortRatioHandle;
    private int muTimeHandle;

    public TextureBlurrerFragmentShader() {
        super(sSource);
    }

    /**
     * Takes the measure's precision in metres and returns whether it is good enough (5 cm or
     * better).
     */
    public boolean setBlurRatio(float precision) {
        mBlurRatio = Math.max(0f, Math.min(1f, (precision - sGoodPrecision) / sGoodPrecision));
        return precision <= sGoodPrecision;
    }

    /**
     * Takes the plane score, 1 for a flat surface.
     */
    public void setDistortRatio(float planeScore) {
        mDistortRatio = Math.max(0f, Math.min(1f, planeScore));
    }

    public void setTime(float time) {
        mTime = time;
    }

    @Override
    public void setLocations(final int programHandle) {
        super.setLocations(programHandle);
        muBlurRatioHandle = getUniformLocation(programHandle, "uBlurRatio");
        muDistortRatioHandle = getUniformLocation(programHandle, "uDistortRatio");
        muTimeHandle = getUniformLocation(programHandle, "uTime");
    }

    @Override
    public void applyParams() {
        super.applyParams();
        GLES20.glUniform1f(muBlurRatioHandle, mBlurRatio);
        GLES20.glUniform1f(muDistortRatioHandle, mDistortRatio);
        GLES20.glUniform1f(muTimeHandle, mTime);
    }
}
