#version 150

uniform sampler2D Sampler0;

uniform vec4 ColorModulator;
uniform float FogStart;
uniform float FogEnd;
uniform vec4 FogColor;

// Pushed by ShaderInstanceMixin from the Noise Fog config.
uniform float NoiseFogEnabled;
uniform float NoiseFogHeight;
uniform vec4 NoiseFogTint;
uniform float NoiseFogRainbow;

in float vertexDistance;
in vec3 relativePos;
in vec4 vertexColor;
in vec2 texCoord0;

out vec4 fragColor;

float hash(vec2 p) {
    return fract(sin(dot(p, vec2(12.9898, 78.233))) * 43758.5453);
}

// Value noise over the horizontal plane: the four corner hashes, smoothly interpolated.
float valueNoise(vec2 p) {
    vec2 i = floor(p);
    vec2 f = smoothstep(0.0, 1.0, fract(p));
    return mix(mix(hash(i), hash(i + vec2(1, 0)), f.x), mix(hash(i + vec2(0, 1)), hash(i + vec2(1, 1)), f.x), f.y);
}

void main() {
    vec4 color = texture(Sampler0, texCoord0) * vertexColor * ColorModulator;

    // The usual linear fog.
    color.rgb = mix(color.rgb, FogColor.rgb, smoothstep(FogStart, FogEnd, vertexDistance) * FogColor.a);

    // The noise fog layer: thickens below NoiseFogHeight (blocks, relative to the camera).
    if (NoiseFogEnabled > 0.5) {
        float depth = clamp((NoiseFogHeight - relativePos.y) / 8.0, 0.0, 1.0);
        float density = depth * valueNoise(relativePos.xz * 0.125) * clamp(vertexDistance / FogEnd, 0.0, 1.0);
        vec3 layerColor = NoiseFogRainbow > 0.5 ? FogColor.rgb : mix(FogColor.rgb, NoiseFogTint.rgb, NoiseFogTint.a);
        color.rgb = mix(color.rgb, layerColor, density);
    }

    fragColor = color;
}
