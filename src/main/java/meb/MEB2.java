/*
 * Solves one-dimensional transient heat conduction in a slab by boundary-element time stepping and
 * draws the temperature profile in an AWT window. Pressing Licz repaints; paint calls liczy, which
 * reads the fields, builds the 2x2 kernel matrices G and H from g and h, and solves the boundary
 * unknowns qF step by step. wykresLicz samples temperatura at n+1 points and converts them to
 * pixels for paint. Zapisz writes the inputs and the last sampled profile to dane.txt.
 */
package meb;

import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Color;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.io.DataOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import javax.swing.JOptionPane;

import macierz.Macierz;

//metoda elementów brzegowych II schemat 1D

public class MEB2 extends Frame
    implements WindowListener, ActionListener
{

  TextField pole1, pole2, pole3, pole4, pole5, pole6, pole7, pole8, pole9, pole10;
  Button guzik, guzik2;
  Checkbox ptaszek, ptaszek2;
  int f=202,n=102;
  float L, delta, lambda, a, t0, tL, tP, b, c, roex;
  Macierz G=new Macierz(2, 2); //parametry macierzowe
  Macierz H=new Macierz(2, 2);
  Macierz T=new Macierz(2, 1);
  /**
   * Hs and Gs are scratch matrices: each call of Hs() or Gs() overwrites and returns the same
   * object, so its result must be used before the next call.
   */
  Macierz Gs=new Macierz(2, 2);
  Macierz Hs=new Macierz(2, 2);
  Macierz nawiasQ=new Macierz(2, 1);
  Macierz qF[]=new Macierz[f];
  int y[]=new int[n];
  int x[]=new int[n];
  float temperatury[]=new float[n];
  float tmax,tmin;

  public MEB2() {
    addWindowListener(this);
    setSize(960, 600);
    setTitle("II schemat MEB dla zadania 1D(bezźródłowe pole temperatury)");
    setLayout(null);
    setLocation(30, 30);
    setBackground(Color.black);

    guzik = new Button("Licz");
    add(guzik);
    guzik.addActionListener(this);
    guzik.setBounds(100, 500, 60, 30);

    guzik2 = new Button("Zapisz");
    add(guzik2);
    guzik2.addActionListener(this);
    guzik2.setBounds(100, 550, 60, 30);

    ptaszek = new Checkbox("Animacja", true);
    add(ptaszek);
    ptaszek.setBounds(170, 500, 12, 12);

    ptaszek2 = new Checkbox("Slad", true);
    add(ptaszek2);
    ptaszek2.setBounds(170, 520, 12, 12);

    // Fields match the labels drawn in paint: pole1 L, pole2 Δt, pole3 λ, pole4 c in millions,
    // pole5 step count f, pole6 and pole7 temperatures at 0 and L, pole8 initial temperature,
    // pole9 element count n, pole10 the point ξ.
    pole1 = new TextField("0.02");
    pole1.setBounds(150, 50, 60, 20);
    add(pole1);

    pole2 = new TextField("5");
    pole2.setBounds(150, 75, 60, 20);
    add(pole2);

    pole3 = new TextField("1");
    pole3.setBounds(150, 100, 60, 20);
    add(pole3);

    pole4 = new TextField("1");
    pole4.setBounds(150, 125, 60, 20);
    add(pole4);

    pole5 = new TextField("4");
    pole5.setBounds(150, 150, 60, 20);
    add(pole5);

    pole6 = new TextField("0");
    pole6.setBounds(150, 175, 60, 20);
    add(pole6);

    pole7 = new TextField("100");
    pole7.setBounds(150, 200, 60, 20);
    add(pole7);

    pole8 = new TextField("0");
    pole8.setBounds(150, 225, 60, 20);
    add(pole8);

    pole9 = new TextField("20");
    pole9.setBounds(150, 250, 60, 20);
    add(pole9);

    pole10 = new TextField("0.01");
    pole10.setBounds(700, 60, 60, 20);
    add(pole10);

    setVisible(true);
    pole1.setVisible(true);
    guzik.setVisible(true);
    ptaszek.setVisible(true);

  }


  public void  paint(Graphics gDC)
    {

    gDC.setColor(Color.white);

    gDC.drawString("Animacja", 185,510);
    gDC.drawString("Ślad", 185,530);
    gDC.drawString("L=", 110,65);
    gDC.drawString("Δt=",110,90);
    gDC.drawString("λ=", 110,115);
    gDC.drawString("c=", 110,140);
    gDC.drawString("f=", 110,165);
    gDC.drawString("T(0,t)=",110,190);
    gDC.drawString("T(L,t)=", 110,215);
    gDC.drawString("T(x,0)=", 110,240);
    gDC.drawString("n=",110,265);

    gDC.drawString("E6",211,140);
    gDC.drawString("[m]",211,65);
    gDC.drawString("[s]",211,90);
    gDC.drawString("[W/mK]",211,115);
    gDC.drawString("[K]", 211,190);
    gDC.drawString("[K]", 211,215);
    gDC.drawString("[K]", 211,240);
    gDC.drawString("dla ξ=",665,75);

    gDC.setColor(Color.GRAY);
    gDC.drawLine(250,500,250,100);
    gDC.drawLine(250,500,890,500);

    // Every repaint recomputes the whole solution from the current field values before plotting.
    liczy();

    gDC.setColor(Color.white);
    gDC.drawString("a=            "+a,130,300);
    gDC.drawString("h=            "+L/n,130,320);
    gDC.drawString("T="+temperatura(f,roex)+"[K]",765,75);
    if (ptaszek.getState()) {
            for (int i=1;i<=f;i++)
            	{
                // Steps start at 1 so that step 1 fixes the plot scale first.
                wykresLicz(i);
                    try {
                      Thread.sleep(50);
                    }catch (InterruptedException ie) {}

                   gDC.setColor(Color.green);
                   if (!ptaszek2.getState()) {gDC.clearRect(251,100,640,400);}
                  gDC.drawPolyline(x,y,n+1);

    		for  (int  j = 0; j <n;  j++)
                	{
                	gDC.clearRect(300,560,200,40);
                	// Green falls linearly from 255 at tmin to 0 at tmax with red fixed; e.g.
                	// tmin=0, tmax=100 and T=50 give green 127, so bars shade from yellow to red.
                	gDC.setColor(new Color(255,(int)(255*temperatury[j]/(tmin-tmax)+255/(1-tmin/tmax)), 0));
                  // One bar per segment, from x[j] to x[j+1], so j stops before n.
                  gDC.fillRect(x[j],510,x[j+1]-x[j],20);
                	}
                	gDC.clearRect(300,540,100,12);
                gDC.setColor(new Color(255,255,255));
                gDC.drawString("s="+i, 300,550);
                gDC.drawString("t="+(int)(i*delta)+"[s]",350,550);
                }
         }
        else
        {
	wykresLicz(f);
        gDC.setColor(Color.green);
        gDC.drawPolyline(x,y,n+1);
        }
    }

public static void main(String[] args) {MEB2 aplikacja=new MEB2();}


 	public double sgn(double liczba)
 	{
 	if (liczba>0) {return 1;} else {return -1;}
 
 	}
public void liczy(){
    L=Float.valueOf(pole1.getText());
    delta=Float.valueOf(pole2.getText());
    lambda=Float.valueOf(pole3.getText());
    // pole4 is entered in millions, so the default 1 gives c=1e6, a=1e-6 and b=1000.
    c=1000000*Float.valueOf(pole4.getText());
    f=Integer.valueOf(pole5.getText());
    qF=new Macierz[f+1];
    tP=Float.valueOf(pole8.getText());
    // Boundary temperatures are kept relative to the initial temperature tP, so the scheme starts
    // from zero; temperatura adds tP back.
    t0=Float.valueOf(pole6.getText())-tP;
    tL=Float.valueOf(pole7.getText())-tP;
    n=Integer.valueOf(pole9.getText());
    y=new int[n+1];
    x=new int[n+1];
    temperatury=new float[n+1];
    roex=Float.valueOf(pole10.getText());
    a=lambda/c;
    b=(float)Math.sqrt(lambda*c);
    G.setelement(1, 1, -g(0, 0));
    G.setelement(1, 2, g(0, L));
    G.setelement(2, 1, -g(L, 0));
    G.setelement(2, 2, g(L, L));
    // Source points sit 10^-14 inside the slab so x-ro is never zero: h(L-10^-14, L) takes sgn +1,
    // whereas ro=L would give -1, since sgn treats zero as negative.
    H.setelement(1, 1, -h(Math.pow(10, -14), 0)-1);
    H.setelement(1, 2, h(Math.pow(10, -14), L));
    H.setelement(2, 1, -h(L-Math.pow(10, -14), 0));
    H.setelement(2, 2, h(L-Math.pow(10, -14), L)-1);
    T.setelement(1, 1, t0);
    T.setelement(2, 1, tL);
    // qF is indexed from 1 by time step and holds f+1 slots.
    qF[1]=G.inverse().multiply(H.multiply(T));
    // Step i solves G·qF[i] = H·T plus, for each earlier step i-j, Hs(i,i-j)·T minus
    // Gs(i,i-j)·qF[i-j]; qF[i] is reassigned after every j and holds the full sum only after
    // j=i-1. Steps must run in increasing order.
    for (int i=2;i<=f;i++)
    {
    nawiasQ=H.multiply(T);
     	for (int j=1;j<i;j++)
     		{
     	    // add and minus modify nawiasQ itself, a fresh product created at the start of each
     	    // step, so H and T keep their values.
     	    nawiasQ=nawiasQ.add(Hs(i, i-j).multiply(T))
     	    .minus(Gs(i,i-j).multiply(qF[i-j]));
     		qF[i]=G.inverse().multiply(nawiasQ);
     		} //koniec liczenia po j
    }

    }

  public void wykresLicz(int fx) {
     int yEnd=100,yBase=500;
    //obliczanie wartości temperatur w x-ach
    for (int i=0; i<=n; i++) {
      // Point i lies at x=i·L/n; with L=0.02 and n=20 the spacing is 0.001 m.
      temperatury[i]=temperatura(fx,i*L/n);
    }
    // skalowanie wykresu
    if (fx==1)
    	{
    	tmax=temperatury[0];
    	tmin=temperatury[0];
    	for (int i=0; i<=n;i++)
	    	{
	    	if (tmax<temperatury[i]) {tmax=temperatury[i];}
	    	if (tmin>temperatury[i]) {tmin=temperatury[i];}
	   	}
    	if (tmax==tmin) {tmax=tmin+1;}
    	}
    // tmax and tmin are set only when fx == 1, so later steps reuse that first scale. A flat first
    // profile gets a range of 1 K, so the divisor is never zero.
    double skala=(yBase-yEnd)/(tmax-tmin); //tmax-min zachowuje stałą skalę dla każdego nowego wykresu
    for (int i=0; i<=n; i++) {
      // x and y hold the n+1 points. Example: n=20 spaces the points 32 px apart.
      x[i]=250+i*640/n;
      // tmax maps to yEnd and tmin to yBase; e.g. tmin=0 and tmax=100 give skala=4, and T=25 lands
      // at y=(100-25)·4+100=400.
      y[i]=(int)((tmax-temperatury[i])*skala+yEnd);
    }
  }


 public double erfc (double v) {
   	 // Polynomial in t=1/(1+p·v) times exp(-v²); every caller passes a non-negative argument.
   	 double p=0.3275911, a1=0.254829592, a2=-0.284496736, a3=1.421413741, a4=-1.453152027, a5=1.061405429;
   	 double t=1/(1+p*v);
   	 double wynik=(a1*t+a2*Math.pow(t,2)+a3*Math.pow(t,3)+a4*Math.pow(t,4)+a5*Math.pow(t,5))*Math.exp(-Math.pow(v, 2));
   	 return wynik;
    }

    public double erf(double v) {
   	 double wynik=(1-erfc(v));
   	 return wynik;
    }

    public float g(double ro, double x) {
   	 // For coincident points the erfc term is multiplied by zero and g = sqrt(Δt)/(b·sqrt(π));
   	 // with Δt=5 and b=1000 that is about 0.00126.
   	 float wynik=(float)(Math.sqrt(delta)/(b*Math.sqrt(Math.PI))*Math.exp(-Math.pow(x-ro, 2)/(4*a*delta))-(Math.abs(x-ro)/(2*lambda)*erfc(Math.abs(x-ro)/(2*Math.sqrt(a*delta)))));
   	 return wynik;
    }

    public float h (double ro, double x) {
   	 // With the defaults, |x-ro|=L=0.02 gives an erfc argument near 4.47, so h is close to zero.
   	 float wynik=(float)(sgn(x-ro)/2*erfc(Math.abs(x-ro)/(2*Math.sqrt(a*delta))));
   	 return wynik;
    }

    public float hs(double ro, double x, double f, double s){
        // Covers elapsed times between (f-s)·Δt and (f-s+1)·Δt; callers keep s<f, so both square
        // roots stay positive.
        float wynik=(float)(sgn(x-ro)/2*(erf(Math.abs(x-ro)/(2*Math.sqrt(a*(f-s)*delta)))-erf(Math.abs(x-ro)/(2*Math.sqrt(a*(f-(s-1))*delta)))));
    	return wynik;
    }

    public float gs(double ro, double x, double f, double s){
        // Equals g taken with elapsed time (f-s+1)·Δt minus g with (f-s)·Δt.
        float wynik=(float)(Math.sqrt((f-(s-1))*delta)/(b*Math.sqrt(Math.PI))*Math.exp(-Math.pow(x-ro, 2)/(4*a*(f-(s-1))*delta)) -
        		Math.sqrt((f-s)*delta)/(b*Math.sqrt(Math.PI))*Math.exp(-Math.pow(x-ro, 2)/(4*a*(f-s)*delta)) -
         (Math.abs(x-ro)/(2*lambda)*(erf(Math.abs(x-ro)/(2*Math.sqrt(a*(f-s)*delta)))-erf(Math.abs(x-ro)/(2*Math.sqrt(a*(f-(s-1))*delta))))));
    	return wynik;
  	 }


public Macierz Hs(double f, double s) {
	// Diagonal entries are zero: for coincident points both erf arguments in hs are zero and
	// cancel.
	Hs.setelement(1, 1, 0f);
	Hs.setelement(1, 2, hs(Math.pow(10, -14), L, f, s));
	Hs.setelement(2, 1, -hs(L-Math.pow(10, -14), 0, f, s));
	Hs.setelement(2, 2, 0f);
    return Hs;
  }

public Macierz Gs(double f, double s) {
    Gs.setelement(1, 1, -gs(0, 0, f, s));
    Gs.setelement(1, 2, gs(0, L, f, s));
    Gs.setelement(2, 1, -gs(L, 0, f, s));
    Gs.setelement(2, 2, gs(L, L, f, s));
    return Gs;
  }


public float temperatura(int ff, double ro) {
	// Sums the current-step kernels and, for each earlier step i, the window kernels weighted by
	// qF[i]; row 1 of each qF belongs to x=0 and row 2 to x=L, as in T. Needs liczy first and ff
	// between 1 and f.
	float wynik=h(ro, L)*tL-h(ro, 0)*t0-g(ro, L)*qF[ff].getelement(2, 1)+g(ro, 0)*qF[ff].getelement(1, 1);
  	 for (int i=1;i<ff;i++){
   	 wynik=wynik+hs(ro, L, ff, i)*tL-hs(ro, 0, ff, i)*t0-gs(ro, L, ff, i)*qF[i].getelement(2, 1)+gs(ro, 0, ff, i)*qF[i].getelement(1, 1);
  	 }
 // The ends take the boundary temperatures exactly instead of the kernel sum.
 if (ro==L) {wynik=tL;}
 if (ro==0) {wynik=t0;}
 return wynik+tP;

}

    public void save() throws IOException {
      FileOutputStream fout = new FileOutputStream("dane.txt"); //Nazwa pliku wyjściowego - modyfikować ją.
      DataOutputStream out = new DataOutputStream(fout);
      try {
   	 // writeBytes keeps only the low byte of each char.
   	 out.writeBytes("Dane do zadania MEB IIschemat 1D:"); //zapis tekstu:
   	 out.writeBytes("\r\ngrubosc plyty   L="+L); //zapis tekstu i wartości zmiennej:
   	 out.writeBytes("\r\nkrok czasu   t="+delta); //to samo
   	 out.writeBytes("\r\nwspolczynnik przewodzenia ciepla lambda="+lambda);
   	 out.writeBytes("\r\nc="+c);
   	 out.writeBytes("\r\nf="+f);
   	 // T0 and TL are reread from the fields because t0 and tL hold values shifted by tP.
   	 out.writeBytes("\r\nwarunek brzegowy  T0="+Float.valueOf(pole6.getText()));
   	 out.writeBytes("\r\nwarunek brzegowy TL="+Float.valueOf(pole7.getText()));
   	 out.writeBytes("\r\nwarunek poczatkowy   Tp="+tP);
   	 out.writeBytes("\r\nstopien dyskretyzacji(ilosc elementow na grubosci) n="+n);

   	 out.writeBytes("\r\nWyniki:\r\n");
   	 out.writeBytes("\r\nx:\r\n");
   	 for (int i=0; i<=n;i++) {
   	 	 out.writeBytes(Double.toString(i*(L/n))+"\r\n");
   	 }
   	 out.writeBytes("\r\ntemperatury:\r\n");
   	 // These are the profile of the last step drawn by wykresLicz.
   	 for (int i=0; i<=n;i++) {
   		 	 out.writeBytes(Double.toString(temperatury[i])+"\r\n");
   		 }
      } finally {
        out.close();
      }
   	 }


  public void actionPerformed(ActionEvent e) {
 // A Button's action command defaults to its label, so these tests tell the two buttons apart.
 if (e.getActionCommand() == "Licz") {repaint();}
        if (e.getActionCommand() == "Zapisz") {try {save(); } catch (IOException ex) {JOptionPane.showMessageDialog(this, "Nie zapisano dane.txt: "+ex.getMessage());} }
    }

  public void windowClosing(WindowEvent e) { System.exit(0); }
  public void windowClosed(WindowEvent e) {}
  public void windowOpened(WindowEvent e) {}
  public void windowIconified(WindowEvent e) {}
  public void windowDeiconified(WindowEvent e) {}
  public void windowActivated(WindowEvent e) {}
  public void windowDeactivated(WindowEvent e) {}

}
