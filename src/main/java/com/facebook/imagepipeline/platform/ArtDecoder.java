/*
 * Decodes encoded images into Bitmaps whose memory comes from a BitmapPool, wrapping each result
 * in a CloseableReference that hands the bitmap back to that pool. A bounds-only pass reads the
 * dimensions and builds the options. decodeStaticImageFromStream then takes a pooled bitmap of
 * matching byte size and a scratch buffer, and decodes into that bitmap. JPEG input can be cut at
 * a byte length and, if incomplete, given an end marker. A failed decode with a non-ARGB_8888
 * config is retried once as ARGB_8888.
 */
package com.facebook.imagepipeline.platform;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.support.v4.util.Pools;

import com.facebook.common.internal.Preconditions;
import com.facebook.common.internal.VisibleForTesting;
import com.facebook.common.references.CloseableReference;
import com.facebook.common.streams.LimitedInputStream;
import com.facebook.common.streams.TailAppendingInputStream;
import com.facebook.imagepipeline.image.EncodedImage;
import com.facebook.imagepipeline.memory.BitmapPool;
import com.facebook.imageutils.BitmapUtil;

import java.io.InputStream;
import java.nio.ByteBuffer;

import javax.annotation.concurrent.ThreadSafe;

/**
 * Decodes images with BitmapFactory into bitmaps reused from a BitmapPool.
 */
@TargetApi(Build.VERSION_CODES.LOLLIPOP)
@ThreadSafe
public class ArtDecoder implements PlatformDecoder {

  // Size of each temporary decode buffer
  private static final int DECODE_BUFFER_SIZE = 16384;
  // JPEG end-of-image marker, appended to incomplete JPEG data
  private static final byte[] EOI_TAIL = new byte[]{(byte) 0xff, (byte) 0xd9};

  /**
   * Supplies the bitmap each decode writes into and takes it back when the returned reference is
   * released.
   */
  private final BitmapPool mBitmapPool;

  /**
   * Scratch buffers shared across decoding threads: one is acquired per decode and returned in a
   * finally block.
   */
  @VisibleForTesting
  final Pools.SynchronizedPool<ByteBuffer> mDecodeBuffers;

  public ArtDecoder(
      BitmapPool bitmapPool,
      int maxNumThreads,
      Pools.SynchronizedPool decodeBuffers) {

    mBitmapPool = bitmapPool;
    mDecodeBuffers = decodeBuffers;
    // Pre-fills one buffer per expected thread, so concurrent decodes up to maxNumThreads normally
    // need no allocation.
    for (int i = 0; i < maxNumThreads; i++) {
      mDecodeBuffers.release(ByteBuffer.allocate(DECODE_BUFFER_SIZE));
    }
  }

  private static BitmapFactory.Options getDecodeOptionsForStream(
      EncodedImage encodedImage,
      Bitmap.Config bitmapConfig) {
    final BitmapFactory.Options options = new BitmapFactory.Options();
    options.inSampleSize = encodedImage.getSampleSize();
    // With inJustDecodeBounds the decoder only parses the header, filling outWidth and outHeight
    // without allocating pixels.
    options.inJustDecodeBounds = true;
    BitmapFactory.decodeStream(encodedImage.getInputStream(), null, options);
    // A dimension of -1 means the header could not be parsed, so no decode is attempted.
    if (options.outWidth == -1 || options.outHeight == -1) {
      throw new IllegalArgumentException();
    }

    options.inJustDecodeBounds = false;

    options.inDither = true;
    options.inPreferredConfig = bitmapConfig;
    // BitmapFactory can only reuse a mutable bitmap through inBitmap, which
    // decodeStaticImageFromStream relies on.
    options.inMutable = true;
    return options;
  }

  @Override
  public CloseableReference<Bitmap> decodeFromEncodedImage(
      EncodedImage encodedImage,
      final Bitmap.Config bitmapConfig) {
    final BitmapFactory.Options options = getDecodeOptionsForStream(encodedImage, bitmapConfig);
    // The retry passes ARGB_8888, which makes retryOnFail false there, so recursion stops after
    // one extra attempt: RGB_565 fails, then ARGB_8888 runs and any failure is rethrown.
    final boolean retryOnFail = options.inPreferredConfig != Bitmap.Config.ARGB_8888;
    try {
      return decodeStaticImageFromStream(encodedImage.getInputStream(), options);
    } catch (RuntimeException re) {
      if (retryOnFail) {
        return decodeFromEncodedImage(encodedImage, Bitmap.Config.ARGB_8888);
      }
      throw re;
    }
  }

  @Override
  public CloseableReference<Bitmap> decodeJPEGFromEncodedImage(
      EncodedImage encodedImage,
      final Bitmap.Config bitmapConfig,
      int length) {
    final boolean isJpegComplete = encodedImage.isCompleteAt(length);

    final BitmapFactory.Options options = getDecodeOptionsForStream(encodedImage, bitmapConfig);

    InputStream jpegDataStream = encodedImage.getInputStream();
    Preconditions.checkNotNull(jpegDataStream);
    // Example: size 10000 and length 6000 give a stream of only the first 6000 bytes.
    if (encodedImage.getSize() > length) {
      jpegDataStream = new LimitedInputStream(jpegDataStream, length);
    }
    // Appending 0xFF 0xD9 ends a partial JPEG with an end-of-image marker, so the decoder sees it
    // as terminated.
    if (!isJpegComplete) {
      jpegDataStream = new TailAppendingInputStream(jpegDataStream, EOI_TAIL);
    }

    final boolean retryOnFail = options.inPreferredConfig != Bitmap.Config.ARGB_8888;
    try {
      return decodeStaticImageFromStream(jpegDataStream, options);
    } catch (RuntimeException re) {
      if (retryOnFail) {
        // The retry reads the encoded image's stream through decodeFromEncodedImage, without the
        // length limit or appended tail set up above.
        return decodeFromEncodedImage(encodedImage, Bitmap.Config.ARGB_8888);
      }
      throw re;
    }
  }

  protected CloseableReference<Bitmap> decodeStaticImageFromStream(
      InputStream inputStream,
      BitmapFactory.Options options) {
    Preconditions.checkNotNull(inputStream);

    // At this point options.inJustDecodeBounds is false, so options.outWidth and options.outHeight
    // are the decoded dimensions
    final int sizeInBytes =
        BitmapUtil.getSizeInByteForBitmap(options.outWidth, options.outHeight, options.inPreferredConfig);

    // The pooled bitmap must be large enough for the decoded image, because it is passed as
    // inBitmap.
    final Bitmap bitmapToReuse = mBitmapPool.get(sizeInBytes);
    if (bitmapToReuse == null) {
      throw new NullPointerException("BitmapPool.get returned null");
    }
    options.inBitmap = bitmapToReuse;

    final Bitmap decodedBitmap;

    ByteBuffer decodeBuffer = mDecodeBuffers.acquire();
    if (decodeBuffer == null) {
      decodeBuffer = ByteBuffer.allocate(DECODE_BUFFER_SIZE);
    }
    try {

      options.inTempStorage = decodeBuffer.array();
      decodedBitmap = BitmapFactory.decodeStream(inputStream, null, options);
    } catch (RuntimeException re) {
      // On a decode failure the pooled bitmap goes back to the pool, since no reference will ever
      // own it.
      mBitmapPool.release(bitmapToReuse);
      throw re;
    } finally {
      mDecodeBuffers.release(decodeBuffer);
    }

    // If the decoder produced a different bitmap instead of reusing the pooled one, the result
    // would not belong to mBitmapPool. Both are disposed of and the decode fails.
    if (bitmapToReuse != decodedBitmap) {
      mBitmapPool.release(bitmapToReuse);
      decodedBitmap.recycle();
      throw new IllegalStateException();
    }

    // mBitmapPool is the releaser, so closing the last reference returns the bitmap to the pool.
    return CloseableReference.of(decodedBitmap, mBitmapPool);
  }

}
