package unnamed;

import android.graphics.Shader;

/** Stand-in for a shader brush and the size it draws at (library internals, not served under this name). */
public final class ShaderBrushState {
    public final kotlin.Lazy<Object> size;
    public final Brush brush;

    public ShaderBrushState(kotlin.Lazy<Object> size, Brush brush) {
        this.size = size;
        this.brush = brush;
    }

    /** Makes the shader for a packed size. */
    public interface Brush {
        Shader createShader(long packedSize);
    }
}
