precision mediump float;
uniform vec4 u_Color;
varying vec2 v_TexCoord;
void main() {
    gl_FragColor = u_Color;
}
