package com.evravio.magicplan.ui.arcapture.rendering;

import android.content.Context;
import android.opengl.GLES20;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * Compiles the capture renderers' shaders and reports GL errors.
 */
public final class ShaderUtil {

    private ShaderUtil() {
    }

    /**
     * Compiles a shader from a raw resource.
     *
     * @return the shader, or 0 when the source cannot be read or does not compile
     */
    public static int loadGLShader(String tag, Context context, int type, int resId) {
        String code;
        try (InputStream in = context.getResources().openRawResource(resId)) {
            byte[] bytes = new byte[in.available()];
            int read = 0;
            while (read < bytes.length) {
                int n = in.read(bytes, read, bytes.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
            code = new String(bytes, 0, read, StandardCharsets.UTF_8);
        } catch (IOException e) {
            Log.e(tag, "Cannot read shader " + resId, e);
            return 0;
        }
        return loadGLShader(tag, type, code);
    }

    /**
     * Compiles a shader from its source.
     *
     * @return the shader, or 0 when it does not compile
     */
    public static int loadGLShader(String tag, int type, String code) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, code);
        GLES20.glCompileShader(shader);

        int[] compileStatus = new int[1];
        GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, compileStatus, 0);
        if (compileStatus[0] == 0) {
            Log.e(tag, "Error compiling shader: " + GLES20.glGetShaderInfoLog(shader));
            GLES20.glDeleteShader(shader);
            shader = 0;
        }
        return shader;
    }

    /**
     * Logs every pending GL error, then throws if there was one.
     */
    public static void checkGLError(String tag, String label) {
        int lastError = GLES20.GL_NO_ERROR;
        int error;
        while ((error = GLES20.glGetError()) != GLES20.GL_NO_ERROR) {
            Log.e(tag, label + ": glError " + error);
            lastError = error;
        }
        if (lastError != GLES20.GL_NO_ERROR) {
            throw new RuntimeException(label + ": glError " + lastError);
        }
    }

    /**
     * Links a program from a vertex and a fragment shader.
     */
    static int createProgram(String tag, String vertexCode, String fragmentCode) {
        int program = GLES20.glCreateProgram();
        GLES20.glAttachShader(program, loadGLShader(tag, GLES20.GL_VERTEX_SHADER, vertexCode));
        GLES20.glAttachShader(program, loadGLShader(tag, GLES20.GL_FRAGMENT_SHADER, fragmentCode));
        GLES20.glLinkProgram(program);
        checkGLError(tag, "Program creation");
        return program;
    }
}
