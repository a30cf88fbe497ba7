/*
 * Loads an ETC2-compressed RGB image from the app's assets into a freshly generated GL texture as
 * soon as it is constructed. The asset bytes are read whole and the 16-byte header supplies the
 * dimensions. The rest goes to glCompressedTexImage2D as mip level 0. Filter and wrap are applied
 * while the texture is still bound, and the binding is cleared at the end.
 */
package weather.effect;

import android.opengl.GLES20;
import android.opengl.GLES30;
import android.os.Trace;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class GlTextureFile extends Texture
{
  public int[] intPair = new int[2];

  // states
  public final String path;
  public final int unit;
  
  public GlTextureFile(String path, int unit)
  {
    // Defaults the target to GL_TEXTURE_2D.
    this(path, unit, GLES20.GL_TEXTURE_2D);
  }

  public GlTextureFile(String path, int unit, int textureTarget)
  {
    // load runs inside the constructor, so a GL context must be current on this thread when the
    // object is created.
    super(textureTarget, GlObjects.genTexture());

    this.path = path;
    this.unit = unit;

    load();
  }

  @Override
  public void dispose()
  {
    deleteTexture();
  }

  public void load()
  {
    GLES20.glBindTexture(target, textureId);
    
    Trace.beginSection("read texture");

    readBytes(path);
    byte[] bytes = readBytes(path);

    // texture data follows a 16-byte header
    ByteBuffer buf = ByteBuffer.allocateDirect(bytes.length).order(ByteOrder.LITTLE_ENDIAN);
    buf.put(bytes);
    // Leaving the position at 16 makes GL read the payload from just after the header, and the
    // size passed below is bytes.length - 16 to match.
    buf.position(16);
    
    ByteBuffer headerBytes = ByteBuffer.allocateDirect(16).order(ByteOrder.BIG_ENDIAN);
    // The header goes into its own big-endian buffer because the payload buffer is little-endian,
    // and absolute getShort reads ignore the position.
    headerBytes.put(bytes, 0, 16).position(0);

    // width and height are big-endian shorts at header offsets 12 and 14
    int width = headerBytes.getShort(12);
    int height = headerBytes.getShort(14);
    
    GLES20.glCompressedTexImage2D(target, 0, GLES30.GL_COMPRESSED_RGB8_ETC2, width, height, 0, bytes.length-16, buf);

    Trace.endSection();

    // Applied before the unbind below, while this texture is still the one bound to target.
    setFilter(minFilter, magFilter, true);
    setWrap(wrapS, wrapT, true);

    GLES20.glBindTexture(target, 0);
  }

  public static byte[] readBytes(String parFilePath) {
    byte[] returnBytes = null;
    // Reads one byte per call until read returns -1. Any exception is printed and null is
    // returned, because returnBytes is only assigned after the whole asset has been read.
    try (InputStream fis = AssetLoader.getAssetManager().open(parFilePath)) {
      ByteArrayOutputStream buffer = new ByteArrayOutputStream();
      int byteread = 0;
      while ((byteread = fis.read()) != -1)
        buffer.write(byteread);

      returnBytes = buffer.toByteArray();
      buffer.close();
      fis.close();
      return returnBytes;
    } catch (Exception e) {
      e.printStackTrace();
    }
    return returnBytes;
  }
}
