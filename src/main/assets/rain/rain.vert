uniform mat4 u_projViewTrans;
uniform float u_pointSizeScale;
attribute vec4 a_position;
attribute float a_size;
attribute float a_alpha;
varying vec2 v_texCoord0;
varying vec4 v_color;

void main() {
    v_texCoord0 = vec2(0.5);
    v_color = vec4(1.0, 1.0, 1.0, a_alpha);
    gl_Position = u_projViewTrans * vec4(a_position.xyz, 1.0);
    gl_PointSize = max(a_size * u_pointSizeScale, 1.0);
}
