precision mediump float;
uniform vec4 u_topColor;
uniform vec4 u_bottomColor;
varying vec2 v_texCoord0;

void main() {
    gl_FragColor = mix(u_bottomColor, u_topColor, v_texCoord0.y);
}
