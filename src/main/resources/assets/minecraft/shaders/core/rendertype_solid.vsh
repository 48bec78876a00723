#version 150

in vec3 Position;
in vec4 Color;
in vec2 UV0;
in ivec2 UV2;
in vec3 Normal;

uniform sampler2D Sampler2;

uniform mat4 ModelViewMat;
uniform mat4 ProjMat;
uniform vec3 ChunkOffset;

out float vertexDistance;
out vec3 relativePos;
out vec4 vertexColor;
out vec2 texCoord0;

void main() {
    // Chunk offset is relative to the camera, so this position is too.
    relativePos = Position + ChunkOffset;
    gl_Position = ProjMat * ModelViewMat * vec4(relativePos, 1.0);

    vertexDistance = length(relativePos);
    vertexColor = Color * texelFetch(Sampler2, UV2 / 16, 0);
    texCoord0 = UV0;
}
