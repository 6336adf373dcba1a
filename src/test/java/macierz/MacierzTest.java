/*
 * Tests matrix inversion and multiplication of non-square matrices, using helpers that fill a
 * matrix and compare it row by row from a flat list of values.
 */
package macierz;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class MacierzTest
{

  static Macierz macierz(int r, int c, float... elementy) {
    Macierz m=new Macierz(r, c);
    // Flat index i maps to one-based row i/c+1 and column i%c+1; with c=2, i=3 gives row 2, column
    // 2.
    for (int i=0; i<elementy.length; i++) {m.setelement(i/c+1, i%c+1, elementy[i]);}
    return m;
  }

  static void porownaj(Macierz m, int c, float... oczekiwane) {
    for (int i=0; i<oczekiwane.length; i++) {assertEquals(oczekiwane[i], m.getelement(i/c+1, i%c+1), 1e-6f);}
  }

  @Test
  public void odwrotnosc2x2() {
    Macierz a=macierz(2, 2, 1, 2, 3, 4);
    porownaj(a.inverse(), 2, -2, 1, 1.5f, -0.5f);
    // the inverse leaves its operand unchanged
    porownaj(a, 2, 1, 2, 3, 4);
  }

  @Test
  public void iloczynNiekwadratowy() {
    // 1x2 times 2x1 gives 1*3+2*4=11, while the reverse order gives the 2x2 outer product.
    porownaj(macierz(1, 2, 1, 2).multiply(macierz(2, 1, 3, 4)), 1, 11);
    porownaj(macierz(2, 1, 3, 4).multiply(macierz(1, 2, 1, 2)), 2, 3, 6, 4, 8);
  }

}
