/*
 * createOnGlThread, run once on the GL thread, loads the texture, turns the OBJ into three flat
 * per-corner buffers with vertexCount, builds the program and resets the model matrix; until then
 * the buffers are empty and draw renders nothing. updateModelMatrix and setMaterialProperties only
 * store values. Each draw combines the stored model matrix with the camera's view and projection,
 * turns the fixed light into view space, passes it with the material values as uniforms and draws
 * vertexCount corners as plain triangles.
 */
package com.evravio.magicplan.ui.arcapture.rendering;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.opengl.GLES20;
import android.opengl.Matrix;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Draws a textured, lit model read from an OBJ file and a texture image in the assets.
 */
public class ObjectRenderer {
    private static final String TAG = ObjectRenderer.class.getSimpleName();

    /**
     * The normal is multiplied by the model-view matrix with w = 0, which drops translation and
     * keeps it perpendicular while the scale is uniform, as updateModelMatrix applies; the
     * view-space position is passed on for the specular term.
     */
    private static final String VERTEX_SHADER =
            "uniform mat4 u_ModelView;\n"
                    + "uniform mat4 u_ModelViewProjection;\n"
                    + "attribute vec4 a_Position;\n"
                    + "attribute vec3 a_Normal;\n"
                    + "attribute vec2 a_TexCoord;\n"
                    + "varying vec3 v_ViewPosition;\n"
                    + "varying vec3 v_ViewNormal;\n"
                    + "varying vec2 v_TexCoord;\n"
                    + "void main() {\n"
                    + "  v_ViewPosition = (u_ModelView * a_Position).xyz;\n"
                    + "  v_ViewNormal = normalize((u_ModelView * vec4(a_Normal, 0.0)).xyz);\n"
                    + "  v_TexCoord = a_TexCoord;\n"
                    + "  gl_Position = u_ModelViewProjection * a_Position;\n"
                    + "}\n";
    /**
     * Colour is texture × (ambient + diffuse) + specular, with the material's x, y, z and w as
     * ambient, diffuse, specular and power. The texture's v is flipped. Example: intensity 1,
     * diffuse 1, a normal facing the light (dot 1) and ambient 0.3 give the texture colour × 1.3
     * before specular.
     */
    private static final String FRAGMENT_SHADER =
            "precision mediump float;\n"
                    + "uniform sampler2D u_Texture;\n"
                    + "uniform vec4 u_LightingParameters;\n"
                    + "uniform vec4 u_MaterialParameters;\n"
                    + "varying vec3 v_ViewPosition;\n"
                    + "varying vec3 v_ViewNormal;\n"
                    + "varying vec2 v_TexCoord;\n"
                    + "void main() {\n"
                    + "  vec3 viewLightDirection = u_LightingParameters.xyz;\n"
                    + "  float lightIntensity = u_LightingParameters.w;\n"
                    + "  vec4 color = texture2D(u_Texture, vec2(v_TexCoord.x, 1.0 - v_TexCoord.y));\n"
                    + "  vec3 normal = normalize(v_ViewNormal);\n"
                    + "  vec3 viewFragmentDirection = normalize(v_ViewPosition);\n"
                    + "  float diffuse = lightIntensity * u_MaterialParameters.y\n"
                    + "      * max(dot(normal, viewLightDirection), 0.0);\n"
                    + "  vec3 reflected = reflect(viewLightDirection, normal);\n"
                    + "  float specular = lightIntensity * u_MaterialParameters.z\n"
                    + "      * pow(max(dot(viewFragmentDirection, reflected), 0.0), u_MaterialParameters.w);\n"
                    + "  gl_FragColor = vec4(color.rgb * (u_MaterialParameters.x + diffuse) + specular, color.a);\n"
                    + "}\n";

    /** Light direction in world space, pointing up and slightly to the side. */
    private static final float[] LIGHT_DIRECTION = new float[]{0.250f, 0.866f, 0.433f, 0.0f};

    /**
     * modelMatrix is set to identity in createOnGlThread and replaced by updateModelMatrix; the
     * other three are recomputed on every draw, reusing these arrays rather than allocating new
     * ones.
     */
    private final float[] modelMatrix = new float[16];
    private final float[] modelViewMatrix = new float[16];
    private final float[] modelViewProjectionMatrix = new float[16];
    private final float[] viewLightDirection = new float[4];

    // A model not (yet) read has no vertices, and draws nothing.
    private FloatBuffer positions = allocate(0);
    private FloatBuffer normals = allocate(0);
    private FloatBuffer texCoords = allocate(0);
    /**
     * Number of triangle corners to draw, three per triangle; 0 until an OBJ has been read.
     */
    private int vertexCount;
    private int program;
    private int texture;

    /**
     * Defaults that go to u_MaterialParameters until setMaterialProperties changes them.
     */
    private float ambient = 0.3f;
    private float diffuse = 1.0f;
    private float specular = 1.0f;
    private float specularPower = 6.0f;

    /**
     * Reads the model and its texture from the assets and builds the shader program; must run on
     * the GL thread.
     */
    public void createOnGlThread(Context context, String objAssetName, String diffuseTextureAssetName)
            throws IOException {
        // A missing asset throws IOException out of this method before the model is read or the
        // program built; try-with-resources closes each stream.
        try (InputStream in = context.getAssets().open(diffuseTextureAssetName)) {
            texture = TextureUtil.load(BitmapFactory.decodeStream(in), GLES20.GL_CLAMP_TO_EDGE);
        }
        try (InputStream in = context.getAssets().open(objAssetName)) {
            readObj(in);
        }
        program = ShaderUtil.createProgram(TAG, VERTEX_SHADER, FRAGMENT_SHADER);
        // Until updateModelMatrix is called, the model sits at the origin with no rotation or
        // scale.
        Matrix.setIdentityM(modelMatrix, 0);
    }

    /**
     * Reads the vertices, normals, texture coordinates and faces of an OBJ file; faces with more
     * than three corners are split into a fan of triangles.
     */
    private void readObj(InputStream in) throws IOException {
        List<float[]> vertices = new ArrayList<>();
        List<float[]> vertexNormals = new ArrayList<>();
        List<float[]> uvs = new ArrayList<>();
        List<int[]> corners = new ArrayList<>();
        BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
        String line;
        while ((line = reader.readLine()) != null) {
            // Trimming first keeps leading spaces from making an empty first token; blank lines
            // and records other than v, vn, vt and f fall to the default case and are skipped.
            String[] parts = line.trim().split("\\s+");
            switch (parts[0]) {
                case "v":
                    // Only three coordinates are kept, so an optional fourth is ignored; fewer
                    // than three numbers throw ArrayIndexOutOfBoundsException, and a non-number
                    // throws NumberFormatException.
                    vertices.add(new float[]{Float.parseFloat(parts[1]), Float.parseFloat(parts[2]), Float.parseFloat(parts[3])});
                    break;
                case "vn":
                    vertexNormals.add(new float[]{Float.parseFloat(parts[1]), Float.parseFloat(parts[2]), Float.parseFloat(parts[3])});
                    break;
                case "vt":
                    // A texture coordinate with only u gets v = 0.
                    uvs.add(new float[]{Float.parseFloat(parts[1]), parts.length > 2 ? Float.parseFloat(parts[2]) : 0f});
                    break;
                case "f":
                    // Each corner becomes [vertex, uv, normal], zero-based, with −1 where a field
                    // is missing. The −1 limit keeps empty fields, so "7//3" splits into "7", ""
                    // and "3" and gives no uv. Counts are those read so far, so negative indices
                    // point at earlier elements.
                    int[][] face = new int[parts.length - 1][];
                    for (int i = 1; i < parts.length; i++) {
                        String[] ids = parts[i].split("/", -1);
                        face[i - 1] = new int[]{
                                index(ids[0], vertices.size()),
                                ids.length > 1 && !ids[1].isEmpty() ? index(ids[1], uvs.size()) : -1,
                                ids.length > 2 && !ids[2].isEmpty() ? index(ids[2], vertexNormals.size()) : -1};
                    }
                    // Fan split: corners a b c d give (a,b,c) and (a,c,d); five corners give three
                    // triangles, and faces with fewer than three corners add none.
                    for (int i = 1; i + 1 < face.length; i++) {
                        corners.add(face[0]);
                        corners.add(face[i]);
                        corners.add(face[i + 1]);
                    }
                    break;
                default:
                    break;
            }
        }
        // Every corner gets its own copy of its data, with no index sharing: a single quad gives 6
        // corners, 18 position floats and 12 texture floats.
        vertexCount = corners.size();
        positions = allocate(vertexCount * 3);
        normals = allocate(vertexCount * 3);
        texCoords = allocate(vertexCount * 2);
        for (int[] corner : corners) {
            positions.put(vertices.get(corner[0]));
            // A corner without a normal faces straight up, (0, 1, 0); one without a texture
            // coordinate gets (0, 0).
            normals.put(corner[2] >= 0 ? vertexNormals.get(corner[2]) : new float[]{0f, 1f, 0f});
            texCoords.put(corner[1] >= 0 ? uvs.get(corner[1]) : new float[]{0f, 0f});
        }
        // Filling moved each buffer to its end; GL reads from the current position, so all three
        // are rewound.
        positions.position(0);
        normals.position(0);
        texCoords.position(0);
    }

    /** OBJ indices start at 1; negative ones count back from the last element read. */
    private static int index(String value, int count) {
        // Example: "3" becomes index 2 whatever the count, while "−1" after five elements becomes
        // 4, the last one.
        int index = Integer.parseInt(value);
        return index < 0 ? count + index : index - 1;
    }

    private static FloatBuffer allocate(int floats) {
        // Four bytes per float in native byte order, the layout GL expects from a direct buffer.
        return ByteBuffer.allocateDirect(floats * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
    }

    /**
     * Takes effect on the next draw, which copies these four values into u_MaterialParameters.
     */
    public void setMaterialProperties(float ambient, float diffuse, float specular, float specularPower) {
        this.ambient = ambient;
        this.diffuse = diffuse;
        this.specular = specular;
        this.specularPower = specularPower;
    }

    /**
     * Places the model with the given model matrix, scaled uniformly.
     */
    public void updateModelMatrix(float[] modelMatrix, float scaleFactor) {
        // Scale sits on the diagonal entries 0, 5 and 10; multiplying given × scale applies it in
        // the model's own space before placement, so 0.5 halves the model around its origin
        // without moving that origin.
        float[] scaleMatrix = new float[16];
        Matrix.setIdentityM(scaleMatrix, 0);
        scaleMatrix[0] = scaleFactor;
        scaleMatrix[5] = scaleFactor;
        scaleMatrix[10] = scaleFactor;
        Matrix.multiplyMM(this.modelMatrix, 0, modelMatrix, 0, scaleMatrix, 0);
    }

    public void draw(float[] cameraView, float[] cameraPerspective, float lightIntensity) {
        // Model-view is view × model and the full transform is projection × model-view; matrix
        // products depend on order, so swapping either pair would place the model wrongly.
        Matrix.multiplyMM(modelViewMatrix, 0, cameraView, 0, modelMatrix, 0);
        Matrix.multiplyMM(modelViewProjectionMatrix, 0, cameraPerspective, 0, modelViewMatrix, 0);

        GLES20.glUseProgram(program);
        // The light has w = 0, so the view matrix only rotates it; dividing by its length below
        // hands the shader a unit direction.
        Matrix.multiplyMV(viewLightDirection, 0, cameraView, 0, LIGHT_DIRECTION, 0);
        float length = Matrix.length(viewLightDirection[0], viewLightDirection[1], viewLightDirection[2]);
        GLES20.glUniform4f(GLES20.glGetUniformLocation(program, "u_LightingParameters"),
                viewLightDirection[0] / length, viewLightDirection[1] / length, viewLightDirection[2] / length,
                lightIntensity);
        GLES20.glUniform4f(GLES20.glGetUniformLocation(program, "u_MaterialParameters"),
                ambient, diffuse, specular, specularPower);

        // The model texture goes to unit 0, and the sampler uniform is set to match.
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture);
        GLES20.glUniform1i(GLES20.glGetUniformLocation(program, "u_Texture"), 0);

        int position = GLES20.glGetAttribLocation(program, "a_Position");
        int normal = GLES20.glGetAttribLocation(program, "a_Normal");
        int texCoord = GLES20.glGetAttribLocation(program, "a_TexCoord");
        // Buffers are passed directly with stride 0, so each attribute's values must lie tightly
        // packed: 3, 3 and 2 floats per corner.
        GLES20.glVertexAttribPointer(position, 3, GLES20.GL_FLOAT, false, 0, positions);
        GLES20.glVertexAttribPointer(normal, 3, GLES20.GL_FLOAT, false, 0, normals);
        GLES20.glVertexAttribPointer(texCoord, 2, GLES20.GL_FLOAT, false, 0, texCoords);
        GLES20.glUniformMatrix4fv(GLES20.glGetUniformLocation(program, "u_ModelView"), 1, false, modelViewMatrix, 0);
        GLES20.glUniformMatrix4fv(GLES20.glGetUniformLocation(program, "u_ModelViewProjection"), 1, false, modelViewProjectionMatrix, 0);

        GLES20.glEnableVertexAttribArray(position);
        GLES20.glEnableVertexAttribArray(normal);
        GLES20.glEnableVertexAttribArray(texCoord);
        // Plain triangle list with no index buffer; with vertexCount 0 nothing is drawn.
        GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, vertexCount);
        GLES20.glDisableVertexAttribArray(position);
        GLES20.glDisableVertexAttribArray(normal);
        GLES20.glDisableVertexAttribArray(texCoord);
        // Leaves no 2D texture bound on unit 0 for whatever draws next.
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        ShaderUtil.checkGLError(TAG, "After draw");
    }
}
