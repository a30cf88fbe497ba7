precision mediump float;
varying vec4 v_color;

void main() {
    float d = length(gl_PointCoord - vec2(0.5));
    gl_FragColor = vec4(v_color.rgb, v_color.a * step(d, 0.5));
}
