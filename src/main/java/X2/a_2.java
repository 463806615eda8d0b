package X2;

import B2.I_2;
import B2.L_2;
import B2.p_2;
import B2.q_2;
import B2.r_2;

import java.io.EOFException;
import java.io.InterruptedIOException;

import m2.d_2;
import m2.o_2;
import m2.v_2;
import m2.y_2;

/** Delegates every call to an L_2 set up for PNG data. */
public final class a_2 implements p_2 {
  // 35152 is 0x8950, the first two bytes of the PNG signature.
  private final L_2 a = new L_2(35152, 2, "image/png");

  /**
   * Nothing to release here; the wrapped L_2 is not told of this call.
   */
  @Override
  public void a() {}

  @Override
  public void b(long position, long timeUs) {
    a.b(position, timeUs);
  }

  @Override
  public void i(r_2 output) {
    a.i(output);
  }

  /**
   * The sniff result depends entirely on the L_2 configured above.
   */
  @Override
  public boolean j(q_2 input)
      throws EOFException,
          InterruptedIOException,
          m2.a_2.a_3,
          d_2.a_2,
          o_2.b_2,
          m2.q_2,
          v_2.a_2,
          y_2.a_2 {
    return a.j(input);
  }

  @Override
  public int m(q_2 input, I_2 output)
      throws EOFException,
          InterruptedIOException,
          m2.a_2.a_3,
          d_2.a_2,
          o_2.b_2,
          m2.q_2,
          v_2.a_2,
          y_2.a_2 {
    return a.m(input, output);
  }
}
