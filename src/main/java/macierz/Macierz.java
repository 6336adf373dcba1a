/*
 * Stores a float matrix whose entries are addressed by 1-based row and column numbers; setelement
 * and getelement shift them to the 0-based array. add, minus and multiply(float) overwrite this
 * matrix and return it, while multiply(Macierz), trans and macdop build new ones. minor, macdop
 * and det read only the top-left 2x2 block, so inverse is meant for 2x2 matrices.
 */
package macierz;

//Proste operacje na macierzach 2x2 - dotyczy zadania 1D z MEB

public class Macierz
{
private int rows,columns;
private float[][] elements;

public void setelement (int r, int c, float value)
	{
		elements[r-1][c-1]=value;
	}

public float getelement(int r, int c)
	{
		float value;
		value=elements[r-1][c-1];
		return value;
	}

float minor(int r, int c)
	{
	float value=0;
	if ((r==1)&&(c==1)) {value=getelement(2, 2);}
	if ((r==1)&&(c==2)) {value=getelement(2, 1);}
	if ((r==2)&&(c==1)) {value=getelement(1, 2);}
	if ((r==2)&&(c==2)) {value=getelement(1, 1);}

	return value;
	}

/**
 * Cofactor matrix, each minor with sign (-1)^(r+c); for [[1,2],[3,4]] it gives [[4,-3],[-2,1]],
 * and inverse then yields [[-2,1],[1.5,-0.5]] with det -2.
 */
Macierz macdop()
{
Macierz f=new Macierz(columns,rows);
f.setelement(1, 1, minor(1, 1));
f.setelement(1, 2, -minor(1, 2));
f.setelement(2, 1, -minor(2, 1));
f.setelement(2, 2, minor(2, 2));
return f;
}

public Macierz add(Macierz a)
{
for(int i=1;i<=rows;i++)
   {
   for(int j=1;j<=columns;j++)
      {
      setelement(i,j,a.getelement(i,j)+getelement(i,j));
      }
   }
return this;
}

public Macierz minus(Macierz a)
{
for(int i=1;i<=rows;i++)
   {
   for(int j=1;j<=columns;j++)
      {
      setelement(i,j,getelement(i,j)-a.getelement(i,j));
      }
   }
return this;
}

public Macierz inverse()
{
// The scalar multiply changes only the new transposed matrix, so this one keeps its values; a zero
// determinant makes 1/det infinite in float arithmetic.
return macdop().trans().multiply(1/det());
}

/**
 * Entry (i,k) sums row i of this times column k of b over this matrix's columns, so b needs that
 * many rows.
 */
public Macierz multiply(Macierz b)
{
Macierz c=new Macierz(rows,b.columns);
for(int i=1;i<=c.rows;i++)
   {
   for(int k=1;k<=c.columns;k++)
      {
      float x=0;
      for(int j=1;j<=columns;j++)
         {
         x=x+getelement(i,j)*b.getelement(j,k);
         }
      c.setelement(i,k,x);
      }
   }
return c;
}

Macierz multiply(float a)
{
for(int i=1;i<=rows;i++)
   {
   for(int j=1;j<=columns;j++)
      {
      setelement(i,j,getelement(i,j)*a);
      }
   }
return this;
}

Macierz trans() {
Macierz f=new Macierz(columns,rows);
for(int i=1;i<=rows;i++)
   {
   for(int j=1;j<=columns;j++)
      {
      f.setelement(j,i,getelement(i,j));
      }
   }
return f;
}

	float det()
	{
	float wynik=getelement(1,1)*getelement(2,2)-getelement(1,2)*getelement(2,1);
	return wynik;
	}

	void print()
	{
	 for  (int   i  = 0;  i < rows;  i++) {
         for  (int   j = 0;  j < columns;  j++)
        	 System.out.println("element (w"+(i+1)+",k"+(j+1)+")="+elements[i][j]);
	 }
	}

	public Macierz(int r, int c)
	{
		 rows=r;
		 columns=c;
		 elements=new float[rows][columns];
	}

	public Macierz()
	{
		 rows=2;
		 columns=2;
		 elements=new float[rows][columns];
	}

}
