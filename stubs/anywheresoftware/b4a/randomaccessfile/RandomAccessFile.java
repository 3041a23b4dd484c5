// Stand-in for B4A's RandomAccessFile (anywheresoftware.b4a.randomaccessfile.RandomAccessFile), written from this project's calls.
package anywheresoftware.b4a.randomaccessfile;

import java.io.IOException;

public class RandomAccessFile {
	private java.io.RandomAccessFile file;

	public void Initialize(String dir, String fileName, boolean readOnly) throws IOException {
		file = new java.io.RandomAccessFile(new java.io.File(dir, fileName), readOnly ? "r" : "rw");
	}

	/** Writes length bytes of buffer from offset at the given position of the file. */
	public void WriteBytes(byte[] buffer, int offset, int length, long position) throws IOException {
		file.seek(position);
		file.write(buffer, offset, length);
	}

	public void Close() throws IOException {
		file.close();
	}
}
