uniform mat4 u_ModelView;
uniform mat4 u_ModelViewProjection;
uniform vec3 u_StartPosition;
uniform vec3 u_EndPosition;
attribute vec4 a_Position;
attribute vec2 a_TexCoord;
varying vec2 v_TexCoord;
void main() {
    v_TexCoord = a_TexCoord;
    vec4 p = vec4(mix(u_StartPosition, u_EndPosition, a_Position.x), 1.0) + vec4(0.0, a_Position.y, 0.0, 0.0);
    gl_Position = u_ModelViewProjection * p;
}
