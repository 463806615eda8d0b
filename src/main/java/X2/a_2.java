package X2;

import androidx.media3.extractor.PositionHolder;
import androidx.media3.extractor.SingleSampleExtractor;
import androidx.media3.extractor.Extractor;
import androidx.media3.extractor.ExtractorInput;
import androidx.media3.extractor.ExtractorOutput;

import java.io.EOFException;
import java.io.IOException;
import java.io.InterruptedIOException;

/** Delegates every call to a SingleSampleExtractor set up for PNG data. */
public final class a_2 implements Extractor {
  // 35152 is 0x8950, the first two bytes of the PNG signature.
  private final SingleSampleExtractor a = new SingleSampleExtractor(35152, 2, "image/png");

  /**
   * Nothing to release here; the wrapped extractor is not told of this call.
   */
  @Override
  public void release() {}

  @Override
  public void seek(long position, long timeUs) {
    a.seek(position, timeUs);
  }

  @Override
  public void init(ExtractorOutput output) {
    a.init(output);
  }

  /**
   * The sniff result depends entirely on the extractor configured above.
   */
  @Override
  public boolean sniff(ExtractorInput input)
      throws EOFException,
          InterruptedIOException,
          IOException {
    return a.sniff(input);
  }

  @Override
  public int read(ExtractorInput input, PositionHolder output)
      throws EOFException,
          InterruptedIOException,
          IOException {
    return a.read(input, output);
  }
}
