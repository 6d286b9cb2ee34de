package com.galvolor.common;

import android.graphics.Bitmap;

import java.io.InputStream;
import java.util.Vector;

/**
 * Decodes a GIF stream into a list of frames. Each frame is a full-canvas bitmap built on top of
 * the earlier frames according to the previous frame's disposal method.
 */
public class GifDecoder {
	protected int status;
	protected InputStream inputStream;
	protected int width; // full image width
	protected int height; // full image height
	protected boolean globalColorTableFlag; // global color table used
	protected int globalColorTableSize; // size of global color table
	protected int loopCount = 1; // iterations; 0 = repeat forever

	protected int[] globalColorTable; // global color table
	protected int[] localColorTable; // local color table
	protected int[] activeColorTable; // active color table

	protected int backgroundIndex; // transparent color index
	protected int backgroundColorIndex; // background color index
	protected int backgroundColor; // background color

	protected int previousBackground; // previous background color
	protected int pixelAspectRatio; // pixel aspect ratio

	// Image Descriptor
	protected boolean localColorTableFlag; // local color table used
	protected boolean interlaced; // images are interlaced
	protected int localColorTableSizeValue; // size of local color table

	protected int frameX;
	protected int frameY;
	protected int frameWidth;
	protected int frameHeight;

	protected byte[] pixels; // current frame pixels

	// Graphic Control Extension
	// -----------------------
	protected byte[] blockBuffer = new byte[256]; // current data block
	protected int blockSize = 0; // block size
	protected int disposalMethod = 0;
	protected int lastDisposal = 0;
	protected boolean transparencyFlag = false; // use transparent color
	protected int delay = 0; // delay in milliseconds

	protected int savedX;
	protected int savedY;
	protected int savedWidth;
	protected int savedHeight;

	protected int frameCount;

	/**
	 * Gets the number of frames read from file.
	 * 
	 * @return frame count
	 */
	public int getFrameCount() {
		return frameCount;
	}

	protected Bitmap currentImage; // previous frame image
	private boolean decodeError = false;

	protected Bitmap frameBitmap;

	/**
	 * Returns data delay time (in milliseconds) of frame.
	 * 
	 * @param n int frame index
	 * @return delay in milliseconds
	 */
	public int getDelay(int n) {
		// Returns -1 for an index outside 0..frameCount-1. Stored delays under 20 ms are reported
		// as 100 ms, so a frame stored with 10 ms returns 100.
		delay = -1;
		if ((n >= 0) && (n < frameCount)) {
			delay = ((GifFrame) frames.elementAt(n)).delay;

			if (delay < 20) {
				delay = 100;
			}
		}
		return delay;
	}

	protected Vector frames; // frames read from current file

	/**
	 * Reads GIF image from stream.
	 * 
	 * @param inputStream containing GIF file.
	 * 
	 * @return read status code (0 = no errors).
	 */

	public int read(InputStream inputStream) {
		// Clears frames and counters, so each call starts from an empty list.
		resetParams();

		if (inputStream != null) {
			this.inputStream = inputStream;

			readHeader();

			if (!isError()) {
				readContents();
				if (frameCount < 0) {
					status = 1;
				}
			}
		} else {
			status = 2;
		}
		// From here on readContents keeps reading past each image instead of returning after the
		// first. close(), and any later read() on this instance, therefore decode every remaining
		// frame.
		decodeError=true;
		
		return status;
	}
	
	/**
	 * Gets the "Netscape" iteration count, if any. A count of 0 means repeat indefinitiely.
	 * 
	 * @return int iteration count if one was specified, else 1.
	 */
	public int getLoopCount() {
		return loopCount;
	}

	/**
	 * Gets the image contents of frame n.
	 * 
	 * @return Bitmap representation of frame, or null if there are no frames.
	 */
	public Bitmap getFrame(int n) {
		
		Bitmap im = null;

		if (frameCount <= 0) {
			im = null;
		} else {
			// Wraps the index, so with 5 frames n=7 gives frame 2. n must not be negative, because
			// Java's % keeps the sign and -1 would stay -1.
			n = n % frameCount;

			im = ((GifFrame) frames.elementAt(n)).image;
		}

		return im;
	}
	
	

	/**
	 * Writes current frame to a Bitmap.
	 */
	protected void drawPixels() {
		int pass = 1;
		int inc = 8;
		int iline = 0;
		// The canvas always covers the full logical screen. A frame fills only its own rectangle
		// within it.
		int[] pixelArrayc = new int[width * height];
		int index, color;
		// Apply the disposal method of the previous frame
		if (lastDisposal > 0) {
			if (lastDisposal == 3) {
				// frameCount already counts the frame being drawn, so this restores index
				// frameCount-3. At the fifth frame it restores frame 2. With fewer than three
				// frames there is no base image and the canvas starts fully transparent.
				int n = frameCount - 2;
				if (n > 0) {
					n = n - 1;
					currentImage = getFrame(n);
				} else {
					currentImage = null;
				}
			}
			if (currentImage != null) {
				currentImage.getPixels(pixelArrayc, 0, width, 0, 0, width, height);
				if (lastDisposal == 2) {
					int i, j, k;
					int c = 0;
					// transparencyFlag belongs to the frame being drawn, because resetFrame
					// cleared the previous one. The area is cleared to transparent or to the
					// previous background colour.
					if (!transparencyFlag) {
						c = previousBackground;
					}
					// The saved rectangle is not clipped, so it must lie inside the canvas.
					for (i = 0; i < savedHeight; i++) {
						k = (savedY + i) * width + savedX;
						index = k + savedWidth;
						for (j = k; j < index; j++) {
							pixelArrayc[j] = c;
						}
					}
				}
			}
		}

		for (int i = 0; i < frameHeight; i++) {
			int line = i;
			// Interlaced rows arrive in four passes: every 8th row from 0, every 8th from 4, every
			// 4th from 2, then every 2nd from 1. With frameHeight 10, source rows land on
			// 0,8,4,2,6,1,3,5,7,9.
			if (interlaced) {
				if (iline >= frameHeight) {
					pass++;
					switch (pass) {
					case 2:

						iline = 4;
						break;
					case 3:
						iline = 2;
						inc = 4;
						break;

					case 4:
						iline = 1;
						inc = 2;
						break;
					default:
						break;
					}
				}
				line = iline;
				iline += inc;
			}
			line = line + frameY;
			if ((line) < height) {
				int k = line * width;
				int dx = k + frameX; // start of line in dest
				int dlim = dx + frameWidth; // end of dest line

				// Clips at the canvas edge. The source offset below still advances by the full
				// frameWidth, so later rows stay aligned.
				if ((k + width) < dlim) {
					dlim = k + width; // past dest edge
				}
				k = frameWidth * i; // start of line in source
				while (dx < dlim) {
					// map color and insert in destination
					index = ((int) pixels[k++]) & 0xff;
					color = activeColorTable[index];
					// Table entries are all opaque except the zeroed transparent slot and slots
					// past the table's size. Any of those indices leaves the pixel underneath
					// unchanged.
					if (color != 0) { // transparent non zero color is added
						pixelArrayc[dx++] = color;
					} else {
						dx++;// moved x so that previous color data is not blacked
						// by
						// transparent color.
					}
				}
			}
		}

		// Replaces the bitmap allocated in readImage with the composed canvas.
		frameBitmap = Bitmap.createBitmap(pixelArrayc, width, height, Bitmap.Config.ARGB_4444);
	}
	
	

	/**
	 * Reads color table as 256 RGB integer values
	 * 
	 * @param ncolors number of colors to read
	 * @return int array containing 256 colors (packed ARGB with full alpha)
	 */
	protected int[] readColorTable(int ncolors) {
		// Reads 3*ncolors bytes, looping because read may return fewer. A short stream sets status
		// 1 and returns null. The table always has 256 entries, so any byte index is in range:
		// with ncolors 4, entries 4..255 stay 0.
		int n = 0;
		int nbytes = 3 * ncolors;
		int[] tab = null;
		byte[] c = new byte[nbytes];
		int j;
		try {
			while (n < nbytes) {
				int count = inputStream.read(c, n, nbytes - n);
				if (count == -1) {
					break;
				}
				n += count;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (n < nbytes) {
			status = 1;
		} else {
			tab = new int[256]; // max size to avoid bounds checks
			int i = 0;
			j = 0;
			while (i < ncolors) {
				int r = ((int) c[j++]) & 0xff;
				int g = ((int) c[j++]) & 0xff;
				int b = ((int) c[j++]) & 0xff;
				tab[i++] = 0xff000000 | (r << 16) | (g << 8) | b;
			}
		}

		return tab;
	}

	/**
	 * Reads the remaining contents and closes the input stream.
	 */
	public void close() {
		// Relies on read() having set decodeError, so that all remaining frames are read before
		// closing.
		readContents();
		try {
			inputStream.close();
		} catch (Exception e) {
		}
	}
	
	protected byte[] pixelStack;
	protected short[] prefixTable;
	protected byte[] suffixTable;

	/**
	 * Decodes LZW image data into pixels array.
	 */
	protected void decodeBitmapData() {
		// nullCode marks that there is no previous code, at the start and after each clear.
		int nullCode = -1;
		int npix = frameWidth * frameHeight;
		if ((pixels == null) || (pixels.length < npix)) {
			pixels = new byte[npix]; // allocate new pixel array
		}
		if (prefixTable == null) {
			// 4096 entries is the 12-bit LZW table limit. pixelStack needs one more slot for the
			// extra first byte pushed in the code==available case.
			prefixTable = new short[4096];
		}
		if (suffixTable == null) {
			suffixTable = new byte[4096];
		}
		if (pixelStack == null) {
			pixelStack = new byte[4097];
		}

		// With dataSize 8: clear=256, end=257, the first free code is 258, and codes start at 9
		// bits with mask 511.
		int dataSize = readByte();
		int clear = 1 << dataSize;
		int endOfInformation = clear + 1;
		int available = clear + 2, old_code = nullCode;
		int codeSize = dataSize + 1;
		int codeMask = (1 << codeSize) - 1;
		int code;
		int code_mask;
		int first = 0;
		for (code = 0; code < clear; code++) {
			prefixTable[code] = 0;
			suffixTable[code] = (byte) code;
		}

		int datum = 0, bits = 0;
		int count = 0, i = 0, pi = 0, top = 0;
		int bi = 0;

		for (i = 0; i < npix;) {
			if (top == 0) {
				if (bits < codeSize) {
					// Load bytes until there are enough bits for a code.
					if (count == 0) {
						// Read a new data block.
						count = readBlock();
						// The data ends early here; pixels not produced are zeroed after the loop.
						if (count <= 0) {
							break;
						}
						bi = 0;
					}
					// Codes are packed LSB first and may span sub-block boundaries.
					datum += (blockBuffer[bi]& 0xFF) << bits;
					bits += 8;
					bi++;
					count--;
					continue;
				}
				// Get the next code.
				code = datum & codeMask;
				datum >>= codeSize;
				bits -= codeSize;

				// Interpret the code
				if ((code > available) || (code == endOfInformation)) {
					break;
				}
				if (code == clear) {
					// Reset decoder.
					codeSize = dataSize + 1;
					codeMask = (1 << codeSize) - 1;
					available = clear + 2;
					old_code = nullCode;
					continue;
				}
				if (old_code == nullCode) {
					pixelStack[top++] = suffixTable[code];
					old_code = code;
					first = code;
					continue;
				}
				code_mask = code;
				// This code is not yet in the table. Its string is the previous string followed by
				// that string's first byte.
				if (code == available) {
					pixelStack[top++] = (byte) first;
					code = old_code;
				}
				// Follows the prefix chain, pushing suffixes in reverse. The pops below emit them
				// in order.
				while (code > clear) {
					pixelStack[top++] = suffixTable[code];
					code = prefixTable[code];
				}
				first = ((int) suffixTable[code]) & 0xff;

				// Add a new string to the string table,

				if (available >= 4096) {
					break;
				}
				pixelStack[top++] = (byte) first;
				prefixTable[available] = (short) old_code;
				suffixTable[available] = (byte) first;
				available++;
				// Widens codes when the next free code reaches a power of two, up to 12 bits. At
				// available=512 with mask 511, codeSize becomes 10 and mask 1023.
				if (((available & codeMask) == 0) && (available < 4096)) {
					codeSize++;
					codeMask += available;
				}
				old_code = code_mask;
			}
			// Each iteration outputs one pixel from the stack. New input is read only when the
			// stack is empty.
			top--;
			pixels[pi++] = pixelStack[top];
			i++;
		}

		for (i = pi; i < npix; i++) {
			pixels[i] = 0; // clear missing pixels
		}
	}

	/**
	 * Returns true if an error was encountered during reading/decoding
	 */
	protected boolean isError() {
		return status != 0;
	}

	

	/**
	 * Initializes or re-initializes reader
	 */
	protected void resetParams() {
		status = 0;
		frameCount = 0;
		frames = new Vector();
		globalColorTable = null;
		localColorTable = null;
	}

	/**
	 * Reads a single byte from the input stream.
	 */
	protected int readByte() {
		// End of stream returns -1 and leaves status unchanged. Only an exception sets status 1,
		// and then 0 is returned.
		int curByte = 0;
		try {
			curByte = inputStream.read();
		} catch (Exception e) {
			status = 1;
		}
		return curByte;
	}

	/**
	 * Reads next variable length block from input.
	 * 
	 * @return number of bytes stored in "buffer"
	 */
	protected int readBlock() {
		// The length byte is 0..255, so the data always fits blockBuffer. A zero length is the
		// block terminator and returns 0. A short read sets status 1.
		int n = 0;
		blockSize = readByte();
		if (blockSize > 0) {
			try {
				while (n < blockSize) {
					int count;
					count = inputStream.read(blockBuffer, n, blockSize - n);
					if (count == -1) {
						break;
					} else {
						n += count;
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (n < blockSize) {
				status = 1;
			}
		}
		return n;
	}

	/**
	 * Main file parser. Reads GIF content blocks.
	 */
	protected void readContents() {
	
		// Reads until the trailer or an error. Any unknown byte, including -1 at end of stream,
		// sets status 1.
		boolean done = false;
		while (!(done || isError())) {
			switch (readByte()) {

			case 0x2C: // image separator
				readImage();
				// during the initial read only the first frame is decoded
				if(!decodeError){
					return;
				}
				break;

			case 0x21: // extension
				switch (readByte()) {
				case 0xf9: // graphics control extension
					readGraphicControl();
					break;

				case 0xff: // application extension
					// The first block holds the 11-byte application identifier and code.
					String app = "";
					readBlock();
					for (int i = 0; i < 11; i++) {
						app += (char) blockBuffer[i];
					}
					if (app.equals("NETSCAPE2.0")) {
						readNetscapeExtension();
					} else {
						skipBlocks(); // don't care
					}
					break;

				default: // uninteresting extension
					skipBlocks();
				}
				break;

			case 0x3b: // terminator
				done = true;
				break;

			default:
				status = 1;
			}
		}
		
	}

	/**
	 * Reads Graphics Control Extension values
	 */
	protected void readGraphicControl() {
		readByte(); // block size

		int packed = readByte(); // packed fields
		// Bits 2-4 of the packed byte hold the disposal method.
		disposalMethod = (packed & 0x1c) >> 2; // disposal method
		if (disposalMethod == 0) {
			disposalMethod = 1; // elect to keep old image if discretionary
		}
		transparencyFlag = (packed & 1) != 0;
		// The stored value is in hundredths of a second, so 5 becomes 50 ms.
		delay = readShort() * 10; // delay in milliseconds
		backgroundIndex = readByte(); // transparent color index
		readByte(); // block terminator
	}

	/**
	 * Reads GIF file header information.
	 */
	protected void readHeader() {
		String id = "";
		for (int i = 0; i < 6; i++) {
			id += (char) readByte();
		}
		// Only the "GIF" prefix is checked; the version bytes are ignored.
		if (!id.startsWith("GIF")) {
			status = 1;
			return;
		}
		readLogicalScreen();
		if (globalColorTableFlag && !isError()) {
			globalColorTable = readColorTable(globalColorTableSize); // read global color table
			if (globalColorTable != null) {
				backgroundColor = globalColorTable[backgroundColorIndex]; // set background color
			}
		}
	}

	/**
	 * Reads next frame image
	 */
	protected void readImage() {
		int tempBackcolor = 0;
		frameX = readShort(); // (sub)image position & size
		frameY = readShort();
		frameWidth = readShort();
		frameHeight = readShort();
		
		int packed = readByte();
		localColorTableFlag = (packed & 0x80) != 0; // 1 - local color
		// Bits 0b111 give 2^8 = 256 entries.
		localColorTableSizeValue = (int) Math.pow(2, (packed & 0x07) + 1);

		interlaced = (packed & 0x40) != 0; // 2 - interlace flag

		if (localColorTableFlag) {
			localColorTable = readColorTable(localColorTableSizeValue); // read table
			activeColorTable = localColorTable; // make local table active
		} else {
			activeColorTable = globalColorTable; // make global table active
			// Using the global table, when the background index is also the transparent index the
			// background counts as transparent.
			if (backgroundColorIndex == backgroundIndex) {
				backgroundColor = 0;
			}
		}

		// The slot is zeroed only while this frame is drawn and restored afterwards. This keeps
		// the shared global table intact for later frames.
		if (transparencyFlag) {
			tempBackcolor = activeColorTable[backgroundIndex];
			activeColorTable[backgroundIndex] = 0; // set transparent color if specified
		}

		if (activeColorTable == null) {
			status = 1; // no color table defined
		}

		if (isError()) {
			return;
		}

		decodeBitmapData(); // decode pixel data
		skipBlocks();

		if (isError()) {
			return;
		}

		// Must be incremented before drawPixels, because the disposal-3 lookup uses frameCount.
		frameCount++;

		// create new image to receive frame data
		frameBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
		drawPixels(); // transfer pixel data to image
		frames.addElement(new GifFrame(frameBitmap, delay)); // add image to frame list

		if (transparencyFlag) {
			activeColorTable[backgroundIndex] = tempBackcolor;
		}
		// Saves this frame's rectangle, disposal and image for the next drawPixels.
		resetFrame();

	}

	/**
	 * Reads Logical Screen Descriptor
	 */
	protected void readLogicalScreen() {
		// logical screen size
		width = readShort();
		height = readShort();
		// packed fields
		int packed = readByte();
		globalColorTableFlag = (packed & 0x80) != 0; // 1 : global color table flag
		// 2-4 : color resolution
		// 5 : gct sort flag
		globalColorTableSize = 2 << (packed & 7); // 6-8 : gct size
		backgroundColorIndex = readByte(); // background color index
		pixelAspectRatio = readByte(); // pixel aspect ratio
	}

	/**
	 * Reads Netscape extenstion to obtain iteration count
	 */
	protected void readNetscapeExtension() {
		// Sub-block id 1 carries a little-endian loop count, so bytes 1,0x0A,0x00 give 10.
		do {
			readBlock();
			if (blockBuffer[0] == 1) {
				// loop count sub-block
				int b1 = ((int) blockBuffer[1]) & 0xff;
				int b2 = ((int) blockBuffer[2]) & 0xff;
				loopCount = (b2 << 8) | b1;
			}
		} while ((blockSize > 0) && !isError());
	}

	/**
	 * Reads next 16-bit value, LSB first
	 */
	protected int readShort() {
		// read 16-bit value, LSB first
		return readByte() | (readByte() << 8);
	}

	/**
	 * Resets frame state for reading next image.
	 */
	protected void resetFrame() {
		lastDisposal = disposalMethod;
		savedX = frameX;
		savedY = frameY;
		savedWidth = frameWidth;
		savedHeight = frameHeight;
		currentImage = frameBitmap;
		previousBackground = backgroundColor;
		disposalMethod = 0;
		transparencyFlag = false;
		delay = 0;
		localColorTable = null;
	}

	/**
	 * Skips variable length blocks up to and including next zero length block.
	 */
	protected void skipBlocks() {
		do {
			readBlock();
		} while ((blockSize > 0) && !isError());
	}

}
