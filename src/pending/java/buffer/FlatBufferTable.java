package buffer;

import java.nio.ByteBuffer;

import codec.BufferCodec;

/**
 * Subclasses must set buffer, vtableStart and vtableLength before offset is called.
 */
public abstract class FlatBufferTable {
  public int position;
  public ByteBuffer buffer;
  public int vtableStart;
  public int vtableLength;

  /** Returns the field offset stored at the given vtable offset, or 0 when it lies past the vtable. */
  public final int offset(int vtableOffset) {
    return vtableOffset < vtableLength ? buffer.getShort(vtableStart + vtableOffset) : 0;
  }

  public FlatBufferTable() {
    // Lazily creates the shared codec instance
    if (BufferCodec.instance == null) {
      BufferCodec.instance = new BufferCodec();
    }
  }

}
