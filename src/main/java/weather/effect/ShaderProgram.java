/*
 * Compiles a vertex shader and a fragment shader, links them into a GL program, and wraps that
 * program with helpers for binding, attribute setup and uploading uniforms by name. The
 * constructor drives everything: compile produces both shader handles, createProgram and
 * linkProgram build the program, and only on success are the active attribute and uniform names
 * queried and cached. Failure is reported through linked and log rather than by an exception.
 * Throughout, -1 marks a missing shader, program or location.
 */
package weather.effect;

import android.opengl.GLES20;
import android.opengl.GLES30;
import android.text.TextUtils;

import com.security.SECURITY;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.IntBuffer;

public class ShaderProgram implements Disposable
{
    /**
     * Returns -1 when the name is not an active uniform, which the setUniform helpers below treat
     * as a signal to skip the upload.
     */
    public int getUniformLocation(final String name)
    {
        return GLES20.glGetUniformLocation(program, name);
    }

    public int getAttribLocation(final String name)
    {
        return GLES20.glGetAttribLocation(program, name);
    }

    public void disableVertexAttrib(final int location)
    {
        GLES20.glDisableVertexAttribArray(location);
    }

    public void enableVertexAttrib(final int location)
    {
        GLES20.glEnableVertexAttribArray(location);
    }

    /**
     * GL returns 0 on failure; this maps it to -1 so that linkProgram and compile share one
     * failure marker.
     */
    public int createProgram() {
        final int program = GLES20.glCreateProgram();
        if (program != 0) {
            return program;
        } else {
            return -1;
        }
    }

    public void unbind()
    {
        GLES20.glUseProgram(0);
    }

    public boolean isLinked()
    {
        return linked;
    }

    public void bind()
    {
        GLES20.glUseProgram(program);
    }

    /**
     * Filled by fetchUniforms and fetchAttributes; both arrays stay null when linking fails.
     */
    public String[] uniformNames;

    public String[] attributeNames;

    /**
     * Scratch buffers shared by fetchUniforms and fetchAttributes and cleared before each query.
     */
    public IntBuffer singleInt = BufferUtils.newIntBuffer(1);
    public IntBuffer lengthBuffer = BufferUtils.newIntBuffer(1);

    public final void fetchUniforms()
    {
        singleInt.clear();
        // GL_ACTIVE_UNIFORMS counts only the uniforms the linker kept, so a uniform that is
        // declared but unused in the sources is absent from uniformNames.
        GLES20.glGetProgramiv(program, GLES20.GL_ACTIVE_UNIFORMS, singleInt);
        final int numUniforms = singleInt.get(0);
        uniformNames = new String[numUniforms];

        for (int i = 0; i < numUniforms; i++)
        {
            singleInt.clear();
            singleInt.put(0, 1);
            lengthBuffer.clear();
            // The two buffers receive each uniform's array size and type; only the returned name
            // is kept, stored at its active-uniform index.
            String name = GLES20.glGetActiveUniform(program, i, singleInt, lengthBuffer);
            uniformNames[i] = name;
        }
    }

    public final void fetchAttributes()
    {
        singleInt.clear();
        // Same pattern as fetchUniforms, over GL_ACTIVE_ATTRIBUTES.
        GLES20.glGetProgramiv(program, GLES20.GL_ACTIVE_ATTRIBUTES, singleInt);
        final int numAttributes = singleInt.get(0);
        attributeNames = new String[numAttributes];

        for (int i = 0; i < numAttributes; i++)
        {
            singleInt.clear();
            singleInt.put(0, 1);
            lengthBuffer.clear();
            String name = GLES20.glGetActiveAttrib(program, i, singleInt, lengthBuffer);
            attributeNames[i] = name;
        }
    }

    public int fragmentShader;

    public int vertexShader;

    /**
     * Collects the link log of a failed program.
     */
    public StringBuilder log = new StringBuilder();

    /**
     * True only when both shaders produced handles and linking succeeded; set by compile.
     */
    public boolean linked;

    /**
     * Program handle, or -1 after a failed link.
     */
    public int program;
    public final String vertexSource;
    public final String fragmentSource;
    public String[] transformFeedbackVaryings;
    public int transformFeedbackMode;


    /**
     * Constructs a new ShaderProgram and immediately compiles and links it.
     * If that fails, {@link #isLinked()} returns false.
     *
     * @param vertexShader
     * @param fragmentShader
     */
    public ShaderProgram(final String vertexShader, final String fragmentShader)
    {
        // Null varyings make linkProgram skip transform feedback setup, so the mode passed here
        // has no effect.
        this(vertexShader, fragmentShader, null, GLES30.GL_INTERLEAVED_ATTRIBS);
    }

    public ShaderProgram(final String vertexShader, final String fragmentShader,
                         final String[] transformFeedbackVaryings, int transformFeedbackMode)
    {
        this.transformFeedbackVaryings = transformFeedbackVaryings;
        this.transformFeedbackMode = transformFeedbackMode;
        // Empty sources are rejected along with null ones, before any GL work.
        if (vertexShader == null || vertexShader.isEmpty())
        {
            throw new IllegalArgumentException("vertex shader must not be null");
        }
        if (fragmentShader == null || fragmentShader.isEmpty())
        {
            throw new IllegalArgumentException("fragment shader must not be null");
        }

        this.vertexSource = vertexShader;
        this.fragmentSource = fragmentShader;

        // Compile must come first because both fetches query the linked program, and they run only
        // when linked is true.
        compile(vertexShader, fragmentShader);
        if (isLinked())
        {
            fetchAttributes();
            fetchUniforms();
        }
        TextUtils.isEmpty(log);
    }

    public final void compile(final String vertexShader, final String fragmentShader)
    {
        // The result of SECURITY.PH is stored as the shader handle, and a -1 result is treated
        // below as a compile failure.
        this.vertexShader = SECURITY.PH(vertexShader, GLES20.GL_VERTEX_SHADER);
        this.fragmentShader = SECURITY.PH(fragmentShader, GLES20.GL_FRAGMENT_SHADER);

        // If either handle is -1, no program is created and program keeps its previous value.
        if (this.vertexShader == -1 || this.fragmentShader == -1) {
            linked = false;
            return;
        } else {
            program = linkProgram(createProgram());

            if (program == -1) {
                linked = false;
            } else {
                linked = true;
            }
        }
    }

    public int linkProgram(final int program) {
        if (program == -1)
            return -1;

        GLES20.glAttachShader(program, vertexShader);
        GLES20.glAttachShader(program, fragmentShader);
        // Varyings must be declared before glLinkProgram, since GL applies them at link time; a
        // mode of -1 also skips this step.
        if (transformFeedbackVaryings != null && transformFeedbackMode != -1) {
            GLES30.glTransformFeedbackVaryings(program, transformFeedbackVaryings, transformFeedbackMode);
        }
        GLES20.glLinkProgram(program);

        // Direct buffer in native byte order, because the GL binding reads the status through
        // native memory.
        ByteBuffer tmp = ByteBuffer.allocateDirect(4);
        tmp.order(ByteOrder.nativeOrder());
        IntBuffer intBuffer = tmp.asIntBuffer();
        GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, intBuffer);
        final int linkStatus = intBuffer.get(0);
        // On link failure the info log is kept in log and the program object is deleted, so the -1
        // returned is the only trace left.
        if (linkStatus == 0) {
            log.append(GLES20.glGetProgramInfoLog(program));
            GLES20.glDeleteProgram(program);
            return -1;
        }
        return program;
    }

    public final int compileShader(final int type, final String source) {
        // Same call that compile uses, for one shader of the given type.
        return SECURITY.PH(source, type);
    }

    public final int findAttribLocation(final String attribute) {
        return GLES20.glGetAttribLocation(program, attribute);
    }

    public void setUniform1f(final String name, final float value)
    {
        final int location = getUniformLocation(name);
        if (location != -1) {
            GLES20.glUniform1f(location, value);
        }
    }

    public void setUniform2f(final String name, final float value1, final float value2)
    {
        final int location = getUniformLocation(name);
        if (location != -1) {
            GLES20.glUniform2f(location, value1, value2);
        }
    }

    public void setUniform3f(final String name, final float value1, final float value2, final float value3)
    {
        final int location = getUniformLocation(name);
        if (location != -1) {
            GLES20.glUniform3f(location, value1, value2, value3);
        }
    }

    public void setUniform4fv(final String name, final float[] values, final int offset, final int length)
    {
        final int location = getUniformLocation(name);
        if (location != -1) {
            // length counts floats, so the count is length / 4 vec4 values; length 8 uploads two
            // vec4s from values[offset..offset+7], and a remainder of 1 to 3 floats is dropped by
            // integer division.
            GLES20.glUniform4fv(location, length/4, values, offset);
        }
    }

    public void setUniformMatrix4(final int location, final Matrix4 matrix, final boolean transpose)
    {
        // Unlike the setters above, this has no -1 check; it uploads one matrix read from
        // matrix.values starting at index 0.
        GLES20.glUniformMatrix4fv(location, 1, transpose, matrix.values, 0);
    }

    public void setUniformMatrix4(String name, final Matrix4 matrix)
    {
        setUniformMatrix4(name, matrix, false);
    }

    /**
     * The name-based overloads resolve the location on every call and then delegate to the int
     * version; the two-argument form passes transpose = false.
     */
    public void setUniformMatrix4(String name, final Matrix4 matrix, final boolean transpose)
    {
        setUniformMatrix4(getUniformLocation(name), matrix, transpose);
    }

    public void setUniform2i(final String name, final int value1, final int value2)
    {
        final int location = getUniformLocation(name);
        if (location != -1) {
            GLES20.glUniform2i(location, value1, value2);
        }
    }

    public void setUniform1i(final String name, final int value)
    {
        final int location = getUniformLocation(name);
        if (location != -1) {
            GLES20.glUniform1i(location, value);
        }
    }

    public void setUniformVector2(String name, final Vector2 vec)
    {
        setUniform2f(name, vec.x, vec.y);
    }

    public void setUniformVector3(String name, final Vector3 vec)
    {
        setUniform3f(name, vec.x, vec.y, vec.z);
    }

    public void setVertexAttribPointer(final int location, final int size, final int type, final boolean normalize, final int stride, final int offset)
    {
        // This int-offset form reads from the currently bound array buffer, while the Buffer
        // overload below reads from client memory.
        GLES20.glVertexAttribPointer(location, size, type, normalize, stride, offset);
    }


    public void setVertexAttribPointer(final int location, final int size, final int type, final boolean normalize, final int stride, final Buffer buffer)
    {
        GLES20.glVertexAttribPointer(location, size, type, normalize, stride, buffer);
    }


    public void disableVertexAttribByName(final String name)
    {
        // Unlike disableVertexAttrib, this resolves the name and ignores attributes the program
        // does not have.
        final int location = GLES20.glGetAttribLocation(program, name);
        if (location != -1)
        {
            GLES20.glDisableVertexAttribArray(location);
        }
    }

    @Override
    public void dispose()
    {
        GLES20.glUseProgram(0);//makes sure binded program gets updated
        GLES20.glDeleteShader(vertexShader);
        GLES20.glDeleteShader(this.fragmentShader);
        GLES20.glDeleteProgram(this.program);

    }
}
