package org.apache.tools.analyzer;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads a java .class file.
 * It provides methods to interpret the input stream in ways that are useful
 * for that purpose.
 *
 */
public class ClassFileInputStream {
    private DataInputStream stream;
  
    /**
     * Close the file.
     */
    public boolean close() {
	// Returns false instead of throwing if closing fails.
	try {
	    stream.close();
	    return true;
	} catch (IOException e) {
	    return false;
	}
    }
  
    public Double getDouble() throws IOException {
	return new Double(stream.readDouble());
    }
  
    public Float getFloat() throws IOException {
	return new Float(stream.readFloat());
    }

    public int getInt(int n) throws IOException {
	// Builds an unsigned big-endian value of n bytes by shifting in
	// each succeeding unsigned byte.
	int i = 0;
	// Bytes 0x01, 0x02 give 258. With n = 4, a first byte of 0x80 or more gives a negative int.
	for (int j = 0; j < n; j++) {
	    i = (i << 8) + next();
	}
	return i;
    }
  
    public int getInt2() throws IOException {
	return getInt(2);
    }
  
    public Long getLong(int size) throws IOException {
	return new Long(stream.readLong());
    }
  
    /**
     * Factory method wrapping the given stream; returns null for a null
     * stream.
     */
    public static ClassFileInputStream getMyDataInputStream(
	    InputStream stream_) {
	// Callers must check for null when the source stream is missing.
	if (stream_ == null) {
	    return null;
	}
	ClassFileInputStream cfs = new ClassFileInputStream();
	cfs.stream = new DataInputStream(stream_);
	return cfs;
    }
    
    /**
     * In java, all bytes are signed.  Here we force it to be an unsigned value.
     */
    public int next() throws IOException {
	int value = readByte();
	if (value < 0) {
	    // A signed byte of -1 becomes 255.
	    value = value + 256;
	}
	return value;
    }
  
    public byte readByte() throws IOException {
	return stream.readByte();
    }
  
    public int readBytesx(byte[] bytes_) throws IOException {
	// This may fill fewer bytes than the array holds; the return value is the count read, or -1 at
	// end of stream.
	return stream.read(bytes_);
    }
  
    public String readUTF() throws IOException {
	return stream.readUTF();
    }

}
