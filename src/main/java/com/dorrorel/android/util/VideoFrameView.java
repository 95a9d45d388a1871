/*
 * Draws frames from a shared byte buffer. setFrameBuffer sets the buffer and a matching bitmap and
 * can be called off the UI thread through postInvalidate. Each onDraw copies the bytes into the
 * bitmap and stretches it over the whole view.
 */
package com.dorrorel.android.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import java.nio.ByteBuffer;

/**
 * Shows a remote video stream: a frame buffer of width x height pixels, four bytes each, drawn
 * scaled over the view on every invalidate.
 */
public class VideoFrameView extends View
{
	private ByteBuffer buffer;
	private Bitmap bitmap;
	
	public VideoFrameView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}
	
	public void setFrameBuffer(ByteBuffer buffer, int width, int height)
	{
		this.buffer = buffer;
		// The buffer must hold width * height * 4 bytes, e.g. 320 x 240 needs 307200; a null
		// buffer clears both fields, so nothing is drawn.
		bitmap = buffer == null ? null : Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		postInvalidate();
	}
	
	@Override
	protected void onDraw(Canvas canvas)
	{
		super.onDraw(canvas);
		// Copies both fields to locals so this draw uses the same references throughout, even if
		// setFrameBuffer runs meanwhile.
		ByteBuffer b = buffer;
		Bitmap bm = bitmap;
		if (b == null || bm == null)
			return;
		// copyPixelsFromBuffer reads from the buffer's position, so it must start at 0; the second
		// rewind leaves it at 0 for the next frame.
		b.rewind();
		bm.copyPixelsFromBuffer(b);
		b.rewind();
		canvas.drawBitmap(bm, null, new Rect(0, 0, getWidth(), getHeight()), null);
	}
}
