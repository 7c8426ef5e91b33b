package com.quanero.lyrademo.telecamere;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Reads single JPEG frames from a multipart MJPEG stream: it skips past the part headers, then
 * reads Content-Length bytes.
 */
public class JpegFrameInputStream extends DataInputStream {

    private final byte[] startMarker = {(byte) 0xFF, (byte) 0xD8};
    private final byte[] endMarker = {(byte) 0xFF, (byte) 0xD9};
    private final String contentLengthKey = "Content-Length";
    private int frameLength = -1;

    /**
     * Creates a new {@link InputStream} reading JPEG frames from an MJPEG stream.
     *
     * @param in The {@link InputStream} to read from.
     */
    public JpegFrameInputStream(InputStream in) {
        // The buffer starts at the search window's size and grows up to the mark limit, so
        // reset() stays valid after a full scan.
        super(new BufferedInputStream(in, 40100));
    }

    /**
     * Finds the marker in the input stream and return the index of the first byte after the
     * marker.
     *
     * @param input  The {@link DataInputStream} to read from.
     * @param marker The marker bytes to search for.
     * @return The index of the first byte after the marker, or -1 if not found
     * within the first 40100 bytes.
     * @throws IOException
     */
    private int findMarkerEnd(DataInputStream input, byte[] marker) throws IOException {
        int matchCounter = 0;
        int markerEnd = 0;
        // Scans at most 40100 bytes; reading past the end throws EOFException instead of returning
        // -1.
        for (int i = 0; i < 40100; i++) {
            byte current = (byte) input.readUnsignedByte();
            if (current == marker[matchCounter]) {
                matchCounter++;
                if (matchCounter == marker.length) {
                    markerEnd = i + 1;
                    break;
                }
            } else {
                // A mismatching byte may itself begin the marker, as the second 0xFF of FF FF D8.
                matchCounter = (current == marker[0]) ? 1 : 0;
            }
        }
        // Example: FF D8 found at bytes 10 and 11 gives 12, the index just past the marker.
        return (markerEnd > 0) ? markerEnd : -1;
    }

    private int findMarkerStart(DataInputStream input, byte[] marker) throws IOException {
        int markerPosition = this.findMarkerEnd(input, marker);
        if (markerPosition < 0) {
            return -1;
        } else {
            // Example: end 12 minus marker length 2 gives 10, the number of header bytes in front
            // of the JPEG.
            return (markerPosition - marker.length);
        }
    }

    /**
     * Parses the headers located in a buffer and returns the length of the image
     * they describe.
     *
     * @param headerBytes The header bytes to parse.
     * @return The value of the Content-Length header, or -1 if the headers are
     * 500 bytes or longer.
     * @throws IOException
     */
    private int parseContentLength(byte[] headerBytes) throws IOException {
        ByteArrayInputStream headerIn = new ByteArrayInputStream(headerBytes);
        Properties prop = new Properties();
        // Headers of 500 bytes or more are rejected before parsing; a missing Content-Length makes
        // parseInt throw NumberFormatException.
        if (headerBytes.length >= 500) {
            return -1;
        } else {
            prop.load(headerIn);
            return Integer.parseInt(prop.getProperty(contentLengthKey));
        }
    }

    private byte[] readFrameBytes(int length) throws IOException {
        // The initial capacity is capped so an oversized length does not allocate it all at once.
        ByteArrayOutputStream out = new ByteArrayOutputStream(Math.min(length, 40100));
        byte[] buffer = new byte[4096];
        int remaining = length;
        while (remaining > 0) {
            int n = read(buffer, 0, Math.min(buffer.length, remaining));
            // A stream that ends before length bytes are read throws EOFException.
            if (n < 0) {
                throw new EOFException();
            }
            out.write(buffer, 0, n);
            remaining -= n;
        }
        return out.toByteArray();
    }

    /**
     * Reads the next image from the {@link InputStream}.
     *
     * @return The decoded image as a {@link Bitmap}, or null if its length could not be found.
     * @throws IOException
     */
    public Bitmap readBitmap(Context activity) throws IOException {

        Bitmap bm = null;

        // Marks the position so it can rewind to the frame start after scanning ahead: headers under
        // 500 bytes plus the 40100-byte search for the end marker.
        mark(40100 + 500);

        int startIndexOfMarker = findMarkerStart(this, startMarker);
        reset();
        if (startIndexOfMarker < 0) {
            // Failures call InsertCamera.markReadError and return null instead of throwing.
            InsertCamera.markReadError();
            return bm;
        }

        //read the headers bytes
        byte[] headerBytes = new byte[startIndexOfMarker];
        readFully(headerBytes);

        //parse the content-length header to get the length of the binary JPEG payload
        try {
            this.frameLength = parseContentLength(headerBytes);
            if (frameLength < 0) {
                InsertCamera.markReadError();
                return bm;
            }
        } catch (NumberFormatException nfe) {
            nfe.getStackTrace();
            // The fallback length is counted from the current position, just past the headers, up
            // to and including FF D9.
            this.frameLength = findMarkerEnd(this, endMarker);
            if (frameLength == -1) {
                InsertCamera.markReadError();
                return bm;
            }
        }
        // Rewinds to the mark, so the headers are skipped again and the frame is read from the FF
        // D8 position.
        reset();

        skipBytes(startIndexOfMarker);

        byte[] frameBytes = readFrameBytes(this.frameLength);

        // Returns null if the bytes do not decode as an image.
        return BitmapFactory.decodeStream(new ByteArrayInputStream(frameBytes));
    }
}
