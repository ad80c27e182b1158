uniform vec2 u_WallSize;
uniform mat4 u_ModelViewProjection;
attribute vec4 a_Position;
attribute vec2 a_TexCoord;
varying vec2 v_TexCoord;
void main() {
    v_TexCoord = a_TexCoord * u_WallSize;
    gl_Position = u_ModelViewProjection * a_Position;
}
