attribute vec4 position;
attribute vec4 color;
varying vec2 v_texCoord0;
varying vec4 v_color;

void main() {
    v_texCoord0 = position.xy * 0.5 + 0.5;
    v_color = color;
    gl_Position = vec4(position.xy, 0.0, 1.0);
}
