// The wall grid of the Tango capture (GridFragmentShader): grid lines every uGridSize, of width
// uGridThickness, and the wall's border, over a wall whose texture coordinates run in metres from
// its centre (-uWallHalfWidth..uWallHalfWidth, -uWallHalfHeight..uWallHalfHeight); the lines pulse
// with uTime.
precision mediump float;

varying vec2 vTextureCoord;

uniform float uGridSize;
uniform float uGridThickness;
uniform float uTime;
uniform float uWallHalfWidth;
uniform float uWallHalfHeight;

void main() {
    vec2 halfSize = vec2(uWallHalfWidth, uWallHalfHeight);
    // Lines start at the wall's lower left corner
    vec2 cell = mod(vTextureCoord + halfSize, vec2(uGridSize));
    vec2 toLine = min(cell, vec2(uGridSize) - cell);
    float grid = step(min(toLine.x, toLine.y), uGridThickness);
    vec2 toBorder = halfSize - abs(vTextureCoord);
    float border = step(min(toBorder.x, toBorder.y), 2.0 * uGridThickness);
    float pulse = 0.7 + 0.3 * sin(uTime);
    gl_FragColor = vec4(1.0, 1.0, 1.0, max(grid * pulse, border));
}
