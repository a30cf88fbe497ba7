attribute vec4 a_position;
attribute vec2 a_texCoord0;
varying vec2 v_texCoord0;
varying vec4 v_color;

void main() {
    v_texCoord0 = a_texCoord0;
    v_color = vec4(1.0);
    gl_Position = vec4(a_position.xyz, 1.0);
}
