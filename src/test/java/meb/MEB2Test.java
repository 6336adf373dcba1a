package meb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

public class MEB2Test
{

  static MEB2 okno;

  @BeforeClass
  public static void start() {
    MEB2.main(new String[0]);
    // main shows the window, which is found again among the open frames. If none is an MEB2, okno
    // stays null.
    for (Frame ramka : Frame.getFrames()) {if (ramka instanceof MEB2) {okno=(MEB2)ramka;}}
  }

  // Does on the event thread what a click on Licz leads to: paint recomputes and draws. Paint runs
  // on that thread too, so the results are read there before another repaint can change them.
  static float[] licz(String delta, String f, boolean animacja) throws Exception {
    float[] wynik=new float[4];
    EventQueue.invokeAndWait(() -> {
      okno.pole2.setText(delta);
      okno.pole5.setText(f);
      okno.ptaszek.setState(animacja);
      okno.paint(okno.getGraphics());
      wynik[0]=okno.temperatura(okno.f, okno.roex);
      wynik[1]=okno.temperatury[0];
      wynik[2]=okno.temperatury[okno.n];
      wynik[3]=okno.y[okno.n/2];
    });
    return wynik;
  }

  @Test
  public void oknoPokazane() {
    assertTrue(okno.isShowing());
  }

  @Test
  public void liczZgodneZSzeregiem() throws Exception {
    // t = 40 * 0.5 s = 20 s; the series solution at x = L/2 is 11.384 K
    float[] wynik=licz("0.5", "40", true);
    assertEquals(11.384, wynik[0], 0.3);
    assertEquals(0, wynik[1], 0);
    assertEquals(100, wynik[2], 0);
    // without the animation only the last step is drawn, and it is the same profile
    float[] bezAnimacji=licz("0.5", "40", false);
    // A tolerance of zero requires the two runs to give bit-identical values.
    assertEquals(wynik[3], bezAnimacji[3], 0);
  }

  @Test
  public void liczDuzoPunktowIKrokowOrazPlaskiProfil() throws Exception {
    // n above 100 and f above 201 once overflowed fixed arrays; a flat profile gave the bar no scale
    try {
      EventQueue.invokeAndWait(() -> okno.pole9.setText("150"));
      assertEquals(100, licz("0.5", "250", false)[2], 0);
      assertEquals(100, licz("5", "3", true)[2], 0);
      EventQueue.invokeAndWait(() -> {
        okno.pole6.setText("50"); okno.pole7.setText("50"); okno.pole8.setText("50");
      });
      // All three fields set to 50 make the profile flat, so the computed temperature is exactly
      // 50.
      assertEquals(50, licz("5", "3", true)[0], 0);
    } finally {
      EventQueue.invokeAndWait(() -> {
        // This restores the values the other tests expect, since JUnit 4 fixes no test order.
        okno.pole6.setText("0"); okno.pole7.setText("100"); okno.pole8.setText("0"); okno.pole9.setText("20");
      });
    }
  }

  @Test
  public void zapiszDaneTxt() throws Exception {
    licz("5", "4", true);
    File plik=new File("dane.txt");
    try {
      EventQueue.invokeAndWait(() -> okno.actionPerformed(
          new ActionEvent(okno.guzik2, ActionEvent.ACTION_PERFORMED, okno.guzik2.getActionCommand())));
      // ISO-8859-1 maps every byte to a character, so reading cannot fail on bytes that are not
      // valid UTF-8.
      List<String> linie=Files.readAllLines(plik.toPath(), StandardCharsets.ISO_8859_1);
      assertTrue(linie.contains("grubosc plyty   L=0.02"));
      assertTrue(linie.contains("stopien dyskretyzacji(ilosc elementow na grubosci) n=20"));
      int x=linie.indexOf("x:"), t=linie.indexOf("temperatury:");
      // Between the two headers are n+1 = 21 x values plus one other line.
      assertEquals(21, t-x-2);
      // This counts the header plus 21 temperatures. The last one, 100.0, is the right boundary.
      assertEquals(22, linie.size()-t);
      assertEquals("100.0", linie.get(linie.size()-1));
    } finally {
      plik.delete();
    }
  }

}
